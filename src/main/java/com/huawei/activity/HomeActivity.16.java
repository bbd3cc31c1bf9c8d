package com.huawei.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.UserBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtils;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelper;
import com.huawei.voip.ConfManager;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import evvovex.object.SiteInfo;

import dorranex.MTNumberContainer;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener, DataCallBack.DataImportCallBack , DataCallBack.DataExportCallBack  ,EasyPermissions.PermissionCallback {
    private CallFragment callFragment;
    private EditText etSearchContent;
    public List<SiteInfo> confContacts = new ArrayList<>(0);
    private List<SiteInfo> allConfContacts = new ArrayList<SiteInfo>(0);

    private ConferenceListAdapter confListAdapter;

    private String filePath;  //apk文件路径
    private int clickDownTime;// 下载通知的ID

    private MTNumberContainer currentBroadMT;

    public Dialog endConfDialog;

    /**
     * 剪切文本内容到剪切板
     */
    private void clipTextToShearPlate(String textToShearPlate) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(HomeActivity.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label",textToShearPlate);
        cmb.setPrimaryClip(clipData);
        ToastHelper.INSTANCE.showShort("复制与会者信息成功");
    }

    //开启声控模式
    private void openVoiceController() {
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String userToken = ConfigApp.getInstance().getUserToken();
        String meetCode = CallFragment.accessCode;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .openSetAudioSwitch(certification, Urls.INSTANCE.getAPP_TYPE(), userToken, meetCode)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (baseData != null) {
                            if (baseData.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                Toast.makeText(HomeActivity.this,baseData.getData(),Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HomeActivity.this,"打开声控模式失败!",Toast.LENGTH_SHORT).show();
                                Log.e("zhangming","openVoiceController errorMsg = " + baseData.getMsg());
                            }
                        } else {
                            Toast.makeText(HomeActivity.this,"打开声控模式失败!",Toast.LENGTH_SHORT).show();
                            Log.e("zhangming","openVoiceController baseData is null...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(HomeActivity.this,"打开声控模式失败!",Toast.LENGTH_SHORT).show();
                        Log.e("zhangming","openVoiceController 查询失败：" + throwable.getMessage());
                    }
                });

    }

    //关闭声控模式
    private void closeVoiceController() {
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String userToken = ConfigApp.getInstance().getUserToken();
        String meetCode = CallFragment.accessCode;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .closeSetAudioSwitch(certification, Urls.INSTANCE.getAPP_TYPE(), userToken, meetCode)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (baseData != null) {
                            if (baseData.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                Toast.makeText(HomeActivity.this,baseData.getData(),Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HomeActivity.this,"关闭声控模式失败!",Toast.LENGTH_SHORT).show();
                                Log.e("zhangming","closeVoiceController errorMsg = " + baseData.getMsg());
                            }
                        } else {
                            Toast.makeText(HomeActivity.this,"关闭声控模式失败!",Toast.LENGTH_SHORT).show();
                            Log.e("zhangming","closeVoiceController baseData is null...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(HomeActivity.this,"关闭声控模式失败!",Toast.LENGTH_SHORT).show();
                        Log.e("zhangming","closeVoiceController 查询失败：" + throwable.getMessage());
                    }
                });
    }

    //设置会议主席
    private void setChairman(String phone) {
        Log.e("wzc", "调用接口设置主席");
        String certification = ConfigApp.getInstance().getCertification();
        String userToken = ConfigApp.getInstance().getUserToken();
        String userHotline = ConfigApp.getInstance().getSipNum();
        String conferenceNumber = CallFragment.accessCode;
        ConfService.INSTANCE.setChairman(certification, conferenceNumber, userToken, userHotline, phone)
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                            CallLogic.getIns().setChairman(true);
                            ConfManager.isChairman = true;
                            setApplyChairManRes(true);
                            ToastHelper.INSTANCE.show("申请主席成功", 0);
                        } else {
                            CallLogic.getIns().setChairman(false);
                            ConfManager.isChairman = false;
                            setApplyChairManRes(false);
                            ToastHelper.INSTANCE.show("申请主席失败", 0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUI.i("setChairman throwable.msg = " + throwable.getMessage());
                        CallLogic.getIns().setChairman(false);
                        ConfManager.isChairman = false;
                        setApplyChairManRes(false);
                        ToastHelper.INSTANCE.show("申请主席失败", 0);
                    }
                });
    }

    //删除会场
    private void removeSite(String callNumber) {
        Log.e("wzc", "调用接口删除会场");
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String userToken = ConfigApp.getInstance().getUserToken();
        String meetCode = CallFragment.accessCode;
        ConfService.INSTANCE.removeSite(certification, meetCode, userToken, callNumber)
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                            ToastHelper.INSTANCE.show("删除会场成功",0);
                        } else {
                            ToastHelper.INSTANCE.show("删除会场失败",0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 会议的搜索联系人列表
     */
    void refreshConfList() {
        if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
            confListAdapter.notifyDataSetChanged(); // 通知绑定数据的视图刷新
            if (callFragment != null) {
                callFragment.refreshSideBarConfList(confContacts);
            }
        } else {
            List<SiteInfo> tmp = new ArrayList<>(0);
            int size = allConfContacts.size();
            for (int i = 0; i < size; i++) {
                if (allConfContacts.get(i).getName().contains(etSearchContent.getText().toString())) {
                    tmp.add(allConfContacts.get(i));
                }
            }
            confListAdapter.setConfContacts(tmp);
            confListAdapter.notifyDataSetChanged();
            if (callFragment != null) {
                callFragment.refreshSideBarConfList(tmp);
            }
        }
    }

    /**
     * 上传本地通讯录列表
     */
    private void uploadLocalAddressLists() {
        List<UserBean> userLists = ConfigApp.getInstance().getDataList("localAddress", UserBean.class);
        if (userLists == null) {
            Log.w("zhangming", "uploadLocalAddressLists userLists is null...");
        } else if (userLists.size() == 0) {
            Log.w("zhangming", "uploadLocalAddressLists userLists size is zero...");
        } else {
            StringBuilder userLoginIds = new StringBuilder();
            final int dataListSize = userLists.size();
            for (int index = 0; index < dataListSize; index++) {
                UserBean bean = userLists.get(index);
                if (bean != null) {
                    String userLoginId = bean.getUserLoginId();
                    if (index == dataListSize - 1) {
                        userLoginIds.append(userLoginId);
                    } else {
                        userLoginIds.append(userLoginId).append(",");
                    }
                }
            }
            Log.i("zhangming", "uploadLocalAddressLists userLoginIds = " + userLoginIds.toString());
            CallRecordFragment.addAddressBook(userLoginIds.toString());
        }
    }

    /**
     * 下载APK文件
     */
    private void downApkFile(String url) {
        ToastHelper.INSTANCE.showShort("开始下载...");
        //发送通知
        sendNotif("开始下载");
        String fileName = getFileName(url);
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/apk" + fileName;
        FileDownloader.getImpl().create(url).setPath(filePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        float baifenbi = Float.valueOf(soFarBytes) / Float.valueOf(totalBytes) * 100;
                        LogUI.i("totalBytes-->" + totalBytes + ",soFarBytes-->" + soFarBytes + ",下载百分比:" + baifenbi);
                        //更新通知的进度
                        sendNotif("下载中," + "进度:" + (int) baifenbi + "%");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        ToastHelper.INSTANCE.showShort("下载完成");
                        //删除通知消息
                        NotificationUtils.cancel(clickDownTime);
                        isAPK(filePath);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {


                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUI.e("FileDownloader-error->" + e.getMessage());
                        ToastHelper.INSTANCE.showShort("下载失败");
                        //删除通知消息
                        NotificationUtils.cancel(clickDownTime);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    public void onAreaClick(View v) {
    }


    private static class CancelDialogOnclick implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            ConfigApp.getInstance().setCanceledRemainTimer(true);
            getInstance().stopMediaxConfTimer();
        }
    }

    private static class ChairPwdFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().toString().length());
            if (hasFocus) {
                editText.setHint("");
            } else {
                editText.setHint(com.icbc.esx.R.string.please_input_pwd);
            }
        }

    }

    private static class ReloginBtnListener implements android.content.DialogInterface.OnClickListener {

        ReloginBtnListener() {

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CallLogic.getIns().forceCloseCall();
            ConfigApp.getInstance().setProcessKilled(true);
            sendHandlerMessage(212, null);
        }

    }

    private static class ConfirmDismissListener
            implements android.content.DialogInterface.OnClickListener {
        ConfirmDismissListener() {

        }

        @Override
        public void onClick(DialogInterface dialog, int witch) {
            dialog.dismiss();
        }
    }

    private static class RegReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            sendHandlerMessage(207, intent);
        }

    }

    private static class ImportCancelListener implements android.content.DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DataManager.getIns().importContactCancel();
            dialog.dismiss();
        }
    }


    private static class Instance {
        private HomeActivity ins;

        @Override
        public String toString() {
            return "Instance [ins=" + ins + "]";
        }
    }

    private class ReleaseChairListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            int result = CommonManager.getInstance().getVoip().releaseChairman();
            Log.i("zhangming", "ReleaseChairman123 result = " + result);
            if (result != 0) {
                String certification = ConfigApp.getInstance().getCertification();
                String userToken = ConfigApp.getInstance().getUserToken();
                String userHotline = ConfigApp.getInstance().getSipNum();
                String conferenceNumber = CallFragment.accessCode;
                ConfService.INSTANCE.releaseChairman(certification, conferenceNumber, userToken, userHotline)
                        .subscribe(new Consumer<BaseDataNoList>() {
                            @Override
                            public void accept(BaseDataNoList baseData) throws Exception {
                                if (baseData != null) {
                                    if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                                        CallLogic.getIns().setChairman(false);
                                        CallLogic.getIns().setHasChairman(false);
                                        setApplyChairManRes(false);
                                        ConfManager.isChairman = false;
                                        currentBroadMT = null;
                                        stopMediaxConfTimer();
                                        refreshAttendeeListInfo();
                                        dismissAllDialogs();
                                        if (endConfDialog != null && endConfDialog.isShowing()) {
                                            endConfDialog.dismiss();
                                            endConfDialog = null;
                                        }
                                        ToastHelper.INSTANCE.show("释放主席成功", 0);
                                    } else {
                                        CallLogic.getIns().setChairman(true);
                                        CallLogic.getIns().setHasChairman(true);
                                        setApplyChairManRes(true);
                                        ConfManager.isChairman = true;
                                        ToastHelper.INSTANCE.show("释放主席失败", 0);
                                        Log.e("zhangming","ReleaseChairman123 errorMsg = " + baseData.getMsg() + " errorCode = " + baseData.getCode());
                                    }
                                } else {
                                    Log.e("zhangming","ReleaseChairman123 baseData is null...");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                CallLogic.getIns().setChairman(true);
                                CallLogic.getIns().setHasChairman(true);
                                setApplyChairManRes(true);
                                ToastHelper.INSTANCE.show("释放主席失败", 0);
                                if (throwable != null) {
                                    Log.e("zhangming", "ReleaseChairman errorMsg = " + throwable.getMessage());

                                }
                            }
                        });
            }
        }
    }
}
