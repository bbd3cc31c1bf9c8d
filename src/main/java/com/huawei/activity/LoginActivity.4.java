package com.huawei.activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import com.henley.safekeyboard.SafeKeyboard;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.BaseData;
import com.huawei.app.net.bean.LoginBean;
import com.huawei.app.net.bean.SipInfo;
import com.huawei.app.net.utils.NetWorkUtils;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ConfigApp;
import com.huawei.common.EventHandler;
import com.huawei.common.LogUI;
import com.huawei.common.UserLoginManager;
import com.huawei.util.AppUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.PackageUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelper;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback {
    private View advanceLayout;
    private ImageView advanceSettingImageView;
    private LinearLayout anonymityLogin;
    CheckBox cb_remember_pwd;
    private LinearLayout clearAccoutLayout;
    private EditText compPwd;
    private EditText compServiceIp;
    private EditText compUserName;
    private String eSpaceNumber;
    private String eSpaceWordPass;
    private LinearLayout errorLayout;
    private View exitInSetting;
    private CheckBox httpSwitchBtn;
    private boolean isGeneralLogin;
    private LinearLayout llNotice;
    private View loginBottomSetting;
    private PopupWindow loginIpPopWindow;
    private PopupWindow loginSettingPopWindow;
    private View loginSettingView;
    private Context mContext;
    private LinearLayout netSettingLayout;
    private RadioButton rbIntranet;
    private SafeKeyboard safeKeyboard;
    private ImageView seePwdImg;
    private PopupWindow selectStatusView;
    private PopupWindow serviceIpPopWindow;
    private LinearLayout setStatusLayout;
    private ImageView settingImg;
    private EditText sms_edit_code;
    private EditText sms_edit_user_name;
    private TextView tv_service_ip;
    private TextView tv_service_ip1;
    private EditText ipService = null;
    private View httpProxyLayout = null;
    private int aniStatus = 0;
    boolean isCkeck = false;

    private void initLoginSettingPopWindow() {
        this.loginBottomSetting =  findViewById(R.id.login_bottom_setting_layout);
        LinearLayout layout = new LinearLayout(mContext);
        loginSettingView = ((LayoutInflater) getSystemService
                                    (Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.login_setting_popupwindow, layout, false);
        ((LinearLayout)loginSettingView.findViewById(R.id.aboutbt))
            .setOnClickListener(this);
        netSettingLayout = (LinearLayout)loginSettingView.findViewById(R.id.net_settingTxt);
        anonymityLogin = (LinearLayout)loginSettingView.findViewById(R.id.anonymity_login);
        if (null != this.anonymityLogin) {
            this.anonymityLogin.setOnClickListener(this);
        }
        clearAccoutLayout = (LinearLayout)loginSettingView.findViewById(R.id.clearTxt);
        errorLayout = (LinearLayout)loginSettingView.findViewById(R.id.err_report);
        netSettingLayout.setOnClickListener(this);
        clearAccoutLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        loginSettingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                return true;
            }
        });
        if (null != this.loginBottomSetting) {
            this.exitInSetting =  findViewById(R.id.login_bottom_exit_view);
            this.exitInSetting.setOnClickListener(this);
        }
        loginSettingPopWindow = new PopupWindow(this);
        loginSettingView.measure(0, 0);
        if (ConfigApp.getInstance().isUsePadLayout()) {
            loginSettingPopWindow.setWidth(Math.round((LayoutUtil.getInstance().getScreenPXScale()) * 300));
            loginSettingPopWindow.setHeight(loginSettingView.getMeasuredHeight());
        } else {
            loginSettingPopWindow.setWidth((int) Math.round((489.6) * LayoutUtil.getInstance().getScreenPXScale()));
            loginSettingPopWindow.setHeight(loginSettingView.getMeasuredHeight());
        }
        loginSettingPopWindow.setBackgroundDrawable(new BitmapDrawable());
        loginSettingPopWindow.setOutsideTouchable(true);
        loginSettingPopWindow.setFocusable(true);
        loginSettingPopWindow.setContentView(loginSettingView);
    }

    @Override
    public void onClick(View view) {
        onClickPartOne(view);
        onClickPartTwo(view);
        onClickPartThree(view);
        onClickPassWord(view);
        onClickSms(view);
    }

    private void doButtonLoginClicked(){
        hideSoftInput();
        if (isHomeClicked(400L)) {
            LogUI.d("HomeActivity had been started  ,  login discard");
            return;
        }
        isGeneralLogin = true;
        ConfigApp.getInstance().setLastSipuri("");
        LogUI.i("clear self info");
        doLoginClicked(compUserName.getText().toString().trim(), compPwd.getText().toString(), false);
    }

    private void doButtonLoginClicked(String sipNumber,String password){
        hideSoftInput();
        if (isHomeClicked(400L)) {
            LogUI.d("HomeActivity had been started  ,  login discard");
            return;
        }
        isGeneralLogin = true;
        ConfigApp.getInstance().setLastSipuri("");
        LogUI.i("clear self info");
        doLoginClicked(sipNumber, password, false);
    }

    private void hideSoftInput(){
        EventHandler.getApplicationHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUI.d("Onclick start to hide keybord.");
                hideSoftInputBoard();
            }
        }, 50L);
    }

    private void doButtonAnonymouseClicked(){
        LogUI.i("user do anonymouse login~");
        dismissLoginSettingPopWindow();
        dismissSettingLayout();
        hideSoftInput();
        isGeneralLogin = true;
        doLoginClicked("","", true);
    }

    private void doButtonSetAdvanceCheckClicked(){
        if (advanceLayout.getVisibility() == View.VISIBLE) {
            advanceSettingImageView.setImageDrawable(
                    getResources().getDrawable(R.drawable.te_mobile_service_setting_unchecked));
            advanceLayout.setVisibility(View.GONE);
        } else {
            advanceSettingImageView.setImageDrawable(
                    getResources().getDrawable(R.drawable.te_mobile_service_setting_checked));
            advanceLayout.setVisibility(View.VISIBLE);
        }
        hideSoftInputBoard();
    }

    private void doButtonNetSet(){
        dismissLoginSettingPopWindow();
        dismissSettingLayout();
        loginNetSetting();
        if (null != this.llNotice) {
            this.llNotice.setVisibility(View.GONE);
            if (!ConfigApp.getInstance().isHasFirstLogin()) {
                ConfigApp.getInstance().setHasFirstLogin(true);
            }
        }
    }

    private void onClickPartOne(View view) {
        switch (view.getId()) {
            case R.id.aboutbt: {
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                showAboutView();
                break;
            }
            case R.id.anonymity_login:{
                doButtonAnonymouseClicked();
                break;
            }
            case R.id.http_text: {
                httpSwitchBtn.setChecked(!httpSwitchBtn.isChecked());
                httpProxyLayout.setVisibility(httpSwitchBtn.isChecked() ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.sms_login_btn: {
                querySmsMemberInfo();
                hiddenSafeSoftKeyBoard();
                break;
            }
            case R.id.service_setting_advance_check: {
                doButtonSetAdvanceCheckClicked();
                break;
            }
            case R.id.login_btn: {
                queryMemberInfo();
                hiddenSafeSoftKeyBoard();
                break;
            }
            case R.id.loginBg: {
                if ((1 != aniStatus) && (3 != aniStatus)) {
                    dismissSettingLayout();
                    hideSoftInputBoard();
                }
                break;
            }
            default:{
                break;
            }
        }
    }

    private ObservableSource<BaseData<SipInfo>> querySipInfo(String sipNumber) {
        return RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .querySipInfo(sipNumber).compose(new CustomCompose<BaseData<SipInfo>>());
    }

    public void showSafeSoftKeyBoard() {
        if (safeKeyboard != null && !safeKeyboard.isShowing()) {
            safeKeyboard.show();
        }
    }

    public void hiddenSafeSoftKeyBoard(){
        if (safeKeyboard != null && safeKeyboard.isShowing()) {
            safeKeyboard.hide();
        }
    }

    /**
     * description: 查询用户的登录信息
     */
    private void queryMemberInfo() {
        String account = compUserName.getText().toString().trim();
        String pwd = compPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showAlertDialog(getString(R.string.msg_tip),
                    getString(R.string.userorpasswrong),
                    getString(R.string.ok), null, null, null, null);
            return;
        }
        //账号设置
        String sipNumber = StringUtil.getSipNumber(account);
        if (TextUtils.isEmpty(sipNumber)) {
            showAlertDialog(getString(R.string.msg_tip),
                    getString(R.string.useraccountisnumber),
                    getString(R.string.ok), null, null, null, null);
            return;
        }
        //网络判断
        String isNet;
        if (rbIntranet.isChecked()) {
            ConfigApp.getInstance().setIsNet(false);
            isNet = "0";
        } else {
            ConfigApp.getInstance().setIsNet(true);
            isNet = "1";
        }
        showProgressDialog("正在登录...");
        //获取版本号
        String versionCodeS = String.valueOf(PackageUtil.getVersionCode(this));
        String phone = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(sipNumber) : sipNumber;
        String getIpAddress = NetWorkUtils.INSTANCE.getIPAddress(true);
        String ipAddress = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(getIpAddress) : getIpAddress;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .login(phone,
                        SecurityUtil.aesEncrypt(pwd, "AES_ROOT_KEY_PLACEHOLDER"),
                        ipAddress,
                        DeviceUtil.getSystemModel(),
                        DeviceUtil.getMacAddress(),
                        Urls.INSTANCE.getAPP_TYPE(),
                        isNet,
                        versionCodeS)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginData) throws Exception {
                        if (null != loginData) {
                            if (Urls.INSTANCE.getSUCEESS_CODE() == loginData.getCode()) {
                                List<LoginBean.Data> data = loginData.getData();
                                if (null != data && data.size() > 0) {
                                    selectCurrentLoginUser(data, new UserLoginManager.UserInfoSaveResult() {
                                        @Override
                                        public void onSuccess(LoginBean.Data userData) {
                                            boolean check = cb_remember_pwd.isChecked();
                                            ConfigApp.getInstance().setRemember(check);
                                            ConfigApp.getInstance().setLoginPwd(check?pwd:"");
                                            ConfigApp.getInstance().setAccountCertification(userData.getUser().getSip());
                                            doButtonLoginClicked(userData.getSipNum(),
                                                    SecurityUtil.aesDecrypt(userData.getSipPassword(),
                                                            "AES_ROOT_KEY_PLACEHOLDER"));
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailed() {
                                            dismissProgressDialog();
                                        }
                                    });
                                } else {
                                    dismissProgressDialog();
                                    ToastHelper.INSTANCE.showShort("登录失败");
                                }
                            } else {
                                LogUI.e("queryMemberInfo errorMsg = " + loginData.getMsg());
                                dismissProgressDialog();
                                ToastHelper.INSTANCE.showShort(loginData.getMsg());
                            }
                        } else {
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.showShort("帐号或密码错误");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUI.i("queryMemberInfo异常：" + throwable.getMessage());
                        dismissProgressDialog();
                        ToastHelper.INSTANCE.showShort("连接服务器失败");
                    }
                });

    }

    private void querySmsMemberInfo() {
        String sms_account = sms_edit_user_name.getText().toString().trim();
        String sms_pwd = sms_edit_code.getText().toString().trim();
        if (TextUtils.isEmpty(sms_account)){
            ToastHelper.INSTANCE.showShort("手机号不能为空...");
            return;
        }
        if (TextUtils.isEmpty(sms_pwd)){
            ToastHelper.INSTANCE.showShort("验证码不能为空...");
            return;
        }
        if (!AppUtil.isMobileNumber(sms_account)){
            ToastHelper.INSTANCE.showShort("手机号格式不正确...");
            return;
        }
        if (sms_pwd.length() != 6){
            ToastHelper.INSTANCE.showShort("验证码长度是6位数字...");
            return;
        }
        //网络判断
        String isNet;
        if (rbIntranet.isChecked()) {
            ConfigApp.getInstance().setIsNet(false);
            isNet = "0";
        } else {
            ConfigApp.getInstance().setIsNet(true);
            isNet = "1";
        }
        showProgressDialog("正在登录...");
        //获取版本号
        String versionCodeS = String.valueOf(PackageUtil.getVersionCode(this));
        String phone = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(sms_account) : sms_account;
        String getIpAddress = NetWorkUtils.INSTANCE.getIPAddress(true);
        String ipAddress = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(getIpAddress) : getIpAddress;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .smsCodeLogin(phone,
                        ipAddress,
                        DeviceUtil.getSystemModel(),
                        DeviceUtil.getMacAddress(),
                        Urls.INSTANCE.getAPP_TYPE(),
                        isNet,
                       sms_pwd,
                        versionCodeS)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginData) throws Exception {
                        if (null != loginData) {
                            if (Urls.INSTANCE.getSUCEESS_CODE() == loginData.getCode()) {
                                List<LoginBean.Data> data = loginData.getData();
                                if (null != data && data.size() > 0) {
                                    selectCurrentLoginUser(data, new UserLoginManager.UserInfoSaveResult() {
                                        @Override
                                        public void onSuccess(LoginBean.Data userData) {
                                            doButtonLoginClicked(userData.getSipNum(),
                                                    SecurityUtil.aesDecrypt(userData.getSipPassword(),
                                                            "AES_ROOT_KEY_PLACEHOLDER"));
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailed() {
                                            dismissProgressDialog();
                                        }
                                    });
                                } else {
                                    dismissProgressDialog();
                                    ToastHelper.INSTANCE.showShort("登录失败");
                                }
                            } else {
                                dismissProgressDialog();
                                ToastHelper.INSTANCE.showShort(loginData.getMsg());
                            }
                        } else {
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.showShort("登录失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUI.i("queryMemberInfo sms code login failed,error msg = " +
                                throwable.getMessage());
                        dismissProgressDialog();
                        ToastHelper.INSTANCE.showShort("连接服务器失败");
                    }
                });

    }

    private void setIsHttpEnable(boolean checkState) {
        if (checkState) {
            LogUI.i("change enable http cfg:[ false -> true ]");
            ConfigApp.getInstance().setHttpProxyState(true);
        } else {
            LogUI.i("change enable http cfg:[ true -> false ] ");
            ConfigApp.getInstance().setHttpProxyState(false);
        }
        httpProxyLayout.setVisibility(checkState ? View.VISIBLE : View.GONE);
    }

    private void onClickPartTwo(View view) {
        switch (view.getId()) {
            case R.id.clearUserNameImg: {
                LogUI.i("clear userName");
                compUserName.setText("");
                eSpaceNumber = "";
                eSpaceWordPass = "";
                break;
            }
            case R.id.clearPasswordImg: {
                LogUI.i("clear user pwd");
                compPwd.setText("");
                break;
            }
            case R.id.sms_clearUserNameImg: {
                LogUI.i("sms code clear phoneNumber");
                sms_edit_user_name.setText("");
                break;
            }
            case R.id.clearServiceAddrImg: {
                LogUI.i("clear user serviceIp");
                compServiceIp.setText("");
                break;
            }
            case R.id.clearTxt: {
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                cleanDataClicked();
                break;
            }
            case R.id.err_report: {
                LogUI.i("user show err_report view~");
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                showErrorReport();
                break;
            }
            case R.id.net_settingTxt:{
                doButtonNetSet();
                break;
            }
            case R.id.login_img:{
                settingImg.setSelected(true);
                loginSettingPopShow(view);
                break;
            }
            case R.id.seePasswordImg:{
                if (isCkeck) {
                    seePwdImg.setImageResource(R.drawable.unlook);
                    compPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    compPwd.setSelection(compPwd.getText().toString().length());
                    isCkeck = false;
                } else {
                    seePwdImg.setImageResource(R.drawable.look);
                    compPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    compPwd.setSelection(compPwd.getText().toString().length());
                    isCkeck = true;
                }
                break;
            }
            case R.id.llState: {
                initStatusView();
                selectStatusView.showAsDropDown(setStatusLayout);
                break;
            }
            default:{
                break;
            }
        }
    }

    public void changeToClouds(boolean isChecked) {
        if (ipService != null) {
            ipService.setText(
                    isChecked ? getResources().getString(R.string.huawei_cloud_conference)
                            : ConfigApp.getInstance().getSelfDefineIP());
        }
        if(serviceIpPopWindow != null) {
            serviceIpPopWindow.dismiss();
        }
    }

    public void changeToClouds(TextView textView) {
        if (ipService != null) {
            ipService.setText(textView.getText());
        }
        if(serviceIpPopWindow != null) {
            serviceIpPopWindow.dismiss();
        }
    }

    public void changeLoginIp(TextView textView) {
        if (compServiceIp != null) {
            compServiceIp.setText(textView.getText());
        }
        if(tv_service_ip != null){
            tv_service_ip.setText(textView.getText());
            tv_service_ip1.setText(textView.getText());
        }
        if(loginIpPopWindow != null) {
            loginIpPopWindow.dismiss();
        }
    }
}
