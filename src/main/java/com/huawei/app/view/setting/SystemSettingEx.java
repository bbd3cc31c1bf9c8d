/*
 * Builds and drives a call-settings screen whose switches and single-choice markers are loaded
 * from ConfigApp and ConfigSDK, and writes the user's changes back to those stores and to the call
 * manager of eSpaceService. The constructor runs initComp, initListener and initData in that
 * order: views are looked up and given default markers, click handlers are attached, then the
 * markers are repainted from stored values. Clicks on the advanced rows go through
 * SystemSettingClickedListener, which refuses changes during a call, updates markers and the
 * encryptMode, transMode and videoMode fields, then lets processPriority, processEncrypt and
 * processTransMode persist whichever choice changed. A sliding sub panel holds the advanced and
 * bandwidth pages; viewShowing records whether it was opened, and BandWidthSetting reports back
 * through setBandWidthText and onSubBackBtnClick.
 */
package com.huawei.app.view.setting;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.activity.HomeActivity;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.service.eSpaceService;
import com.huawei.util.AnimationUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.PlatformInfo;
import com.huawei.voip.data.VideoCaps;
import com.icbc.esx.R;

import common.TupBool;

/**
 * Acts as the click handler for the rows that open the sub panel and for its back button, and as
 * the BackBtnServer that BandWidthSetting calls to update the bandwidth labels and to close the
 * panel.
 */
