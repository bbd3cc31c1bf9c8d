/*
 * Shows the installed version, asks a server for the newest one and, when it is higher, offers an
 * update dialog that downloads the APK and hands it to the package installer. A tap on the check
 * button runs queryVersion, then showUpdateDialog, then downApk (storage permission check), then
 * downApkFile, whose FileDownloader listener posts notifications and calls isAPK when done. A
 * second download path, httpDownApk, streams a Retrofit response through writeResponseBodyToDisk
 * and reports through a ProgressListener that posts Messages to handler, which
 * parallelHandleMessageDownApkFile turns into notifications. The steps share state: downUrl is set
 * by the dialog before any download, filePath is overwritten by each download, clickDownTime is
 * the notification id, and lastProgress throttles progress messages.
 */
package com.huawei.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.support.v4.app.NotificationCompat
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.huawei.app.application.BaseActivity
import com.huawei.app.application.EspaceApp
import com.huawei.app.dialog.UpdateDialog
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.api.FileApi
import com.huawei.app.net.bean.VersionBean
import com.huawei.app.net.downfile.ProgressListener
import com.huawei.common.ConfigApp
import com.huawei.common.LogUI
import com.huawei.util.EasyPermissions
import com.huawei.util.NotificationUtils
import com.huawei.util.PackageUtil
import com.huawei.util.ToastHelper
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.android.synthetic.main.activity_new_about.*

import okhttp3.ResponseBody

/**
 * Implements PermissionCallback so that EasyPermissions delivers the storage permission result to
 * onPermissionsGranted or onPermissionsDenied, which resume the download.
 */
class NewAboutActivity : BaseActivity(), EasyPermissions.PermissionCallback {
    private var updateDialog: UpdateDialog? = null

    /**
     * Assigned in initHandler during onCreate, so no message may be sent to it before onCreate has
     * run.
     */
    internal lateinit var handler: Handler

    /**
     * Last percentage forwarded to the handler by httpDownApk's listener; it is reset to 0 on
     * finish, error and complete so the next download starts counting from zero.
     */
    internal var lastProgress: Int = 0

    /**
     * Used as the notification id: it is set just before a download starts, so every sendNotif and
     * NotificationUtils.cancel call for that download targets the same id.
     */
    private var clickDownTime: Int = 0

    /**
     * Set by the update dialog's listener and read by downApk, onPermissionsGranted and
     * httpDownApk, so it must be assigned before any of them runs.
     */
    private lateinit var downUrl: String

    val certification = ConfigApp.getInstance().certification

