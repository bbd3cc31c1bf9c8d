package com.huawei.activity;
import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.UpdateDialog;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.api.FileApi;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.net.bean.BaseData;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.bean.SipInfo;
import com.huawei.app.net.bean.VersionBean;
import com.huawei.app.net.downfile.ProgressListener;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtils;
import com.huawei.util.PackageUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelp;
import com.huawei.utils.StringUtil;
import com.huawei.voip.SIPRegister;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 应用主界面
 */
public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback {

    private Handler handler;
    public static final int onStart = 65537;
    public static final int onProgress = 65538;
    public static final int onFinish = 65539;
    public static final int onError = 65540;
    public static final int onComplete = 65541;

    private UpdateDialog updateDialog;
    private String filePath;
    private String downUrl;
    private int lastProgress;
    private int applyChairtype;


    /**
     * 提示框
     */
    private ToastHelp mToastHelp;

    /*****************会议控制更多弹窗 start********************/
    private PopupWindow confControlMorePopWindow;
    private View confControlMoreView;
    TextView tvCopyInfo, tvAddMember, tvExtendMeeting, tvOneKeyCloseMic, tvOpenVoiceController, tvCloseVoiceController;
    /*****************会议控制更多弹窗 end********************/
    @Override
    public void setTheme(int resid) {
        if (isTabletDevice(this)) {
            super.setTheme(R.style.AppTheme);
        } else {
            super.setTheme(R.style.AppThemeH);
        }
    }

    //判断是不是平板设备
    private boolean isTabletDevice(Context activityContext) {
        // 屏幕尺寸至少为 LARGE 即视为平板
        return (activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void queryMemberList(String confinfo) {
        LogUI.i("查询会议名称:" + confinfo);
        // 根据confinfo查询会议成员列表
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .querySipInfo(confinfo)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseData<SipInfo>>() {
                    @Override
                    public void accept(BaseData<SipInfo> result) throws Exception {
                        if (result != null && Urls.INSTANCE.getSUCEESS_CODE() == result.getCode()) {
                            List<SipInfo> sipinfos = result.getData();
                            for (SipInfo sipinfo : sipinfos) {
                                if (sipinfo.getSip().equals(StringUtil.getSipNumber(ConfigApp.getInstance().getLoginEspaceNumber()))) {
                                    LogUI.DEBUG("queryUserByUserName 当前的用户名称:" + ConfigSDK.getIns().getUserName());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void queryVersion() {
        // 获取当前服务器地址前缀字符串
        String baseUrl = Urls.INSTANCE.getBASE_URL();
        String certifivate = ConfigApp.getInstance().getCertification();
        String usertoken = ConfigApp.getInstance().getUserToken();
        RetrofitManager.INSTANCE.create(ConfControlApi.class, baseUrl)
                .queryVersion(String.valueOf(Urls.INSTANCE.getAPP_TYPE()), certifivate, usertoken)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<VersionBean>() {
                    @Override
                    public void accept(VersionBean versionBean) throws Exception {
                        LogUI.i("当前版本:" + CommonVariables.getIns().getUpdateCode() + "," + versionBean.toString());
                        if (versionBean != null && Urls.INSTANCE.getSUCEESS_CODE() == versionBean.getCode()) {
                            VersionBean.ContentBean msg = versionBean.getData();
                            // 服务器版本号比当前版本号高则提示更新
                            int oldVersion;
                            int newVersion = 1;
                            try {
                                newVersion = Integer.valueOf(msg.getVersionNumber());
                            } catch (Exception e) {

                            }
                            int currentVersion = PackageUtil.getVersionCode(HomeActivity.this);
                            //保存的版本号
                            oldVersion = ConfigApp.getInstance().getUpdateCode();
                            //保存服务器新版本号
                            ConfigApp.getInstance().setUpdateCode(newVersion);
                            Log.e("xyz", "saveCode：" + oldVersion + " newVersion:" + newVersion);
                            //如果存放的服务器版本号和本次返回的版本号一样则不更新
                            if (oldVersion == newVersion) {
                                return;
                            }

                            if (newVersion > currentVersion) {
                                showUpdateDialog(msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mToastHelp.setText(throwable.getMessage());
                        mToastHelp.showToast(0);
                    }
                });
    }

    private void showUpdateDialog(final VersionBean.ContentBean contentBean) {
        updateDialog = new UpdateDialog(HomeActivity.this, contentBean, false);

        updateDialog.setUpdateListener(new UpdateDialog.onUpdateListener() {
            @Override
            public void onUpdate() {//更新
                downUrl = contentBean.getVersionUrl();
                checkDownApkPermissions();
            }
        });
        updateDialog.show();
    }

    private void checkDownApkPermissions() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (!EasyPermissions.hasPermissions(this, permission)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, permission)) {
                // 权限被永久拒绝,跳转设置页面
                EasyPermissions.showSettingsPermissionsDialog(this, getString(R.string.permission_write_storage_downapk_setting),
                        null, null, null, 5);
            } else {
                // 没有权限,请求用户授权
                EasyPermissions.requestPermissions(this, getString(R.string.permission_write_storage_downapk_ration), 5, permission);
            }
        } else {
            clickDownTime = (int) System.currentTimeMillis();
            downApkFile(downUrl);
        }
    }

    private String getFileName(String apkurl) {

        Uri uri = Uri.parse(apkurl);
        String path = uri.getPath();
        String fileFomat = path.substring(path.lastIndexOf("/"));
        return fileFomat;
    }

    private void isAPK(String path) {
        // 构建一个File对象，指向要安装的APK文件
        File file = new File(path);
        if (file.getName().endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(getApplication(), getApplication().getPackageName() + ".fileprovider", file);   //通过FileProvider创建一个content类型的Uri，进行封装
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    private void sendNotif(final String notifyText) {
        NotificationUtils.notify(clickDownTime, new NotificationUtils.Func1<Void, NotificationCompat.Builder>() {
            @Override
            public Void call(NotificationCompat.Builder builder) {
                builder.setSmallIcon(R.drawable.te_logo_app).setColor(Color.parseColor("#be002e"))
                        .setLargeIcon(BitmapFactory.decodeResource(EspaceApp.getIns().getResources(), R.drawable.te_logo_app))
                        .setContentTitle(EspaceApp.getIns().getResources().getString(R.string.app_name)).setContentText(notifyText)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setOngoing(false).setAutoCancel(true);
                return null;
            }
        });
    }

    private int clickDownTime;

    private void httpDownApk() {
        final String fileName = getFileName(downUrl);
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk" + fileName;
        RetrofitManager.INSTANCE.create(FileApi.class).downloadFileUrl(downUrl)
                .subscribeOn(Schedulers.io())//被观察者执行切换到 IO 线程
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("httpDownApk", "onSubscribe:" + d.toString());

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        writeResponseBodyToDisk(responseBody, fileName, new ProgressListener() {
                            @Override
                            public void onStart() {
                                handler.sendEmptyMessage(onStart);
                            }

                            @Override
                            public void onProgress(int progress) {
                                Log.d("httpDownApk", "on_Progress:" + progress);
                                if (progress - lastProgress > 3) {
                                    handler.sendMessage(handler.obtainMessage(onProgress, progress));
                                    lastProgress = progress;
                                }

                            }

                            @Override
                            public void onFinish(String s) {
                                Log.d("httpDownApk", "on_Finish:" + s.toString());
                                handler.sendMessage(handler.obtainMessage(onFinish, s));

                            }

                            @Override
                            public void onError(String s) {
                                Log.d("httpDownApk", "on_Error:" + s.toString());
                                handler.sendEmptyMessage(onError);

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("httpDownApk", "on_Error:" + e.toString());
                        handler.sendEmptyMessage(onError);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("httpDownApk", "ON_COMPLETE");
                        handler.sendEmptyMessage(onComplete);
                    }
                });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, ProgressListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        try {
            String file = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk";
            String path = file + fileName;
            File fileSaveDir = new File(file);
            Log.e("httpDownApk", "writeResponseBodyToDisk() file=" + fileSaveDir.getPath());
            if (!fileSaveDir.exists()) {
                fileSaveDir.mkdirs();
            }
            File apkFile = new File(path);
            if (apkFile.exists()) {
                apkFile.delete();
            }


            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    if (listener != null) {
                        listener.onProgress((int) (fileSizeDownloaded * 100 / fileSize));
                    }

                    Log.d("httpDownApk", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                if (listener != null) {
                    listener.onFinish(apkFile.getPath());
                }
                outputStream.flush();

                return true;
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError("" + e.getMessage());
                }
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Log.e("httpDownApk", e.getMessage());
            return false;
        }

    }


    private void parallelHandleMessageDownApkFile(Message msg) {
        switch (msg.what) {
            case onStart:
                lastProgress = 0;
                sendNotif("开始下载");
                break;
            case onProgress:
                sendNotif("下载进度:" + String.format("%d%%", msg.obj));
                break;
            case onError:
                Toast.makeText(HomeActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                NotificationUtils.cancel(clickDownTime);
                lastProgress = 0;
                break;
            case onComplete:
                NotificationUtils.cancel(clickDownTime);
                lastProgress = 0;
                break;
            case onFinish:
                sendNotif("下载完成");
                String filePathName = (String) msg.obj;
                isAPK(filePathName);
                lastProgress = 0;
                break;

            default:
                break;
        }

    }



    private void initConfControlMorePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        confControlMoreView = inflater.inflate(R.layout.popup_confcontrol_more, null, false);

        tvAddMember = confControlMoreView.findViewById(R.id.tvAddMember);
        tvExtendMeeting = confControlMoreView.findViewById(R.id.tvExtendMeeting);
        tvCopyInfo = confControlMoreView.findViewById(R.id.tvCopyInfo);
        tvOneKeyCloseMic = confControlMoreView.findViewById(R.id.tvOneKeyCloseMic);
        tvOpenVoiceController = confControlMoreView.findViewById(R.id.tv_open_voice_controller);
        tvCloseVoiceController = confControlMoreView.findViewById(R.id.tv_close_voice_controller);
        // 设置点击事件
        tvAddMember.setOnClickListener(this);
        tvExtendMeeting.setOnClickListener(this);
        tvCopyInfo.setOnClickListener(this);
        tvOneKeyCloseMic.setOnClickListener(this);
        tvOpenVoiceController.setOnClickListener(this);
        tvCloseVoiceController.setOnClickListener(this);
        confControlMorePopWindow = new PopupWindow(this);
        confControlMorePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        confControlMorePopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        confControlMorePopWindow.setOutsideTouchable(true);
        confControlMorePopWindow.setFocusable(true);
        confControlMorePopWindow.setBackgroundDrawable(new BitmapDrawable());
        confControlMorePopWindow.setContentView(confControlMoreView);
    }

    private void doOnClickConfControl(View view) {
        switch (view.getId()) {
            case R.id.tvCopyInfo:{
                copyConfInfo();
                confControlMorePopWindow.dismiss();
            }break;
            case R.id.tvAddMember:{
                if (CallLogic.getIns().isChairman()) {
                    addAttendedInConf();

                } else {
                    applyChairtype = 0;
                    checkAvaliableForApplyChairman(2);

                }
                confControlMorePopWindow.dismiss();

            }break;
            case R.id.tvExtendMeeting:{
                if (CallLogic.getIns().isChairman()) {

                    Intent intent = new Intent(this, ExtendedConfActivity.class);
                    intent.putExtra("accessCode", CallFragment.accessCode);
                    startActivity(intent);
                } else {
                    applyChairtype = 2;
                    checkAvaliableForApplyChairman(1);

                }
                confControlMorePopWindow.dismiss();

            }break;
            case R.id.tv_open_voice_controller:
                openVoiceController();
                confControlMorePopWindow.dismiss();
                break;
            case R.id.tv_close_voice_controller:
                closeVoiceController();
                confControlMorePopWindow.dismiss();
                break;
        }
    }

    private Observable getIntranetConf(String conference_number, String certification, String usertoken) {

        String conferenceId = SIPRegister.CALL_PREFIX + conference_number;
        if (conferenceId.startsWith(SIPRegister.SMC2_PREFIX)) {
            conferenceId = conferenceId.substring(2);
        }

        Observable intranetObservable = ConfService.INSTANCE.getConfSitesBySmcConfId(conferenceId, certification, usertoken);

        return intranetObservable;

    }

    private Observable getInternetConf(String conference_number, String certification, String usertoken) {

        String conferenceId = SIPRegister.CALL_PREFIX + conference_number;
        Observable internetObservable = ConfService.INSTANCE.getConfSitesBySmcConfId(conferenceId, certification, usertoken);
        return internetObservable;

    }

    private void copyConfInfo() {
        String certification = ConfigApp.getInstance().getCertification();

        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String usertoken = ConfigApp.getInstance().getUserToken();
        Observable intranetObservable = getIntranetConf(getCallFragment().finalConfId, certification, usertoken);

        Observable internetObservable = getInternetConf(getCallFragment().finalConfId, certification, usertoken);

        Observable.zip(intranetObservable, internetObservable, new BiFunction<QueryInfoBaseBean, QueryInfoBaseBean, List<QueryInfoBaseBean>>() {
            @Override
            public List<QueryInfoBaseBean> apply(QueryInfoBaseBean intranetInfo, QueryInfoBaseBean internetInfo) throws Exception {
                List<QueryInfoBaseBean> infoBeanList = new ArrayList<>();
                infoBeanList.add(intranetInfo);
                infoBeanList.add(internetInfo);
                return infoBeanList;
            }
        }).compose(new CustomCompose<>()).subscribe(new Consumer<List<QueryInfoBaseBean>>() {
            @Override
            public void accept(List<QueryInfoBaseBean> queryInfoBaseBeens) throws Exception {
                if (queryInfoBaseBeens != null && queryInfoBaseBeens.size() > 0) {
                    for (int i = 0; i < queryInfoBaseBeens.size(); i++) {
                        QueryInfoBaseBean info = queryInfoBaseBeens.get(i);
                        if (info != null && Urls.INSTANCE.getSUCEESS_CODE() == info.getCode()) {
                            ArrayList<AttendeeInfo> siteInfoList = info.getData().getSiteInfoList();

                            LogUI.i("copyConfInfo:" + siteInfoList.size());

                            String regex = getString(R.string.infotip);
                            StringBuilder sb = new StringBuilder();
                            sb.append("姓名" + regex + regex + "号码" + regex + regex + "状态");
                            sb.append("\n");
                            sb.append("--------------------------------------------");
                            sb.append("\n");
                            String siteStatus;
                            for (AttendeeInfo attend : siteInfoList) {
                                if (".".equals(attend.getSiteName())) {
                                    continue;
                                }

                                if ("1".equals(attend.getSiteStatus())) {
                                    siteStatus = "会议中";
                                } else {
                                    siteStatus = "未入会";
                                }
                                sb.append(attend.getSiteName() + regex + attend.getSiteUri() + regex + siteStatus);
                                sb.append("\n");
                            }
                            clipTextToShearPlate(sb.toString());
                        } else {
                            Log.e("tester", "HomeActivity copyConfInfo errorMsg = " + info.getMsg());

                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("tester", "HomeActivity copyConfInfo throwable msg = " + throwable.getMessage());
            }
        });
    }
}
