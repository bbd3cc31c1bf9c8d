package com.huawei.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.application.AppController;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.LoginSelectDialog;
import com.huawei.app.dialog.SetIpDialog;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.LoginBean;
import com.huawei.app.net.bean.SmsCodeBean;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.EventHandler;
import com.huawei.common.LogUI;
import com.huawei.common.UserLoginManager;
import com.huawei.global.async.ESpaceProcess;
import com.huawei.service.eSpaceService;
import com.huawei.util.AnimationUtil;
import com.huawei.util.AppUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.FileUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.util.ToastHelper;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;
import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback {

    private Timer sms_code_timer;

    private EditText sms_edit_user_name ;

    private static class LoginUIRunnable implements Runnable {

        @Override
        public void run() {
            // On layouts that are not phones the runnable only sleeps one second on whatever
            // thread runs it; on phones it does nothing.
            if (!LayoutUtil.isPhone()) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    LogUI.d("run on UI Thread error");
                }
            }
        }
    }

    @Override
    protected boolean autoLoginForSDK() {
        return false;
    }

    // clear user account info asynchronously
    private final class ClearAccountTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // Runs on a background thread; the progress dialog is shown before it starts and
            // dismissed after it ends, on the UI thread.
            clearAccount();
            return null;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog("");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            dismissProgressDialog();
            LogUI.i("Clear account information Success");
        }

    }

    private View changePassLayout;

    private ImageView checkLayoutView;

    private TextView editConfrimPassEdt;
    private EditText editNewPassEdt;

    private TextView passwordStyleTxt;

    private ExitTask exitTask = null;

    private class ExitConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogUI.i("exit app");
            // The failed-login counter is reset before the app exits.
            ConfigApp.getInstance().setErrorLoginCount(0);
            unRegister();
            AppController.exitBySystem();
        }
    }

    private boolean isPadLayout = false;

    private View pullDownBtn = null;

    private EditText ipService = null;

    private EditText ipPort = null;

    private EditText sipUri = null;

    private View httpProxyLayout = null;

    private CheckBox httpSwitchBtn;

    private TextView httpText;

    private EditText httpProxyIpService = null;

    private EditText httpProxyIpServicePort = null;

    private EditText httpProxyAccount = null;

    private EditText httpProxyPass = null;

    private View advanceSettingView;

    private View advanceLayout;

    private ImageView advanceSettingImageView;

    private ViewGroup settingView = null;

    private RelativeLayout settingUDP;

    private RelativeLayout settingTLS;

    private ImageView settingUDPView;

    private ImageView settingTLSView;

    private String proType = "UDP";

    private TextView deviceCerName;

    private TextView certificateName;


    private TextView localSipPortTextView;

    private TextView mediaPortTextView;

    private TextView sipAliveTimeTextView;

    private LinearLayout settingMode;

    private String newPassStr = "";

    private String confirmPassStr = "";


    private class ConfirmUdpClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogUI.i("user chose udp type");
            selectBackgroundImg(settingUDP.getId());
            // A stored UDP port of "0" means unset and is shown as 5060.
            ipPort.setText("0".equals(ConfigApp.getInstance().getUDPPort()) ? "5060" : ConfigApp.getInstance().getUDPPort());
            proType = "UDP";
        }
    }

    private boolean finishWithAnimation = true;

    private void readPhonePermCancel(){
        LogUI.i("user cancel read phone state permission dialog,exit app");
        exitAppSystem();
    }

    /**
     * exit app
     */
    private void exitAppSystem(){
        // Turned off first so finish() below does not play the exit animation.
        finishWithAnimation = false;
        finish();
        ActivityStackManager.INSTANCE.popup(this);
        AppController.exitBySystem();
    }

    @Override
    public boolean isFinishWithAnimation(){
        return finishWithAnimation;
    }

    /**
     *
     * Description : judge run on pad or phone
     */
    private boolean isTabletDevice(Context bContext) {
        // Compares only the size bits of screenLayout, so large and xlarge screens count as
        // tablets.
        return  (bContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    private void selectCurrentLoginUser(List<LoginBean.Data> dataList, final UserLoginManager.UserInfoSaveResult dataResult) {
        // A single match is saved directly; several matches require the user to pick one in a
        // dialog that cannot be dismissed, so exactly one entry is always saved.
        if (dataList.size() == 1) {
            LoginBean.Data select = dataList.get(0);
            UserLoginManager.getInstance().saveCurrentLoginUserInfo(select, dataResult);
        } else {
            new LoginSelectDialog(this).isCancelable(false).bindData(dataList,
                    data -> UserLoginManager.getInstance().saveCurrentLoginUserInfo(data, dataResult)).show();
        }
    }

    private SetIpDialog setIpDialog;

    private int timeCounts;

    private Button sms_code_btn;

    private void startTimer() {
        if (sms_code_timer == null) {
            sms_code_timer = new Timer();
        }

        // Restarts the countdown at 60 every call; scheduling with delay 0 and period 1000 ms
        // means the first tick shows "60s" at once, so the button reads 60s down to 0s over about
        // 61 seconds.
        timeCounts = 60;
        sms_code_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so every view update is posted
                // through the handler to keep widget access on the thread that owns it.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        sms_code_btn.setEnabled(false);
                        sms_code_btn.setText(timeCounts+"s");
                        // At zero the button is re-enabled only when the phone field still holds a
                        // valid mobile number, so an emptied or edited field leaves it disabled.
                        if(timeCounts==0){
                            String tel_no  =  sms_edit_user_name.getText().toString();
                            if(TextUtils.isEmpty(tel_no) || !AppUtil.isMobileNumber(tel_no)){
                                sms_code_btn.setEnabled(false);
                                sms_code_btn.setText("验证码");
                            }else{
                                sms_code_btn.setEnabled(true);
                                sms_code_btn.setText("验证码");
                            }
                            // stopTimer cancels the timer and nulls it, so the next startTimer
                            // creates a fresh Timer; a cancelled Timer cannot be scheduled again.
                            stopTimer();
                        }
                        // The guard keeps the counter from going below zero if a tick that was
                        // already posted runs after the stop.
                        if(timeCounts > 0) {
                            timeCounts = timeCounts -1 ;
                        }

                    }
                });
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        if (sms_code_timer != null) {
            sms_code_timer.cancel();
            sms_code_timer = null;
        }
        this.timeCounts = 0 ;
    }

    private void resetTimer() {
        if (sms_code_timer != null) {
            sms_code_timer.cancel();
            sms_code_timer = null;
        }
        this.timeCounts = 0 ;
    }

    private void do_send_sms_code(String user_name) {
        // Rejects empty or malformed numbers before any request, so the button state is only
        // changed for a number that will actually be sent.
        if(TextUtils.isEmpty(user_name) ||  !AppUtil.isMobileNumber(user_name)){
            ToastHelper.INSTANCE.showShort("输入的手机号码格式不正确...");
            return;
        }

        // The button is disabled while the request is in flight so repeated taps cannot send
        // several codes at once.
        sms_code_btn.setEnabled(false);
        sms_code_btn.setText("验证码");


        RetrofitManager.INSTANCE
                .create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .sendMsgCode(user_name)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<SmsCodeBean>() {

                               @Override
                               public void accept(SmsCodeBean mResultData) throws Exception {
                                   // A null result leaves the button disabled with no countdown
                                   // and no message.
                                   if (mResultData != null) {

                                       int code = mResultData.getCode();
                                       String error_msg = mResultData.getMsg();
                                       // Only the server success code starts the countdown; any
                                       // other code is shown to the user and the button is
                                       // restored.
                                       if ( Urls.INSTANCE.getSUCEESS_CODE() == code){

                                           // 启动定时器.
                                           startTimer();
                                       }else{

                                           Log.e("sms_debug", "send sms code is failed,error_msg = " + error_msg);
                                           String msg = mResultData.getMsg();
                                           ToastHelper.INSTANCE.showShort(msg);

                                           // Cancels any running countdown before restoring the
                                           // button so a stale tick cannot overwrite the restored
                                           // state.
                                           resetTimer();
                                           String tel_no  =  sms_edit_user_name.getText().toString().trim();
                                           if(TextUtils.isEmpty(tel_no) || !AppUtil.isMobileNumber(tel_no)){
                                               sms_code_btn.setEnabled(false);
                                               sms_code_btn.setText("验证码");
                                           }else{
                                               sms_code_btn.setEnabled(true);
                                               sms_code_btn.setText("验证码");
                                           }

                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Network or parsing failures land here; the button is restored
                                   // by the same phone-number rule as on a server error.
                                   Log.e("sms_debug", "send sms code is failed,error_msg = " + throwable.getMessage());

                                   ToastHelper.INSTANCE.showShort("发送验证码失败");

                                   resetTimer();
                                   String tel_no  =  sms_edit_user_name.getText().toString().trim();
                                   if(TextUtils.isEmpty(tel_no) || !AppUtil.isMobileNumber(tel_no)){
                                       sms_code_btn.setEnabled(false);
                                       sms_code_btn.setText("验证码");
                                   }else{
                                       sms_code_btn.setEnabled(true);
                                       sms_code_btn.setText("验证码");
                                   }

                               }
                           }
                );

    }

    private void onClickPassWord(View v) {
        switch (v.getId()) {
            case R.id.change_pass_back_btn:
                hideSoftInputBoard();
                doChangePassLayoutDismiss();
                break;
            case R.id.change_pass_okTxt:
                doChangePassOkClickLogic();
                break;
            default:
                break;
        }
    }


    private void showSetIpDialog() {
        if (setIpDialog == null) {
            setIpDialog = new SetIpDialog(this);
        }
        setIpDialog.show();
    }


    private void setPasswordStyleMsgTxt(final String msgStrTxt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (passwordStyleTxt != null) {
                    passwordStyleTxt.setText(msgStrTxt);
                }
            }
        });
    }


    private String eSpaceNumber;
    private String eSpaceWordPass;

    private void doChangePassLayoutDismiss() {
        if (!isPadLayout) {
            AnimationUtil.slideOutToRight(changePassLayout);
        } else {
            changePassLayout.setVisibility(View.GONE);
        }
    }

    private void doChangePassResultLogic(boolean result, int errorcode) {
        dismissProgressDialog();
        if (result) {
            doChangePassLayoutDismiss();
            // After a successful change the login is retried at once with the new password.
            doLoginClicked(eSpaceNumber, newPassStr,false);
        } else {
            // Maps the numeric error code to a string resource for the alert.
            int errorCodeStrInt = TeMobileUIUtils.parseChangePassErrorCodeToStrInt(errorcode);
            showAlertDIalogOne(getString(R.string.msg_tip),getString(errorCodeStrInt), getString(R.string.ok), null).setOnDismissListener(EventHandler.getApplicationHandler().getDimissListener());
        }
    }

    private void doChangePassOkClickLogic() {
        hideSoftInputBoard();
        newPassStr = editNewPassEdt.getText().toString();
        confirmPassStr = editConfrimPassEdt.getText().toString();

        if (!checkPwd(newPassStr,confirmPassStr)) {
            return;
        }

        // A port of -1 means U-portal login is off; the password rule and hint text then follow
        // the Mediax check instead.
        boolean isOpenUportal = ConfigSDK.getIns().getuPotalPort() != -1; // 用于判断是否支持U - portal 登录
        boolean checkPwdUportal;

        if (isOpenUportal) {
            setPasswordStyleMsgTxt(getString(R.string.change_password_style_tip));
            // The hint is set before the check so a rejected password leaves the matching rule
            // text on screen.
            checkPwdUportal = TeMobileUIUtils.checkPassWdStyleUportal(newPassStr,eSpaceWordPass);
        } else {
            setPasswordStyleMsgTxt(getString(R.string.set_password_formfalse_mediax) + getString(R.string.change_password_style_tip_diff));
            checkPwdUportal = TeMobileUIUtils.checkPassWdMediax(newPassStr,eSpaceWordPass);
        }

        if (!checkPwdUportal) {
            return;
        }

        String uPotalAddr = ConfigSDK.getIns().getuPotalAddr();
        // Falls back to the login server address when no U-portal address is configured.
        if (StringUtil.isStringEmpty(uPotalAddr)) {
            uPotalAddr = getServerIp();
        }

        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            // In this mode only the first element returned by parserIPAddress is sent as the
            // address.
            uPotalAddr = (StringUtil.parserIPAddress(uPotalAddr))[0];
        }
        // Clears the rule hint once the new password passes the checks, just before the change
        // request is sent.
        setPasswordStyleMsgTxt("");
        // The result comes back asynchronously as the change-pass broadcast handled in
        // LoginReceiver, which closes the progress dialog shown next.
        CommonManager.getInstance().getVoip().firstLoginchangePassword(ConfigApp.getInstance().getLoginNumber(), eSpaceWordPass, newPassStr, uPotalAddr);

        showProgressDialog(getString(R.string.set_password_setting));

        LogUI.i("Change pass " + uPotalAddr);
    }

    private ImageView httpProxyIpTip;
    private ImageView httpProxyPortTip;
    private ImageView httpProxyAccountTip;
    private ImageView httpProxyPassTip;
    private ImageView serviceIpTip;
    private ImageView servicePortTip;
    private ImageView sipUriTip;
    private ImageView locaiSipPortTip;
    private ImageView mediaPortTip;
    private ImageView sipAliveTimeTip;

    private void clearNetSettingLayout() {


        ipService = null;


        ipPort = null;
        httpText = null;
        httpSwitchBtn = null;


        httpProxyLayout = null;
        httpProxyIpService = null;
        httpProxyIpServicePort = null;
        httpProxyAccount = null;
        httpProxyPass = null;




        sipUri = null;


        advanceSettingView = null;
        advanceSettingImageView = null;
        advanceLayout = null;



        settingUDP = null;
        settingUDPView = null;
        settingTLS = null;
        settingTLSView = null;
        settingMode = null;



        certificateName = null;
        deviceCerName = null;


        localSipPortTextView = null;
        mediaPortTextView = null;
        sipAliveTimeTextView = null;

        serviceIpTip = null;
        servicePortTip = null;
        sipUriTip = null;
        locaiSipPortTip = null;
        mediaPortTip = null;
        sipAliveTimeTip = null;
        httpProxyIpTip = null;
        httpProxyPortTip = null;
        httpProxyAccountTip = null;
        httpProxyPassTip = null;


        pullDownBtn = null;

    }

    private void clearSettingView() {
        if (settingView != null) {
            // Child views are removed and the field references dropped before detaching the
            // container, so no widget of the old settings view stays reachable from this activity.
            settingView.removeAllViews();
            clearNetSettingLayout();
            ViewGroup settingViewParent = (ViewGroup) settingView.getParent();
            if (settingViewParent != null) {
                settingViewParent.removeView(settingView);
            }
            // Nulling settingView makes later calls a no-op until the view is built again.
            settingView = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 0 is the read phone state request; on a first install the privacy screen is
        // shown instead of continuing with startup.
        if (requestCode == 0) {
            LogUI.i("read phone state granted");
            if(isFirstInstall() && !ConfigApp.getInstance().isShenZhenGongAn()){
                startActivity(new Intent(this,TEPrivacyStateActivity.class));
                finish();
                // The activity is removed from the stack manager as well as finished so it is not
                // treated as still open.
                ActivityStackManager.INSTANCE.popup(this);
            }else{
                LogUI.i("do create logic");
                doCreateLogic(false);
            }
        }else if(requestCode == 5){
            FileUtil.getIns().sendTEMobileLog(this,1);
        }else if(requestCode == 7){
            doClickImportCertLogic();
        }else if(requestCode == 8){
            checkDownApkPermissions();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Startup continues even when phone state permission is denied.
        if (requestCode == 0) {
            doCreateLogic(false);
        }else if (requestCode == 5) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_write_storage_setting), null, null, null,requestCode);
            }
        } else if (requestCode == 7) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_import_certificate_setting), null, null, null,requestCode);
            }
        } else if(requestCode == 8){
            // For code 8 the settings dialog is always shown, and its second button exits the app.
            EasyPermissions.showSettingsPermissionsDialog(this,
                    getString(R.string.permission_write_storage_downapk_setting), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitAppSystem();
                        }
                    }, null,requestCode);
        }
    }

    private  class RestartConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, int which) {

            // Flips the stored layout choice, updates the checkbox image, then restarts the app so
            // the new layout is applied from scratch.
            if (ConfigApp.getInstance().isUsePadLayout()) {
                LogUI.i("user chose  horizon layout");
                ConfigApp.getInstance().setUsePadLayout(false);
                checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_unchecked));
            } else {
                LogUI.i("user chose  vertical layout");
                checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_checked));
                ConfigApp.getInstance().setUsePadLayout(true);
            }
            EspaceApp.getIns().restartApp(0);
        }
    }

    private Handler handler;

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Sticky broadcasts stay until removed; removing it here stops the same result
                // from being delivered again on the next registration.
                removeStickyBroadcast(intent);
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction() + "|");
                // The change-password result is handled here directly; every other action is
                // forwarded to the handler as message 1.
                if ("com.huawei.TEMobile.mediax.changepass.result".equals(intent.getAction())) {
                    boolean str = intent.getBooleanExtra("change password result str", false);
                    // -1 is used when the broadcast carries no error code.
                    int errorCode = intent.getIntExtra("change password result errorcode",-1);
                    doChangePassResultLogic(str,errorCode);
                    return;
                }
                sendHandlerMessage(1,intent);
            }
        }

    }

    private static class ReconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                return;
            }

            if ("com.huawei.TEMobile.module.action.reconnect".equals(intent.getAction())) {
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction());
                boolean connectStatus = intent.getBooleanExtra("connectStatus", false);
                // A reconnect while this screen is shown means no automatic login should follow,
                // so the running service is stopped.
                if (connectStatus && eSpaceService.getService() != null) {
                    // UI 被 reston 之后， 不需要自动登录，需要停止 Service。
                    LogUI.w("UI  reston LoginActivity , do not auto login , need to stop Service");
                    eSpaceService.getService().stopService();
                }
            }
        }
    }

    private final class ExitTask extends ESpaceProcess {

        @Override
        public boolean processInBackground() {
            exitLogin();
            return true;
        }

        @Override
        public void processInUI(boolean result) {
            dismissProgressDialog();
            // Synchronizing on the activity keeps the reset of exitTask consistent with code that
            // checks or sets it under the same lock.
            synchronized (LoginActivity.this) {
                exitTask = null;
            }
        }

        @Override
        public void onPreProcess() {
            showProgressDialog(getString(R.string.exiting));
        }
    }

    /**
     * Left empty so leaving this screen triggers none of the base class handling.
     */
    @Override
    protected void onUserLeaveHint() {

    }
}