    val token = ConfigApp.getInstance().userToken
    /**
     * Local target path of the current download, rebuilt by downApkFile and httpDownApk and read
     * by the completed callback to open the installer.
     */
    private lateinit var filePath: String
    /**
     * Distinct message codes matched in parallelHandleMessageDownApkFile; each download event
     * posts one of them to handler.
     */
    val on_Start = 0x00010001
    val on_Progress = 0x00010002
    val on_Finish = 0x00010003
    val on_Error = 0x00010004
    val ON_COMPLETE = 0x00010005

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_about)
        initData()
        setListeners()

    }

    private fun initData() {
        // Prefixes the version name with "V", so a name of 1.2.0 is shown as V1.2.0.
        findViewById<TextView>(R.id.tvVersion).setText("V"+ PackageUtil.getVersionName(this))
        // Creating the handler here binds it to the main thread's Looper, which is where the
        // download messages are later handled.
        initHandler()
    }

    private fun setListeners() {

        about_back_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.i("NewAboutActivity", "关闭")
                finish()
            }
        })

        tvCheckVersion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // multipleClicks() comes from the base class; when it returns true, the tap does
                // nothing.
                if (multipleClicks()){
                    return
                }
                queryVersion()
            }
        })
    }


    private fun initHandler() {
        // Handler() with no arguments uses the Looper of the creating thread, so messages sent
        // from the io thread in httpDownApk are handled on the UI thread.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                LogUI.d("what:" + msg.what)
                parallelHandleMessageDownApkFile(msg)
                super.handleMessage(msg)
            }
        }
    }


    private fun queryVersion() {

        RetrofitManager.create(ConfControlApi::class.java,
                Urls.BASE_URL)
                .queryAppVersion(Urls.APP_TYPE.toString())
                .compose(CustomCompose())
                .subscribe(object : Consumer<VersionBean> {
                    override fun accept(bean: VersionBean?) {
                        // A null bean or a code other than the success code is reported to the
                        // user with the same "already latest" toast as a real up-to-date result.
                        if (bean == null || Urls.SUCEESS_CODE != bean?.code) {
                            LogUI.e("请求错误：" + bean?.msg)
                            Toast.makeText(this@NewAboutActivity, "当前已是最新版本", Toast.LENGTH_SHORT).show()
                            return
                        }

                        // If versionNumber is missing or not an integer, the exception is
                        // swallowed and the value stays 1, so the dialog appears only if the
                        // installed version code is below 1.
                        var newVersion = 1
                        try {
                            newVersion = bean!!.data!!.versionNumber.toInt()
                        } catch (e: Exception) {
                        }

                        val versionCode = PackageUtil.getVersionCode(this@NewAboutActivity)
                        // Compares integer version codes; for example, a server value of "12"
                        // against an installed code of 10 opens the dialog, while 10 against 10
                        // shows the toast.
                        if (newVersion > versionCode) {
                            showUpdateDialog(bean.data!!)
                        } else {
                            Toast.makeText(this@NewAboutActivity, "当前已是最新版本", Toast.LENGTH_SHORT).show()
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        LogUI.e("请求异常：" + t!!.message)
                    }
                })
    }

    private fun showUpdateDialog(contentBean: VersionBean.ContentBean) {
        updateDialog = UpdateDialog(this, contentBean, false)
        updateDialog!!.setUpdateListener(object : UpdateDialog.onUpdateListener {
            override fun onUpdate() {
                // The URL is stored before downApk because the download may resume later from the
                // permission callback, which has no access to contentBean.
                downUrl = contentBean.versionUrl!!
                downApk()
            }
        })
        updateDialog!!.show()
    }


    /**
     * 权限检查
     */
    private fun downApk() {
        // There are three outcomes: if the permission is missing and permanently denied, a dialog
        // leads to settings; if it is missing otherwise, it is requested; if it is granted, the
        // download starts at once.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//没授权
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//用户点击了拒绝并且选择了不在提醒
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_write_storage_downapk_setting), null, null, null, 5)
            } else {
                // Request code 5 is the value that onPermissionsGranted and onPermissionsDenied
                // check to know that this request came from the APK download.
                EasyPermissions.requestPermissions(this, getString(R.string.permission_write_storage_downapk_ration), 5, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {//授予了权限
            // The millisecond clock truncated to Int becomes the notification id for this
            // download.
            clickDownTime = System.currentTimeMillis().toInt()
            downApkFile(downUrl)
        }
    }


    private fun getFileName(url: String): String {
        val uri = Uri.parse(url)
        return uri.path.substring(uri.path.lastIndexOf("/"))
    }

    /**
     * 授权回调
     *
     * @param requestCode
     * @param perms
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Same steps as the granted branch of downApk: it sets a fresh notification id and
        // downloads the stored downUrl.
        if (requestCode == 5) {
            clickDownTime = System.currentTimeMillis().toInt()
            downApkFile(downUrl)
        }
    }

    /**
     * 授权回调
     *
     * @param requestCode
     * @param perms
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        if (requestCode == 5) {
            // A plain denial does nothing; only a permanent denial sends the user toward the
            // settings screen.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_write_storage_downapk_setting), null, null, null, requestCode)
            }
        }
    }



    private fun isAPK(filePath: String) {
        val file = File(filePath)
        val name = file.name
        // Files whose name does not end in .apk are ignored and no installer is launched.
        if (name.endsWith(".apk")) {
            try {

                val intent = Intent(Intent.ACTION_VIEW)
                val uri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果是7.0以上设备
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    uri = FileProvider.getUriForFile(application, application.packageName + ".fileprovider", file)
                } else {
                    uri = Uri.fromFile(file)
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                // NEW_TASK lets the installer run as its own task. Any failure to resolve or start
                // it is only logged.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun downApkFile(url: String) {
        ToastHelper.showShort("开始下载...")
        sendNotif("开始下载")
        val fileName = getFileName(url)
        // Builds <app external Downloads dir>/apk/<name>; for example, "/app.apk" from getFileName
        // gives .../Download/apk/app.apk.
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.toString()+"/apk"  + fileName
        val task = FileDownloader.getImpl().create(url)
        task.setPath(filePath).setListener(object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                // The percentage is a float; for example, 2048 of 8192 bytes gives 25.0, which the
                // notification shows truncated as 25%.
                val progress: Float = soFarBytes.toFloat() / totalBytes * 100
                LogUI.i("totalBytes-->" + totalBytes + ",soFarBytes-->" + soFarBytes + ",下载百分比:" + progress)
                val str = "下载中," + "进度:" + progress.toInt() + "%"
                // Every progress callback reposts the notification under the same clickDownTime
                // id.
                sendNotif(str)
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

            override fun completed(task: BaseDownloadTask) {
                ToastHelper.showShort("下载完成")
                // Cancels the progress notification by the id set before the download, then opens
                // the installer on the stored filePath.
                NotificationUtils.cancel(clickDownTime)
                isAPK(filePath)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                ToastHelper.showShort("下载失败")
                NotificationUtils.cancel(clickDownTime)
            }

            override fun warn(task: BaseDownloadTask) {

            }
        }).start()
    }

    override fun clearData() {
    }

    private fun sendNotif(content: String) {
        // The builder is configured inside the callback. The function's type is Void, so it
        // returns null.
        NotificationUtils.notify(clickDownTime, object : NotificationUtils.Func1<Void, NotificationCompat.Builder> {
            override fun call(builder: NotificationCompat.Builder?): Void? {
                builder!!.setSmallIcon(R.drawable.te_logo_app)
                        .setColor(Color.parseColor("#be002e"))
                        .setLargeIcon(BitmapFactory.decodeResource(EspaceApp.getIns().resources, R.drawable.te_logo_app))
                        .setContentTitle(EspaceApp.getIns().resources.getString(R.string.app_name))
                        .setContentText(content)
                        .setOngoing(false)
                        .setAutoCancel(true)
                return null
            }

        })
    }


    /**
     * This is the alternative download path: Retrofit streams the body on an io thread, and
     * progress reaches the UI only through handler messages.
     */
    private fun httpDownApk() {
        Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show()
        val fileName = getFileName(downUrl)
        // Builds the same .../apk/<name> path as downApkFile; writeResponseBodyToDisk builds it
        // again on its own from fileName.
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()+"/apk" + fileName

        val fileApi = RetrofitManager.create(FileApi::class.java)
        fileApi!!.downloadFileUrl(downUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onSubscribe(d: Disposable) {
                        Log.d("httpDownApk", "onSubscribe:" + d)
                    }

                    override fun onNext(value: ResponseBody) {
                        // The check button is disabled while the body is written and enabled again
                        // in onFinish and onError.
                        tvCheckVersion.isEnabled = false
                        writeResponseBodyToDisk(value, fileName, object : ProgressListener {
                            override fun onStart() {
                                handler.sendEmptyMessage(on_Start)
                            }

                            override fun onProgress(currentProgress: Int) {
                                Log.d("httpDownApk", "on_Progress:" + currentProgress)
                                // This throttles messages to whole-percent steps; for example,
                                // with lastProgress 5, a report of 5 is dropped and 6 is sent and
                                // stored.
                                if (currentProgress - lastProgress < 1) {
                                    return
                                }
                                handler.sendMessage(handler.obtainMessage(on_Progress, currentProgress))
                                lastProgress = currentProgress
                            }

                            override fun onFinish(path: String) {
                                Log.d("httpDownApk", "on_Finish:" + path)
                                lastProgress = 0
                                tvCheckVersion.isEnabled = true
                                // The written path travels in msg.obj so the handler can pass it
                                // to isAPK.
                                handler.sendMessage(handler.obtainMessage(on_Finish, path))
                            }

                            override fun onError(msg: String) {
                                Log.d("httpDownApk", "on_Error:" + msg)
                                tvCheckVersion.isEnabled = true
                                handler.sendEmptyMessage(on_Error)
                            }
                        })
                    }

                    override fun onError(e: Throwable) {
                        Log.d("httpDownApk", "on_Error:" + e)
                        tvCheckVersion.isEnabled = true
                        handler.sendEmptyMessage(on_Error)
                        // A failed request also cancels the notification through on_Error and
                        // resets the progress counter.
                        lastProgress = 0
                    }

                    override fun onComplete() {
                        Log.d("httpDownApk", "ON_COMPLETE")
                        handler.sendEmptyMessage(ON_COMPLETE)
                        lastProgress = 0
                    }
                })
    }

    /***
     * 监控下载进度后保存apk文件
     */
    fun writeResponseBodyToDisk(body: ResponseBody, fileName: String, downloadListener: ProgressListener?): Boolean {
        try {
            if (downloadListener != null) {
                // onStart is reported before the directory is prepared, so the "start"
                // notification appears even if file setup fails later.
                downloadListener!!.onStart()
            }
            val path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.toString()+"/apk"
            var filePath = path  + fileName
            val file = File(path)
            Log.e("httpDownApk", "writeResponseBodyToDisk() file=" + file.path)
            if (!file.exists()) {
                file.mkdirs()
            }
            val destinationFile = File(filePath)
            // An older file with the same name is removed so the output stream starts from an
            // empty file.
            if (destinationFile.exists()) {
                destinationFile.delete()
            }

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)

                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(destinationFile)

                while (true) {
                    // This reads up to 4096 bytes per pass; read returns -1 at the end of the
                    // stream, which ends the loop.
                    val read = inputStream!!.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)

                    fileSizeDownloaded += read.toLong()

                    if (downloadListener != null) {
                        // The percentage uses integer division on the running total; for example,
                        // 2048 of 8192 bytes gives 25, and 8192 of 8192 gives 100.
                        val value = (100 * fileSizeDownloaded / fileSize).toInt()
                        downloadListener!!.onProgress(value)
                    }
                    Log.d("httpDownApk", "file download: " + fileSizeDownloaded + " of " + fileSize)
                }
                if (downloadListener != null) {
                    // The finish callback gets the written file's path, which httpDownApk forwards
                    // to the handler and on to isAPK.
                    downloadListener!!.onFinish(destinationFile.path)
                }
                outputStream.flush()
                return true
            } catch (e: IOException) {
                if (downloadListener != null) {
                    // An IOException while streaming is passed to the listener as text and makes
                    // the method return false. The streams are closed in finally either way.
                    downloadListener!!.onError("" + e!!.message)
                }
                return false
            } finally {
                if (inputStream != null) {
                    inputStream!!.close()
                }

                if (outputStream != null) {
                    outputStream!!.close()
                }
            }
        } catch (e: IOException) {
            // This outer catch covers IOExceptions outside the streaming block, including one
            // thrown while closing the streams.
            Log.e("httpDownApk", e.message )
            return false
        }

    }

    /**
     * Runs on the handler's thread and turns each message code into a notification update, an
     * installer launch or a cancellation under the clickDownTime id.
     */
    private fun parallelHandleMessageDownApkFile(msg: Message) {
        val what = msg.what
        if (what == on_Start) {
            sendNotif("开始下载")
        } else if (what == on_Progress) {
            // msg.obj holds the Int percentage, so 25 is shown as "下载进度:25%".
            val str = String.format("下载进度:%d%%", msg.obj)
            sendNotif(str)
        } else if (what == on_Finish) {
            sendNotif("下载完成")
            // The on_Finish message carries the saved file path as a String.
            isAPK(msg.obj as String)
        } else if (what == on_Error) {
            Toast.makeText(this, "当前服务忙，请稍后再试", Toast.LENGTH_SHORT).show()
            NotificationUtils.cancel(clickDownTime)
        } else if (what == ON_COMPLETE) {
            NotificationUtils.cancel(clickDownTime)
        }
    }

}
