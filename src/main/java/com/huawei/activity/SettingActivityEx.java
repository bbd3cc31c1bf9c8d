/*
 * Runs the settings screen: the side menu switches between self-info, password and system panels,
 * and the same activity also hosts the server settings form, the TLS certificate dialog and the
 * error-report panel. onCreate reads the "showSubSetting" extra. 0 shows only the error-report
 * panel, 1 opens system settings, 2 opens server settings, and anything else opens self-info. One
 * confirm button serves two tasks, chosen by the field flag: it either validates and saves server
 * settings, then re-registers through the home activity, or it submits a password change through
 * the VoIP stack or the REST API. Results of the VoIP password change and account-state updates
 * come back through two Handlers registered on EspaceApp in initComp and unregistered in
 * onDestroy. Log upload asks for storage permission first and resumes from the permission
 * callbacks or onActivityResult.
 */
package com.huawei.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.mediator.ClearableEditTextMediator;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.ModifyPwdBean;
import com.huawei.app.net.service.ConfControlService;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.view.setting.SelfInfoSettingEx;
import com.huawei.app.view.setting.SystemSettingEx;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.EventHandler;
import com.huawei.common.LogSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.service.eSpaceService;
import com.huawei.tup.login.LoginProtocolType;
import com.huawei.util.EasyPermissions;
import com.huawei.util.FileUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NotificationUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.util.ToastHelp;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.RegInfo;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.Normalizer;
import java.util.List;

/**
 * Its own onClick handles the server-settings, protocol and certificate widgets and hides the
 * keyboard for background taps. The side-menu and cancel buttons go to the separate
 * ClickedListener. The PermissionCallback methods finish the log upload once storage access is
 * granted.
 */
