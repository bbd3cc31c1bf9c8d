package com.huawei.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.OnKeyboardStateChangeListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.view.TECircleBackground;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.service.eSpaceService;
import com.huawei.util.AppUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.PackageUtil;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;
import java.text.Normalizer;
import java.util.Timer;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        InputMethodWatcherLayout.InputMethodChangedListener,EasyPermissions.PermissionCallback
{
    private Button sms_code_btn;
    private ImageView seePwdImg;
    private Timer sms_code_timer;
    private EditText compUserName;
    private EditText sms_edit_code;
    private EditText sms_edit_user_name;
    private EditText compPwd;
    private EditText compServiceIp;
    private EditText compServiceIp1;

    private ImageView clearServiceAddrImg;
    CheckBox cb_auto_login;
    CheckBox cb_remember_pwd;
    private TextView tv_service_ip;
    private TextView tv_service_ip1;
    private TextView tv_sms_login;
    private TextView tv_sip_login;
    private ImageView clearUserNameImg;
    private ImageView smsCodeClearUserNameImg;
    private ImageView clearPwdImg;
    private Button compLoginBtn;
    private Button smsCodeLoginBtn;
    private RadioButton rbIntranet;
    private RadioButton rbNetwork;
    private LinearLayout setStatusLayout;
    private ImageView settingImg;
    private LinearLayout loginLayout;
    private LinearLayout editLayout;
    private LinearLayout loadingLayout;

    private LinearLayout llNotice;

    private TextView tv_version_name;

    private ImageView logo;
    private TECircleBackground loadingLogin;
    private boolean isPadLayout = false;
    private View loginPullDownBtn = null;
    private RelativeLayout serviceAddrLayout;
    private View copyRight;
    private LinearLayout savePwdLayout;
    private LinearLayout autoLoginLayout;
    private KeyboardView keyboardView;
    private SafeKeyboard safeKeyboard;
    private LinearLayout ll_top;
    private View sipLoginView;
    private View smsLoginView;
    private ImageView checkLayoutView;
    private View layoutStyleLayout;
    private String currentLoginLanguage;
    private String currentCountry;

    private ReconnectReceiver reconnectReceiver;
    private int loginType;
    private int timeCounts;

    /**
     * This reacts only to the reconnect action with connectStatus true. It stops the running
     * service so that no automatic login happens while the login screen is shown.
     */
    private static class ReconnectReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((null != intent) && ("com.huawei.TEMobile.module.action.reconnect".equals(intent.getAction()))) {
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction());
                if (intent.getBooleanExtra("connectStatus", false)) {
                    if (eSpaceService.getService() != null) {
                        LogUI.w("UI  reston LoginActivity , do not auto login , need to stop Service");
                        eSpaceService.getService().stopService();
                    }
                }
            }
        }
    }

    /**
     * This returns true only when the restart action is non-zero and both the saved login number
     * and the saved password are non-empty.
     */
    private boolean checkRestartCondition() {
        boolean ret = false;
        int restartAction = ConfigApp.getInstance().getRestartAction();
        ret = (restartAction != 0);
        if (ret) {
            /* a restart needs a saved user name and password */
            if (0 != restartAction
                    && (StringUtil.isStringEmpty(ConfigApp.getInstance().getLoginEspaceNumber())
                    || StringUtil.isStringEmpty(ConfigApp.getInstance().getPwd()))) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * This defaults to true until changeSharedPref has stored false under the same preference file
     * and key.
     */
    private boolean isFirstInstall() {
        SharedPreferences settings = getSharedPreferences("firstInstallApp", 0);
        boolean isFirst = settings.getBoolean("firstInstall",true);
        return isFirst;
    }
    /**
     * commit writes synchronously, so isFirstInstall returns false as soon as this returns.
     */
    private void changeSharedPref() {
        SharedPreferences.Editor preferences = getSharedPreferences("firstInstallApp",0).edit();
        preferences.putBoolean("firstInstall",false);
        preferences.commit();
    }
    private void start() {
        final int restartAction = ConfigApp.getInstance().getRestartAction();
        // When the restart event is 0 and the restart action is 1 or 2, login is started with
        // empty credentials and the third argument true. This branch is checked before isAppStart,
        // so it runs even when the app is already started.
        if ((ConfigApp.getInstance().getRestartEvent() == 0) && ((2 == restartAction)||(1 == restartAction))) {
            doLoginClicked("", "", true);
        }
        else if(EspaceApp.getIns().isAppStart()){
            LogUI.i("isAppStart is true, return");
        }
        else {
            // A restart login only happens when the restart action is non-zero and both a saved
            // login number and a saved password exist. The action is reset to 0 before
            // doLoginClicked, so a later start will not repeat the restart.
            if (checkRestartCondition()) {
                switch (restartAction) {
                    case -1:
                        showToastMsg(getString(R.string.fatal_error));
                        break;
                    case 2:
                        showToastMsg(getString(R.string.age_to_wifi_restart));
                        break;
                    case 1:
                        showToastMsg(getString(R.string.language_change_restart));
                        break;
                    default:
                        break;
                }
                // This logs the restart action before it is reset to 0 on the next line.
                LogUI.i("[eSpaceHD restart mode restartType = " + ConfigApp.getInstance().getRestartAction() + " ]");
                ConfigApp.getInstance().setRestartAction(0);
                doLoginClicked(ConfigApp.getInstance().getLoginEspaceNumber(), ConfigApp.getInstance().getPwd(), false);
            } else {
                LogUI.i("[eSpaceHD start normal  mode.]");
                ConfigApp.getInstance().setRestartAction(0);
            }
        }
    }

    /**
     * The saved credentials are NFKC-normalized before the empty checks, so full-width or
     * compatibility characters are compared and sent in their canonical form. Normalizer.normalize
     * throws on null, so both stored values must be non-null.
     */
    private void autoLogin() {
        String emailAddr = ConfigApp.getInstance().getLoginEspaceNumber();
        String pwd = ConfigApp.getInstance().getPwd();

        String emailAddrModify = Normalizer.normalize(emailAddr, Normalizer.Form.NFKC);
        String pwdModify = Normalizer.normalize(pwd, Normalizer.Form.NFKC);
        // Auto login is skipped after a crash exit or when either value is empty after
        // normalization. In that case the reconnect receiver is registered instead, so a reconnect
        // broadcast stops the service rather than logging in.
        if (ConfigApp.getInstance().isCrashExit() == false
                && !StringUtil.isStringEmpty(emailAddrModify) && !StringUtil.isStringEmpty(pwdModify)) {
            LogUI.d("save pwd  auto login");
            doLoginClicked(emailAddrModify, pwdModify, false);
        } else {
            reconnectReceiver = new ReconnectReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.huawei.TEMobile.module.action.reconnect");
            registerReceiver(reconnectReceiver, filter);
        }
    }

    public void initComp() {
        isPadLayout = ConfigApp.getInstance().isUsePadLayout();
        currentLoginLanguage = ConfigApp.getInstance().getCurLanguage();
        currentCountry = ConfigApp.getInstance().getCurCountry();
        ConfigApp.getInstance().setEncryptValue(2);
        ConfigApp.getInstance().setUpdateLanguage(currentLoginLanguage,currentCountry);

        editLayout = (LinearLayout) findViewById(R.id.subloginLayout);
        logo = (ImageView) findViewById(R.id.login_img_logo);
        rbIntranet = (RadioButton) findViewById(R.id.rbIntranet);
        rbNetwork = (RadioButton) findViewById(R.id.rbNetwork);
        ImageView huaweiTpLogo = (ImageView) findViewById(R.id.img_espace_tp_logo);
        Drawable logoIcon;
        // Tablets get te_mobile_login_top and other devices the _pad drawable; both logo views
        // share the one Drawable instance.
        if (isTabletDevice(this)) {
            logoIcon = getResources().getDrawable(R.drawable.te_mobile_login_top);
        } else {
            logoIcon = getResources().getDrawable(R.drawable.te_mobile_login_top_pad);
        }
        logo.setImageDrawable(logoIcon);
        huaweiTpLogo.setImageDrawable(logoIcon);

        copyRight = findViewById(R.id.huawei);
        setStatusLayout = (LinearLayout) findViewById(R.id.llState);
        setStatusLayout.setOnClickListener(this);
        settingImg = (ImageView) findViewById(R.id.login_img);
        ImageView huaweiLogo = (ImageView) findViewById(R.id.img_huawei_logo);
        huaweiLogo.setVisibility(View.GONE);
        huaweiLogo.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_huawei));
        settingImg.setOnClickListener(this);
        loginPullDownBtn = findViewById(R.id.pullDownImg);
        loginPullDownBtn.setOnClickListener(this);
        loginPullDownBtn.setVisibility(View.GONE);
        InputMethodWatcherLayout loginLayout = (InputMethodWatcherLayout) findViewById(R.id.loginBg);
        if (null != loginLayout) {
            if (isPadLayout) {
                loginLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_login_bg));
            } else {
                loginLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_phone_login_bg));
            }
			
            loginLayout.setInputMethodChangedListener(this);
            LogUI.d("Input keybord listener end.");
            loginLayout.setOnClickListener(this);
        }
        this.loginLayout = (LinearLayout) findViewById(R.id.loginLayout);
        LogUI.d("Get loginLayout end.");
        this.loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingLayout.setBackgroundResource(R.drawable.ic_loading_bg);
        loadingLogin = (TECircleBackground) findViewById(R.id.te_login_loading);
        loadingLogin.setVisibility(View.GONE);

        serviceAddrLayout = (RelativeLayout) findViewById(R.id.RelativeLayout3);
        serviceAddrLayout.setOnClickListener(this);
        serviceAddrLayout.setVisibility(View.GONE);

        clearUserNameImg = (ImageView) findViewById(R.id.clearUserNameImg);
        clearPwdImg = (ImageView) findViewById(R.id.clearPasswordImg);
        seePwdImg  = (ImageView) findViewById(R.id.seePasswordImg);
        clearServiceAddrImg = (ImageView) findViewById(R.id.clearServiceAddrImg);

        compUserName = (EditText) findViewById(R.id.edit_user_name);
        compUserName.setHint("请直接输入统一认证号");
        compPwd = (EditText) findViewById(R.id.edit_pwd);
        compServiceIp = (EditText) findViewById(R.id.edit_service_ip);
        compServiceIp1 =(EditText) findViewById(R.id.edit_service_ip1);

        compServiceIp.setVisibility(View.GONE);
        tv_service_ip = (TextView)findViewById(R.id.tv_service_ip) ;
        tv_service_ip1 = (TextView)findViewById(R.id.tv_service_ip1);
        cb_auto_login = (CheckBox)findViewById(R.id.cb_auto_login);
        cb_remember_pwd = (CheckBox)findViewById(R.id.cb_remember_pwd);
        clearUserNameImg.setOnClickListener(this);
        clearPwdImg.setOnClickListener(this);
        seePwdImg.setOnClickListener(this);
        clearServiceAddrImg.setOnClickListener(this);

        compUserName.setOnFocusChangeListener(focusListener);
        compPwd.setOnFocusChangeListener(focusListener);
        compServiceIp.setOnFocusChangeListener(focusListener);
        // Setting the password input type resets the typeface to monospace, so the default
        // typeface is set again right after it.
        compPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        compPwd.setTypeface(Typeface.DEFAULT);


        addTextChangeListener();
        savePwdLayout = (LinearLayout) findViewById(R.id.checkLayout01);
        savePwdLayout.setOnClickListener(this);
        autoLoginLayout = (LinearLayout) findViewById(R.id.checkLayout02);
        autoLoginLayout.setOnClickListener(this);
        compLoginBtn = (Button) findViewById(R.id.login_btn);
        compLoginBtn.setOnClickListener(this);
        smsCodeLoginBtn = (Button)findViewById(R.id.sms_login_btn);
        smsCodeLoginBtn.setOnClickListener(this);
        layoutStyleLayout = findViewById(R.id.layout_style_layout);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        // The layout style switch is hidden on screens under 720 pixels in either dimension, on
        // non-phones or pad screens, and in custom passcode mode.
        if ((LayoutUtil.getInstance().getScreenHeight() < 720)
                || (LayoutUtil.getInstance().getScreenWidth() < 720)
                || (!LayoutUtil.isPhone() || LayoutUtil.getInstance().isPadScreen()) || ConfigApp.getInstance().isCusPasscodeMode()) {
            layoutStyleLayout.setVisibility(View.GONE);
        }
        layoutStyleLayout.setOnClickListener(this);
        checkLayoutView = (ImageView) findViewById(R.id.layout_style_checkView);
        if (isPadLayout) {
            checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_checked));
        }else {
            checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_unchecked));
        }
        llNotice = (LinearLayout) findViewById(R.id.login_notice);

        sipLoginView = findViewById(R.id.rl_sip_login);
        smsLoginView = findViewById(R.id.rl_sms_login);
        tv_sms_login = (TextView)findViewById(R.id.tv_sms_login);
        tv_sms_login.setOnClickListener(this);
        tv_sip_login = (TextView)findViewById(R.id.tv_sip_login);
        tv_sip_login.setOnClickListener(this);

        smsCodeClearUserNameImg = (ImageView)findViewById(R.id.sms_clearUserNameImg);
        smsCodeClearUserNameImg.setOnClickListener(this);
        sms_edit_user_name = (EditText)findViewById(R.id.sms_edit_user_name);
        sms_edit_code = (EditText)findViewById(R.id.edit_sms_code);
        sms_code_btn = (Button)findViewById(R.id.sms_code_btn);
        sms_code_btn.setOnClickListener(this);

        sms_edit_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state follows the number only while no countdown is running, that is,
                // the timer is null and timeCounts is 0. Otherwise typing would re-enable the
                // button during a countdown.
                if(sms_code_timer == null&&timeCounts==0){
                    if(s!=null&&AppUtil.isMobileNumber(s.toString())){
                        sms_code_btn.setEnabled(true);
                    }else{
                        sms_code_btn.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text and focus.
                if ("".equals(s.toString()) || !sms_edit_user_name.hasFocus()) {
                    smsCodeClearUserNameImg.setVisibility(View.GONE);
                } else {
                    smsCodeClearUserNameImg.setVisibility(View.VISIBLE);
                }
            }
        });
        sms_edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_version_name =(TextView)findViewById(R.id.tv_version_name);
        tv_version_name.setOnClickListener(this);
        String loginNumber = ConfigApp.getInstance().getAccountCertification();
        // An account certification such as "abc_1" is shown as "abc", the part before the first
        // underscore.
        if(!TextUtils.isEmpty(loginNumber) && loginNumber.contains("_")){
            loginNumber = loginNumber.substring(0,loginNumber.indexOf("_"));
        }

        ConfigApp.getInstance().getPwd();
        // A non-zero loginType starts with an empty user name. The selection below still uses the
        // length of loginNumber, which assumes the field holds it.
        if(loginType==0){
            compUserName.setText(loginNumber);
        }else{
            compUserName.setText("");
        }
        if (!StringUtil.isStringEmpty(loginNumber)) {
            compUserName.setSelection(loginNumber.length());
        }

        // A pwd stored while the app is already started, with no home activity on the stack, is
        // cleared here. This is skipped when isShenZhenGongAn is set.
        if(EspaceApp.getIns().isAppStart() && ActivityStackManager.INSTANCE.getHomeActivity() == null && !ConfigApp.getInstance().isShenZhenGongAn()) {
            LogUI.i("isAppStart true clear pwd");
            ConfigApp.getInstance().setPwd("");
        }

        initLoginSettingPopWindow();
        initChangePassView();

        // This runs after the user name has been filled in, so the restored password survives the
        // user-name watcher. Moving it above the setText of compUserName would let that watcher
        // clear it again.
        if (ConfigApp.getInstance().getRemember()) {
            cb_remember_pwd.setChecked(true);
            compPwd.setText(ConfigApp.getInstance().getLoginPwd());
        }else{
            cb_remember_pwd.setChecked(false);
        }

        // The password-change flag overrides the remembered password and is then reset, so the
        // field is forced empty only on the first initComp after a change.
        if(EspaceApp.getIns().isPwdChangeFlag()){
            compPwd.setText("");
        }

        EspaceApp.getIns().setPwdChangeFlag(false);

        setVersionName();

        initSafeKeyBoard();
        addEditTextTouchListener();
    }

    private void setVersionName() {
        if(tv_version_name!=null){
            tv_version_name.setText("当前版本: V"+ PackageUtil.getVersionName(this));
        }
    }
    /** 添加输入框的监听事件 */
    private void addTextChangeListener() {
        compUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Editing the user name so that it no longer matches the stored login number
                // empties the password field. Setting the name in initComp fires this too, so the
                // later restore of a remembered password must come after the user name is set, or
                // it would be wiped.
                if(!ConfigApp.getInstance().getLoginEspaceNumber().equals(arg0.toString())){
                    compPwd.setText("");
                }
                if (!"".equals(arg0.toString()) && compUserName.hasFocus()) {
                    clearUserNameImg.setVisibility(View.VISIBLE);
                } else {
                    clearUserNameImg.setVisibility(View.GONE);
                }
            }
        });
        compPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if ("".equals(arg0.toString()) || !compPwd.hasFocus()) {
                    clearPwdImg.setVisibility(View.GONE);
                    seePwdImg.setVisibility(View.VISIBLE);
                } else {
                    clearPwdImg.setVisibility(View.GONE);
                    seePwdImg.setVisibility(View.VISIBLE);
                }
            }
        });

        compServiceIp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                serviceIpWatcher(arg0);
            }
        });

    }

    /**
     * This runs after compUserName and keyboardView exist and before addEditTextTouchListener,
     * which needs the non-null safeKeyboard.
     */
    private void initSafeKeyBoard() {
        keyboardView = (KeyboardView) findViewById(R.id.keyboardview);
        safeKeyboard = SafeKeyboard.newBuilder(this)
                .setRandom(true)
                .setUpperLetter(false)
                .setEditText(compUserName)
                .setKeyboardView(keyboardView)
                .setKeyboardType(5)
                .setKeyboardState(2)
                .setOnKeyboardStateChangeListener(new OnKeyboardStateChangeListener() {
                    @Override
                    public void onboardStateChange(int keyboardStateCode, EditText editText) {
                        // The null check covers a callback that arrives before build() has
                        // assigned safeKeyboard. State 1 reapplies the current keyboard.
                        if (keyboardStateCode == 1 && safeKeyboard != null) {
                            //重新应用当前的键盘
                            safeKeyboard.setKeyboard(safeKeyboard.getCurKeyboard());
                        }
                    }
                })
                .build();
    }
    /**
     * Each field passes its own keyboard type to the shared safe keyboard: 5 for the user name and
     * password, and 1 for the SMS fields.
     */
    private void addEditTextTouchListener() {
        compUserName.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,5));
        compPwd.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,5));
        sms_edit_user_name.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,1));
        sms_edit_code.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,1));
    }

    private void serviceIpWatcher(Editable arg0) {
        if (!"".equals(arg0.toString()) && compServiceIp.hasFocus()) {
            clearServiceAddrImg.setVisibility(View.VISIBLE);
        } else {
            clearServiceAddrImg.setVisibility(View.GONE);
        }
        // Input at or over 128 characters is cut to its first 127, so a pasted 200-character
        // address becomes 127 characters. setText fires this watcher again with length 127, which
        // is under the limit, so the truncation runs once and does not loop.
        if (arg0.length() >= 128) {
            compServiceIp.setText(arg0.toString().substring(0, 128 - 1));
            compServiceIp.requestFocus();
            // The cursor is put at 127, the end of the truncated text; the toast still reports 128
            // as the limit.
            compServiceIp.setSelection(128 - 1);
            showToastMsg(String.format(
                    getString(R.string.create_contact_leng),
                    128));
        }

    }
}