public class SystemSettingEx implements View.OnClickListener,
        BandWidthSetting.BackBtnServer {
    /**
     * Sub panel found under setting_login_error in the settings layout; most advanced controls are
     * looked up inside it rather than in the root view, it starts INVISIBLE, and onClick or
     * reSetSubSetLayoutViewX makes it visible.
     */
    private View subSetLayoutView;
    private CheckBox enableRingtonesSwitchBtn;
    private TextView enableRingtonesText;
    private View bfcpSettingLayout;
    private CheckBox bfcpSwitchBtn;
    private CheckBox bandwidthSwitchBtn;
    private CheckBox sessionTimerSwitchBtn;
    private TextView bfcpText;
    private TextView bandwidthLimitText;
    private TextView sessionTimerText;
    private View sessionTimerSettingLayout;
    private TextView noStreamText;
    private CheckBox noStreamSwitchBtn;

    private TextView enableVibrateText;
    private CheckBox enableVibrateSwitchBtn;
    private LinearLayout previewSurfaceSettings;
    private TextView enablePreviewSurfaceText;
    private CheckBox enablePreviewSurfaceBtn;
    private LinearLayout waterMarkerSettings;
    private TextView enableWaterMarkerText;
    private CheckBox enableWaterMarkerSwitchBtn;

    private ImageView imgViewProcessPriority;
    private ImageView imgViewQualityPriority;

    private ImageView imgViewCallEncrypTypes;
    private ImageView imgViewCallEncryptAuto;
    private ImageView imgViewCallEncryptNo;

    /**
     * Read once in initComp from the WLAN bandwidth setting and only used to fill the label;
     * setBandWidthText later changes the label but not this field.
     */
    private int callBandWidth;
    /**
     * Starts as the 3G bandwidth and is replaced by the LTE value when an LTE connection is
     * detected at construction time.
     */
    private int mobileCallBandWidth;
    private TextView callBandWidthView;
    private TextView mobileCallBandWidthView;

    private ImageView imgViewTransModeAuto;
    private ImageView imgViewTransModeTls;
    private ImageView imgViewTransModeUdp;
    // encrypt mode: 1 = no, 2 = yes, 3 = auto
    private int encryptMode = 1;
    // trans mode: 1 = auto, 2 = TLS, 3 = UDP
    private int transMode = 1;
    // video mode: 1 = process priority, 0 = quality priority
    private int videoMode = 0;

    /**
     * Bandwidth page inside the sub panel; it gets this object as its BackBtnServer so it can push
     * the chosen value back into the labels.
     */
    private BandWidthSetting bandWidthSetting;

    /**
     * One shared instance serves every advanced row, so all of them pass the same in-call check
     * before any change is applied.
     */
    private SystemSettingClickedListener systemSettingListener;

    /**
     * Taken from the root view and cast to BaseActivity whenever an alert is shown, so the root
     * view must belong to a BaseActivity.
     */
    private Context context;
    /**
     * Visible only while encryption is set to yes or auto; choosing no, or a stored value other
     * than 2 or 3, hides it.
     */
    private LinearLayout mkiSettingLayout;

    private View advanceSettingView;

    /**
     * Set true when either sub page is opened in onClick and false when the back path closes the
     * panel; the owner reads and resets it through the accessors below.
     */
    private boolean viewShowing;

    private CheckBox mkiSwitchBtn;

    /**
     * The order of the three init calls matters: initListener attaches handlers to views that
     * initComp finds, and initData overwrites the default markers that initComp paints.
     */
    public SystemSettingEx(View rootView, View settingLayoutView) {
        this.context = rootView.getContext();
        // Must be assigned before initComp runs, because initComp searches this panel for most of
        // the advanced controls.
        this.subSetLayoutView = settingLayoutView.findViewById(R.id.setting_login_error);
        initComp(rootView);
        initListener(rootView);
        initData();
    }

    /**
     * Repaints the three radio-style groups from stored settings; it only changes drawables and
     * leaves the mode fields at their declared defaults.
     */
    private void initData() {
        // A stored video mode of 1 selects process priority; any other value, 0 included, selects
        // quality priority.
        if (1 == ConfigApp.getInstance().getVideoMode()) {
            imgViewProcessPriority.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
            imgViewQualityPriority.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
        } else {
            imgViewProcessPriority.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewQualityPriority.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
        }

        // These locals shadow the fields of the same name; the fields get a value only when a row
        // is clicked, which always happens before the process methods compare them with the stored
        // value.
        int encryptMode = ConfigApp.getInstance().getSecureEncryptMode();
        int transMode = ConfigSDK.getIns().getTransMode();
        // Example: a stored encrypt mode of 3 marks the auto row and clears yes and no; any value
        // other than 2 or 3 falls through to the no row.
        if (2 == encryptMode) {
            imgViewCallEncrypTypes.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
            imgViewCallEncryptAuto.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewCallEncryptNo.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
        } else if (3 == encryptMode) {
            imgViewCallEncrypTypes.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewCallEncryptAuto.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
            imgViewCallEncryptNo.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
        } else {
            imgViewCallEncrypTypes.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewCallEncryptAuto.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewCallEncryptNo.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
            // The MKI row is hidden only in this branch; for yes and auto its visibility is left
            // as the layout defines it.
            if (mkiSettingLayout != null) {
                mkiSettingLayout.setVisibility(View.GONE);
            }
        }
        // Any stored value other than 2 or 3 is drawn with the Auto row selected.
        if(2 == transMode){
            imgViewTransModeAuto.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewTransModeTls.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
            imgViewTransModeUdp.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
        } else if (3 == transMode) {
            imgViewTransModeAuto.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewTransModeTls.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewTransModeUdp.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
        } else {
            imgViewTransModeAuto.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_selected));
            imgViewTransModeTls.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
            imgViewTransModeUdp.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.te_mobile_status_unselected));
        }
    }

    /**
     * Needs initComp to have run first, since bandwidthLimitText, bfcpText, sessionTimerText,
     * noStreamText and mkiSettingLayout are dereferenced here without null checks.
     */
    private void initListener(View rootView) {
        systemSettingListener = new SystemSettingClickedListener();
        LinearLayout linearLayoutProcPriority;
        LinearLayout linearLayoutQualPriority;
        LinearLayout linearLayoutTransPro;
        LinearLayout linearLayoutAutoMode;
        LinearLayout linearLayoutEncryTypes;
        LinearLayout linearLayoutNoMode;
        LinearLayout linearLayoutTransModeUdp;
        LinearLayout linearLayoutTransModeTls;
        LinearLayout linearLayoutTransModeAuto;

        // Both video priority rows are hidden but still receive the shared listener, so their
        // handling only runs if something makes them visible again.
        linearLayoutProcPriority = (LinearLayout)rootView.findViewById(R.id.video_process_priority_layout);
        linearLayoutProcPriority.setVisibility(View.GONE);
        linearLayoutQualPriority = (LinearLayout)rootView.findViewById(R.id.video_quality_priority_layout);
        linearLayoutQualPriority.setVisibility(View.GONE);
        // The transport-mode group and the encryption and transport rows live in the sub panel,
        // not in the root view.
        linearLayoutTransPro = (LinearLayout) subSetLayoutView.findViewById(R.id.transpro);
        linearLayoutEncryTypes = (LinearLayout) subSetLayoutView
                .findViewById(R.id.Call_encrypt_yes_layout);
        linearLayoutAutoMode = (LinearLayout) subSetLayoutView
                .findViewById(R.id.Call_encrypt_auto_layout);
        linearLayoutNoMode = (LinearLayout) subSetLayoutView
                .findViewById(R.id.Call_encrypt_no_layout);
        linearLayoutTransModeAuto = (LinearLayout)subSetLayoutView
                .findViewById(R.id.trans_mode_auto);
        linearLayoutTransModeTls = (LinearLayout) subSetLayoutView
                .findViewById(R.id.trans_mode_tls);
        linearLayoutTransModeUdp = (LinearLayout) subSetLayoutView
                .findViewById(R.id.trans_mode_udp);
        linearLayoutProcPriority.setOnClickListener(systemSettingListener);
        linearLayoutQualPriority.setOnClickListener(systemSettingListener);
        // Toggles are wired on their text labels, not on the check boxes, so a tap on the label is
        // what changes both the box and the stored setting.
        bandwidthLimitText.setOnClickListener(this.systemSettingListener);
        linearLayoutEncryTypes.setOnClickListener(systemSettingListener);
        linearLayoutAutoMode.setOnClickListener(systemSettingListener);
        linearLayoutNoMode.setOnClickListener(systemSettingListener);
        linearLayoutTransModeAuto.setOnClickListener(systemSettingListener);
        linearLayoutTransModeTls.setOnClickListener(systemSettingListener);
        linearLayoutTransModeUdp.setOnClickListener(systemSettingListener);
        mkiSettingLayout.setOnClickListener(systemSettingListener);
        bfcpText.setOnClickListener(this.systemSettingListener);
        sessionTimerText.setOnClickListener(this.systemSettingListener);

        noStreamText.setOnClickListener(this.systemSettingListener);

        // 从小语种版本取得
        if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
            // Hides the whole transport-mode group; its rows keep their listeners but cannot be
            // tapped while gone.
            linearLayoutTransPro.setVisibility(View.GONE);
        }


    }

    /**
     * Writes the flag to ConfigApp and to the VoIP config object, then calls the no-argument apply
     * step last, after both stores hold the new value; getService() is dereferenced unchecked, so
     * the service must exist when a BFCP toggle arrives.
     */
    private static void setIsBfcpEnable(boolean isBfcpEnable) {
        if (isBfcpEnable) {
            LogUI.i("change enable bfcp cfg:[ false -> true ]");
            ConfigApp.getInstance().setBfcpState(true);
            eSpaceService.getService().callManager.getVoipConfig().setIsBfcpEnable(true);
        } else {
            LogUI.i("change enable bfcp cfg:[ true -> false ] ");
            ConfigApp.getInstance().setBfcpState(false);
            eSpaceService.getService().callManager.getVoipConfig().setIsBfcpEnable(false);
        }
        eSpaceService.getService().callManager.setIsEnableBfcp();
    }

    /**
     * Same three-step shape as the BFCP setter: persist in ConfigApp, set the VoIP config flag,
     * then run the no-argument apply call.
     */
    private static void setIsBandwidthLimitEnable(boolean isBandwidthLimitEnable) {
        if (isBandwidthLimitEnable) {
            LogUI.i("change enable bandwidth limit cfg:[ false -> true ]");
            ConfigApp.getInstance().setBandLimitState(true);
            eSpaceService.getService().callManager.getVoipConfig()
                    .setIsBandLimitEnable(true);
        } else {
            LogUI.i("change enable bandwidth limit cfg:[ true -> false ] ");
            ConfigApp.getInstance().setBandLimitState(false);
            eSpaceService.getService().callManager.getVoipConfig()
                    .setIsBandLimitEnable(false);
        }
        eSpaceService.getService().callManager.setIsEnableBandwidthLimit();
    }

    /**
     * Unlike the BFCP and bandwidth setters, the new value is passed straight to
     * setSupportSipSessionTimer instead of through a separate no-argument apply call.
     */
    private static void setIsSessionTimerEnable(boolean isSessionTimerEnable) {
        if (isSessionTimerEnable) {
            LogUI.i("change enable SipSessionTimer cfg:[ false -> true ]");
            ConfigApp.getInstance().setSessionTimerState(true);
            eSpaceService.getService().callManager.getVoipConfig()
                    .setEnableSessionTimerCfg(true);
            eSpaceService.getService().callManager.setSupportSipSessionTimer(true);
        } else {
            LogUI.i("change enable SipSessionTimer cfg:[ true -> false ] ");
            ConfigApp.getInstance().setSessionTimerState(false);
            eSpaceService.getService().callManager.getVoipConfig()
                    .setEnableSessionTimerCfg(false);
            eSpaceService.getService().callManager.setSupportSipSessionTimer(false);
        }
    }

    /**
     * MKI has no VoIP-config write here; the flag is persisted and then passed to the call manager
     * as a TupBool constant rather than a Java boolean.
     */
    private static void setIsMKIEnable(boolean isMKIEnable) {
        if (isMKIEnable) {
            LogUI.i("change enable mki cfg:[ false -> true ]");
            ConfigApp.getInstance().setMkiState(true);
            eSpaceService.getService().callManager.setIsEnableMKI(TupBool.TUP_TRUE);
        } else {
            LogUI.i("change enable mki cfg:[ true -> false ] ");
            ConfigApp.getInstance().setMkiState(false);
            eSpaceService.getService().callManager.setIsEnableMKI(TupBool.TUP_FALSE);
        }
    }

    /**
     * Same shape as the session-timer setter: persist, update the VoIP config, then pass the flag
     * directly to the call manager.
     */
    private static void setNoStreamEnable(boolean isNoStreamEnable) {
        if (isNoStreamEnable) {
            LogUI.i("change enable NoStream cfg:[ false -> true ]");
            ConfigApp.getInstance().setNoStreamState(true);
            eSpaceService.getService().callManager.getVoipConfig()
                    .setNoStreamEnable(true);
            eSpaceService.getService().callManager.setNoStreamEnable(true);
        } else {
            LogUI.i("change enable NoStream cfg:[ true -> false ] ");
            ConfigApp.getInstance().setNoStreamState(false);
            eSpaceService.getService().callManager.getVoipConfig()
                    .setNoStreamEnable(false);
            eSpaceService.getService().callManager.setNoStreamEnable(false);
        }
    }

    /**
     * Finds every view, loads switch states from ConfigApp, paints default markers and decides
     * which optional rows are hidden; field order here matters because later lines reuse views
     * found earlier, such as imgViewProcessPriority for resources.
     */
    private void initComp(View rootView) {
        enableRingtonesSwitchBtn = (CheckBox) rootView.findViewById(R.id.enable_ringtones_switchBtn);
        // The ringtone box has no change listener; only RingtonesClickListener on the text toggles
        // it and the stored value together.
        enableRingtonesSwitchBtn.setChecked(ConfigApp.getInstance().isEnableComingRingSet());
        enableRingtonesText = (TextView) rootView.findViewById(R.id.enable_ringtones_text);
        enableRingtonesText.setOnClickListener(new RingtonesClickListener());

        bfcpSettingLayout = rootView.findViewById(R.id.bfcp_setting_layout);
        sessionTimerSettingLayout = subSetLayoutView.findViewById(R.id.heartbeat_setting_layout);

        // Because && binds tighter than ||, this reads as anonymous account OR (service non-null
        // AND callManager non-null AND isBrekekeOrOpenSipSX), and the null checks short-circuit
        // before the method call.
        if (Constant.isAnonymousAccount()
                || null != eSpaceService.getService()
                && null != eSpaceService.getService().callManager
                && eSpaceService.getService().callManager.isBrekekeOrOpenSipSX()) {
            sessionTimerSettingLayout.setVisibility(View.GONE);
        }

        LogUI.d("The CoreNumber is " + PlatformInfo.getNumCores());
        // BFCP is hidden on single-core devices or when the bandwidth for the current network type
        // equals 64; for example, on WLAN with a stored bandwidth of 64 the row is hidden even on
        // a quad-core phone.
        if (PlatformInfo.getNumCores() <= 1
                || (!DeviceManager.isUse3G(EspaceApp.getIns()) && 64 == ConfigApp.getInstance()
                        .getCallBandWidth(context))
                || (DeviceManager.isUse3G(EspaceApp.getIns()) && 64 == ConfigApp.getInstance()
                        .getCallBandWidth3G())) {
            bfcpSettingLayout.setVisibility(View.GONE);
        }
        // The BFCP box sits in the root view while the bandwidth, heartbeat and no-stream boxes
        // are found in the sub panel.
        bfcpSwitchBtn = (CheckBox) rootView.findViewById(R.id.bfcp_switchBtn);
        bfcpSwitchBtn.setChecked(ConfigApp.getInstance().isBFCPEnable());
        bandwidthSwitchBtn = (CheckBox) subSetLayoutView
                .findViewById(R.id.bandwidth_limit_switchBtn);
        bandwidthSwitchBtn.setChecked(ConfigApp.getInstance().isBandLimitEnable());

        sessionTimerSwitchBtn = (CheckBox) subSetLayoutView.findViewById(R.id.heartbeat_switchBtn);
        sessionTimerSwitchBtn.setChecked(ConfigApp.getInstance().isSessionTimerEnable());

        bfcpText = (TextView) rootView.findViewById(R.id.bfcp_text);
        bandwidthLimitText = (TextView) subSetLayoutView
                .findViewById(R.id.bandwidth_limit_text);
        sessionTimerText = (TextView) subSetLayoutView.findViewById(R.id.heartbeat_text);

        noStreamSwitchBtn = (CheckBox) subSetLayoutView.findViewById(R.id.nostream_switchBtn);
        noStreamSwitchBtn.setChecked(ConfigApp.getInstance().isNostreamEnable());

        noStreamText = (TextView) subSetLayoutView.findViewById(R.id.nostream_text);

        enableVibrateText = (TextView) rootView.findViewById(R.id.enable_vibrate_text);
        enableVibrateSwitchBtn = (CheckBox) rootView.findViewById(R.id.enable_vibrate_switchBtn);
        // The vibrate row may be absent from the layout; the text listener is attached only when
        // the box exists, because that handler dereferences the box.
        if (enableVibrateSwitchBtn != null) {
            enableVibrateSwitchBtn.setChecked(ConfigApp.getInstance().isUSVibrateSet());
            enableVibrateSwitchBtn.setOnCheckedChangeListener(new EnableVibrateListener());
            enableVibrateText.setOnClickListener(new TextClickListener());
        }

        previewSurfaceSettings = (LinearLayout) rootView.findViewById(R.id.ll_preview_surface_settings);
        enablePreviewSurfaceText = (TextView) rootView.findViewById(R.id.enable_preview_surface_text);
        enablePreviewSurfaceBtn = (CheckBox) rootView.findViewById(R.id.enable_preview_surface);
        // Same optional-row guard as vibrate: the preview-surface handlers are attached only if
        // the check box was found.
        if (enablePreviewSurfaceBtn != null) {
            enablePreviewSurfaceBtn.setChecked(ConfigApp.getInstance().isPreviewSurfaceSet());
            enablePreviewSurfaceBtn.setOnCheckedChangeListener(new EnablePreviewSurfaceListener());
            enablePreviewSurfaceText.setOnClickListener(new PreviewSurfaceTextClickListener());
        }
        waterMarkerSettings = (LinearLayout) rootView.findViewById(R.id.ll_water_marker_settings);
        enableWaterMarkerText = (TextView) rootView.findViewById(R.id.enable_water_marker_text);
        enableWaterMarkerSwitchBtn = (CheckBox) rootView.findViewById(R.id.enable_water_marker);
        if (enableWaterMarkerSwitchBtn != null) {
            enableWaterMarkerSwitchBtn.setChecked(ConfigApp.getInstance().isWaterMarkerSet());
            enableWaterMarkerSwitchBtn.setOnCheckedChangeListener(new EnableWaterMarkerListener());
            enableWaterMarkerText.setOnClickListener(new WaterMarkerTextClickListenr());
        }
        // The watermark row is hidden whatever its stored value; showWaterMarkerSettings is the
        // way to reveal it.
        waterMarkerSettings.setVisibility(View.GONE);

        // These default markers (quality priority, encryption no, transport auto) are temporary;
        // initData repaints them from the stored settings right after initListener.
        imgViewProcessPriority = (ImageView) rootView.findViewById(R.id.imgview_process_priority);
        imgViewProcessPriority.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_unselected));

        imgViewQualityPriority = (ImageView) rootView.findViewById(R.id.imgview_quality_priority);
        imgViewQualityPriority.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_selected));

        // Example: with 3G bandwidth stored as 256 and LTE as 1024, an LTE connection makes the
        // mobile label read "1024 kbit/s"; without LTE it reads "256 kbit/s".
        callBandWidth = ConfigApp.getInstance().getCallBandWidthWlan();
        mobileCallBandWidth = ConfigApp.getInstance().getCallBandWidth3G();
        if (DeviceManager.isLTEConnect(context)) {
            mobileCallBandWidth = ConfigApp.getInstance().getCallBandWidthLTE();
        }

        callBandWidthView = (TextView) rootView.findViewById(R.id.callbandwidth_text);
        rootView.findViewById(R.id.call_bandwidth).setOnClickListener(this);
        mobileCallBandWidthView = (TextView) rootView.findViewById(R.id.mobile_callbandwidth_text);
        rootView.findViewById(R.id.mobile_call_bandwidth).setOnClickListener(this);

        callBandWidthView.setText(callBandWidth + " kbit/s");
        mobileCallBandWidthView.setText(mobileCallBandWidth + " kbit/s");

        // The bandwidth page is built on the sub panel and given this object for callbacks before
        // the panel is hidden, so it can report back once opened.
        bandWidthSetting = new BandWidthSetting(subSetLayoutView);
        bandWidthSetting.setBtnServer(this);
        subSetLayoutView.setVisibility(View.INVISIBLE);

        imgViewCallEncrypTypes = (ImageView) subSetLayoutView.findViewById(R.id.imgview_Call_encrypt_yes);
        imgViewCallEncrypTypes.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_unselected));

        imgViewCallEncryptAuto = (ImageView) subSetLayoutView
                .findViewById(R.id.imgview_Call_encrypt_auto);
        imgViewCallEncryptAuto.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_unselected));

        imgViewCallEncryptNo = (ImageView) subSetLayoutView.findViewById(R.id.imgview_Call_encrypt_no);
        imgViewCallEncryptNo.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_selected));

        imgViewTransModeAuto = (ImageView) subSetLayoutView
                .findViewById(R.id.imgview_trans_mode_auto);
        imgViewTransModeAuto.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_selected));
        imgViewTransModeTls = (ImageView) subSetLayoutView.findViewById(R.id.imgview_trans_mode_tls);
        imgViewTransModeTls.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_unselected));
        imgViewTransModeUdp = (ImageView) subSetLayoutView.findViewById(R.id.imgview_trans_mode_udp);
        imgViewTransModeUdp.setImageDrawable(imgViewProcessPriority.getResources()
                .getDrawable(R.drawable.te_mobile_status_unselected));

        mkiSettingLayout = (LinearLayout) subSetLayoutView.findViewById(R.id.mki_setting_layout);
        mkiSwitchBtn = (CheckBox) subSetLayoutView.findViewById(R.id.mki_switchBtn);
        mkiSwitchBtn.setChecked(ConfigApp.getInstance().isMkiEnable());

        // The advanced row and the sub panel's back button both route to this object's onClick
        // rather than to the shared settings listener, so they bypass the in-call check.
        advanceSettingView = rootView.findViewById(R.id.system_setting_advance);
        advanceSettingView.setOnClickListener(this);
        subSetLayoutView.findViewById(R.id.setting_advance_back_btn).setOnClickListener(this);
    }

    /**
     * Makes the sub panel visible and places it at the given x; it does not change viewShowing or
     * which page inside the panel is visible.
     */
    public void reSetSubSetLayoutViewX(float x) {
        subSetLayoutView.setVisibility(View.VISIBLE);
        subSetLayoutView.setX(x);
    }

    /**
     * Called back by BandWidthSetting; enableMobile picks the mobile label, otherwise the WLAN
     * label, and only the text changes, not the stored int fields.
     */
    @Override
    public void setBandWidthText(int bw, boolean enableMobile) {
        if (enableMobile) {
            mobileCallBandWidthView.setText(bw + " kbit/s");
        } else {
            callBandWidthView.setText(bw + " kbit/s");
        }
    }

    /**
     * Opens one of the two pages in the shared sub panel with a slide-in, or closes it for the
     * back button; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_setting_advance:
                viewShowing = true;
                subSetLayoutView.setVisibility(View.VISIBLE);
                // The advanced page is made visible and the bandwidth page INVISIBLE, so only one
                // page shows in the shared panel at a time.
                subSetLayoutView.findViewById(R.id.setting_advance_layout).setVisibility(
                        View.VISIBLE);
                subSetLayoutView.findViewById(R.id.setting_bandwidth_layout).setVisibility(
                        View.INVISIBLE);
                AnimationUtil.slideInFromRight(subSetLayoutView);
                break;
            case R.id.call_bandwidth:
            case R.id.mobile_call_bandwidth:
                viewShowing = true;
                // True for the mobile row and false for the WLAN row; the flag reaches
                // refreshBwInfo and later comes back to setBandWidthText to choose the label.
                boolean enableMobile = v.getId() != R.id.call_bandwidth;
                // The bandwidth page is refreshed for the chosen network type before the panel
                // becomes visible.
                bandWidthSetting.refreshBwInfo(enableMobile);
                subSetLayoutView.setVisibility(View.VISIBLE);
                subSetLayoutView.findViewById(R.id.setting_bandwidth_layout).setVisibility(
                        View.VISIBLE);
                subSetLayoutView.findViewById(R.id.setting_advance_layout).setVisibility(
                        View.INVISIBLE);
                AnimationUtil.slideInFromRight(subSetLayoutView);
                break;
            case R.id.setting_advance_back_btn:
                onSubBackBtnClick();
                break;
            default:
                break;
        }
    }

    /**
     * Handles every advanced settings row: first blocks changes during a call, then updates
     * markers or toggles by view id, then hands the view to the three process methods.
     */
    private class SystemSettingClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The check runs before any case, so during a call no marker, toggle or stored value
            // changes and only an alert with an empty title is shown.
            int CallStatus = CallLogic.getIns().getVoipStatus();
            if (isInCallState(CallStatus)) {
                ((BaseActivity) context).showAlertDIalogOne("", v.getContext().getString(
                        R.string.calling_cannot_change), v.getContext().getString(R.string.ok),
                        null);
                return;
            }
            // The radio-style cases only change markers and the mode fields; the toggle cases
            // write their setting immediately through the static setters.
            switch (v.getId()) {
                case R.id.Call_encrypt_yes_layout:
                    LogUI.i("Call encrypt yes clicked");
                    imgViewCallEncrypTypes.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    imgViewCallEncryptAuto.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewCallEncryptNo.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    // Choosing yes or auto shows the MKI row so it can be toggled; choosing no
                    // hides it again.
                    encryptMode = 2;
                    if (mkiSettingLayout != null) {
                        mkiSettingLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.Call_encrypt_auto_layout:
                    LogUI.i("Call encrypt auto clicked");
                    imgViewCallEncrypTypes.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewCallEncryptAuto.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    imgViewCallEncryptNo.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    encryptMode = 3;
                    if (mkiSettingLayout != null) {
                        mkiSettingLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.Call_encrypt_no_layout:
                    LogUI.i("Call encrypt no clicked");
                    imgViewCallEncrypTypes.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewCallEncryptAuto.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewCallEncryptNo.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    encryptMode = 1;
                    if (mkiSettingLayout != null) {
                        mkiSettingLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.video_process_priority_layout:
                    LogUI.i("video process priority clicked");
                    imgViewProcessPriority.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    imgViewQualityPriority.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    videoMode = 1;
                    break;
                case R.id.video_quality_priority_layout:
                    LogUI.i("video quality priority clicked");
                    imgViewProcessPriority.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewQualityPriority.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    videoMode = 0;
                    break;
                case R.id.trans_mode_auto:
                    LogUI.i("trans_mode_auto clicked");
                    imgViewTransModeAuto.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    imgViewTransModeTls.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewTransModeUdp.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    transMode = 1;
                    break;
                case R.id.trans_mode_tls:
                    LogUI.i("trans_mode_tls clicked");
                    imgViewTransModeAuto.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewTransModeTls.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    imgViewTransModeUdp.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    transMode = 2;
                    break;
                case R.id.trans_mode_udp:
                    LogUI.i("trans_mode_udp clicked");
                    imgViewTransModeAuto.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewTransModeTls.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_unselected));
                    imgViewTransModeUdp.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.te_mobile_status_selected));
                    transMode = 3;
                    break;
                // The new value is computed from the box before it flips: a checked box makes the
                // call with false, then setChecked(!true) unchecks it, so the box and the stored
                // setting end up matching.
                case R.id.bandwidth_limit_text:
                    LogUI.i("Set bandwidth limit enable clicked bandwidthSwitchBtn.isChecked() :"
                            + bandwidthSwitchBtn.isChecked());
                    setIsBandwidthLimitEnable(!bandwidthSwitchBtn.isChecked());
                    bandwidthSwitchBtn.setChecked(!bandwidthSwitchBtn.isChecked());
                    break;
                case R.id.bfcp_text:
                    LogUI.i("Set bfcp enable clicked bfcpSwitchBtn.isChecked() :"
                            + bfcpSwitchBtn.isChecked());
                    setIsBfcpEnable(!bfcpSwitchBtn.isChecked());
                    bfcpSwitchBtn.setChecked(!bfcpSwitchBtn.isChecked());
                    break;
                case R.id.heartbeat_text:
                    LogUI.i("Set sessiontimer enable clicked sessionTimerSwitchBtn.isChecked() :"
                            + sessionTimerSwitchBtn.isChecked());
                    setIsSessionTimerEnable(!sessionTimerSwitchBtn.isChecked());
                    sessionTimerSwitchBtn.setChecked(!sessionTimerSwitchBtn.isChecked());
                    break;
                case R.id.nostream_text:
                    LogUI.i("Set nostream enable clicked noStreamSwitchBtn.isChecked() :"
                            + noStreamSwitchBtn.isChecked());
                    setNoStreamEnable(!noStreamSwitchBtn.isChecked());
                    noStreamSwitchBtn.setChecked(!noStreamSwitchBtn.isChecked());
                    break;
                case R.id.mki_setting_layout:
                    LogUI.i("mki setting clicked");
                    setIsMKIEnable(!mkiSwitchBtn.isChecked());
                    mkiSwitchBtn.setChecked(!mkiSwitchBtn.isChecked());
                    break;
                default:
                    break;
            }
            // Each process method checks the view id itself, so calling all three unconditionally
            // means at most one of them acts and toggle clicks pass through all three untouched.
            processPriority(v);
            processEncrypt(v);
            processTransMode(v);
        }
    }

    /**
     * Reveals or hides the watermark row, which initComp always hides at start.
     */
    public void showWaterMarkerSettings(boolean showFlag) {
        waterMarkerSettings.setVisibility(showFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips the stored ring setting and the box together, using the box's current state as the old
     * value.
     */
    private class RingtonesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (enableRingtonesSwitchBtn.isChecked()) {
                ConfigApp.getInstance().setUSEnableComingRingSet(false);
                enableRingtonesSwitchBtn.setChecked(false);
                LogUI.d("change enable ComingRing cfg:[ true -> false ]");
            } else {
                ConfigApp.getInstance().setUSEnableComingRingSet(true);
                enableRingtonesSwitchBtn.setChecked(true);
                LogUI.d("change enable ComingRing cfg:[ false -> true ]");
            }
        }
    }

    /**
     * Static because it touches only the ConfigApp singleton; it runs for every check change,
     * including ones made by TextClickListener.
     */
    private static class EnableVibrateListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                LogUI.i("enable Vibrate cfg change:[ false -> true ] ");
                ConfigApp.getInstance().setUSVibrateSet(true);
            } else {
                LogUI.i("enable Vibrate cfg change:[ true -> false ] ");
                ConfigApp.getInstance().setUSVibrateSet(false);
            }
        }
    }

    /**
     * setChecked here fires EnableVibrateListener when the state changes, so the same vibrate
     * value is written to ConfigApp twice; either order leaves the box and the setting in
     * agreement.
     */
    private class TextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (enableVibrateSwitchBtn.isChecked()) {
                ConfigApp.getInstance().setUSVibrateSet(false);
                enableVibrateSwitchBtn.setChecked(false);
                LogUI.d("change enable Vibrate cfg:[ true -> false ]");
            } else {
                ConfigApp.getInstance().setUSVibrateSet(true);
                enableVibrateSwitchBtn.setChecked(true);
                LogUI.d("change enable Vibrate cfg:[ false -> true ]");
            }
        }
    }

    /**
     * Writes the preview-surface flag on every check change, whether from a direct tap on the box
     * or from the text listener below.
     */
    private class EnablePreviewSurfaceListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                ConfigApp.getInstance().setPreviewSurface(true);
                LogUI.i("enable preview surface cfg change:[ false -> true ] ");
            } else {
                ConfigApp.getInstance().setPreviewSurface(false);
                LogUI.i("enable preview surface cfg change:[ true -> false ] ");
            }
        }
    }

    /**
     * As with vibrate, setChecked triggers EnablePreviewSurfaceListener, which writes the same
     * value again.
     */
    private class PreviewSurfaceTextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (enablePreviewSurfaceBtn.isChecked()) {
                ConfigApp.getInstance().setPreviewSurface(false);
                enablePreviewSurfaceBtn.setChecked(false);
                LogUI.d("change enable preview surface cfg:[ true -> false ]");
            } else {
                ConfigApp.getInstance().setPreviewSurface(true);
                enablePreviewSurfaceBtn.setChecked(true);
                LogUI.d("change enable preview surface cfg:[ false -> true ]");
            }
        }
    }
    /**
     * Writes the watermark flag on every check change of its box.
     */
    private class EnableWaterMarkerListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                ConfigApp.getInstance().setWaterMarker(true);
                LogUI.i("enable water marker cfg change:[ false -> true ] ");
            } else {
                ConfigApp.getInstance().setWaterMarker(false);
                LogUI.i("enable water marker cfg change:[ true -> false ] ");
            }
        }
    }

    /**
     * Toggles the watermark box and setting from its text; setChecked also triggers
     * EnableWaterMarkerListener with the same value.
     */
    private class WaterMarkerTextClickListenr implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (enableWaterMarkerSwitchBtn.isChecked()) {
                ConfigApp.getInstance().setWaterMarker(false);
                enableWaterMarkerSwitchBtn.setChecked(false);
                LogUI.d("change enable water marker cfg:[ true -> false ]");
            } else {
                ConfigApp.getInstance().setWaterMarker(true);
                enableWaterMarkerSwitchBtn.setChecked(true);
                LogUI.d("change enable water marker cfg:[ false -> true ]");
            }
        }
    }

    /**
     * Acts only for the two priority rows and only when videoMode differs from the stored mode;
     * the new mode is saved before the caps check, so with null caps the stored value changes but
     * the call manager and HomeActivity are not told.
     */
    private void processPriority(View v) {
        if (R.id.video_process_priority_layout == v.getId()
                || R.id.video_quality_priority_layout == v.getId()) {
            int oldMode = ConfigApp.getInstance().getVideoMode();
            if (oldMode == videoMode) {
                return;
            }
            LogUI.i("change video Mode:[ " + oldMode + " -> " + videoMode + "]");
            ConfigApp.getInstance().setVideoMode(videoMode);

            VideoCaps caps = VideoHandler.getIns().getCaps();
            if (null == caps) {
                LogUI.d("caps is null !");
                return;
            }
            // After caps are reset and the mode applied, HomeActivity is sent message 131 with no
            // payload.
            eSpaceService.getService().callManager.resetVideoCaps(caps);
            eSpaceService.getService().callManager.setVideoMode(videoMode);
            HomeActivity.sendHandlerMessage(131, null);
        }
    }

    /**
     * Acts only for the three encryption rows and only when the choice differs from the stored
     * mode, so tapping the already stored choice changes nothing beyond the markers.
     */
    private void processEncrypt(View v) {
        if (R.id.Call_encrypt_yes_layout == v.getId()
                || R.id.Call_encrypt_auto_layout == v.getId()
                || R.id.Call_encrypt_no_layout == v.getId()) {
            int oldMode = ConfigApp.getInstance().getSecureEncryptMode();
            if (oldMode == encryptMode) {
                return;
            }
            LogUI.i("change encrypt Mode:[" + oldMode + " -> " + encryptMode + "]");
            // Shown before saving when the protocol is TLS, the account is not anonymous and the
            // new mode is 1 (no); the change is still saved after the alert.
            if ("TLS".equals(ConfigApp.getInstance().getProtocolType())
                    && !Constant.isAnonymousAccount()
                    && 1 == encryptMode) {
                ((BaseActivity) context)
                        .showAlertDIalogOne(
                                v.getContext().getString(R.string.msg_tip),
                                v.getContext().getString(R.string.un_encript_tip),
                                v.getContext().getString(R.string.ok), null);
            }
            // Saves to ConfigApp, then the VoIP config, then calls setMediaEncryptMode with no
            // argument as the last step.
            ConfigApp.getInstance().setSecureEncryptMode(encryptMode);
            eSpaceService.getService().callManager.getVoipConfig().setEncryptMode(encryptMode);
            eSpaceService.getService().callManager.getTupManager()
                    .setMediaEncryptMode();
            // Without braces, the inner if is the whole body of this if: the tip appears only for
            // UDP or anonymous accounts moving to mode 2 or 3; for example, an anonymous TLS
            // account switching to auto skips the first alert and gets this one.
            if ("UDP".equals(ConfigApp.getInstance().getProtocolType())
                    || Constant.isAnonymousAccount())
                if (encryptMode == 3 || encryptMode == 2) {
                    ((BaseActivity) context)
                            .showAlertDIalogOne(
                                    v.getContext().getString(R.string.msg_tip),
                                    v.getContext().getString(R.string.udp_encript_tip),
                                    v.getContext().getString(R.string.ok), null);
                }
        }
    }

    /**
     * Acts only for the three transport rows; the new mode is saved to ConfigSDK and then passed
     * to setCallCfgBFCP, and nothing happens when it equals the stored mode.
     */
    private void processTransMode(View v) {
        if (R.id.trans_mode_auto == v.getId()
                || R.id.trans_mode_tls == v.getId()
                || R.id.trans_mode_udp == v.getId()) {
            // The comparison uses the value stored in ConfigSDK at click time, not the value
            // initData drew, so the result is correct even if the setting changed elsewhere.
            int oldMode = ConfigSDK.getIns().getTransMode();
            if (oldMode == transMode) {
                return;
            }
            ConfigSDK.getIns().setTransMode(transMode);
            eSpaceService.getService().callManager.getTupManager().setCallCfgBFCP(transMode);
        }
    }

    /**
     * Returns true only for status values 9, 1, 3 and 8; every other value, 0 and negatives
     * included, counts as not in a call.
     */
    private boolean isInCallState(int cURStatus) {
        if (9 == cURStatus
                || 1 == cURStatus
                || 3 == cURStatus
                || 8 == cURStatus) {
            return true;
        }
        return false;

    }

    /**
     * Closes the panel only when it is VISIBLE; a second back press after the slide-out finds it
     * no longer visible only if the animation changes its visibility, otherwise viewShowing is
     * cleared again.
     */
    @Override
    public void onSubBackBtnClick() {
        if (subSetLayoutView.getVisibility() == View.VISIBLE) {
            viewShowing = false;
            AnimationUtil.slideOutToRight(subSetLayoutView);
        }
    }

    /**
     * Only logs the request; no check box's clickable state is changed here.
     */
    @Override
    public void setBFCPClickeEnable(boolean b) {
        LogUI.i("Set BFCP Switch button clickable :" + b);
    }

    /**
     * Reports whether a sub page was opened and not yet closed through onSubBackBtnClick.
     */
    public boolean isViewShowing() {
        return viewShowing;
    }

    /**
     * Lets the owner clear or set the flag directly, for example after it closes the panel by
     * other means.
     */
    public void setViewShowing(boolean viewShowing) {
        this.viewShowing = viewShowing;
    }
}