public class SettingActivityEx
        extends BaseActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallback {
    /**
     * Read from the "showSubSetting" extra and set to -1 when the extra is absent. Mode 0 skips
     * most setup, so many fields below stay null in that mode.
     */
    private int showSubViewFlag;

    /**
     * Created on first use by settingActivityShowToast and then reused, so a new message replaces
     * the text of the same toast.
     */
    private ToastHelp mToast;

    private View settingLayoutView;

    private View parentSettingLayout;

    private View cancelBtn;

    private TextView settingTitleTxtView;

    private ScrollView contentScorllView;

    private EditText edtNewPassword;

    private EditText edtConfirmPassword;

    private EditText settingEdtOldPassword;

    private TextView settingTextViewPasswordToast;

    private TextView passStyleTxt;

    /**
     * Restart event stored in ConfigApp at the start of settingLogoutApp, before any logout work.
     */
    private static final int EXITALL = 2;

    private RelativeLayout settingUDP;

    private RelativeLayout settingTLS;

    private LinearLayout settingMode;

    private TextView certificateName;

    private TextView cerText;

    private TextView cerLine;

    private View huaweiCertificatesLayout;

    private View serviceSettingBtn;

    private View selfInfoBtn;

    private View passwordBtn;

    private View systemSettingBtn;

    private ImageView advanceSettingImageView;

    private View advanceSettingView;

    /**
     * Holds the certificate dialog currently built. showChooseCADialog dismisses and drops the old
     * one before creating a new one, so at most one of these dialogs is on screen.
     */
    private Dialog settingChooseCADialog;

    /**
     * Created on the main thread in onCreate, so the runnables posted to it (field filling, label
     * updates, delayed logout) run on the UI thread.
     */
    private Handler settingHandler;

    private View advanceLayout;

    /**
     * Points at this activity and is set in onCreate. It is used as the Context for
     * certificate-name lookups and for bringing the home activity to the front.
     */
    private Context mContent;

    /**
     * Decides what the confirm button does. Non-zero (set to 1 when opened in mode 2) saves server
     * settings; 0 (set again whenever the password button is pressed) submits a password change.
     * onResume also disables the button during a call only while this is 0.
     */
    private int flag = 0;

    private View conFrimButton;

    private TextView settingOtherCertificates;

    private TextView settingOlderCertificateTextView;

    /**
     * These four hold the normalized server values captured by confirmLayout. They stay in fields
     * so ConfirmListener can still re-register with them after the in-call warning dialog is
     * confirmed.
     */
    private String tempIp;

    private String tempPort;

    private String tempMediaport;

    private String localSipPort;

    private static final String UDP = "UDP";

    private static final String TLS = "TLS";

    /**
     * True when the preset certificate option is marked in the dialog, false for an imported one.
     * It starts from ConfigApp and is written back only when the dialog's OK button runs.
     */
    private boolean isHuaweiCertificate;

    private View certificateImportView;

    private ClickedListener settingListener;

    private View lineLayoutView;

    private View selfInfoLayoutView;

    private View passwordLayoutView;

    private View systemSettingLayoutView;

    private View serviceSettingLayoutView;

    private View systemSettingSubsLayoutView;

    private View errorReportLayoutView;

    private SystemSettingEx sysSettingView;

    private CheckBox errorlog;

    private SelfInfoSettingEx selfInfoSetting;

    private View errCancelBtn;

    private LinearLayout sendErrerReportView;

    /**
     * The transport chosen in the UI, either UDP or TLS. It starts from the stored protocol and is
     * saved only through doNetSetting on confirm. Opening the certificate dialog forces it to TLS
     * in memory.
     */
    private String proType;

    private EditText settingIpService;

    private EditText settingIpPort;

    private ImageView settingUDPView;

    private ImageView settingTLSView;

    /**
     * File name returned by the file browser. It stays null until a file is picked; if it is still
     * null, the dialog's OK handler fills it with the stored certificate name.
     */
    private String settingFileName;

    private ImageView settingOtherCertificatesCheckView;

    private ImageView settingHuaweiCertificateCheckView;

    private View settingOtherCertificatesLayout;

    private TextView settinglocalSipPortTextView;

    private TextView settingMediaPortTextView;

    /**
     * Server-settings container found in initComp; it is made visible only in mode 2.
     */
    private View serviceSettingLayout;

    private ImageView settingLocaiSipPortTip;

    private ImageView settingMediaPortTip;

    private ImageView settingServiceIpTip;

    private ImageView settingServicePortTip;

    /**
     * Asks the server whether watermarking is enabled and toggles the watermark options in the
     * system settings view. The error consumer is empty, so a failed request changes nothing on
     * screen.
     */
    private void queryMarkerEnable() {
        ConfControlService.INSTANCE.waterMarkBySwitch().subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                // Only an exact match with the configured success code shows the watermark
                // options; any other code hides them.
                if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                    // 开启水印
                    sysSettingView.showWaterMarkerSettings(true);
                } else {
                    // 关闭水印
                    sysSettingView.showWaterMarkerSettings(false);
                    ConfigApp.getInstance().setWaterMarker(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent中获取要显示的“子设置”的ID
        Intent intent = getIntent();
        // Returning here happens before setContentView, so none of the views or fields below get
        // set up for this instance.
        if (intent == null) {
            LogUI.e("the intent is null.");
            return;
        }
        // With -1, none of the mode checks match and the screen opens on the default self-info
        // panel.
        this.showSubViewFlag = intent.getIntExtra("showSubSetting", -1);

        mContent = SettingActivityEx.this;
        setContentView(R.layout.setting_ex_layout);

        settingHandler = new Handler();

        // Order matters: initComp looks up the buttons and the listener object that initData then
        // attaches to them.
        initComp();

        initData();

    }

    /**
     * 初始化界面组件
     */
    private void initComp() {
        // Must exist before initSettingMainView runs, because that method binds the two cancel
        // buttons to this listener.
        settingListener = new ClickedListener();
        // 初始化设置主界面
        initSettingMainView();

        // The login-error text inside the panel is always hidden on this screen.
        View nLoginText = parentSettingLayout.findViewById(R.id.setting_login_error);
        nLoginText.setVisibility(View.GONE);
        parentSettingLayout.setVisibility(View.VISIBLE);

        // 获取我们所要操作的“子布局设置”，根据不同的view 值展示对应内容
        if (this.showSubViewFlag == 0) {
            // Error-report-only mode: the main panel is made invisible and the method returns
            // early. The password, system, self-info and server-settings parts are never built,
            // and their fields stay null.
            this.systemSettingSubsLayoutView = findViewById(R.id.setting_subsLayout);
            this.systemSettingSubsLayoutView.setVisibility(View.VISIBLE);

            // 取到设置主界面的View后直接可以取到错误上报的布局
            this.errorReportLayoutView = this.systemSettingSubsLayoutView.findViewById(R.id.sub_errReportLayout);

            // 直接隐藏这个界面
            this.parentSettingLayout.setVisibility(View.INVISIBLE);

            this.systemSettingSubsLayoutView.getLayoutParams();
            ConfigApp.getInstance().isUsePadLayout();
            showErrorReportView();
            return;
        }

        // Self-info is the tab highlighted by default, including in modes 1 and 2.
        setButtonOn(this.selfInfoBtn);

        // 初始化子设置界面
        initSettingSubView(this.parentSettingLayout);

        // The line-state view from the main panel is handed over together with the self-info
        // layout; StateHandler later refreshes this object with incoming state codes.
        this.selfInfoSetting =
                new SelfInfoSettingEx(this.selfInfoLayoutView, this.parentSettingLayout.findViewById(R.id.setting_linestate));

        // 给EspaceApp设置用来刷新自己状态的Handler
        EspaceApp.getIns().setAppHandler(new StateHandler());

        // 给EspaceApp设置用来刷新自己密码状态的Handler
        EspaceApp.getIns().setAppHandlerForPassword(new PasswordHandler());

        // 系统设置界面
        this.sysSettingView = new SystemSettingEx(this.systemSettingLayoutView, this.parentSettingLayout);

        // Mode 1 swaps the visible panel to system settings. The highlighted menu button is not
        // changed and stays on self-info.
        if (1 == this.showSubViewFlag) {
            this.selfInfoLayoutView.setVisibility(View.GONE);
            this.systemSettingLayoutView.setVisibility(View.VISIBLE);
        }

        this.serviceSettingLayout = findViewById(R.id.server_setting);
        // In mode 2, setting flag to 1 routes the confirm button to confirmLayout instead of the
        // password paths.
        if (2 == this.showSubViewFlag) {
            flag = 1;
            this.serviceSettingLayout.setVisibility(View.VISIBLE);
            setTitleText(R.string.net_setting);
        }
        // proType is seeded from storage so that confirming without touching the protocol rows
        // keeps the stored transport.
        this.proType = ConfigApp.getInstance().getProtocolType();
        // Runs in every mode except 0, so the server-settings fields and listeners exist even when
        // that panel is hidden.
        this.netSetting();

        if (serviceSettingBtn != null) {
            serviceSettingBtn.setVisibility(View.GONE);
        }

        if (passwordBtn == null) {
            return;
        }

        // The password entry is shown only for a non-anonymous account, when custom passcode mode
        // is off, and unless AD confirmation is on together with one particular network type. For
        // example, a named account with AD confirmation and passcode mode both off gets the
        // button.
        boolean showChangePassword = (!Constant.isAnonymousAccount())
                && !(ConfigApp.getInstance().isAdConfirmation() && ConfigApp.getInstance().getNetTypeStr().equals(
                        "SMC"))
                && (!ConfigApp.getInstance().isCusPasscodeMode());
        if (showChangePassword) {
            passwordBtn.setVisibility(View.VISIBLE);
        }
        else {
            passwordBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化设置界面
     */
    private void initSettingMainView() {
        // 各个子布局会覆盖渲染父布局
        this.settingLayoutView = findViewById(R.id.settingLayout);
        // On phone layouts the root gets the home background drawable; the pad layout keeps the
        // one from the layout file.
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            settingLayoutView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_mobile_home_bg));
        }

        this.parentSettingLayout = findViewById(R.id.parent_settingLayout);

        ViewGroup.LayoutParams lp = this.parentSettingLayout.getLayoutParams();
        if (ConfigApp.getInstance().isUsePadLayout()) {
            // On pads the panel is two thirds of the screen width, with the integer division done
            // first: a width of 1000 gives 1000 / 3 = 333, then 333 * 2 = 666.
            lp.width = LayoutUtil.getInstance().getScreenWidth() / 3 * 2;
            this.parentSettingLayout.setLayoutParams(lp);
        }

        // Taps on the panel background and content area reach this activity's onClick, which only
        // closes the soft keyboard.
        this.parentSettingLayout.setOnClickListener(this);
        findViewById(R.id.contentLayout).setOnClickListener(this);

        // contentLayout,这个布局是用来分割左侧选择内容区域和右侧详细内容区域的
        this.contentScorllView = (ScrollView) findViewById(R.id.contentScorllView);
        this.lineLayoutView = findViewById(R.id.lineLayout);

        // 左侧选择布局
        this.selfInfoBtn = findViewById(R.id.selfInfoBtn);
        this.passwordBtn = findViewById(R.id.passwordBtn);
        this.systemSettingBtn = findViewById(R.id.systemSettingBtn);
        this.cancelBtn = findViewById(R.id.cancelBtn);
        this.errCancelBtn = findViewById(R.id.err_cancelBtn);
        // Both cancel buttons finish the activity through ClickedListener. The error-report one is
        // the only exit wired up in mode 0.
        this.cancelBtn.setOnClickListener(this.settingListener);
        this.errCancelBtn.setOnClickListener(this.settingListener);
        this.settingTitleTxtView = (TextView) findViewById(R.id.settingTxt);
    }

    /**
     * 初始化设置子界面
     *
     * @param settingLayout 父布局
     */
    private void initSettingSubView(View settingLayout) {// 设置个人信息
        // The three lookups below all search inside the given parent layout, so that layout must
        // already be inflated.
        this.selfInfoLayoutView = settingLayout.findViewById(R.id.selfInfoLayout);

        // 修改密码
        this.passwordLayoutView = settingLayout.findViewById(R.id.passwordLayout);

        this.settingEdtOldPassword = (EditText) this.passwordLayoutView.findViewById(R.id.edt_oldpassword);
        this.edtNewPassword = (EditText) this.passwordLayoutView.findViewById(R.id.edt_newpassword);
        this.edtConfirmPassword = (EditText) this.passwordLayoutView.findViewById(R.id.edt_confirmpassword);
        this.settingEdtOldPassword.setTypeface(Typeface.DEFAULT_BOLD);
        // Each password field gets a bold typeface and a password transformation, so what is typed
        // is shown masked.
        this.settingEdtOldPassword.setTransformationMethod(new PasswordTransformationMethod());
        this.edtNewPassword.setTypeface(Typeface.DEFAULT_BOLD);
        this.edtNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        this.edtConfirmPassword.setTypeface(Typeface.DEFAULT_BOLD);
        this.edtConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        this.settingTextViewPasswordToast = (TextView) this.passwordLayoutView.findViewById(R.id.TextView_password_toast);
        this.settingTextViewPasswordToast.setText(R.string.change_password_style_tip);

        this.passStyleTxt = (TextView) this.passwordLayoutView.findViewById(R.id.tv_change_psw_tip);
        // The tip view may be missing from the layout, hence the null check. It is hidden here;
        // its text is set only when ConfigSDK reports a non-empty getuPotalAddr value.
        if (null != this.passStyleTxt) {
            this.passStyleTxt.setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(ConfigSDK.getIns().getuPotalAddr())) {
                this.passStyleTxt.setText(R.string.change_password_style_tip);
            }
        }

        this.edtNewPassword.addTextChangedListener(new TextViewPassWatcher());
        this.edtConfirmPassword.addTextChangedListener(new TextViewPassWatcher());

        // 系统设置
        this.systemSettingLayoutView = settingLayout.findViewById(R.id.systemSettingLayout);
        // Hidden until the system-settings button is pressed or mode 1 shows it.
        this.systemSettingLayoutView.setVisibility(View.GONE);
    }

    /**
     * 初始化监听并查询水印开关
     */
    private void initData() {

        // 添加setting页面的点击监听
        initSettingListener(this.settingListener);

        // 查询水印能否开启
        queryMarkerEnable();
    }

    /**
     * 初始化设置页面监听，主要有点击左侧选择，右侧展示文件监听，和顶部返回按钮的监听
     *
     * @param listener 点击监听
     */
    private void initSettingListener(View.OnClickListener listener) {
        // In error-report mode only the root layout gets the listener: the side-menu buttons were
        // hidden by showErrorReportView, and the cancel buttons were bound earlier.
        this.settingLayoutView.setOnClickListener(listener);
        // 如果是错误上报界面
        if (this.showSubViewFlag == 0) {
            return;
        }

        this.systemSettingBtn.setOnClickListener(listener);
        if (serviceSettingBtn != null) {
            serviceSettingBtn.setOnClickListener(listener);

        }
        this.selfInfoBtn.setOnClickListener(listener);
        this.passwordBtn.setOnClickListener(listener);
        this.cancelBtn.setOnClickListener(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 显示子布局
     *
     * @param id 要显示的布局的ID
     */
    private void showSubLayoutById(int id) {

        // Each branch shows one panel and hides the other two, plus the optional service layout
        // when it exists. Cancel is hidden only while the password panel is visible.
        if (R.id.selfInfoLayout == id) {
            this.selfInfoLayoutView.setVisibility(View.VISIBLE);
            this.systemSettingLayoutView.setVisibility(View.GONE);
            this.passwordLayoutView.setVisibility(View.GONE);
            if (this.serviceSettingLayoutView != null) {
                this.serviceSettingLayoutView.setVisibility(View.GONE);
            }
            this.cancelBtn.setVisibility(View.VISIBLE);
        }
        if (R.id.passwordLayout == id) {
            this.selfInfoLayoutView.setVisibility(View.GONE);
            this.systemSettingLayoutView.setVisibility(View.GONE);
            this.passwordLayoutView.setVisibility(View.VISIBLE);
            if (this.serviceSettingLayoutView != null) {
                this.serviceSettingLayoutView.setVisibility(View.GONE);
            }
            this.cancelBtn.setVisibility(View.GONE);
            // Puts the default style tip back, which replaces any validation message left over
            // from a previous attempt.
            this.settingTextViewPasswordToast.setText(R.string.change_password_style_tip);
            this.settingTextViewPasswordToast.setVisibility(View.VISIBLE);
        }
        else if (R.id.systemSettingLayout == id) {
            this.selfInfoLayoutView.setVisibility(View.GONE);
            this.systemSettingLayoutView.setVisibility(View.VISIBLE);
            this.passwordLayoutView.setVisibility(View.GONE);
            if (this.serviceSettingLayoutView != null) {
                this.serviceSettingLayoutView.setVisibility(View.GONE);
            }
            this.cancelBtn.setVisibility(View.VISIBLE);
        }
        // Runs after every panel switch, so a keyboard opened for a field on the old panel does
        // not stay up.
        hideSoftInputBoard();
    }

    /**
     * 设置左侧选择布局，选择后的选中状态
     *
     * @param view 记录点击时的点击按钮
     */
    private void setButtonOn(View view) {
        // Clearing all buttons first keeps exactly one side-menu button in the selected state.
        refreshButtons();
        view.setSelected(true);
    }

    /**
     * 刷新左侧选择布局
     */
    private void refreshButtons() {
        this.selfInfoBtn.setSelected(false);
        this.passwordBtn.setSelected(false);
        this.systemSettingBtn.setSelected(false);
        if (this.serviceSettingBtn != null) {
            this.serviceSettingBtn.setSelected(false);
        }
    }

    /**
     * 显示错误报告界面
     */
    private void showErrorReportView() {
        // The side menu and content scroll view become INVISIBLE rather than GONE, so they keep
        // their layout space while only the error-report panel and cancel button show.
        setTitleText(R.string.err_report);
        this.errorReportLayoutView.setVisibility(View.VISIBLE);
        this.contentScorllView.setVisibility(View.INVISIBLE);
        this.lineLayoutView.setVisibility(View.INVISIBLE);
        this.selfInfoBtn.setVisibility(View.INVISIBLE);
        this.passwordBtn.setVisibility(View.INVISIBLE);
        this.systemSettingBtn.setVisibility(View.INVISIBLE);
        if (this.serviceSettingBtn != null) {
            this.serviceSettingBtn.setVisibility(View.INVISIBLE);
        }
        this.cancelBtn.setVisibility(View.VISIBLE);

        this.initErrReport();
    }

    /**
     * 错误上报初始化
     */
    private void initErrReport() {
        this.errorlog = (CheckBox) this.errorReportLayoutView.findViewById(R.id.error_log);

        this.sendErrerReportView = (LinearLayout) this.errorReportLayoutView.findViewById(R.id.send_err_view);

        // The checkbox and the visibility of the send-report row both mirror the stored log switch
        // when the panel opens.
        boolean logSwitch = ConfigApp.getInstance().isLogSwitch();
        this.errorlog.setChecked(logSwitch);

        TextView errE = (TextView) this.errorReportLayoutView.findViewById(R.id.error_log_text);
        // Clicks are taken on the label text. ErrorTextCliclListener flips the checkbox, the row
        // visibility and the stored switch together.
        errE.setOnClickListener(new ErrorTextCliclListener());

        if (logSwitch) {
            this.sendErrerReportView.setVisibility(View.VISIBLE);
        }
        else {
            this.sendErrerReportView.setVisibility(View.GONE);
        }
        // Pressing the send row always goes through the permission check in sendTEMobileLog before
        // anything is uploaded.
        this.sendErrerReportView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendTEMobileLog();
            }
        });
    }

    /**
     * 上报日志文件
     */
    public void sendTEMobileLog() {
        // Android6.0以上需要动态申请外部存储卡写权限
        if (!EasyPermissions.hasPermissions(SettingActivityEx.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 已经申请过并且权限被拒绝
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When the permission was denied permanently, only the system settings page can
                // grant it. The dialog uses request code 5, which onActivityResult checks to retry
                // the upload.
                EasyPermissions.showSettingsPermissionsDialog(SettingActivityEx.this,
                        getString(R.string.permission_write_storage_setting), null, null, null,
                        5);
            }
            else {
                // 申请权限
                EasyPermissions.requestPermissions(SettingActivityEx.this,
                        getString(R.string.permission_write_storage_ration), 5,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // In both permission branches nothing is sent yet. The upload continues from
            // onPermissionsGranted or from onActivityResult with request code 5.
            LogUI.i("send log,but no permissions");
        }
        else {
            // Storage access is already granted, so the log is handed straight to FileUtil.
            FileUtil.getIns().sendTEMobileLog(this, 1);
        }
    }

    @Override
    public void clearData() {
        // Empties the root layout and nulls the view references. Any handler message or click
        // arriving afterwards finds these fields null; StateHandler checks selfInfoSetting for
        // that reason.
        if (getRootView() != null && getRootView() instanceof ViewGroup) {
            ((ViewGroup) getRootView()).removeAllViews();
        }

        this.selfInfoSetting = null;

        this.settingLayoutView = null;

        this.parentSettingLayout = null;

        this.cancelBtn = null;

        this.settingTitleTxtView = null;

        this.contentScorllView = null;

        this.lineLayoutView = null;

        this.selfInfoBtn = null;

        this.passwordBtn = null;

        this.systemSettingBtn = null;

        this.serviceSettingBtn = null;
        // 动态布局控制的对象置为null
        this.selfInfoLayoutView = null;

        this.systemSettingLayoutView = null;

        this.systemSettingSubsLayoutView = null;

        this.errorReportLayoutView = null;

        this.sysSettingView = null;

        this.settingListener = null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选中自定义安全证书
        if (1 == requestCode && 2 == resultCode) {
            if (data == null) {
                return;
            }
            // The picked file name is written to ConfigApp at once, before the dialog's OK button
            // is pressed. The dialog marks also switch to the imported certificate, and its row
            // becomes visible.
            this.settingFileName = data.getStringExtra("FileName");
            this.settingOtherCertificatesLayout.setVisibility(View.VISIBLE);
            ConfigApp.getInstance().setCertificate(this.settingFileName);
            this.isHuaweiCertificate = false;
            this.settingOtherCertificates.setText(getString(R.string.other_cer) + "(" + this.settingFileName + ")");
            this.settingOlderCertificateTextView.setText(this.settingFileName);
            this.settingOtherCertificatesCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_selected));
            this.settingHuaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_unselected));
        }
        else if (5 == requestCode
                && EasyPermissions.hasPermissions(SettingActivityEx.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Returning from the system settings page with request 5 retries the upload only if
            // the storage permission is now granted.
            sendTEMobileLog();
        }

        // Only RESULT_OK (-1) results reach the superclass. The file-browser result code 2 is not
        // RESULT_OK, so that result is handled here alone.
        if (resultCode == RESULT_OK) {
            LogUI.d("resultCode:" + resultCode + ",requestCode:" + requestCode);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View getRootView() {
        // The root view is the settingLayout container, which clearData empties.
        return findViewById(R.id.settingLayout);
    }

    /**
     * 设置标题文字
     *
     * @param id 标题文字资源ID
     */
    public void setTitleText(int id) {
        this.settingTitleTxtView.setText(id);
    }

    @Override
    public void onBackPressed() {
        // While the system settings view has a sub-page open, back closes that sub-page instead of
        // the activity.
        if (this.sysSettingView != null && this.sysSettingView.isViewShowing()) {
            this.sysSettingView.onSubBackBtnClick();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the server IP field; that token belongs to the activity window,
        // so the keyboard closes for whichever field has focus. Nothing happens if the IP field
        // was never found, as in mode 0.
        if (this.settingIpService != null && imm != null) {
            imm.hideSoftInputFromWindow(this.settingIpService.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.contentLayout:
        case R.id.parent_settingLayout:
            hideSoftInputBoard();
            break;

        // The server-settings back row just closes the activity, so unsaved edits are dropped.
        case R.id.service_setting_back_layout:
            finish();
            break;
        case R.id.certificate_import_view:
            // Request code 1 is the one onActivityResult matches when the file browser returns a
            // chosen certificate file.
            Intent fileBrowsers = new Intent(SettingActivityEx.this, FileBrowserActivity.class);
            fileBrowsers.putExtra("type", 4);
            startActivityForResult(fileBrowsers, 1);
            break;
        case R.id.huawei_certificates_layout:
        case R.id.huawei_certificates_check:
            // Tapping either the preset row or its mark only updates the marks and the in-memory
            // flag; nothing is persisted until the dialog's OK button.
            this.settingHuaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_selected));
            this.settingOtherCertificatesCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_unselected));
            this.isHuaweiCertificate = true;
            break;
        case R.id.other_certificates_layout:
        case R.id.other_certificates_check:
            this.settingOtherCertificatesCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_selected));
            this.settingHuaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_unselected));
            this.isHuaweiCertificate = false;
            break;
        case R.id.service_setting_confirm_layout:
            serviceSettingConfirmClick();
            break;
        case R.id.service_setting_advance_check:
            serviceSettingAdvanceCheckClick();
            break;
        case R.id.setting_udp:
            selectBackgroundImg(view.getId());
            // Loads the stored UDP port, with a stored "0" shown as 5060. For example, a stored
            // "0" puts 5060 in the field, while a stored "5070" shows 5070. The certificate rows
            // are hidden, and proType changes in memory only.
            this.settingIpPort.setText("0".equals(ConfigApp.getInstance().getUDPPort()) ? "5060"
                    : ConfigApp.getInstance().getUDPPort());
            refreshCerLayout(false);
            this.proType = UDP;
            break;
        case R.id.setting_tls:
            selectBackgroundImg(view.getId());
            // Same as UDP but for TLS: a stored "0" is shown as 5061, and the certificate rows
            // appear.
            this.settingIpPort.setText("0".equals(ConfigApp.getInstance().getTLSPort()) ? "5061"
                    : ConfigApp.getInstance().getTLSPort());
            refreshCerLayout(true);
            this.proType = TLS;
            break;
        case R.id.certificate_name:
            showChooseCADialog();
            break;
        default:
            break;
        }
    }

    private void serviceSettingAdvanceCheckClick() {
        // The current visibility of the advanced layout drives the toggle, and the check image is
        // swapped to match the new state.
        if (this.advanceLayout.getVisibility() == View.VISIBLE) {
            this.advanceSettingImageView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_service_setting_unchecked));
            this.advanceLayout.setVisibility(View.GONE);
        }
        else {
            this.advanceSettingImageView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_service_setting_checked));
            this.advanceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void serviceSettingConfirmClick() {
        // With flag 0 the password path is chosen by ConfigSDK.getuPotalAddr. A non-empty value
        // sends the change through the VoIP stack in clickPasswordSaveActionUportal; otherwise the
        // REST call in modifyPwd is used.
        if (this.flag != 0) {
            confirmLayout();
        }
        else {
            if (StringUtil.isNotEmpty(ConfigSDK.getIns().getuPotalAddr())) {
                clickPasswordSaveActionUportal();
            }
            else {
                modifyPwd();
            }
        }
    }

    /**
     * 新修改密码
     */
    private void modifyPwd() {

        // Only the old password is trimmed; spaces in the new password and its confirmation are
        // kept and compared as typed.
        String oldPwd = settingEdtOldPassword.getText().toString().trim();
        String newPwd = edtNewPassword.getText().toString();
        String newPwdSecond = edtConfirmPassword.getText().toString();

        // The checks run in order, and the first failing one writes its message into the hint and
        // stops. For example, an empty old field reports that the old password is missing, even if
        // the other two fields are also empty.
        if (TextUtils.isEmpty(oldPwd)) {
            settingTextViewPasswordToast.setText(getString(R.string.set_oldpassword_notnull));
            return;
        }
        else if (TextUtils.isEmpty(newPwd)) {
            settingTextViewPasswordToast.setText(getString(R.string.set_newpassword));
            return;
        }
        else if (TextUtils.isEmpty(newPwdSecond)) {
            settingTextViewPasswordToast.setText(getString(R.string.set_comfirmpassword));
            return;
        }
        else {
            if (!newPwd.equals(newPwdSecond)) {
                settingTextViewPasswordToast.setText(getString(R.string.set_notsame_password));
                return;
            }
        }

        // The hint is reset before the style check, so a message from an earlier failed attempt
        // does not stay on screen.
        settingTextViewPasswordToast.setText(R.string.change_password_style_tip); // 恢复默认提示

        // The method returns here, without a request, when the new password fails the style check.
        if (!TeMobileUIUtils.checkPassWdStyleUportal(newPwd)) {
            return;
        }

        // At this point the confirmation equals the new password, so this rejects reusing the old
        // password as the new one.
        if (newPwdSecond.equals(oldPwd)) {
            settingTextViewPasswordToast.setText(getString(R.string.change_password_style_tip_diff));
            return;
        }
        // Only the old and new values are sent; the confirmation was used only for local checks.
        modifyPwdRequest(oldPwd, newPwd);
    }

    /**
     * 修改密码请求
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    private void modifyPwdRequest(String oldPwd, String newPwd) {
        // The progress dialog opened here is dismissed in both the success and the error
        // callbacks.
        showProgressDialog(getString(R.string.set_password_setting));

        // The account sent to the server is the SIP number taken from the stored login number, not
        // the raw login number.
        String account = StringUtil.getSipNumber(ConfigApp.getInstance().getLoginNumber());
        String accountToken = account;
        String newPwdToken = newPwd;
        String oldPwdToken = oldPwd;
        // When the secure-encrypt flag is on, the account and both passwords go through
        // SecurityUtil.aesEncrypt; otherwise the plain strings are sent.
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            accountToken = SecurityUtil.aesEncrypt(account);
            oldPwdToken = SecurityUtil.aesEncrypt(oldPwd);
            newPwdToken = SecurityUtil.aesEncrypt(newPwd);
        }
        // The argument order for changePwd is account, new password, then old password.
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .changePwd(accountToken, newPwdToken, oldPwdToken)
                .compose(new CustomCompose<ModifyPwdBean>())
                .subscribe(new Consumer<ModifyPwdBean>() {
                    @Override
                    public void accept(ModifyPwdBean modifyPwdBean) throws Exception {
                        dismissProgressDialog();
                        if (modifyPwdBean == null || modifyPwdBean.getCode() != Urls.INSTANCE.getSUCEESS_CODE()) {
                            settingActivityShowToast(modifyPwdBean.getMsg());
                        } else {
                            // On success the new password is stored in ConfigApp and the activity
                            // closes.
                            settingActivityShowToast("密码修改成功");
                            // 客户端密码修改成功，保存新密码到本地
                            ConfigApp.getInstance().setPwd(newPwd);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors show the throwable's message as a toast.
                        dismissProgressDialog();
                        settingActivityShowToast(throwable.getMessage());
                    }
                });
    }

    /**
     * UPortal认证下点击保存密码按钮的处理
     */
    private void clickPasswordSaveActionUportal() {
        // Unlike modifyPwd, no field is trimmed on this path.
        String newPwd = edtNewPassword.getText().toString();
        String confirmPwd = edtConfirmPassword.getText().toString();
        String oldPwd = settingEdtOldPassword.getText().toString();
        if (StringUtil.isStringEmpty(oldPwd)) {
            settingTextViewPasswordToast.setText(R.string.setting_in_oldpassword);
            return;
        }
        else if (StringUtil.isStringEmpty(newPwd)) {
            settingTextViewPasswordToast.setText(R.string.set_newpassword);
            return;
        }
        else if (StringUtil.isStringEmpty(confirmPwd)) {
            this.settingTextViewPasswordToast.setText(R.string.set_comfirmpassword);
            return;
        }

        if (!newPwd.equals(confirmPwd)) {
            this.settingTextViewPasswordToast.setText(R.string.set_notsame_password);
            return;
        }

        this.settingTextViewPasswordToast.setText(R.string.change_password_style_tip); // 恢复默认提示
        // This style check also takes the old password, and the method returns here without a
        // request when it fails.
        if (!TeMobileUIUtils.checkPassWdStyleUportal(newPwd, oldPwd)) {
            return;
        }

        // The hint is cleared before sending, and the result later arrives as a message to
        // PasswordHandler.
        this.settingTextViewPasswordToast.setText("");
        // The request goes over the SIP login protocol. PasswordHandler dismisses the progress
        // dialog opened just below when the answer arrives.
        CommonManager.getInstance()
                .getVoip()
                .changePassword(ConfigApp.getInstance().getLoginNumber(),
                        this.settingEdtOldPassword.getText().toString(), this.edtNewPassword.getText().toString(),
                        LoginProtocolType.LOGIN_D_PROTOCOL_TYPE_SIP);
        showProgressDialog(getString(R.string.set_password_setting));
    }

    private void passwordJudgement() {
        // Two conditions must hold before any field is checked: a network connection, and an
        // account status other than 0. Each failure shows a toast instead of a hint.
        if (!EspaceApp.getIns().isConnected()) {
            settingActivityShowToast(getString(R.string.network_notavailable));
            return;
        }
        else if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
            settingActivityShowToast(getString(R.string.set_password_offline));
            return;
        }

        if ("".equals(this.settingEdtOldPassword.getText().toString())) {
            this.settingTextViewPasswordToast.setText(R.string.setting_in_oldpassword);
            return;
        }
        else if ("".equals(this.edtNewPassword.getText().toString())) {
            this.settingTextViewPasswordToast.setText(R.string.set_newpassword);
            return;
        }
        else if ("".equals(this.edtConfirmPassword.getText().toString())) {
            this.settingTextViewPasswordToast.setText(R.string.set_comfirmpassword);
            return;
        }
        else if (!this.edtNewPassword.getText().toString().equals(this.edtConfirmPassword.getText().toString())) {
            this.settingTextViewPasswordToast.setText(R.string.set_notsame_password);
            return;
        }

        // The format rule text is written into the hint before the check runs, so it remains as
        // the explanation if the check fails.
        boolean flag = false;
        if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax")) {
            this.settingTextViewPasswordToast.setText(getString(R.string.set_password_formfalse_mediax)
                    + getString(R.string.change_password_style_tip_diff));
            flag =
                    TeMobileUIUtils.checkPassWdMediax(this.edtNewPassword.getText().toString(),
                            this.settingEdtOldPassword.getText().toString());
        }
        else {
            this.settingTextViewPasswordToast.setText(getString(R.string.set_password_formfalse)
                    + getString(R.string.change_password_style_tip_diff));
            flag = TeMobileUIUtils.checkPassWdSmc(this.edtNewPassword.getText().toString(),
                    this.settingEdtOldPassword.getText().toString());
        }

        if (!flag) {
            return;
        }
        this.settingTextViewPasswordToast.setText("");
        showProgressDialog(getString(R.string.set_password_setting));
        // For one network type the change is deferred: a token refresh is requested, and the new
        // and old passwords are stored in ConfigApp under "newpwd" and "oldpwd". Other types call
        // changePassword directly.
        if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax")) {
            ConfigApp.getInstance().setChangePassRefresh(true);
            CommonManager.getInstance().getVoip().refreshMediaxToken();
            ConfigApp.getInstance().setChangePwd(this.edtNewPassword.getText().toString(), "newpwd");
            ConfigApp.getInstance().setChangePwd(this.settingEdtOldPassword.getText().toString(), "oldpwd");
        }
        else {
            String verifyPwd = this.settingEdtOldPassword.getText().toString();
            CommonManager.getInstance()
                    .getVoip()
                    .changePassword(ConfigApp.getInstance().getLoginNumber(), verifyPwd,
                            this.edtNewPassword.getText().toString(), LoginProtocolType.LOGIN_D_PROTOCOL_TYPE_SIP);
        }
    }

    /**
     * Logs out from the settings screen. With VoIP status 0 it proceeds at once; otherwise the
     * user must confirm, and confirming force-closes the call first.
     */
    public void settingLogoutApp() {
        ConfigApp.getInstance().setRestartEvent(EXITALL);
        // The restart event above is already set before this check, even if the user later cancels
        // the dialog.
        if (CallLogic.getIns().getVoipStatus() == 0) {
            LogUI.i("logout~~ in settingActivity");
            settingLogoutProcess();
            return;
        }

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUI.i("logout~~ in settingActivity");
                CallLogic.getIns().forceCloseCall();
                settingLogoutProcess();
                dialog.dismiss();
            }
        };
        showAlertDialog(getString(R.string.exit), getString(R.string.audio_talking), getString(R.string.ok),
                positiveListener, getString(R.string.cancel), new SettingConfirmDismissListener(), null);
    }

    /**
     * Logout runs in a runnable on settingHandler. It shows progress, sets the need-to-delete
     * flag, logs out through EspaceApp, clears notifications and blanks the user for both loggers.
     */
    private void settingLogoutProcess() {
        Runnable logoutRunnable = new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getString(R.string.logouting));
                Constant.setNeedToDelete(true);
                EspaceApp.getIns().logOut();
                NotificationUtil.getIns().clearNotification();
                LogUI.setUser("");
                LogSDK.setUser("");
            }
        };
        // The logout runs 200 ms after this call rather than immediately.
        settingHandler.postDelayed(logoutRunnable, 200);
    }

    /**
     * 保存服务器设置
     */
    private void confirmLayout() {
        LogUI.d("service setting confirm button clicked");
        this.tempIp = this.settingIpService.getText().toString();
        this.tempPort = this.settingIpPort.getText().toString();

        this.tempMediaport = this.settingMediaPortTextView.getText().toString();

        this.localSipPort = this.settinglocalSipPortTextView.getText().toString();

        // NFKC folds compatibility forms into their plain equivalents before validation and
        // saving. For example, full-width "５０６０" becomes "5060".
        this.tempIp = Normalizer.normalize(this.tempIp, Normalizer.Form.NFKC);
        this.tempPort = Normalizer.normalize(this.tempPort, Normalizer.Form.NFKC);
        this.tempMediaport = Normalizer.normalize(this.tempMediaport, Normalizer.Form.NFKC);
        this.localSipPort = Normalizer.normalize(this.localSipPort, Normalizer.Form.NFKC);

        // 临时信息存放
        RegInfo RegInfo = new RegInfo();
        // RegInfo is filled before validation but only used for the change check; the values are
        // saved later through doNetSetting.
        RegInfo.setServerAddr(this.tempIp);
        RegInfo.setServerPort(this.tempPort);
        RegInfo.setLocalMediaPort(this.tempMediaport);
        RegInfo.setLocalSipPort(this.localSipPort);
        RegInfo.setProtocol(this.proType);

        // The checks run in order, and each failure shows the tip icon beside the offending field
        // plus a toast. The 128-character limit matches the cut made by the IP field's watcher.
        if (this.tempIp.length() == 0) {
            refreshVisibility(R.id.service_ip_tipBtn);
            settingActivityShowToast(getString(R.string.serverblank));
            return;
        }
        else if (this.tempIp.length() > 128) {
            refreshVisibility(R.id.service_ip_tipBtn);
            settingActivityShowToast(getString(R.string.server_format_error));
            return;
        }
        else if (this.tempPort.isEmpty()) {
            refreshVisibility(R.id.service_port_tipBtn);
            settingActivityShowToast(getString(R.string.portblank));
            return;
        }
        else if ((this.localSipPort.isEmpty())
                || (!TeMobileUIUtils.isMatch(this.settinglocalSipPortTextView, 5080, 5060))) {
            // An empty local SIP port fails before TeMobileUIUtils.isMatch is asked about the
            // field's value.
            refreshVisibility(R.id.local_sip_port_tipBtn);
            settingActivityShowToast(getString(R.string.localsipporterror));
            return;
        }
        else if ((this.tempMediaport.isEmpty())
                || (!TeMobileUIUtils.isMatch(this.settingMediaPortTextView, 65528, 10002))) {
            refreshVisibility(R.id.media_port_tipBtn);
            settingActivityShowToast(getString(R.string.mediaporterror));
            return;
        }

        // The log line uses callManager.isRegInfoChange, while the decision below uses the VoIP
        // config's isRegInfoChange.
        LogUI.d("eSpaceService.getService().callManager.isRegInfoChange(reginfo) is"
                + eSpaceService.getService().callManager.isRegInfoChange(RegInfo));

        // 地址发生变化
        if (eSpaceService.getService().callManager.getVoipConfig().isRegInfoChange(RegInfo)) {
            // When the settings changed and VoIP status is not 0, a dialog asks first.
            // ConfirmListener force-closes the call and re-registers with the temp fields, and
            // CancelListener only dismisses the dialog.
            ConfirmListener confirmListener = new ConfirmListener();
            CancelListener cancelListener = new CancelListener();
            if (CallLogic.getIns().getVoipStatus() != 0) {
                showAlertDialog(getString(R.string.ok), getString(R.string.audio_talking), getString(R.string.ok),
                        confirmListener, getString(R.string.cancel), cancelListener, null);
            }
            else {
                // With no call in progress, changed settings are saved and re-registration starts
                // at once.
                processReRegister(this.tempIp, this.tempPort, this.localSipPort, this.tempMediaport);
            }
        }
        else {
            // 保持原状
            LogUI.d("No change on login service setting!!!");
            // Nothing is written to ConfigApp on this path; the activity just closes.
            finish();
        }
    }

    private void refreshCerLayout(boolean isTLS) {
        // The certificate label, divider and name are visible only for TLS.
        this.cerText.setVisibility(isTLS ? View.VISIBLE : View.GONE);
        this.cerLine.setVisibility(isTLS ? View.VISIBLE : View.GONE);
        this.certificateName.setVisibility(isTLS ? View.VISIBLE : View.GONE);
    }

    private void initCompChooseCADialog() {
        // The view is inflated once per dialog session. The OK, cancel and dismiss handlers null
        // it, so the next opening re-inflates it and reads the stored flag again.
        if (null == this.settingCertificateView) {
            this.settingCertificateView = getLayoutInflater().inflate(R.layout.service_setting_part_layout_two, null);
            this.isHuaweiCertificate = ConfigApp.getInstance().isHuaweiCer();
        }
        // Opening the dialog forces proType to TLS in memory; it is saved only if server settings
        // are confirmed.
        this.proType = TLS;
        this.settingCertificateView.findViewById(R.id.certificate_choose_layout).setVisibility(View.VISIBLE);
        this.settingOtherCertificatesCheckView = (ImageView) this.settingCertificateView.findViewById(R.id.other_certificates_check);
        this.settingOtherCertificatesCheckView.setImageDrawable(getResources().getDrawable(
                R.drawable.te_mobile_status_unselected));
        this.settingOtherCertificatesCheckView.setOnClickListener(this);
        this.settingOtherCertificates = (TextView) this.settingCertificateView.findViewById(R.id.other_certificates);
        this.settingOtherCertificatesLayout = this.settingCertificateView.findViewById(R.id.other_certificates_layout);
        this.huaweiCertificatesLayout = this.settingCertificateView.findViewById(R.id.huawei_certificates_layout);
        this.settingHuaweiCertificateCheckView =
                (ImageView) this.settingCertificateView.findViewById(R.id.huawei_certificates_check);
        this.settingHuaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(
                R.drawable.te_mobile_status_selected));
        this.settingOlderCertificateTextView =
                (TextView) this.settingCertificateView.findViewById(R.id.older_certificate_textview);
        this.huaweiCertificatesLayout.setOnClickListener(this);
        this.settingOtherCertificatesLayout.setOnClickListener(this);
        this.settingHuaweiCertificateCheckView.setOnClickListener(this);

        // The marks follow the stored choice. A stored imported certificate shows its name and
        // selects the imported row. Otherwise the preset row is selected, and the imported row is
        // hidden only when the stored name equals the preset label.
        if (!ConfigApp.getInstance().isHuaweiCer()) {
            this.settingOlderCertificateTextView.setText(ConfigApp.getInstance().getCertificate(this));
            this.settingOtherCertificatesLayout.setVisibility(View.VISIBLE);
            this.settingOtherCertificates.setText(getString(R.string.other_cer) + "("
                    + ConfigApp.getInstance().getCertificate(this) + ")");
            this.settingHuaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_unselected));
            this.settingOtherCertificatesCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_selected));
        }
        else {
            this.settingOlderCertificateTextView.setText(R.string.import_other_cer);
            this.settingHuaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_selected));
            this.settingOtherCertificatesCheckView.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_status_unselected));
            // The stored name is compared with the preset label text; any other stored name keeps
            // the imported row visible with that name in brackets.
            if (ConfigApp.getInstance().getCertificate(mContent).equals(getString(R.string.huawei_cer))) {
                this.settingOtherCertificatesLayout.setVisibility(View.GONE);
            }
            else {
                this.settingOtherCertificates.setText(getString(R.string.other_cer) + "("
                        + ConfigApp.getInstance().getCertificate(mContent) + ")");
                this.settingOtherCertificatesLayout.setVisibility(View.VISIBLE);
            }
        }

        this.certificateImportView = this.settingCertificateView.findViewById(R.id.certificate_import_view);
        this.certificateImportView.setOnClickListener(this);
    }

    /**
     * Content view of the certificate dialog; it is null between dialog sessions and rebuilt by
     * initCompChooseCADialog.
     */
    private View settingCertificateView;

    /**
     * Builds and shows the certificate dialog. Only its OK handler copies files and persists the
     * choice; cancel and dismiss just drop the content view.
     */
    private void showChooseCADialog() {
        initCompChooseCADialog();
        String tlsCers = getString(R.string.tls_cers);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // With no file picked in this session, the stored certificate name is used, so the
                // extension check and comparisons below have a value.
                if (settingFileName == null) {
                    settingFileName = ConfigApp.getInstance().getCertificate(mContent);
                }
                // For an imported certificate the source is a fixed file in the app files
                // directory. The picked name's extension decides which copy becomes active. For
                // example, picking "ca.cer" deletes root_cert_use.pem if it exists and copies
                // other_cert.cer to root_cert_use.cer; any other extension copies other_cert.pem
                // to root_cert_use.pem.
                if (!isHuaweiCertificate) {
                    LogUI.i("chose other's certificate!~");
                    String srcCertName = ZipUtil.getCanonicalPath(SettingActivityEx.this.getFilesDir()) + "/other_cert.pem";
                    String srcCerCertName = ZipUtil.getCanonicalPath(SettingActivityEx.this.getFilesDir()) + "/other_cert.cer";
                    String destCertName =
                            ZipUtil.getCanonicalPath(SettingActivityEx.this.getFilesDir()) + "/root_cert_use.pem";
                    String destCerCertName =
                            ZipUtil.getCanonicalPath(SettingActivityEx.this.getFilesDir()) + "/root_cert_use.cer";

                    File destCertFile = new File(destCertName);
                    File destCerCertFile = new File(destCerCertName);
                    // Deleting the copy with the other extension leaves a single root_cert_use
                    // file.
                    if (settingFileName.endsWith(".cer")) {
                        if (destCertFile.exists()) {
                            boolean isDelSuccess = destCertFile.delete();
                            LogUI.d("isDelSuccess in SettingActivity : " + isDelSuccess);
                        }
                        FileBrowserActivity.copyFile(srcCerCertName, destCerCertName);
                    }
                    else {
                        if (destCerCertFile.exists()) {
                            boolean isDelSuccess = destCerCertFile.delete();
                            LogUI.d("isDelSuccess in SettingActivity : " + isDelSuccess);
                        }
                        FileBrowserActivity.copyFile(srcCertName, destCertName);
                    }
                }
                else {
                    // For the preset option, when no active .pem exists the .cer copy is deleted,
                    // and a failed delete is only logged. importHWCer then writes the preset .pem.
                    String destCertName =
                            ZipUtil.getCanonicalPath(SettingActivityEx.this.getFilesDir()) + "/root_cert_use.pem";
                    File destCertFile = new File(destCertName);
                    if (!destCertFile.exists()) {
                        destCertName =
                                ZipUtil.getCanonicalPath(SettingActivityEx.this.getFilesDir()) + "/root_cert_use.cer";

                        File f = new File(destCertName);
                        if (!f.delete()) {
                            LogUI.d("errnoException");
                        }
                    }
                    importHWCer();
                }
                // The label update is posted to settingHandler, so it runs after this click
                // callback returns.
                settingHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        certificateName.setText(isHuaweiCertificate ? getString(R.string.huawei_cer)
                                : settingFileName);
                    }
                });
                // The flag and the file name are both written to ConfigApp here; the name is saved
                // even when the preset option is chosen.
                ConfigApp.getInstance().setHuaweiCer(isHuaweiCertificate);

                if (!ConfigApp.getInstance().getCertificate(mContent).equals(settingFileName)) {
                    LogUI.i("change TLS cert:[" + ConfigApp.getInstance().getCertificate(mContent) + "->"
                            + settingFileName + "].");
                }

                ConfigApp.getInstance().setCertificate(settingFileName);
                // Dropping the view makes the next opening rebuild it from the stored settings.
                settingCertificateView = null;
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingCertificateView = null;
            }
        };
        DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                settingCertificateView = null;
            }
        };
        // Any earlier dialog is closed and released before a new one is built.
        if (null != settingChooseCADialog) {
            if (settingChooseCADialog.isShowing()) {
                settingChooseCADialog.dismiss();
            }
            settingChooseCADialog = null;
        }
        Builder builder = new Builder(SettingActivityEx.this);
        builder.setTitle(tlsCers);
        builder.setView(settingCertificateView);
        builder.setPositiveButton(getString(R.string.done), okListener);
        builder.setNegativeButton(getString(R.string.cancel), cancelListener);
        this.settingChooseCADialog = builder.create();
        // This title replaces the one given to the builder.
        this.settingChooseCADialog.setTitle(R.string.import_cer);
        this.settingChooseCADialog.setOnDismissListener(onDismiss);
        this.settingChooseCADialog.setCanceledOnTouchOutside(false);
        this.settingChooseCADialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.settingChooseCADialog.show();
    }

    /**
     * Writes the preset CA to root_cert_use.pem in the app files directory through
     * FileBrowserActivity.createCAFile.
     */
    private void importHWCer() {
        LogUI.i("chose huawei certificate!~");
        String cerName = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
        FileBrowserActivity.createCAFile(cerName, SettingActivityEx.this);
    }

    /**
     * 初始化服务器设置界面
     */
    private void netSetting() {
        this.settingIpService = (EditText) findViewById(R.id.edit_nc_server_ip);
        this.settingIpPort = (EditText) findViewById(R.id.edit_nc_server_port);
        View netBackBtn = findViewById(R.id.service_setting_back_layout);
        this.conFrimButton = findViewById(R.id.service_setting_confirm_layout);
        this.conFrimButton.setOnClickListener(this);
        if (null != netBackBtn) {
            netBackBtn.setOnClickListener(this);
        }
        String protocol = ConfigApp.getInstance().getProtocolType();
        // The IP and port are also posted to fill the fields later. doMenuSettingClicked sets the
        // same stored values synchronously further down.
        this.settingHandler.post(new Runnable() {
            @Override
            public void run() {
                settingIpService.setText(ConfigApp.getInstance().getServerIp());
                settingIpPort.setText(ConfigApp.getInstance().getServerPort());
            }
        });

        // 高级设置部分
        this.advanceSettingView = findViewById(R.id.service_setting_advance_check);
        this.advanceSettingImageView = (ImageView) findViewById(R.id.service_setting_advance_check_img);
        this.advanceLayout = findViewById(R.id.service_setting_advance);
        this.advanceLayout.setVisibility(View.GONE);
        this.advanceSettingView.setOnClickListener(this);

        this.settingUDP = (RelativeLayout) findViewById(R.id.setting_udp);
        this.settingUDP.setOnClickListener(this);
        this.settingUDPView = (ImageView) findViewById(R.id.imgview_setting_udp);
        // TLS starts marked here, and selectBackgroundImg below corrects the marks to the stored
        // protocol.
        this.settingUDPView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        this.settingTLS = (RelativeLayout) findViewById(R.id.setting_tls);
        this.settingTLS.setOnClickListener(this);
        this.settingTLSView = (ImageView) findViewById(R.id.imgview_setting_tls);
        this.settingTLSView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
        this.settingMode = (LinearLayout) findViewById(R.id.setting_mode);
        this.certificateName = (TextView) findViewById(R.id.certificate_name);
        this.cerText = (TextView) findViewById(R.id.tls_cer_txt);
        this.cerLine = (TextView) findViewById(R.id.tls_cer_line);
        // The certificate label shows the preset label text or the stored certificate name,
        // depending on the stored flag.
        this.isHuaweiCertificate = ConfigApp.getInstance().isHuaweiCer();
        this.certificateName.setText(isHuaweiCertificate ? getString(R.string.huawei_cer)
                : ConfigApp.getInstance().getCertificate(this));

        this.certificateName.setOnClickListener(this);

        // Any stored protocol other than "TLS", including null, is shown as UDP, because the
        // constant is the receiver of equals.
        if (TLS.equals(protocol)) { // TLS选中
            selectBackgroundImg(this.settingTLS.getId());
            refreshCerLayout(true);
        }
        else {
            selectBackgroundImg(this.settingUDP.getId());
            refreshCerLayout(false);
        }

        this.settinglocalSipPortTextView = (TextView) findViewById(R.id.edit_local_sip_port);
        this.settingMediaPortTextView = (TextView) findViewById(R.id.edit_media_port);

        // A stored value replaces the layout default only when it is non-empty.
        // doMenuSettingClicked later overwrites both fields again.
        if (StringUtil.isNotEmpty(ConfigApp.getInstance().getLocalPort())) {
            this.settinglocalSipPortTextView.setText(ConfigApp.getInstance().getLocalPort());
        }

        if (StringUtil.isNotEmpty(ConfigApp.getInstance().getMediaPort())) {
            this.settingMediaPortTextView.setText(ConfigApp.getInstance().getMediaPort());
        }
        // Each mediator ties a layout to the edit text with the given id; the objects are not kept
        // in fields.
        ClearableEditTextMediator mediator_serviceAddr = new ClearableEditTextMediator(findViewById(R.id.serverIpLayout),
                R.id.edit_nc_server_ip);
        ClearableEditTextMediator mediator_servicePort = new ClearableEditTextMediator(findViewById(R.id.serverPortLayout),
                R.id.edit_nc_server_port);
        ClearableEditTextMediator mediator_mediaPort = new ClearableEditTextMediator(findViewById(R.id.media_port_layout),
                R.id.edit_media_port);
        ClearableEditTextMediator mediator_localPort = new ClearableEditTextMediator(findViewById(R.id.local_sip_port_layout),
                R.id.edit_local_sip_port);

        this.settingServiceIpTip = (ImageView) findViewById(R.id.service_ip_tipBtn);
        this.settingServicePortTip = (ImageView) findViewById(R.id.service_port_tipBtn);
        this.settingLocaiSipPortTip = (ImageView) findViewById(R.id.local_sip_port_tipBtn);
        this.settingMediaPortTip = (ImageView) findViewById(R.id.media_port_tipBtn);

        // One drawable instance is shared by all four tip icons.
        Drawable tipDrawable = getResources().getDrawable(R.drawable.tp_phone_setting_tip);
        this.settingServiceIpTip.setImageDrawable(tipDrawable);
        this.settingServicePortTip.setImageDrawable(tipDrawable);
        this.settingLocaiSipPortTip.setImageDrawable(tipDrawable);
        this.settingMediaPortTip.setImageDrawable(tipDrawable);

        doMenuSettingClicked(this.settingIpService, this.settingIpPort);
        // For the "Russia" customization the protocol choice rows are hidden, so the stored
        // transport stays as it is.
        if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
            this.settingMode.setVisibility(View.GONE);
        }

    }

    /**
     * Clears both marks, then selects one by id. The row id and the mark id both count, and any
     * other id leaves both unselected.
     */
    private void selectBackgroundImg(int id) {
        this.settingUDPView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        this.settingTLSView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));

        if (id == this.settingUDPView.getId() || id == this.settingUDP.getId()) {
            this.settingUDPView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
        }
        else if (id == this.settingTLSView.getId() || id == this.settingTLS.getId()) {
            this.settingTLSView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
        }
    }

    /**
     * The only method here that writes server settings to ConfigApp. Each value is logged with its
     * old and new form before being saved.
     */
    private void doNetSetting(String settingIp, String settingPort, String protocolType, String settinglocalPort,
            String mediaPort) {
        LogUI.i("change Server IP:[" + ConfigApp.getInstance().getServerIp() + "->" + settingIp + "].");
        LogUI.i("change Server Port:[" + ConfigApp.getInstance().getServerPort() + "->" + settingPort + "].");
        LogUI.i("change Transport Protocol:[" + ConfigApp.getInstance().getProtocolType() + "->" + protocolType + "].");
        LogUI.i("change Local IP:[" + ConfigApp.getInstance().getLocalPort() + "->" + settinglocalPort + "].");
        LogUI.i("change Local Port:[" + ConfigApp.getInstance().getMediaPort() + "->" + mediaPort + "].");

        ConfigApp.getInstance().setServerPort(settingPort);
        ConfigApp.getInstance().setServerIp(settingIp);
        ConfigApp.getInstance().setprotocolType(protocolType);
        ConfigApp.getInstance().setLocalPort(settinglocalPort);
        ConfigApp.getInstance().setMediaPort(mediaPort);
    }

    /**
     * Shows only the tip whose id matches; an id that matches none of the four hides all of them.
     */
    private void refreshVisibility(int id) {
        this.settingServiceIpTip.setVisibility(id == R.id.service_ip_tipBtn ? View.VISIBLE : View.GONE);
        this.settingServicePortTip.setVisibility(id == R.id.service_port_tipBtn ? View.VISIBLE : View.GONE);
        this.settingLocaiSipPortTip.setVisibility(id == R.id.local_sip_port_tipBtn ? View.VISIBLE : View.GONE);
        this.settingMediaPortTip.setVisibility(id == R.id.media_port_tipBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * The checkbox's current state decides the direction, so the checkbox, the send row, file
     * logging and the stored switch all flip together on each click.
     */
    private class ErrorTextCliclListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (errorlog.isChecked()) {
                sendErrerReportView.setVisibility(View.GONE);
                ConfigApp.getInstance().logToFile(false, false);
                ConfigApp.getInstance().setLogSwitch(false);
                errorlog.setChecked(false);
                LogUI.i("change enable fault Report cfg:[true->false].");
            }
            else {
                sendErrerReportView.setVisibility(View.VISIBLE);
                ConfigApp.getInstance().logToFile(true, true);
                ConfigApp.getInstance().setLogSwitch(true);
                errorlog.setChecked(true);
                LogUI.i("change enable fault Report cfg:[false->true].");
            }
        }
    }

    /**
     * Settings are written before the activity finishes. The home activity is then brought to the
     * front and sent message 212 through HomeActivity.
     */
    private void processReRegister(String ip, String port, String localSipPort, String mediaPort) {
        // 保存服务器配置信息并跳转至主页面
        doNetSetting(ip, port, this.proType, localSipPort, mediaPort);
        finish();
        ActivityStackManager.INSTANCE.bringHomeActivityToFront(mContent);
        HomeActivity.sendHandlerMessage(212, null);
    }

    /**
     * 初始化服务器设置输入框
     *
     * @param settingIpService 服务器的IP地址单元
     * @param settingIpPort 服务器端口号的单元
     */
    private void doMenuSettingClicked(EditText settingIpService, EditText settingIpPort) {
        // The IP field gets the stored IP and focus. The 128-character watcher is attached to the
        // field held in the activity's own member.
        if (settingIpService != null) {
            settingIpService.setText(ConfigApp.getInstance().getServerIp());
            settingIpService.requestFocus();
        }
        this.settingIpService.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Anything over 128 characters is cut back and the cursor moves to the end. The
                // setText re-runs this watcher, but 128 passes the check. For example, pasting 130
                // characters keeps the first 128 and shows a toast.
                if (s.length() > 128) {
                    SettingActivityEx.this.settingIpService.setText(s.toString().substring(0, 128));
                    SettingActivityEx.this.settingIpService.requestFocus();
                    SettingActivityEx.this.settingIpService.setSelection(128);
                    settingActivityShowToast(getString(R.string.create_contact_leng));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any edit hides the IP tip that confirmLayout may have shown.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                settingServiceIpTip.setVisibility(View.GONE);
            }

        });
        if (settingIpPort != null) {
            settingIpPort.setText(ConfigApp.getInstance().getServerPort());

            // 服务器端口输入框的输入限制
            settingIpPort.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    settingPortTextChanged(SettingActivityEx.this.settingIpPort);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    settingServicePortTip.setVisibility(View.GONE);
                }

            });
        }
        // The local SIP port prefers the VoIP config's SIP port when the whole service, manager
        // and config chain is non-null; otherwise the stored value stays.
        if (null != this.settinglocalSipPortTextView && null != this.settinglocalSipPortTextView.getText()) {
            if (eSpaceService.getService() != null && eSpaceService.getService().callManager != null
                    && eSpaceService.getService().callManager.getVoipConfig() != null
                    && eSpaceService.getService().callManager.getVoipConfig().getSipPort() != null) {
                this.settinglocalSipPortTextView.setText(eSpaceService.getService().callManager.getVoipConfig()
                        .getSipPort());
            }

            this.settinglocalSipPortTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    settingLocalPortTextChanged(settinglocalSipPortTextView);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    settingLocaiSipPortTip.setVisibility(View.GONE);
                }
            });
        }

        if (null != this.settingMediaPortTextView && null != this.settingMediaPortTextView.getText()) {
            // The media port is reset to the stored value here even when that value is empty,
            // overriding the earlier non-empty check.
            this.settingMediaPortTextView.setText(ConfigApp.getInstance().getMediaPort());

            this.settingMediaPortTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    settingLocalPortTextChanged(settingMediaPortTextView);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    settingMediaPortTip.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 服务器端口的输入限制：去掉开头的0，最大值65535，只能输入数字
     *
     * @param editText 端口输入框
     */
    private void settingPortTextChanged(TextView editText) {
        // Called after each edit. The replace and setText calls change the text again and re-run
        // afterTextChanged, so one edit can take several passes. For example, "0080" becomes
        // "080", then "80", and "70000" becomes "65535".
        Editable editable = (Editable) editText.getText();
        String portStr = editable.toString();

        if ("".equals(portStr)) {
            return;
        }

        // Text that is not a number, or that overflows int, loses its last character, and the
        // re-run repeats until the text parses. For example, "12a" becomes "12". "99999999999"
        // overflows and becomes "9999999999", which also overflows and becomes "999999999". That
        // parses, exceeds 65535 and becomes "65535".
        try {
            int num = Integer.parseInt(editable.toString());

            if (editable.charAt(0) == '0') {
                ((Editable) editText.getText()).replace(0, 1, "");
            }
            else {
                if (num > 65535) {
                    editText.setText("");
                    editText.append(String.valueOf(65535));
                }
            }

        }
        catch (NumberFormatException e) {// 非纯数字文本
            editText.setText("");
            editText.append(String.valueOf(editable.subSequence(0, editable.length() - 1)));
        }
    }

    /**
     * localport和mediaport的限制
     */
    private void settingLocalPortTextChanged(TextView editText) {
        // Strips one leading zero per pass, re-running through the watcher; for example, "007"
        // becomes "07", then "7". There is no digit or range check here; confirmLayout checks
        // range through isMatch.
        Editable editable = (Editable) editText.getText();
        String portStr = editable.toString();

        if ("".equals(portStr)) {
            return;
        }

        if (editable.charAt(0) == '0') {
            ((Editable) editText.getText()).replace(0, 1, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applies only to pad layouts outside error-report mode. The button state is re-evaluated
        // on every resume, so it is enabled again once VoIP status leaves 9, 1, 3 and 8.
        // Server-settings mode (flag non-zero) never disables it.
        if (ConfigApp.getInstance().isUsePadLayout() && this.showSubViewFlag != 0) {
            int voipStatus = CallLogic.getIns().getVoipStatus();
            // 通话过程中修改密码时禁用确认按钮
            if ((9 == voipStatus || 1 == voipStatus || 3 == voipStatus || 8 == voipStatus) && flag == 0) {
                ((TextView) conFrimButton).setTextColor(getResources().getColor(R.color.text_gray));
                ((TextView) conFrimButton).setFocusable(false);
                ((TextView) conFrimButton).setClickable(false);
                ((TextView) conFrimButton).setEnabled(false);

            }
            else {
                ((TextView) conFrimButton).setTextColor(getResources().getColor(R.color.te_dialog_sure_canle_text_color));
                ((TextView) conFrimButton).setFocusable(true);
                ((TextView) conFrimButton).setClickable(true);
                ((TextView) conFrimButton).setEnabled(true);

            }
        }
    }

    /**
     * Each toast is shown for 2000 ms, and a new message replaces the text of the shared toast.
     */
    private void settingActivityShowToast(String toastStr) {
        if (mToast == null) {
            mToast = new ToastHelp(this);
        }
        mToast.setText(toastStr);
        mToast.showToast(2000);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means EspaceApp no longer holds handlers that point into this
        // destroyed activity.
        EspaceApp.getIns().setAppHandler(null);
        EspaceApp.getIns().setAppHandlerForPassword(null);
        super.onDestroy();
    }

    /**
     * Only dismisses the dialog; the entered server settings stay unsaved and the activity stays
     * open.
     */
    private static class CancelListener implements android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Force-closes the current call, then re-registers with the values confirmLayout stored in the
     * temp fields.
     */
    private class ConfirmListener implements android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CallLogic.getIns().forceCloseCall();
            processReRegister(SettingActivityEx.this.tempIp, SettingActivityEx.this.tempPort,
                    SettingActivityEx.this.localSipPort, SettingActivityEx.this.tempMediaport);
        }
    };

    private static class SettingConfirmDismissListener implements android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private class TextViewPassWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * Forwards each state code in what to the self-info view; messages are ignored once clearData
     * has nulled selfInfoSetting.
     */
    private class StateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (SettingActivityEx.this.selfInfoSetting != null) {
                SettingActivityEx.this.selfInfoSetting.refreshState(msg.what);
            }
        }
    }

    /**
     * Dismisses the progress dialog opened by the VoIP password path for every message. On
     * success, the dialog's button force-closes any call and logs out through settingLogoutApp. On
     * failure, the error code is turned into a message resource.
     */
    private class PasswordHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            dismissProgressDialog();
            // 10：密码修改成功
            if (message.what == 10) {
                android.content.DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CallLogic.getIns().forceCloseCall();
                        settingLogoutApp();
                    }
                };
                showAlertDIalogOne(getString(R.string.msg_tip), getString(R.string.set_password_success),
                        getString(R.string.relogin), positiveListener).setOnDismissListener(
                        EventHandler.getApplicationHandler().getDimissListener());
            }
            else {
                // 密码修改失败，根据结果码显示提示
                int ERROR_CHANGEPASS = -1;
                // A non-Integer or null obj falls back to -1 before being mapped, so a failure
                // message is shown in every case.
                int pswChangeFailedResId = TeMobileUIUtils.parseChangePassErrorCodeToStrInt((message.obj instanceof Integer) ? (Integer) message.obj
                        : ERROR_CHANGEPASS);
                showAlertDIalogOne(getString(R.string.msg_tip), getString(pswChangeFailedResId),
                        getString(R.string.ok), null).setOnDismissListener(
                        EventHandler.getApplicationHandler().getDimissListener());
            }
        }
    }

    /**
     * Handles the side-menu buttons and both cancel buttons. Menu buttons switch the panel and
     * move the highlight together.
     */
    private class ClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LogUI.i("click setting enter");
            switch (v.getId()) {
            case R.id.err_cancelBtn:// 点击错误上报界面左上角返回按钮
            case R.id.cancelBtn:
                SettingActivityEx.this.finish();
                break;
            case R.id.selfInfoBtn:
                SettingActivityEx.this.showSubLayoutById(R.id.selfInfoLayout);
                SettingActivityEx.this.setButtonOn(SettingActivityEx.this.selfInfoBtn);
                break;
            // Opening the password panel sets flag to 0 so confirm submits a password. It also
            // empties all three fields and sets a light grey hint colour (222, 222, 222).
            case R.id.passwordBtn:

                SettingActivityEx.this.showSubLayoutById(R.id.passwordLayout);
                SettingActivityEx.this.setButtonOn(SettingActivityEx.this.passwordBtn);

                SettingActivityEx.this.flag = 0;
                SettingActivityEx.this.settingEdtOldPassword.setText("");
                SettingActivityEx.this.edtNewPassword.setText("");
                SettingActivityEx.this.edtConfirmPassword.setText("");

                SettingActivityEx.this.settingEdtOldPassword.setHintTextColor(Color.rgb(222, 222, 222));
                SettingActivityEx.this.edtNewPassword.setHintTextColor(Color.rgb(222, 222, 222));
                SettingActivityEx.this.edtConfirmPassword.setHintTextColor(Color.rgb(222, 222, 222));

                break;
            case R.id.systemSettingBtn:

                SettingActivityEx.this.showSubLayoutById(R.id.systemSettingLayout);
                SettingActivityEx.this.setButtonOn(SettingActivityEx.this.systemSettingBtn);

                break;
            case R.id.settingLayout:
                SettingActivityEx.this.hideSoftInputBoard();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Returns false, so this screen does not request SDK auto-login.
     */
    @Override
    protected boolean autoLoginForSDK() {
        return false;
    }

    /**
     * EasyPermissions turns the raw result into calls to onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The requestCode is not checked, so any granted request starts the log upload.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        FileUtil.getIns().sendTEMobileLog(this, 1);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog. It reuses the incoming request code,
        // so onActivityResult retries the upload when that code is 5.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            EasyPermissions.showSettingsPermissionsDialog(SettingActivityEx.this,
                    getString(R.string.permission_write_storage_setting), null, null, null, requestCode);
        }
    }

    public void onAreaClick(View v) {

    }
}
