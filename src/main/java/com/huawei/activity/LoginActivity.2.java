package com.huawei.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.SystemSettingDialog;
import com.huawei.app.dialog.UpdateDialog;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.VersionBean;
import com.huawei.app.net.bean.VersionInfoBean;
import com.huawei.app.packagegroup.BuilderIOS;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.util.AppUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NotificationUtils;
import com.huawei.util.PackageUtil;
import com.huawei.util.ToastHelper;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.net.networkmonitor.NetworkCallbackImpl;
import com.hw.baselibrary.net.networkmonitor.NetworkManager;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener,
        EasyPermissions.PermissionCallback {
    private Context mContext;

    private LocalBroadcastManager lbm;

    private EditText compServiceIp;

    private String proType = "UDP";
    private boolean isHuaweiCertificate = true;
    private boolean isHuaweiDeviceCertificate = true;
    private boolean mAllPermissionGranted = false;

    /**
     * 下载提示
     */
    private UpdateDialog updateDialog;
    /**
     * 更新包下载地址
     */
    private String downUrl;
    /**
     * 点击下载的时间，作为通知ID
     */
    private int clickDownTime;

    /**
     * 是否强制升级
     */
    private boolean mForceUpgradeApk = false;

    /**
     * 非手机设备上在UI线程等待一秒
     */
    private static class LoginUIRunnable implements Runnable{

        @Override
        public void run() {
            if (!LayoutUtil.isPhone()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    LogUI.d("run on UI Thread error");
                }
            }
        }
    }

    private void doCreateLogic(boolean isAllPermissionGranted) {
        // 旧加密版本时进行数据库操作
        if (ConfigSDK.getIns().getEncriptionVersion() < 2) {
            databaseOpration();
        }

        runOnUiThread(new LoginUIRunnable());

        lbm = LocalBroadcastManager.getInstance(this);
        mContext = this;

        LayoutUtil.getInstance().initialize();
        isHuaweiCertificate = ConfigApp.getInstance().isHuaweiCer();
        isHuaweiDeviceCertificate = ConfigApp.getInstance().isHuaweiDeviceCer();
        proType = ConfigApp.getInstance().getProtocolType();

        if (isFirstInstall() && !ConfigApp.getInstance().isShenZhenGongAn()) {
            Intent intent = new Intent(this, TEPrivacyStateActivity.class);
            startActivity(intent);
            finish();
            ActivityStackManager.INSTANCE.popup(this);
            return;
        } else {
            initHandler();
            setContentView(R.layout.login);
            initComp();
            importVideoDefault();

            // 初始化NetworkManager
            NetworkManager.INSTANCE.init();
            // 注册NetworkManager
            NetworkManager.INSTANCE.registerObserver(this);

            if ((NetworkManager.INSTANCE.getNetworkCallback()) != null) {
                NetworkManager.INSTANCE.getNetworkCallback().setNetworkChangeListener(new NetworkCallbackImpl.NetworkChangeListener() {
                    @Override
                    public void onNetworkChange(String statusCode) {
                        if ("Connected".equals(statusCode)) {
                            Log.i("devlog", "onNetworkChange Connected Status...");
                            queryAppVersion();
                        } else if ("Disconnected".equals(statusCode)) {
                            Log.i("devlog", "onNetworkChange Disconnected Status...");
                        }
                    }
                });
            }

            if (!isAllPermissionGranted) {
                queryAppVersion();
            }
            mAllPermissionGranted = isAllPermissionGranted;

            queryAppClassHashValue();

            if (ActivityStackManager.INSTANCE.getHomeActivity() != null) {
                dismissProgressDialog();
                ConfigApp.getInstance().setActiveExit(false);
                Intent intent = new Intent(this, HomeActivity.class);
                // 将已有的HomeActivity带到前台
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EspaceApp.getIns().setHasHomeCreated(true);
                finish();
            } else {
                if (ActivityStackManager.INSTANCE.isInLoginPage()) {
                    LogUI.d("eSpace is already in LoginPage, new LoginActivity will be finished");
                    finish();
                } else {
                    if (isHuaweiCertificate) {
                        // 是否导入华为证书
                        importHWCer();
                    }
                    if (isHuaweiDeviceCertificate) {
                        // 是否导入华为设备证书
                        importHWDeviceCer();
                    }
                    start();
                }
            }
            // 被踢下线时弹框提示
            if (EspaceApp.isKickToLoginFlag && getIntent() != null && getIntent().getBooleanExtra("isKickOffNotify", false)) {
                String kickedIP = getIntent().getStringExtra("kickedIp");
                BaseActivity activity = ActivityStackManager.INSTANCE.getCurrentActivity();
                if (activity == null) {
                    LogUI.d("CurrentActivity is null do not do clicked action");
                    return;
                }

                String title = getString(R.string.module_error_6);
                BuilderIOS builder = new BuilderIOS(activity);
                builder.setTitle(title);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                if ("SMC".equals(ConfigApp.getInstance().getNetTypeStr())) {
                    if (!TextUtils.isEmpty(kickedIP)) {
                        builder.setMessage(kickedIP);
                    } else {
                        builder.setMessage("被踢下线,请重新登录...");
                    }
                } else {
                    builder.setMessage(getString(R.string.ntf_unknow_iplogin));
                }

                SystemSettingDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

        getWindow().setBackgroundDrawable(null);
    }

    private void queryAppClassHashValue() {
        String sha256 = AppUtil.getClassDexSHA256(this);
        if(!TextUtils.isEmpty(sha256)) {
            final int versionCode = PackageUtil.getVersionCode(this);
            final String localSHA256 = sha256;
            RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                    .versionCodeGetVersion(String.valueOf(versionCode))
                    .compose(new CustomCompose<VersionInfoBean>())
                    .subscribe(new Consumer<VersionInfoBean>() {
                        @Override
                        public void accept(VersionInfoBean baseData){
                            if (baseData != null) {
                                int errorCode = baseData.getCode();
                                if(errorCode == Urls.INSTANCE.getSUCEESS_CODE()) {
                                    String serverSHA256 = null;
                                    if(baseData.getData() != null) {
                                        serverSHA256 = baseData.getData().getVersionKey();
                                        if(!TextUtils.isEmpty(serverSHA256)) {
                                            serverSHA256 = serverSHA256.trim();
                                            Log.i("devlog", "queryAppClassHashValue curVersioncode = " + versionCode
                                                    + " localSHA256 = " + localSHA256
                                                    + " serverSHA256 = " + serverSHA256);
                                        }
                                    }
                                } else {
                                    String errorMsg =baseData.getMsg();
                                    Log.e("devlog", "queryAppClassHashValue is failed errorCode = "
                                            + errorCode + " errorMsg = " + errorMsg);
                                }
                            } else {
                                Log.e("devlog", "queryAppClassHashValue is failed,baseData is null...");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable){
                            if(throwable != null) {
                                Log.e("devlog", "queryAppClassHashValue is failed,throwable = " + throwable.getMessage());
                            }
                        }
                    });
        }
    }

    private void queryAppVersion() {
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .queryAppVersion(String.valueOf(Urls.INSTANCE.getAPP_TYPE()))
                .compose(new CustomCompose<VersionBean>())
                .subscribe(new Consumer<VersionBean>() {
                    public void accept(VersionBean baseData){
                        if (baseData != null) {
                            Log.i("devlog", "App当前版本:" + CommonVariables.getIns().getUpdateCode() + "," + baseData.toString());
                            if(Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                                int newVersionCode = 1;
                                String forceUpgrade = "0";
                                try {
                                    forceUpgrade = baseData.getData().getForcedUpgrade();
                                } catch (Exception e) {
                                }
                                // 强制升级
                                if(forceUpgrade != null && "1".equals(forceUpgrade)) {
                                    mForceUpgradeApk = true;
                                    try {
                                        newVersionCode = Integer.valueOf(baseData.getData().getVersionNumber());
                                    } catch (Exception e) {
                                    }
                                    int versionCode = PackageUtil.getVersionCode(LoginActivity.this);
                                    Log.e("devlog", "queryAppVersion ForceUpgrade versionCode = " + versionCode
                                            + " newVersion = " + newVersionCode);
                                    if (newVersionCode > versionCode) {
                                        // 提示更新弹框
                                        showUpdateDialog(baseData.getData(), true);
                                    }
                                } else { // 常规升级
                                    mForceUpgradeApk = false;
                                    try {
                                        newVersionCode = Integer.valueOf(baseData.getData().getVersionNumber());
                                    } catch (Exception e) {
                                    }
                                    // 比较当前App版本号
                                    int versionCode = PackageUtil.getVersionCode(LoginActivity.this);
                                    int saveCode = ConfigApp.getInstance().getUpdateCode();
                                    ConfigApp.getInstance().setUpdateCode(newVersionCode);
                                    Log.e("devlog", "queryAppVersion NormalUpgrade saveCode = " + saveCode
                                            + " newVersionCode = " + newVersionCode);
                                    if(saveCode == newVersionCode) {
                                        return;
                                    }
                                    if (newVersionCode > versionCode) {
                                        // 提示更新弹框
                                        showUpdateDialog(baseData.getData(), false);
                                    }
                                }
                            } else if (baseData.getCode() == 2) {
                                String msg = baseData.getMsg();
                                ToastHelper.INSTANCE.showShort(msg);
                            }
                        } else {
                            Log.e("devlog", "queryAppVersion baseData is null...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        if(throwable != null) {
                            Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showUpdateDialog(final VersionBean.ContentBean contentBean, final boolean forceUpdate) {
        try {
            if(updateDialog == null) {
                updateDialog = new UpdateDialog(this, contentBean, forceUpdate);
            }
            if(updateDialog != null) {
                // 监听更新操作
                updateDialog.setUpdateListener(new UpdateDialog.onUpdateListener() {
                    @Override
                    public void onUpdate() {
                        // 下载apk
                        downUrl = contentBean.getVersionUrl();
                        checkDownApkPermissions();
                    }
                });
            }
            if (updateDialog != null && !updateDialog.isShowing()) {
                updateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 检查下载的权限
     */
    private void checkDownApkPermissions() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_write_storage_downapk_setting),
                        null, null, null,
                        8);
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.permission_write_storage_downapk_ration),
                        8, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            clickDownTime = (int) System.currentTimeMillis();
            if(mForceUpgradeApk) {
                forceDownApkFile(downUrl);
            } else {
                downApkFile(downUrl);
            }
        }
    }
    /**
     * 常规升级下载apk
     *
     * @param downUrl
     */
    private void downApkFile(String downUrl) {
        ToastHelper.INSTANCE.showShort("开始下载...");
        sendNotif("开始下载");
        final String filePath = getFileName(downUrl);
        final String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() +"/apk"+filePath;
        FileDownloader.getImpl().create(downUrl).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {
            }
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                float mProgress = (Float.valueOf(soFarBytes) / Float.valueOf(totalBytes)) * 100;
                LogUI.i("totalBytes-->" + totalBytes + ",soFarBytes-->" + soFarBytes + ",下载百分比:" + mProgress);
                sendNotif("下载中,进度:" + ((int) mProgress) + "%");

            }
            @Override
            protected void completed(BaseDownloadTask baseDownloadTask) {
                ToastHelper.INSTANCE.showShort("下载完成");
                NotificationUtils.cancel(clickDownTime);
                isAPK(path);
            }

            @Override
            protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

            }

            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                LogUI.e("FileDownloader-error->" + throwable.getMessage());
                ToastHelper.INSTANCE.showShort("下载失败");
                NotificationUtils.cancel(clickDownTime);
            }

            @Override
            protected void warn(BaseDownloadTask baseDownloadTask) {

            }
        }).start();
    }
    /** 强制升级
     * @param downUrl
     */
    private void forceDownApkFile(String downUrl) {
        ToastHelper.INSTANCE.showShort("开始下载...");
        sendNotif("开始下载");
        showProgressDialog("正在强制升级,请稍等...");
        final String filePath = getFileName(downUrl);
        final String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() +"/apk"+filePath;
        FileDownloader.getImpl().create(downUrl).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {
            }
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                float mProgress = (Float.valueOf(soFarBytes) / Float.valueOf(totalBytes)) * 100;
                LogUI.i("totalBytes-->" + totalBytes + ",soFarBytes-->" + soFarBytes + ",下载百分比:" + mProgress);
                sendNotif("下载中,进度:" + ((int) mProgress) + "%");
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("下载中,进度:" + ((int) mProgress) + "%");
                }
            }
            @Override
            protected void completed(BaseDownloadTask baseDownloadTask) {
                mForceUpgradeApk = false;
                dismissProgressDialog();
                ToastHelper.INSTANCE.showShort("下载完成");
                NotificationUtils.cancel(clickDownTime);
                isAPK(path);
                mAllPermissionGranted = true;
            }

            @Override
            protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {
            }

            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                LogUI.e("FileDownloader-error->" + throwable.getMessage());
                mForceUpgradeApk = false;
                dismissProgressDialog();
                AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("强制升级失败,请终止进程重启APP").setCancelable(false).create();
                if(alertDialog != null) {
                    alertDialog.show();
                }
                ToastHelper.INSTANCE.showShort("下载失败");
                NotificationUtils.cancel(clickDownTime);
            }

            @Override
            protected void warn(BaseDownloadTask baseDownloadTask) {
            }
        }).start();
    }
    private String getFileName(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return path.substring(path.lastIndexOf("/"));
    }
    private void isAPK(String filePath) {
        File apkFile = new File(filePath);
        if (apkFile.getName().endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = null;
                if(Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //通过FileProvider创建一个content类型的Uri
                    uri = FileProvider.getUriForFile(getApplication(), getApplication().getPackageName() + ".fileprovider", apkFile);
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendNotif(final String t) {
        NotificationUtils.notify(clickDownTime, new NotificationUtils.Func1<Void, NotificationCompat.Builder>() {
            @Override
            public Void call(NotificationCompat.Builder param) {
                param.setSmallIcon(R.drawable.te_logo_app)// 设置通知小ICON
                        .setColor(Color.parseColor("#be002e"))
                        .setLargeIcon(BitmapFactory.decodeResource(EspaceApp.getIns().getResources(), R.drawable.te_logo_app))
                        .setContentTitle(EspaceApp.getIns().getResources().getString(R.string.app_name)).setContentText(t)
                        .setPriority(NotificationCompat.PRIORITY_HIGH).setOngoing(false).setAutoCancel(true);
                return null;
            }
        });
    }

    /**
     * 解析启动Intent中的警号及参数
     */
    private void checkPoliceCode() {
        Intent gaIntent = getIntent();
        if (gaIntent == null) {
            return;
        }

        Bundle gaBundle = gaIntent.getExtras();
        String policeCode = gaIntent.getStringExtra("loginId");
        String policeCodeCfg = ConfigApp.getInstance().getPoliceCode();

        LogUI.i("gaIntent.getFlags() : " + gaIntent.getFlags());

        if ((StringUtil.isStringEmpty(policeCode)) && (StringUtil.isStringEmpty(policeCodeCfg))) {
            LogUI.e("policeCode && policeCodeCfg is null");
            return;
        }

        if (StringUtil.isStringEmpty(policeCode)) {
            LogUI.i("policeCode is null, policeCode=policeCodeCfg");
            policeCode = policeCodeCfg;
        }

        LogUI.i("policeCode: " + ConfigApp.getInstance().setEncrypt(policeCode));
        //进入登录页面时,要将ConfigSDK的isNeedReLogin设为true
        ConfigSDK.getIns().setNeedReLogin(true);

        ConfigApp.getInstance().setPwd(ConfigApp.getInstance().getSzgaInitPaswd());
        ConfigApp.getInstance().setServerIp(ConfigApp.getInstance().getSzgaSmcAddr());
        compServiceIp.setText(ConfigApp.getInstance().getSzgaSmcAddr());
        ConfigApp.getInstance().setPoliceCode(policeCode);
        //直接使用警号登录
        ConfigApp.getInstance().setLoginEspaceNumber(policeCode);

        if (gaBundle == null) {
            LogUI.e("bundle is null");
            return;
        }

        Set<String> keySet = gaBundle.keySet();

        if (keySet == null) {
            LogUI.e("keySet is null");
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        String k = "";
        stringBuffer.append("Bundle{ ");

        Set<String> kSet = new HashSet<>(0);
        kSet.addAll(keySet);
        for (String key : kSet) {
            if ("param".equals(key)) {
                k = gaBundle.get(key).toString();
                break;
            }

            stringBuffer.append(' ');
            stringBuffer.append(key);
            stringBuffer.append(" => ");
            stringBuffer.append(gaBundle.get(key).toString());
        }

        stringBuffer.append(" }Bundle");
        LogUI.i("the param value is : " + k);

        if (StringUtil.isNotEmpty(k)) {
            String[] s =  k.split(",");
            for (int i = 0; i < s.length; i++) {
                if (s[i].contains("taskId")) {
                    String task = s[i].split("=")[1];
                    if (task.length() < 1) {
                        continue;
                    }
                    task = task.substring(0, task.length() - 1);
                    ConfigApp.getInstance().setCallNum(task);
                }
            }
        }

        LogUI.i("the taskid(callnum) is : " + ConfigApp.getInstance().getCallNum());
    }
}
