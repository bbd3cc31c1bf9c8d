package com.huawei.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.AppController;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.CustomStyleProgressDialog;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.dialog.TimePickDialog;
import com.huawei.app.net.bean.UserBean;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.popupwindow.AbsMenuPopWindow;
import com.huawei.app.popupwindow.SelfSettingWindow;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.view.CustomToggleButton;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.Constant;
import com.huawei.common.EspaceVariable;
import com.huawei.common.EventHandler;
import com.huawei.common.LogSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtil;
import com.huawei.util.ToastHelp;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import evvovex.object.SiteInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面类
 * 
 */
public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback

{
    
    /**
     * Shared holder whose ins field is cleared in clearData, so anything reading it afterwards
     * sees null until it is set again.
     */
    private static Instance instance = new Instance();
    
    /**
     * Display density kept statically so other classes can read it through getDensity without an
     * activity reference; it defaults to 1.0 until setDensity is called.
     */
    private static float density = 1.0f;
    
    private List<View> navigationList;
    
    private AddressFragment addressFragment;
    
    private ContactsFragment contactsFragment;
    
    private DialFragment dialFragment;

    private SettingFragment settingFragment;

    private SelfSettingWindow selfSettingPopWindow;

    private RadioButton videoItem, audioItem;
    
    private TimePickDialog confStartTimeDialog;

    private CheckBox digitConfSwitchBtn, confPwdSwitchBtn;
    
    private View confDurationLayout, confInfoLayout;
    
    private EditText confPwd;
    
    private CustomStyleProgressDialog contactProgressDialog;
    
    private ConferenceListAdapter confListAdapter;
    
    private boolean needRefresh = false;
    
    private TextView bookConfTheme;
    
    private TextView bookConfDuration;
    
    private TextView bookConfStartTime;
    
    private CustomToggleButton bookConfPwdSwitchBtn;
    
    private EditText bookConfPwd;
    
    private Handler handler;
    
    private boolean is3Gchecked = false;
    
    private IOSStyleDialog homeCustomDialogRef;
    
    private ConferenceFragment confFragment;
    
    private RegReceiver regReceiver;
    
    private ToastHelp mToastHelp;
    
    private boolean isCurrentFullScreen = true;
    
    private PopupWindow contactMenuPopupwindow, recordMenuPopupwindow,
            dialMenuPopupwindow, setMenuPopupwindow;
    
    private boolean isPadLayout = false;
    
    private View homeRightTopView, contactsField;
    
    /**
     * Conference length in minutes; resetConfInfo puts it back to 60, which shows as "60" followed
     * by the localized minute suffix.
     */
    private int durationMinute = 60;
    
    public List<SiteInfo> confContacts = new ArrayList<>(0);
    
    private List<SiteInfo> confContactList = null;
    
    private String callNumber = "";

    private View homeBottomLayout;
    

    /**
     * Puts the conference booking form back to its defaults: video rather than audio, no password,
     * start time "now", duration 60 and a theme built from the login number. Every widget is
     * null-checked because only the inflated layout creates them.
     */
    private void resetConfInfo() {
        if (null != confInfoLayout) {
            confInfoLayout.setVisibility(View.VISIBLE);
        }
        if (null != audioItem) {
            audioItem.setChecked(false);
        }
        if (null != videoItem) {
            videoItem.setChecked(true);
        }
        if (null != confPwdSwitchBtn) {
            confPwdSwitchBtn.setChecked(false);
            // The password text is cleared only when its switch exists, so a password field
            // without its switch keeps its old text.
            if (null != confPwd) {
                confPwd.setText("");
            }
        }
        if (null != digitConfSwitchBtn) {
            digitConfSwitchBtn.setChecked(false);
        }
        if (null != bookConfStartTime) {
            bookConfStartTime.setText(getString(R.string.conference_now));
        }
        if (null != confStartTimeDialog) {
            confStartTimeDialog.setCurrentTime();
        }
        // The duration is reset only when both the layout and its label exist, so durationMinute
        // and the visible text never disagree.
        if (null != confDurationLayout && null != bookConfDuration) {
            confDurationLayout.setVisibility(View.GONE);
            durationMinute = 60;
            bookConfDuration.setText(durationMinute + getString(R.string.extended_minute));
        }
        if (null != bookConfTheme) {
            String theme = String.format(getString(R.string.after_conference_theme),
                    ConfigApp.getInstance().getLoginNumber());
            bookConfTheme.setText(theme);
        }
        if (null != bookConfPwdSwitchBtn) {
            bookConfPwdSwitchBtn.setSwitchOn(false);
            if (null != bookConfPwd) {
                bookConfPwd.setText("");
            }
        }

    }

    /**
     * 切换至会议列表界面
     */
    public void switchToConfListView() {
        // Leaving the conference view ends "add attendee in conference" mode; addAttendedInConf
        // sets it back to true.
        CallLogic.getIns().setAddAttendeeInConf(false);
        // Pad layouts hide the right-hand panel only in full-screen mode and reset the conference
        // views; phone layouts restore the bottom navigation unless passcode mode keeps it hidden.
        if (isPadLayout) {
            if (isCurrentFullScreen) {
                homeRightTopView.setVisibility(View.GONE);
            }
            confResetViewAndData();
            setGrayEnable(true);
        } else {
            if (!ConfigApp.getInstance().isCusPasscodeMode()) {
                setPhoneHomeBottomFieldVisiable(View.VISIBLE);
            }
            if (null != confFragment) {
                confFragment.reset();
            }
        }
        homeStateTip();
        showConfListView();
    }

    /**
     * 会议中添加与会者
     */
    private void addAttendedInConf() {
        // The flag is set before the selection screen opens so that screen treats picked people as
        // additions to the running conference.
        CallLogic.getIns().setAddAttendeeInConf(true);
        List<UserBean> res = new ArrayList<>();
        // When the contact list is null nothing is started. Sites with an empty name are skipped,
        // and each remaining site becomes a UserBean with -1 as its id and placeholder values in
        // the other fields.
        if (confContactList != null) {
            for (SiteInfo siteList : confContactList) {
                if (TextUtils.isEmpty(siteList.getName())) {
                    continue;
                }
                UserBean user = new UserBean(-1, siteList.getNumber(), siteList.getName(), "-1", "", "", false, "", "", "", "",
                        "", "", "", "", "", "", 0);
                res.add(user);
            }
            // confListAdapter must be non-null here because its audio flag is read directly.
            SelectPeopleActivity.Companion.startActivity(this, "ADD_ATTENDEE_IN_CONF", callNumber, confListAdapter.getIsAudio());
        }
    }

    private void setPhoneHomeBottomFieldVisiable(int visiable) {
        if (null != homeBottomLayout) {
            homeBottomLayout.setVisibility(visiable);
        }
    }

    /**
     * type selects the action being attempted: 0 lock or unlock, 1 extend, 2 add hall, 3 mute. Any
     * other value leaves the tip empty. When a chairman exists, a one-button notice names that
     * chairman. Otherwise the user is offered Apply, which opens the chairman password dialog.
     */
    private void checkAvaliableForApplyChairman(int type) {
        boolean hasChairman = CallLogic.getIns().isHasChairman();
        String tips = "";
        String chairmanName = "";
        if (hasChairman) {
            if (confContacts != null) {
                for (SiteInfo info : confContacts) {
                    if (1 == info.getIsChair()) {
                        // The first site with isChair equal to 1 is taken as the chairman. If none
                        // matches, the name stays "" and the formatted tip has an empty name.
                        chairmanName = info.getName().trim();
                        break;
                    }
                }
            }
            if (type == 0) {
                // Type 0 chooses its wording from the current lock state, so the tip describes the
                // opposite operation, unlock when locked.
                if (CallLogic.getIns().isMeetingLocked()) {
                    tips = String.format(getString(R.string.unlock_conf_chairman_exist), chairmanName);
                } else {
                    tips = String.format(getString(R.string.lock_conf_chairman_exist), chairmanName);
                }
            } else if (1 == type) {
                tips = String.format(getString(R.string.extend_conf_chairman_exist), chairmanName);
            } else if (2 == type) {
                tips = String.format(getString(R.string.add_hall_chairman_exist), chairmanName);
            } else if (3 == type) {
                tips = String.format(getString(R.string.mute_conf_chairman_exist), chairmanName);
            }
            showAlertDIalogOne(getString(R.string.msg_tip), tips, getString(R.string.ok), null);
        } else {
            if (type == 0) {
                if (CallLogic.getIns().isMeetingLocked()) {
                    tips = getString(R.string.unlock_conf_need_chairman_role);
                } else {
                    tips = getString(R.string.lock_conf_need_chairman_role);
                }
            } else if (1 == type) {
                tips = getString(R.string.extend_conf_need_chairman_role);
            } else if (2 == type) {
                tips = getString(R.string.add_hall_need_chairman_role);
            } else if (3 == type) {
                tips = getString(R.string.mute_conf_chairman_role);
            }
            showAlertDialog(getString(R.string.msg_tip),
                    tips, getString(R.string.apply),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("xyz", "设置主席2");
                            showChairPwdDialog();
                        }
                    }, getString(R.string.cancel), null, null);
        }
    }

    private String getChairmanExistTip() {
        String chairmanName = "";
        if (CallLogic.getIns().isHasChairman() && confContacts != null) {
            for (SiteInfo info : confContacts) {
                if (1 == info.getIsChair()) {
                    chairmanName = info.getName().trim();
                    break;
                }
            }
        }
        // An empty name chooses the generic "chairman exists" text instead of formatting a blank
        // name into the named variant.
        String tips = "".equals(chairmanName) ? getString(R.string.chairman_already_exist2)
                : String.format(getString(R.string.chairman_already_exist), chairmanName);
        return tips;
    }

    /**
     * 获取状态选择View
     */
    public SelfSettingWindow getSelfSettingView() {
        return selfSettingPopWindow;
    }

    /**
     * 关闭状态下拉窗口
     */
    public void dismissAllPopWindow() {
        // Closes the shared menu popups first and then the status popup; this method is also
        // called during clearData.
        AbsMenuPopWindow.disMissAllPop();
        dismissPopWindow(selfSettingPopWindow);
    }
    private void dismissPopWindow(PopupWindow popupWindow) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    /**
     * 隐藏软键盘
     */
    public void hideSoftInputBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // contactsField must be non-null, since its window token is read without a check.
        imm.hideSoftInputFromWindow(contactsField.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void clearData() {
        LogUI.d("[UC_UI] Clear Data Begin...");
        
        if (null != handler) {
            handler.removeMessages(212);
            handler = null;
        }
        
        needRefresh = false;
        
        unRegister();
        
        if (null != contactsFragment) {
            contactsFragment = null;
        }
        
        if (null != addressFragment) {
            addressFragment = null;
        }
        
        if (null != dialFragment) {
            dialFragment = null;
        }
        
        previewFragmentDestory();
        
        dismissAllPopWindow();
        selfSettingPopWindow = null;
        
        if (null != navigationList) {
            navigationList.clear();
            navigationList = null;
        }
        
        regReceiver = null;
        
        selfSettingPopWindow = null;
        
        contactProgressDialog = null;
        
        homeCustomDialogRef = null;
        
        contactMenuPopupwindow = null;
        recordMenuPopupwindow = null;
        dialMenuPopupwindow = null;
        setMenuPopupwindow = null;
        
        // Clears the static holder's reference to this activity.
        instance.ins = null;
        
        LogUI.d("[UC_UI] Clear Data End...");
        
    }

    /**
     * 设置个人状态
     */
    public void setSelfStatus(int status) {
        if (selfSettingPopWindow == null) {
            selfSettingPopWindow = getSelfSettingView();
        }
        if (selfSettingPopWindow != null) {
            selfSettingPopWindow.setStatus(status);
            if (ConfigAccount.getIns().getLoginAccount().getStatus() != status) {
                String statusStr = "offline";
                if (status == 2) {
                    statusStr = "busy";
                } else if (status == 1) {
                    statusStr = "online";
                }
                LogUI.i("status changed to " + statusStr);
            }
            LogUI.i("HomeActivity setSelfStatus is status = " + status);
            ConfigAccount.getIns().getLoginAccount().setStatus(status);
        }
        setSelfFieldStatus(status);
    }
    
    public void showToastMsg(Object msg) {
        // No toast is shown while the render server reports running in the background. The message
        // must be a String because of the cast, and it is displayed for 2000 ms.
        if (null != LocalHideRenderServer.getInstance()
                && LocalHideRenderServer.getInstance().isBackground()) {
            return;
        }
        
        if (null == mToastHelp) {
            mToastHelp = new ToastHelp(HomeActivity.this);
        }
        mToastHelp.setText((String)msg);
        mToastHelp.showToast(2 * 1000);

    }

    /**
     * 验证登出
     */
    public void showExitConfimDialog() {
        final IOSStyleDialog dialog = new Builder(HomeActivity.this).create();
        DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // A non-zero VoIP status means a call is active, so the user has to confirm ending
                // it before logging out.
                if (CallLogic.getIns().getVoipStatus() != 0) {
                    showAlertDialog(getString(R.string.ok),
                            getString(R.string.audio_talking),
                            getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CallLogic.getIns().forceCloseCall();
                                    logoutApp();
                                    dialog.dismiss();
                                }
                            },
                            getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            null);
                } else {
                    ConfigApp.getInstance().setAdConfirmation(true);
                    logoutApp();
                }
            }
        };
        DialogInterface.OnClickListener onCancel = new ConfirmDismissListener();
        dialog.setTitle(R.string.logout);
        dialog.setMessage(getString(R.string.rusuretologout));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", onCancel);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "退出登录", onOk);
        dialog.show();
    }
    
    /**
     * 登出确认界面控制
     */
    private static class ConfirmDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
    
    /**
     * Logout runs 200 ms later on handler and does nothing once clearData has nulled handler. The
     * ShenZhenGongAn configuration exits the app directly and skips the server logout, the push
     * alias removal and resetting the log users.
     */
    private void logoutProcess() {
        if(handler == null){
            return ;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ConfigApp.getInstance().isShenZhenGongAn()){
                    EspaceApp.getIns().stopImServiceIfInactive();
                    AppController.exitBySystem();
                    return;
                }
                HomeActivity.this.showProgressDialog(getString(R.string.logouting));
                Constant.setNeedToDelete(true);
                EspaceApp.getIns().logOut();
                NotificationUtil.getIns().clearNotification();
                ConfigApp.getInstance().setUnSupport(false);
                String aliasKey =ConfigApp.getInstance().getCertification();
                // The push alias is keyed by the certification value under the "customizedcast"
                // type; only the result is logged.
                PushAgent.getInstance(HomeActivity.getInstance()).deleteAlias(aliasKey, "customizedcast", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUI.i("deleteAlias:" + isSuccess + "message->" + message);
                    }
                });
                LogUI.setUser("");
                LogSDK.setUser("");
            }
        }, 200);
    }
    
    private void logoutApp() {
        // The active-exit flag and restart event 2 are recorded before any prompt, so they stay
        // set even if the user cancels the call-termination dialog.
        ConfigApp.getInstance().setActiveExit(true);
        ConfigApp.getInstance().setRestartEvent(2);
        if (CallLogic.getIns().getVoipStatus() == 0) {
            LogUI.i("logout~~");
            logoutProcess();
        } else {
            DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUI.i("logout~~");
                    CallLogic.getIns().forceCloseCall();
                    logoutProcess();
                    dialog.dismiss();
                }
            };
            DialogInterface.OnClickListener onCancel = new ConfirmDismissListener();
            showAlertDialog(getString(R.string.exit), getString(R.string.audio_talking),
                    getString(R.string.ok), onOk, getString(R.string.cancel), onCancel, null);
        }
    }
    
    @Override
    protected void doWhenServiceIsReadly() {
        super.doWhenServiceIsReadly();
        if (!ConfigApp.getInstance().isRegistered()) {
            // While not registered, message 14 is sent with the current connection state as a
            // Boolean.
            sendHandlerMessage(14, Boolean.valueOf(EspaceApp.getIns().isConnected()));
        }
    }
    
    public void setSelfFieldStatus(int status) {
        LogUI.d("setChangeViewStatus enter");
        
        
        if (settingFragment != null) {
            settingFragment.refreshState(status);
        }
        // Fragments receive network status changes only when the device network is available, and
        // any non-zero status counts as online. The app handler is sent the raw status as the
        // message code regardless.
        if (DeviceManager.isNetworkAvailable(HomeActivity.this)) {
            if (contactsFragment != null) {
                contactsFragment.onNetworkStatusChange(status != 0, true);
            }
            
            if (dialFragment != null) {
                dialFragment.onNetworkStatusChange(status != 0, true);
            }
            
            if (confFragment != null) {
                confFragment.onNetworkStatusChange(status != 0, true);
            }
        }
        Handler appHandler = EspaceApp.getIns().getAppHandler();
        if (null != appHandler) {
            appHandler.sendEmptyMessage(status);
        }
    }
    
    public boolean isNeedRefresh() {
        return needRefresh;
    }
    
    public static float getDensity() {
        return density;
    }
    
    public static void setDensity(float density) {
        HomeActivity.density = density;
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUI.d("show HomeActivity to front");
        // The broadcast is limited to this package by setPackage, so only the app's own receivers
        // get it.
        Intent intent = new Intent("com.huawei.TEMobile.HomeActivityShow");
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
        checkUpdate();
        check3G();
    }
    
    @Override
    public void dismissComplexDialog() {
        super.dismissComplexDialog();
        // The dialog is dismissed only while it is showing and the activity is not finishing;
        // otherwise the reference is kept.
        if (null != homeCustomDialogRef && homeCustomDialogRef.isShowing() && !isFinishing()) {
            homeCustomDialogRef.dismiss();
            homeCustomDialogRef = null;
        }
    }
    
    @Override
    public View getRootView() {
        return findViewById(R.id.homePageBackground);
    }
    
    private void checkUpdate() {
        if (EspaceVariable.getInstance().isNoticeUpdate()) {
            // The update notice runs through the application dialog queue, and the dismiss
            // listener lets the next queued dialog show. An empty update message falls back to the
            // generic text.
            Runnable dialogTask = new Runnable() {
                @Override
                public void run() {
                    String message = EspaceVariable.getInstance().getUpdateMessage();
                    showAlertDIalogOne(getString(R.string.ok),
                            StringUtil.isStringEmpty(message) ? getString(R.string.find_update_version)
                                    : message, getString(R.string.ok), null).setOnDismissListener(
                            EventHandler.getApplicationHandler().getDimissListener());
                }
            };
            EventHandler.getApplicationHandler().handlerDialogEvent(dialogTask);
        }
    }
    
    private void check3G() {
        // Warns once per activity about 3G when VoIP is enabled but 3G VoIP is not. is3Gchecked is
        // set only when the warning is queued, so the check runs again on later attaches until
        // then.
        if (!is3Gchecked && DeviceManager.isUse3G(EspaceApp.getIns())) {
            if (!ConfigAccount.getIns().getVoipAccount().isVoip3GAbility()
                    && ConfigAccount.getIns().getVoipAccount().isVoipAbility()) {
                is3Gchecked = true;
                Runnable dialogTask = new Runnable() {
                    @Override
                    public void run() {
                        showAlertDIalogOne(getString(R.string.ok),
                                getString(R.string.age_frobidden), getString(R.string.ok), null)
                                .setOnDismissListener(
                                        EventHandler.getApplicationHandler().getDimissListener());
                    }
                };
                EventHandler.getApplicationHandler().handlerDialogEvent(dialogTask);
            }
        }
    }
}
