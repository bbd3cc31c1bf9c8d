package com.huawei.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.DateUtil;
import com.huawei.util.DensityUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NumberCastUtil;
import com.huawei.util.ToastHelper;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import evvovex.common.TupBool;
import evvovex.object.ConfInfo;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;

/**
 * [综述]: 主界面
 * [功能说明]: 显示app的主界面
 * [是否线程安全]: 否
 */
public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener,
        DataCallBack.DataImportCallBack,//数据导入监听
        DataCallBack.DataExportCallBack,//数据导出监听
        EasyPermissions.PermissionCallback{

    private CallRecordFragment callRecordFragment;

    private int applyChairtype;

    private CallFragment callFragment;
    private ContactsFragment contactsFragment;
    private ConferenceListAdapter confListAdapter;
    private ConfInfo confInfo;

    private FrameLayout callAreaLayout;
    private View homeLeft;
    private Button homeTipButton;
    private View dialField;
    private View settingBtnLayout;
    private View settingImg;

    private View loadMeettingLayout;
    private View meettingComingLayout;
    private View noMeettingLayout;
    private View tvNoMeetting;

    //<editor-fold desc = "新建会议 + 预定会议">
    //视频会议
    private RadioButton videoItem;
    private CheckBox digitConfSwitchBtn;
    private EditText confPwd;

    private EditText bookConfPwd;

    private View confCreateMainView;
    private View confCreateChooseContactView;

    private View confPasswordLayout;
    private View confPwdLayout;
    private Button confCreateokBtn;

    private View confTypeLayout;

    private EditText etSearchContent;

    /** 新建会议 **/
    private TextView bookConfTheme;
    private TextView bookConfStartTime;

    //选择会议类型
    private Dialog confTypeDialog;

    private PopupWindow contactMenuPopupwindow;
    private PopupWindow confControlMorePopWindow;
    private PopupWindow recordMenuPopupwindow;
    // 会议类型
    private int meetingType = 0x4B00;
    private int hasDataConf = 3;
    // 语音，视频，数字会议
    private int mediaType = 1;
    private int durationMinute = 60;

    private View addAttendeeBtn;
    private TextView tvConfControlMore;
    TextView tvOneKeyCloseMic;
    private TextView tv_mute_all;

    private boolean isConfrence;
    private boolean isCurrentFullScreen = true;
    private boolean isPadLayout = false;
    private boolean isClickable = true;
    // </editor-fold>


    // <editor-fold desc = "基本操作事件">
    @Override
    public void onClick(View view) {
        doOnClickPartOne(view);

        doOnClickPartTwo(view);

        doOnClickPartThree(view);

        doOnClickConfList(view);

        doOnClickPartFive(view);

        doOnClickPartSix(view);

        doOnClickConfControl(view);
    }

    // <editor-fold desc = "doOnClickPartOne">
    @SuppressWarnings("Duplicates")
    private void doOnClickPartOne(View view) {
        switch (view.getId()) {
            case R.id.home_localvideo:
            case R.id.home_localvideo_layout:
                // Without the camera permission the toggle is never reached: a permanent denial
                // opens the settings dialog, otherwise the request prompt is shown; both use
                // request code 4.
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                        EasyPermissions.showSettingsPermissionsDialog(this,
                                getString(R.string.permission_camera_setting), null, null, null, 4);
                    } else {
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.permission_camera_ration), 4,
                                Manifest.permission.CAMERA);
                    }
                    LogUI.i("show local video,but no Camera permission");
                    return;
                }
                // isClickable stops a second tap from toggling the video view again while the
                // first toggle is running.
                if (isClickable ) {
                    isClickable = false;
                    showOrDismissVideoFragment();
                }
                break;
            case R.id.home_selfsetting_layout:
            case R.id.home_selfsetting:
                settingBtnLayout.setSelected(true);
                settingImg.setSelected(true);
                showSettingPopWindow(view);
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickPartTwo">
    private void doOnClickPartTwo(View view) {
        switch (view.getId()) {
            case R.id.home_state_tip:
                homeStateTip();
                break;
            case R.id.clear_record:
                recordMenuPopupwindow.dismiss();
                callRecordFragment.clearAllRecord();
                break;
            case R.id.create_contact:
                contactMenuPopupwindow.dismiss();
                contactsFragment.onShowView(ContactsFragment.TYPE.CREATE_NEW_CONTACT);
                break;
            case R.id.export_contact:
                contactMenuPopupwindow.dismiss();
                contactsFragment.onShowView(ContactsFragment.TYPE.EXPORT_CONTACT);
                break;
            case R.id.import_contact:
                contactMenuPopupwindow.dismiss();
                contactsFragment.onShowView(ContactsFragment.TYPE.IMPORT_CONTACT);
                break;
            default:
                break;
        }
    }

    public void homeStateTip(){
        // The main view is marked as left before the call area is shown.
        CallLogic.getIns().setInMainView(false);
        hideSoftInputBoard();
        int voipStatus = CallLogic.getIns().getVoipStatus();
        // VoIP states 9 and 8, received data, or a BFCP "receive" state all mean shared content
        // may be on screen, so the call view goes full screen and landscape before it is shown.
        if (voipStatus == 9 || ConfigApp.getInstance().isReceivedData() || voipStatus == 8 || "receive"==CallLogic.getIns().getBfcpStatus()){
            if (callFragment != null) {
                callFragment.refreshWaterMarker();
            }
            showScreenNotitle();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        homeTipButton.setVisibility(View.GONE);
        homeLeft.setVisibility(View.GONE);
        // The left panel is hidden first and shown again only for the pad layout when it is not
        // full screen.
        if (isPadLayout && !isCurrentFullScreen) {
            homeLeft.setVisibility(View.VISIBLE);
        }
        callAreaLayout.setVisibility(View.VISIBLE);
        LogUI.i("return call");
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickPartThree">

    private void closeAllMic(){
        if(confListAdapter!=null){
            // The flag is flipped before the loop, so every attendee gets the new state and the
            // toast and icons below agree with it.
            isCloseAllMic =!isCloseAllMic;
            MTNumberContainer nSelfMTNumber = confListAdapter.getSelfMTNumber();
            int count = confListAdapter.getCount();
            for(int i=0;i<count;i++){
                SiteInfo item = confListAdapter.getItem(i);
                // The own terminal is matched by its M and T numbers and is skipped, so the local
                // mic is never muted by this action.
                boolean isSelf= nSelfMTNumber!=null&&nSelfMTNumber.getmNumber()==item.getM()&&nSelfMTNumber.gettNumber()==item.getT();
                if(item!=null&&!isSelf){
                    TEAttendee attendeeInfoBySiteInfo = getAttendeeInfoBySiteInfo(item);
                    CommonManager.getInstance().getVoip().muteAttendee(attendeeInfoBySiteInfo,isCloseAllMic? TupBool.TUP_TRUE:TupBool.TUP_FALSE );
                }
            }
            setCloseAllMicDrawable(4296);

            ToastHelper.INSTANCE.showShort(isCloseAllMic?"一键静音成功":"取消一键静音成功");
        }

    }

    private boolean isCloseAllMic = false ;
    private void setCloseAllMicDrawable(int drawable){

        // Both mute controls draw from the same flag, so their icons and text always change
        // together.
        tv_mute_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isCloseAllMic?R.drawable.ic_all_mic_open:R.drawable.ic_all_mic_close , 0, 0);
        tv_mute_all.setText(isCloseAllMic?"取消静音":"一键静音");


        tvOneKeyCloseMic.setCompoundDrawablesRelativeWithIntrinsicBounds(!isCloseAllMic?R.drawable.ic_all_mic_close:R.drawable.ic_all_mic_open, 0, 0, 0);
        tvOneKeyCloseMic.setText(!isCloseAllMic?"一键静音":"取消静音");
    }
    /**
     * Builds an attendee from the site's T and M numbers only, and returns null for a null site.
     */
    public TEAttendee getAttendeeInfoBySiteInfo(SiteInfo siteInfo) {
        if (siteInfo == null) {
            return null;
        }
        TEAttendee teAttendee = new TEAttendee();
        teAttendee.setTerminalNum(siteInfo.getT());
        teAttendee.setMCUNum(siteInfo.getM());
        return teAttendee;
    }



    private void doOnClickPartThree(View view) {
        switch (view.getId()) {
            case R.id.dial_menu_exit:
            case R.id.set_menu_exit:
            case R.id.record_menu_exit:
            case R.id.contact_menu_exit_view: {
                dismissAllMenuViews();
                showExitConfimDialog();
                break;
            }
            case R.id.enter_conference_button:
                LogUI.i("create_conf_view clicked");
                if (!CallLogic.getIns().isCallEnable(this)) {
                    return;
                }

                //深圳显示
                if (!ConfigApp.getInstance().isShenZhenGongAn()){//非深圳公安
                    //会议类型
                    if(confTypeLayout!=null){
                        //Mediax 显示会议类型
                        if("Mediax".equals(ConfigApp.getInstance().getNetTypeStr())){
                            confTypeLayout.setVisibility(View.VISIBLE);
                        }else{//SMC
                            // On SMC the conference type row is shown only for SMC_V6R0, which is
                            // also the only version whose type choice doesn't get ignored when
                            // booking.
                            confTypeLayout.setVisibility(ConfigApp.getInstance().getVersion().equals("SMC_V6R0") ? View.VISIBLE : View.GONE);
                        }
                    }

                    // Mediax 不显示会议密码
                    if(confPasswordLayout!=null && confPwdLayout != null){
                        if("Mediax".equals(ConfigApp.getInstance().getNetTypeStr())){
                            // Mediax hides both password rows, and its booking path never reads a
                            // password.
                            confPasswordLayout.setVisibility(View.GONE);
                            confPwdLayout.setVisibility(View.GONE);
                        }else{
                            confPasswordLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }


                doCreateConfClicked();
                break;
            case R.id.conf_create_ok_btn:
                LogUI.i("create conf ok clicked");

                // A SIM call blocks creation before any state is changed or the button is
                // disabled.
                if (DeviceUtil.isInSIMCall()) {
                    Toast.makeText(HomeActivity.this, R.string.call_simCalling_tip, Toast.LENGTH_LONG).show();
                    LogUI.i("The phone is in a sim call return!!!");
                    return;
                }
                // While attendees are being added to a running conference, OK adds the selected
                // numbers instead of creating a new conference.
                if (CallLogic.getIns().isAddAttendeeInConf()) {
                    LogUI.i("add attend exec");
                    CommonManager.getInstance().getVoip().addAttendee(contactsFragment.getConfSelectNumber(false));
                    switchToConfListView();
                    return;
                }
                if (!CallLogic.getIns().isCallEnable(this)) {
                    LogUI.w("call is not enable");
                    return;
                }
                if (null != confCreateokBtn) {
                    LogUI.i("set confCreateokBtn disable.");
                    // The OK button is disabled before the request is sent so that a second tap
                    // cannot book the same conference twice.
                    confCreateokBtn.setEnabled(false);
                }

                doBookConf();
                showProgressDialog(getString(R.string.create_conference_wait));
                break;
            case R.id.conf_result_back_btn:
                LogUI.i("conf_view_back clicked");
                confCreateMainView.setVisibility(View.GONE);
                confCreateChooseContactView.setVisibility(View.VISIBLE);
                showChooseContactsView();
                break;
            case R.id.conf_result_cancel_btn:
            case R.id.conf_create_cancel_btn:
                LogUI.i("conf_view_cancel clicked");
                // Cancel while adding attendees goes back to the conference list; otherwise the
                // create flow is reset and the dial view comes back.
                if (CallLogic.getIns().isAddAttendeeInConf()) {
                    LogUI.i("add attend cancel");
                    switchToConfListView();
                } else {
                    confResetViewAndData();
                    setGrayEnable(true);
                    if (null != dialField) {
                        doDialField(dialField);
                    }
                    isConfrence = false;
                }
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickConfList">
    @SuppressWarnings("Duplicates")
    private void doOnClickConfList(View view) {
        switch (view.getId()) {
            case R.id.conf_list_back:
                LogUI.i("conf_list_back clicked");
                etSearchContent.setText("");
                dismissConferenceListView();
                break;
            case R.id.entended_meeting:
                LogUI.i("entended_meeting clicked");
                if (CallLogic.getIns().isChairman()) {
                    Intent intent = new Intent(this, ExtendedConfActivity.class);
                    intent.putExtra("accessCode", CallFragment.accessCode);
                    startActivity(intent);
                } else {
                    // applyChairtype records what to do once chairman rights are granted; a
                    // non-chairman must first apply for them.
                    applyChairtype = 2;
                    checkAvaliableForApplyChairman(1);
                }
                break;
            case R.id.lock_meeting:
                LogUI.i("lock_meeting clicked");
                if (CallLogic.getIns().isChairman()) {
                    lockOrUnlockConf();
                } else {
                    applyChairtype = 3;
                    checkAvaliableForApplyChairman(0);
                }
                break;
            case R.id.oper_chairman:
                LogUI.i("oper_chairman clicked");
                if (CallLogic.getIns().isChairman()) {
                    showAlertDialog(getString(R.string.release_chairman), getString(R.string
                                    .release_chairman_confirm),
                            getString(R.string.ok), new ReleaseChairListener(), getString(R.string.cancel),
                            null, null);
                } else {
                    // If another site already holds the chair, only a notice is shown and no
                    // password is asked.
                    if (CallLogic.getIns().isHasChairman()) {
                        showAlertDIalogOne(getString(R.string.msg_tip), getChairmanExistTip(), getString(R.string.ok), null);
                    } else {
                        applyChairtype = 0;
                        Log.e("qrx","设置主席1");
                        showChairPwdDialog();
                    }
                }
                break;
            case R.id.oper_more:
                LogUI.i("add_attendee clicked");
                // The popup is offset 15dp left and 12dp down from its anchor.
                confControlMorePopWindow.showAsDropDown
                        (tvConfControlMore, -DensityUtil.dip2px(15),
                                DensityUtil.dip2px(12));
                break;
            case R.id.add_attendee:
                LogUI.i("add_attendee clicked");
                confControlMorePopWindow.showAsDropDown
                        (addAttendeeBtn, -DensityUtil.dip2px(15),
                                DensityUtil.dip2px(12));
                break;
            case R.id.tv_mute_all:
            case R.id.tvOneKeyCloseMic:
                LogUI.i("mute_all clicked");
                if (CallLogic.getIns().isChairman()) {
                    closeAllMic();
                    confControlMorePopWindow.dismiss();
                } else {
                    applyChairtype = 0;
                    checkAvaliableForApplyChairman(3);
                }
                break;
            default:
                break;
        }
    }

    // </editor-fold>

    // <editor-fold desc = "doOnClickPartFive">
    private void doOnClickPartFive(View view) {
        switch (view.getId()) {
            case R.id.conf_type:
                //显示会议类型弹框
                confTypeDialog.show();
                break;
            case R.id.btn_cancle:
                confTypeDialog.dismiss();
                break;
            case R.id.welcomeLayout:
                //键盘收起
                hideSoftInputBoard();
                break;
            case R.id.error_net_layout:
                //网络出错点击一次显示一次
                showToastMsg(getString(R.string.network_off));
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickPartSix">
    private void doOnClickPartSix(View view) {
        switch (view.getId()) {
            case R.id.tv_no_meetting:
                // The conference list is fetched only when that is allowed; the loading view
                // replaces the empty hint while the fetch runs.
                if (CallLogic.getIns().isGetConfListEnable(this)) {
                    tvNoMeetting.setVisibility(View.GONE);
                    loadMeettingLayout.setVisibility(View.VISIBLE);
                    LogUI.i("click tv_no_meetting, getConfList");
                    getConfList();
                }
                break;
            case R.id.meeting_list_tv:
                showMeettingListFragment();
                break;
            case R.id.join_conf_btn:
                // Joining needs a conference with a non-empty ID; otherwise the tap does nothing.
                if (null != confInfo && StringUtil.isNotEmpty(confInfo.getConfID())) {
                    CallFragment.sendHandlerMessage(1,
                            confInfo.getConfID());
                }
                break;
            case R.id.book_conf_theme:
                //主题
                showThemeInputDialog();
                break;
            case R.id.book_conf_start_time:
                //开始时间
                showStartTimeDialog();
                break;
            case R.id.book_conf_duration:
                //时长
                showDurationSelectDialog();
                break;
            case R.id.book_conf_type:
                //会议类型
                confTypeDialog.show();
                break;
            case R.id.iv_refresh:
                if (CallLogic.getIns().isGetConfListEnable(this)) {
                    noMeettingLayout.setVisibility(View.VISIBLE);
                    meettingComingLayout.setVisibility(View.GONE);
                    loadMeettingLayout.setVisibility(View.VISIBLE);
                    tvNoMeetting.setVisibility(View.GONE);
                    getConfList();
                }
                break;
            default:
                break;
        }
    }

    // </editor-fold>

    /**
     * 切换默认显示设置
     */
    private void settingBtnClick() {
        // Flips the stored show-default setting each time it is called.
        if(ConfigApp.getInstance().isShowDefault()){
            ConfigApp.getInstance().setShowDefault(false);
        }else{
            ConfigApp.getInstance().setShowDefault(true);
        }
         LogUI.d("settingBtnClick() showDefault:" + ConfigApp.getInstance().isShowDefault());
    }
    // </editor-fold>

    // <editor-fold desc = "新建会议 + 预定会议">

    /**
     * 创建会议
     */
    private void doCreateConfClicked() {
        // Conference data is reset and search is cleared before the contact picker opens, so
        // earlier selections don't carry over.
        resetConfInfo();
        refreshNavigation();
        contactsFragment.clearSearchCondition();
        contactsFragment.exitSearchMode();
        showChooseContactsView();
        setGrayEnable(false);
        // isConfrence marks that the contact list is being used to pick conference members.
        isConfrence = true;
    }
    // </editor-fold>

    // <editor-fold desc = "操作会议">

    /**
     * 会议锁定
     */
    private void lockConf(TupBool value) {
        CommonManager.getInstance().getVoip().lockConf(value);
    }

    private void lockOrUnlockConf() {
        // The lock is toggled from the current lock state read from CallLogic.
        if (CallLogic.getIns().isMeetingLocked()) {
            lockConf(TupBool.TUP_FALSE);
        } else {
            lockConf(TupBool.TUP_TRUE);
        }
    }

    // </editor-fold>

    /**
     * 按当前组网类型创建会议
     */
    private void doBookConf() {
		// Booking is chosen by network type: SMC books through the VoIP layer, Mediax only
		// refreshes its token, and any other type does nothing.
		if("SMC".equals(ConfigApp.getInstance().getNetTypeStr())){
			if(ConfigApp.getInstance().getVersion().equals("SMC_V6R0")) {
				// Only the SMC_V6R0 build reads the media and data switches; on other SMC versions
				// the field defaults (0x4B00 and 3) or the last values picked here are sent
				// unchanged.
				meetingType = videoItem.isChecked() ? 0x4B00 : 0x0280;
				hasDataConf = digitConfSwitchBtn.isChecked() ? 0x0002 : 0x0003;
			}

            String meetingTheme = "";
            int reserveTime = 0;
            // This local shadows the field: an instant conference sends 0 minutes, and the chosen
            // duration is copied in only for a reserved start time.
            int durationMinute = 0;
            String bookConfPassword = "";

            //如果是预约会议，获取设定的会议主题，预约时间和时长
            if (ConfigApp.getInstance().isShenZhenGongAn()) {
                // The reservation branch always sends hasDataConf as 2, whatever the switch above
                // set.
                hasDataConf = 2;

                if (bookConfTheme != null) {
                    meetingTheme = bookConfTheme.getText().toString();
                }

                String startTime = bookConfStartTime.getText().toString();
                // A start time equal to the "now" label means an instant conference, so
                // reserveTime and the duration both stay 0.
                if (!getString(R.string.conference_now).equals(startTime)) {
                    // The chosen start time is turned from milliseconds to whole seconds before it
                    // is sent as the reservation time.
                    reserveTime = NumberCastUtil.getInt(
                            (DateUtil.getBookConfStartTime(startTime) / 1000));
                    durationMinute = this.durationMinute;
                }
                bookConfPassword = this.bookConfPwd.getText().toString();
            } else {
                bookConfPassword = confPwd.getText().toString();
            }

            CommonManager.getInstance().getVoip().doBookConf(contactsFragment.getConfSelectNumber(true),
                    ConfigApp.getInstance().getVoipNumber(),
                    ConfigApp.getInstance().getPwd(),
                    bookConfPassword,
                    meetingType,
                    hasDataConf,
                    reserveTime,
                    durationMinute,
                    meetingTheme);
            // Both password boxes are cleared once the request is sent, so the next conference
            // starts blank.
            confPwd.setText("");

            if (null != bookConfPwd) {
                bookConfPwd.setText("");
            }
		}else if(ConfigApp.getInstance().getNetTypeStr().equals("Mediax")){
			// The video button and the data switch map to mediaType: neither gives 0, data only
			// gives 2, both give 3, video only gives 1.
			if (!videoItem.isChecked() && !digitConfSwitchBtn.isChecked()) {
				mediaType = 0;
			} else if (!videoItem.isChecked() && digitConfSwitchBtn.isChecked()) {
				mediaType = 2;
			} else if (videoItem.isChecked() && digitConfSwitchBtn.isChecked()) {
				mediaType = 3;
			} else{
				mediaType = 1;
			}
			// For Mediax only the token refresh is started here, and no booking call is made.
			CommonManager.getInstance().getVoip().refreshMediaxToken();
		}
    }
}
