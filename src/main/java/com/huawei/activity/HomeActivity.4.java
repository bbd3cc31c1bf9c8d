package com.huawei.activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.popupwindow.SelfSettingWindow;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.app.receiver.NetConnectStatus;
import com.huawei.app.receiver.OnePixelReceiver;
import com.huawei.app.receiver.PhoneStatReceiver;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.voip.data.VoiceQuality;
import com.icbc.esx.R;
import evvovex.object.ConfList;
import java.util.List;

public class HomeActivity extends BaseActivity
        implements
            SettingMorePopWindow.SettingMoreServer
    , View.OnClickListener, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback {
    /**
     * Static nested receiver so it holds no implicit reference to the activity; it reaches the
     * activity only through sendHandlerMessage.
     */
    private static class RegReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is dropped so handlerBroadcastEvent never casts and handles a null
            // message object.
            if (intent == null) {
                return;
            }
            // Receiver only forwards the intent to the activity's handler as message 207;
            // parallelHandleMessageOne routes 207 to handlerBroadcastEvent, so broadcast handling
            // runs through the message queue rather than inside onReceive.
            sendHandlerMessage(207, intent);
        }
    }

    private NetConnectStatus netConnectReceiver;

    private PhoneStatReceiver phoneStatReceiver;

    private OnePixelReceiver onePixelReceiver;

    private RegReceiver regReceiver;

    private View contactsField, dialField, callRecField, settingField, confField;


    private FrameLayout callAreaLayout;

    private SelfSettingWindow selfSettingPopWindow;

    private List<View> navigationList;

    private FrameLayout meettingListFrameLayout;
    private FrameLayout meettingListPortraitLayout; // meetting List in portrait

    private CallFragment callFragment;

    private ContactsFragment contactsFragment;

    private ConferenceFragment confFragment;

    private DialFragment dialFragment;

    private SettingFragment settingFragment;
    private AddressFragment addressFragment;

    private View confListViewLayout;

    private View shadView;

    private int tabFragmentShow = 0;

    private boolean isConfrence;

    private boolean isChildActivityShowing = false;

    /**
     * home左页布局
     */
    private View homeLeft;
    /**
     * 会议创建时选择参会方的contentview
     */
    private View confCreateChooseContactView;

    private Button homeTipButton;

    private String fileTitleString = "";

    private boolean isPadLayout = false;

    private boolean isVoiceCallHangUp = false;

    /**
     * Resets every navigation entry to its normal drawable; any view not matching contacts, dial,
     * call record or setting is treated as the conference entry.
     */
    public void refreshNavigation() {
        if(navigationList == null) {
            LogUI.i("navigationList is null.");
            return;
        }
        int listsize = navigationList.size();
        for(int i = 0; i < listsize; i++) {
            View view = navigationList.get(i);
            if (view == null) {
                continue;
            }
            int drawableId;
            if (contactsField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_contact_normal;
            } else if (dialField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_dialpanel_normal;
            } else if (callRecField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_callrecord_normal;
            } else if (settingField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_setting_normal;
            } else {
                // 剩余的为会议
                drawableId = R.drawable.te_mobile_home_phone_conf_normal;
            }
            // Both branches make the same call, so pad and phone layouts currently get identical
            // drawables.
            if(isPadLayout) {
                setNavigationDrawable(view, drawableId);
            }else {
                setNavigationDrawable(view, drawableId);
            }
        }
    }

    /**
     * Grays the conference entry when the setting entry is passed, otherwise grays the setting
     * entry; the Text child is optional, the Image child is assumed present.
     */
    public void refreshNavigationAtSetGray(View view){
        if(settingField.getId() == view.getId()) {
            ((ImageView)confField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_phone_conf_normal));
            if((TextView)confField.findViewWithTag("Text") != null) {
                ((TextView) (confField.findViewWithTag("Text"))).setTextColor(ContextCompat.getColor(this, R.color.text_color_aaa));
            }
        }else {
            ((ImageView)settingField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_phone_setting_normal));
            if((TextView)settingField.findViewWithTag("Text") != null) {
                ((TextView) (settingField.findViewWithTag("Text"))).setTextColor(ContextCompat.getColor(this, R.color.text_color_aaa));
            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from handler or background code.
     */
    public void dismissShadView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shadView != null) {
                    shadView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showSettingView() {
        // The settings window is not shown while a child activity is on top.
        if (isChildActivityShowing) {
            return;
        }
        if (selfSettingPopWindow != null) {
            selfSettingPopWindow.showSettingView();
        }
    }

    private void registerBroadcast() {
        LogUI.d("registerBroadcast enter.");

        // Each receiver is registered only while its field is null, so calling registerBroadcast
        // again does not register a second instance; unRegister nulls the fields so a later call
        // registers afresh.
        if (regReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.huawei.TEMobile.service.connecttoserver");
            filter.addAction("com.huawei.TEMobile.service.login");
            filter.addAction("com.huawei.TEMobile.certificate.notify");
            filter.addAction("com.huawei.TEMobile.getsmcparam.notify");
            regReceiver = new RegReceiver();
            registerReceiver(regReceiver, filter);
        }

        if (phoneStatReceiver == null) {
            phoneStatReceiver = new PhoneStatReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(phoneStatReceiver, filter);
        }

        // Both the connectivity action and the Wi-Fi hotspot state change feed the same receiver.
        if (netConnectReceiver == null) {
            netConnectReceiver = new NetConnectStatus();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            registerReceiver(netConnectReceiver, filter);
        }

        // Listens for screen off, screen on and user present.
        if (onePixelReceiver == null) {
            onePixelReceiver = new OnePixelReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(onePixelReceiver, filter);
        }

        registerAddAttendBroadcast();

        LogUI.d("registerBroadcast leave.");
    }

    @Override
    public void onBackPressed() {
        LogUI.i("onBackPressed enter");
        // Back handling peels off overlays in a fixed order: conference list, contact chooser,
        // meeting lists, then the conference fragment; only when none consumes the press does the
        // task move to the back instead of finishing.
        if(confListViewLayout != null &&  confListViewLayout.getVisibility() == View.VISIBLE){
            dismissConferenceListView();
            LogUI.i("dismissConferenceListView, return");
            return;
        }
        if (confCreateChooseContactView != null && confCreateChooseContactView.getVisibility() == View.VISIBLE) {
            //会议创建选择参会方,则返回
            if(CallLogic.getIns().isAddAttendeeInConf()){
                LogUI.i("add attend cancel");
                switchToConfListView();
                return;
            }
            // Leaving conference creation restores the grayed navigation and clears the conference
            // flag, mirroring message 27.
            confResetViewAndData();
            setGrayEnable(true);
            isConfrence = false;
            return;
        }
        if(meettingListFrameLayout!= null && meettingListFrameLayout.getVisibility() == View.VISIBLE){
            backFromMeettingList();
            return;
        }
        if(meettingListPortraitLayout!= null && meettingListPortraitLayout.getVisibility() == View.VISIBLE){
            backFromMeettingList();
            return;
        }
        // The conference fragment gets the press when its tab (16) is showing or attendees are
        // being added; it returns true when it handled the press.
        if (tabFragmentShow == 16 || CallLogic.getIns().isAddAttendeeInConf()) {
            if (confFragment != null && confFragment.onBackPressed()) {
                return;
            }
        }
        // Passing true sends the task to the back even when this activity is not the task root, so
        // the home screen survives back presses.
        moveTaskToBack(true);
    }

   @Override
   public boolean moveTaskToBack(boolean nonRoot) {
           LogUI.d(" moveTaskToBack() ");
        return super.moveTaskToBack(nonRoot);
   }
    /**
     * Every receiver registered in registerBroadcast is unregistered here and its field reset to
     * null; unregistering one that was never registered would throw, which the null checks
     * prevent.
     */
    private void unRegister() {
        if (regReceiver != null) {
            unregisterReceiver(regReceiver);
            regReceiver = null;
        }

        if (phoneStatReceiver != null) {
            unregisterReceiver(phoneStatReceiver);
            phoneStatReceiver = null;
        }
        if (netConnectReceiver != null) {
            unregisterReceiver(netConnectReceiver);
            netConnectReceiver = null;
        }

        if (onePixelReceiver != null) {
            unregisterReceiver(onePixelReceiver);
            onePixelReceiver = null;
        }

        unRegisterAddAttendBroadcast();
    }

    private void parallelHandleMessageOne(Message message) {
        switch (message.what) {
            case 245:
                LogUI.i("receive msg retry, start login again");
                doLogin();
                break;
            case 246:
                whenWakeUp();
                break;
            case 114:
                if (message.obj == null) {
                    break;
                }
                // Status byte 2 is applied directly; any other value falls back to the status of
                // the logged-in account.
                setSelfFieldStatus(((Byte) message.obj).byteValue() != 2
                        ? ConfigAccount.getIns().getLoginAccount().getStatus() : 2);
                break;
            // On network change the client goes offline and unregisters from the call manager
            // before logging in again, so the new login does not overlap the old registration.
            case 212://网络改变之后反登录
                setSelfStatus(0);
                mServiceProxy.getCallManager().unRegister();
                EspaceApp.getIns().setOnlineStatus("offline");
                doLogin();
                break;
            case 207:
                handlerBroadcastEvent((Intent) message.obj);
                break;
            case 1142:
                showFullScreen();
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageTwo(Message message) {
        switch (message.what) {

            // Any existing incoming-call screen and dialogs are cleared first so only one
            // incoming-call activity is shown.
            case 20:
                NotificationUtil.getIns().showGetCallNotification();
                dismissAllDialogs();
                removeCallComingActivity();
                final Intent intent = (Intent)message.obj;
                showCallInComingActivity(intent);
                break;
            case 1158:
                // Guards the unboxing cast; a non-Boolean payload is logged and ignored.
                if(!(message.obj instanceof Boolean)){
                    LogUI.e("msg.obj not instanceof Boolean");
                    break;
                }
                if (settingFragment != null) {
                    settingFragment.setPassItemVisible((Boolean)message.obj);
                }
                break;
            case 1145:
                closeCallBackToHome();
                break;
            case 1146:
                setPreviewBtnUserable();
                break;
            case 1143:
                exitFullScreen();
                break;
            case 1144:
                refreshAttendeeListInfo();
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageThree(Message message) {
        switch (message.what) {
            case 1147:
                ConfigApp.getInstance().setActiveExit(false);
                dismissProgressDialog();
                // isVoiceCallHangUp is set by message 4; it suppresses one login-success toast
                // after a failed voice call and is then cleared.
                if (!isVoiceCallHangUp) {
                    showToastMsg(getString(R.string.login_suc));
                }
                isVoiceCallHangUp = false;
                // message.obj must be an Integer here, or the cast throws.
                setSelfStatus((Integer) message.obj);

                EspaceApp.getIns().setOnlineStatus("online");
                // After login the catalogue is reloaded into whichever view is active: the
                // conference fragment when the contact adapter is in conference mode, otherwise
                // the contacts fragment.
                if (contactsFragment.isUseCatalogue()) {
                    LogUI.i("register success catalogueSearch.");
                    if (contactsFragment.geteContactAdapter() != null
                            && contactsFragment.geteContactAdapter().isConfView()) {
                        confFragment.loadCatalogue();
                    } else {
                        contactsFragment.loadCatalogue();
                    }
                }

                LogUI.i("register success setAutoReLogin true.");
                EspaceApp.getIns().setAutoReLogin(true);
                break;
            case 201:
                handSelfStatus((Integer) message.obj);
                break;
            case 202:
                showExitConfimDialog();
                break;
            case 210:
                reloginOnIPchanged();
                break;
            case 14:
                onNetworkChanged(message.obj);
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageFour(Message message) {
        switch (message.what) {
            case 1:
                VoiceQuality.VoiceQualityLevel level = (VoiceQuality.VoiceQualityLevel) message.obj;
                callFragment.updateSignal(level);
                break;
            case 4:
                isVoiceCallHangUp = true;
                dismissAlertDialog();
                // A no-reply status text is replaced with the account-not-found text before it is
                // shown.
                if (EspaceApp.getIns().getString(R.string.voipstatusnoreply).equals((String)message.obj)) {

                    message.obj = EspaceApp.getIns().getString(R.string.dial_account_not_found);
                }
                showToastMsg(message.obj);
                break;
            case 131:
                callFragment.reloadLocalHideView();
                break;
            case 203:
                startSettingActivity(-1);
                break;
            case 206:
                dismissShadView();
                break;
            case 1140:
                VideoHandler.getIns().initCallVideo(this);
                break;
            case 1141:
                VideoHandler.getIns().clearCallVideo();
                break;
            case 1002:
                contactExport(message.obj.toString(), fileTitleString);
                break;
            case 1003:
                contactImport(message.obj.toString(), fileTitleString);
                break;
            case 1004:
                ActivityStackManager.INSTANCE.getImgFileListActivityAndRemove();
                showPdfview(message.obj);
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageFive(Message message) {
        switch (message.what) {
            case 1711:
                // Leaving conference mode first restores the navigation; the pad layout also
                // resets conference views and data before switching to the call-record tab.
                if (isConfrence) {
                    setGrayEnable(true);
                    isConfrence = false;
                    if (isPadLayout) {
                        confResetViewAndData();
                    }
                }
                refreshNavigation();
                doCallRecField(callRecField);
                break;
            case 112:
            // Both message codes notify the contacts and conference fragments with the same
            // Boolean.
            case 113:
                contactsFragment.notifyContactsFragmentChange((Boolean) message.obj);
                confFragment.notifyConferenceFragmentChange((Boolean)message.obj);
                break;
            case 1712:
                refreshUnreadMissCallCount((Integer) message.obj);
                break;
            case 5:
                callFragment.recodeImg((Boolean) message.obj);
                break;
            case 6:
                updatePDFView((String) message.obj);
                break;
            case 26:
                // Messages 26 and 27 are a pair: 26 grays the navigation and enters conference
                // mode, 27 reverses both.
                setGrayEnable(false);
                isConfrence = true;
                break;
            case 27:
                setGrayEnable(true);
                isConfrence = false;
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageSix(Message message) {
        String feedBackUrl;
        switch (message.what) {
            case 8:
                closeLocalCamera();
                break;
            case 25:
                Log.i("jdoe","HomeNetwork terMinateNotify MSG_ONREVTERMINATE...");
                showToastMsg(getString(R.string.module_error_1login));
                setSelfStatus(0);
                // Offline handling runs only when the device really has no network; status 0 means
                // offline, so each fragment is told online only for a nonzero status.
                if (!DeviceManager.isNetworkAvailable(this)) {
                    int status = ConfigAccount.getIns().getLoginAccount().getStatus();
                    Log.i("jdoe","HomeNetwork terMinateNotify status = " + status);
                    if (contactsFragment != null) {
                        contactsFragment.onNetworkStatusChange(status != 0, true);
                    }
                    if (dialFragment != null) {
                        dialFragment.onNetworkStatusChange(status != 0, true);
                    }
                    boolean isOnline;
                    if (confFragment != null) {
                        isOnline = status != 0;
                        confFragment.onNetworkStatusChange(isOnline, true);
                    }
                    if (mServiceProxy != null) {
                        mServiceProxy.getCallManager().unRegister();
                    }
                    EspaceApp.getIns().setOnlineStatus("offline");
                }
                break;
            case 9:
                showCallLayout();
                confFragment.enableConfBtn(false);
                break;
            case 1149:

                try {
                    // The feedback page is chosen by current language: "ZH" gets the Simplified
                    // Chinese survey, anything else the English one, both on port 8081 of the
                    // configured server.
                    feedBackUrl = "http://"+ ConfigApp.getInstance().getServerIp() +":8081/limesurvey/index.php/1/lang-zh-Hans";
                    String englishFeedUrl = "http://"+ ConfigApp.getInstance().getServerIp() +":8081/limesurvey/index.php/1/lang-en";
                    Uri uri = null;
                    if("ZH".equals(ConfigApp.getInstance().getCurLanguage())) {
                        uri = Uri.parse(feedBackUrl);
                    }else {
                        uri = Uri.parse(englishFeedUrl);
                    }
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(it);
                    LogUI.i("try to give some Feedback");
                } catch (ActivityNotFoundException e){
                    LogUI.e("no browser error");
                    showToastMsg(getString(R.string.no_browser));
                }
                break;

            case 1148:

                if(!ConfigApp.getInstance().isUsePadLayout()){
                    showScreenWithTitle();
                }
                CallLogic.getIns().setInMainView(true);
                // The tip text is set again unconditionally below after the layout becomes
                // visible, so the early set only matters while the left pane is already shown.
                if(homeLeft.isShown()) {
                    homeTipButton.setText((String) message.obj);
                }
                addressFragment.setAllListVisible(View.GONE);
                // Returning to the main view forces portrait and shows the left pane while hiding
                // the call area.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                homeLeft.setVisibility(View.VISIBLE);
                callAreaLayout.setVisibility(View.GONE);
                homeTipButton.setVisibility(View.VISIBLE);
                homeTipButton.setText((String) message.obj);

                resetShowFragment();
                break;
            case 1050:
                shadView.setVisibility(View.VISIBLE);
                LogUI.i("start AboutActivity");
                Intent aboutIntent = new Intent(this, NewAboutActivity.class);
                aboutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(aboutIntent);
                break;

            case 211:
                removeCallComingActivity();
                setSelfFieldStatus(ConfigAccount.getIns().getLoginAccount().getStatus());
                break;
            case 1163:
                LogUI.i("conferenceFragment click tv_no_meetting, getConfList");
                getConfList();
                break;
            case 1164:
                LogUI.i("HomeActivity receive confList");
                // Pad layout shows the conference list in the activity itself; phone layout passes
                // it to the conference fragment.
                if (isPadLayout) {
                    setConfInfo((ConfList) message.obj);
                } else {
                    confFragment.setConfInfo((ConfList) message.obj);
                }
                break;
            case 1165:
                showMeettingListFragment();
                break;
            default:
                break;
        }
    }
    /**
     * Both handlers receive every message; each is expected to ignore codes it does not own.
     */
    private void parallelHandleMessageConf(Message message) {
        parallelHandleMessageConfOne(message);
        parallelHandleMessageConfTwo(message);
    }

}
