package com.huawei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.huawei.app.application.AppController;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.Constant;
import com.huawei.common.EspaceVariable;
import com.huawei.common.FloatWindowsManager;
import com.huawei.common.LogSDK;
import com.huawei.common.LogUI;
import com.huawei.entity.AccountVoip;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtil;
import com.huawei.util.OrieantationUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ThreadUtils;
import com.huawei.util.ToastHelp;
import com.huawei.utils.DeviceManager;
import com.huawei.voip.SIPRegister;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener,
        DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback
{

    private View netErrorField;

    private View settingField;

    private View shadView;

    private ContactsFragment contactsFragment;

    private CallRecordFragment callRecordFragment;

    private DialFragment dialFragment;

    private AddressFragment addressFragment;

    private ConferenceFragment confFragment;

    private Handler handler;

    private boolean isSetGray = false;

    private View homeLeft;

    private View homeRightTopView;

    private View settingBtnLayout;

    private View homeBottomLayout;
    
    private ImageView previewVideoBtn;

    private View previewVideoBtnLayout;

    private View settingImg;

    private View dialField;

    private View dialFieldDevice;

    private View contactsField;

    private View selfField;

    private View confField;

    private View callRecField;

    private ToastHelp mToastHelp;

    /**
     * 获取登录后服务器信息
     */
    private void loginSuccessResp()
    {
        // 1 为匿名登录，0 为普通登录
        int type = (Constant.isAnonymousAccount() ? 1 : 0);

        // Port falls back to 5060 when the configured value can't be parsed; the parsed or
        // fallback value is then stored as the TLS or UDP port.
        int port = 0;
        try
        {
            port = Integer.valueOf(ConfigApp.getInstance().getServerPort());
        }
        catch (NumberFormatException e)
        {
            LogUI.e("Progress get an NumberFormatException in Homeactivity");
            // Integer.valueOf throws NumberFormatException for text such as "" or "abc";
            // NumberFormatException is a subclass of IllegalArgumentException, so it must be
            // caught first or the later catch would be unreachable.
            port = 5060;
        }
        catch (IllegalArgumentException e)
        {
            LogUI.e("paser port error , set port to 5060");
            port = 5060;
        }

        // 保存服务端的TLS/UDP端口
        if ("TLS".equals(ConfigApp.getInstance().getProtocolType()))
        {
            // Only the slot matching the current protocol is written; any other protocol value
            // leaves both stored ports unchanged.
            ConfigApp.getInstance().setTLSPort(port + "");
        }
        else if ("UDP".equals(ConfigApp.getInstance().getProtocolType()))
        {
            ConfigApp.getInstance().setUDPPort(port + "");
        }

        EspaceVariable.getInstance().setLogin(true);
        EspaceVariable.getInstance().setConnected(true);

        ConfigApp.getInstance().setHasFirstLogin(true);

        // type is 0 or 1, so type ^ 1 flips it: a normal login (0) stores 1 and an anonymous login
        // (1) stores 0.
        ConfigApp.getInstance().setRestartEvent(type ^ 1);

        if (ConfigApp.getInstance().isShenZhenGongAn()
                && (type == 0))
        {
            LogUI.i("loginSuccess, getConfList");
            showLoadMeettingLayout();
        }
        EspaceApp.getIns().setIpAddress(DeviceManager.getIpAddress());
        
        Intent intent = getIntent();
        boolean hasExtra = intent.hasExtra("confAccessCode");
        LogUI.i("HomeActivity loginResp..."
                + "isSmsOrUmengJoinConference:"
                + isSmsOrUmengJoinConference
                +",getIntent():"
                + intent
                +",CONF_ACCESSCODE:"
                + hasExtra
                );
        // A conference join from an SMS link or a push message takes priority over offering to
        // rejoin the last call, so queryLastCallRecord runs only on an ordinary login.
        if (isSmsOrUmengJoinConference)//sms or umeng login success
        {
            //从短信或推送跳转进入会议
            if(intent != null){
                // A data Uri means the join came from an SMS link; without one, the access code
                // and password are read from the "confAccessCode" and "confPwd" extras.
                final Uri uri = intent.getData();
                if(uri!=null){//sms
                    // The join is deferred 1500 ms on the activity handler rather than run at
                    // once; onDestroy clears this handler, so a pending join is dropped if the
                    // activity goes away first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smsJoinConference(uri);
                        }
                    }, 1500L);
                }else{
                    //UmengPush
                    if(intent.hasExtra("confAccessCode")){
                        final String confAccessCode = intent.getStringExtra("confAccessCode");
                        final String confPwd = intent.getStringExtra("confPwd");
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                sendJoinConfMessage(confAccessCode,confPwd);
                            }
                        }, 1500L);
                    }
                }
            }
        }else{
             queryLastCallRecord();
        }

        // VoIP account setup and fragment refresh run on an IO thread; the result string is unused
        // and onSuccess does nothing.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                //开启VoIP能力
                AccountVoip accountVoip = ConfigAccount.getIns().getVoipAccount();
                accountVoip.setVoipAbility(true);
                accountVoip.setVoipFlag(true);
                accountVoip.setAnonymousLogin(type == 1);
                // Anonymous logins use the fixed account name "_ANONYMITY_"; normal logins use the
                // configured eSpace number.
                accountVoip.setVoipAccount(type == 1 ? "_ANONYMITY_" : ConfigApp.getInstance().getLoginEspaceNumber());

                LogUI.setUser(ConfigApp.getInstance().getLoginNumber());
                LogSDK.setUser(ConfigApp.getInstance().getLoginNumber());
                if ((null != contactsFragment))
                {
                    contactsFragment.executeTask();
                    contactsFragment.initListener();
                }
                if(null != callRecordFragment ){     
                    callRecordFragment.onCallRecordModied(null);
                    callRecordFragment.initCallRecordListener();
                }
                dismissProgressDialog();
                dismissAlertDialog();
                return "";
            }

            @Override
            public void onSuccess(String result) {

            }
        });

        // Clears any stored pending phone call number and video flag after login.
        ConfigApp.getInstance().savePhoneCallNumber("");
        ConfigApp.getInstance().savePhoneIsVideoCall(false);
        if (null != addressFragment)
        {
            addressFragment.refreshLocalAddress();
            addressFragment.refreshDept();
        
            //refresh share address area 
            addressFragment.refreshProvince();
        }

    }

    private void queryLastCallRecord()
    {
        CallLogic mCallLogic = CallLogic.getIns();
        int voipStatus = mCallLogic.getVoipStatus();
        Log.i("homelog","queryLastCallRecord voipStatus = "+voipStatus);
        // Voip statuses 9 and 3 skip the last-call lookup; every other status continues.
        if(voipStatus != 9 && voipStatus != 3){
            
            final String lastCallStr = ConfigApp.getInstance().getLastCallNumber();
            // The stored last call is expected as "<login>-<confId>", e.g. "1001-778899" queries
            // conference 778899, but only when the current certification equals "1001". A value
            // without "-" gives a one-element array and is skipped.
            String[] lastCallInfo = lastCallStr.split("-");
            if (lastCallInfo != null && lastCallInfo.length > 1)
            {
                String loginNumber = ConfigApp.getInstance().getCertification();
                if (loginNumber.equals(lastCallInfo[0]))
                {
                    queryConfInfo(lastCallInfo[1]);
                }
            }
        }
        
    }
    
    
    private void queryConfInfo(String confid) {
        String userNumber = ConfigApp.getInstance().getCertification();
        // The user id is AES-encrypted only when the secure-encrypt flag is on; otherwise it is
        // sent as plain text.
        String userId = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(userNumber) : userNumber;
        String userToken = ConfigApp.getInstance().getUserToken();
        // The conference id is sent with SIPRegister.CALL_PREFIX in front, and the same prefixed
        // id is passed to the join dialog.
        ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confid, userId, userToken)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<QueryInfoBaseBean>() {
                    @Override
                    public void accept(QueryInfoBaseBean data) throws Exception {
                        // data.toString() is called before the null check below, so a null
                        // response throws here rather than reaching that check.
                        LogUI.i("queryConfInfo-->" + data.toString());
                        // Only a success code opens the join dialog; a "no data found" message and
                        // any other failure are both ignored.
                        if (data != null && Urls.INSTANCE.getSUCEESS_CODE() == data.getCode()) {
                            String pwd = data.getData().getConfPassword();
                            showJoinConfDialog(SIPRegister.CALL_PREFIX + confid, pwd);
                        } else if (data.getMsg().contains("查询不到数据")) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("getConfSitesBySmcConfId", "查询失败：" + throwable.getMessage());
                    }
                });
    }
    
  
    /**
     * Asks whether to join a conference that is in progress. Confirming sends message 1 to
     * CallFragment with the id alone, or "id*password" when a password exists, e.g.
     * "p778899*1234".
     */
    private void showJoinConfDialog(final String confId, final String confPassword) {

        IOSStyleDialog mConfirmDialog = new Builder(this).create();
        DialogInterface.OnClickListener sureLis = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(confPassword)) {
                    CallFragment.sendHandlerMessage(1, confId);
                } else {
                    CallFragment.sendHandlerMessage(1, confId + "*" + confPassword);
                }
                dialog.dismiss();
            }
        };
        ConfirmDismissListener canclLis = new ConfirmDismissListener();
        mConfirmDialog.setTitle(R.string.msg_tip);
        mConfirmDialog.setMessage("您有会议正在召开,是否参加?");
        mConfirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", canclLis);
        mConfirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", sureLis);
        mConfirmDialog.show();
    }

    /**
     * 隐藏对话框的按钮点击事件
     */
    private static class ConfirmDismissListener implements DialogInterface.OnClickListener
    {
        ConfirmDismissListener()
        {
        }

        /**
         * 取消功能
         */
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
        }
    }




   
    @Override
    protected void onPause()
    {
        super.onPause();
        LogUI.i("HomeActivity onPause enter");
        
        OrieantationUtil.getIns().setDefaultVideoDisplayRotate();
        dismissAllPopWindow();
        dismissAllMenuViews();
        
        // On pause the shade view is shown over the content, but only once it has been created.
        if (null == shadView)
        {
            return;
        }
        shadView.setVisibility(View.VISIBLE);
      
    }

    @Override
    public void finish()
    {
        LogUI.d("HomeActivity finish enter");
        dismissAllDialogs();
        // Clears the home-created flag in finish so the app sees the home screen as gone even
        // before onDestroy runs.
        EspaceApp.getIns().setHasHomeCreated(false);

        is3Gchecked = false;

        super.finish();
    }

    @Override
    protected void onDestroy()
    {
        LogUI.d("ondestory start!~");
        super.onDestroy();
        
        // In ShenZhenGongAn mode destroying the home screen also stops the app and exits the
        // process through AppController.
        if (ConfigApp.getInstance().isShenZhenGongAn())
        {
            EspaceApp.getIns().setAppStart(false);
            EspaceApp.getIns().stopImServiceIfInactive();
            AppController.exitBySystem();
        }
        
        NotificationUtil.getIns().clearNotification();
        
        previewFragmentDestory();
        
        // Session state, account data and any active call are cleared before the service check, so
        // stopImServiceIfInactive sees the logged-out state.
        EspaceVariable.getInstance().reset();
        
        ConfigAccount.getIns().clear();

        CallLogic.getIns().forceCloseCall();
        EspaceApp.getIns().stopImServiceIfInactive();

        clearData();
        
        NotificationUtil.getIns().clearBackgroundNotification();
        
        EspaceApp.getIns().setHasHomeCreated(false);
        

        stopMediaxConfTimer();
        
        // Puts the stored server version back to "SMC_V6R0" for the next session.
        ConfigApp.getInstance().setVersion("SMC_V6R0");
        if (null != handler)
        {
            // Drops the delayed conference-join runnables posted during login so they can't run
            // against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        
        // 删除悬浮点
        FloatWindowsManager.removeFloatingDot(this);
    }

    
 //点击导航栏各个选项按钮后的切换UI处理
    private void navigationClickAction(View view) {
        // On a pad layout during a conference, navigation taps are ignored entirely.
        if (isPadLayout && isConfrence) {
            return;
        }
        setGrayEnable(true);
        /**
         * 置灰处理，1.设置导航栏置灰刷新2.设置界面tab切换的置灰 先恢复其他的再置灰设置、通讯录、会议
         */
        if (settingField.getId() == view.getId() || confField.getId() == view.getId()) {
            if (isSetGray) {
                refreshNavigationAtSetGray(view);
            } else {
                refreshNavigation();
            }
        } else if (contactsField.getId() == view.getId()) {
            if (!isSetGray) { // 当进入设置界面时，点击通讯录的置灰处理逻辑
                refreshNavigation();
            }
        } else {
            refreshNavigation();
        }

        /**
         * 设置界面置灰及tab切换，此处需提前于CallLogic.getIns().getVoipStatus() != 2的判断
         */
        if (selfField.getId() == view.getId()) {
            showSettingView();
            return;
        }

        // 2 为来电状态
        if (CallLogic.getIns().getVoipStatus() == 2) {
            LogUI.i("incomming call may hide below");
            return;
        }

        if (contactsField.getId() == view.getId()) {
            doContactsField(view);
        } else if (dialField.getId() == view.getId()) {
            doDialField(view);
        } else if (callRecField.getId() == view.getId()) {
            doCallRecField(view);
        } else if (settingField.getId() == view.getId()) {
            doSettingField(view);
        } else if (confField.getId() == view.getId()) {
            doConfField(view);
        }
    }

    private void initNavigationBar() {

        if (null == mToastHelp) {
            mToastHelp = new ToastHelp(this);
        }

        homeLeft = findViewById(R.id.home_left);
        homeBottomLayout = findViewById(R.id.linearLayout1);
        
        // 获取屏幕大小
        int deviceWitdth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

            android.view.ViewGroup.LayoutParams params = homeLeft.getLayoutParams();

        // 重新获取NAVIGATE_RIGHT大小
        homeRightTopView = findViewById(R.id.navigate_right);
        // Before layout the view reports width 0, so it is measured by hand to get a usable size
        // for the stored navigate sizes.
        if (homeRightTopView.getWidth() == 0) {
            measureView(homeRightTopView);
        }
        EspaceApp.getIns().setNavigateRight(homeRightTopView.getMeasuredWidth());
        EspaceApp.getIns().setNavigateTop(homeRightTopView.getMeasuredHeight());
        selfField = findViewById(R.id.selfField);
        contactsField = findViewById(R.id.contactsField);
        View contactDevice = findViewById(R.id.contactsFieldDivision);
        dialField = findViewById(R.id.dialField);
        dialFieldDevice = findViewById(R.id.dialFieldDivision);
        confField = findViewById(R.id.confField);
        // Anonymous accounts and passcode mode both hide the conference tab.
        if (Constant.isAnonymousAccount()) {
            confField.setVisibility(View.GONE);
        }
        callRecField = findViewById(R.id.callRecordField);
        netErrorField = findViewById(R.id.error_net_layout);
        
        if(ConfigApp.getInstance().isCusPasscodeMode()){
            confField.setVisibility(View.GONE);
            if(contactDevice!=null)contactDevice.setVisibility(View.GONE);
            if (dialFieldDevice!=null) dialFieldDevice.setVisibility(View.GONE);
        }
        
        
        
        // The offline banner and the fragments' network-off state are set up front only on pad
        // layouts.
        if(!DeviceManager.isNetworkAvailable(this) && isPadLayout){
            netErrorField.setVisibility(View.VISIBLE);
            if (contactsFragment != null) {
                contactsFragment.onNetworkStatusChange(false, false);
            }
            if (dialFragment != null) {
                dialFragment.onNetworkStatusChange(false, false);
            }
            if (confFragment != null)
            {
                confFragment.onNetworkStatusChange(false, false);
            }

        }
        netErrorField.setOnClickListener(this);
        settingField = findViewById(R.id.settingField);
 
        initNavigationBarResources();

        // navigationList holds the five tab views in this order; selfField is not part of it.
        navigationList = new ArrayList<View>(10);
        navigationList.add(contactsField);
        navigationList.add(dialField);
        navigationList.add(callRecField);
        navigationList.add(settingField);
        navigationList.add(confField);
        
        // 设置/退出登录板
        settingBtnLayout = findViewById(R.id.home_selfsetting_layout);
        settingImg = findViewById(R.id.home_selfsetting);
        
        if (null != settingBtnLayout) {
            settingBtnLayout.setOnClickListener(this);
        }

        previewVideoBtn = (ImageView) findViewById(R.id.home_localvideo);
        previewVideoBtnLayout = findViewById(R.id.home_localvideo_layout);
        if (null != previewVideoBtnLayout) {
            previewVideoBtnLayout.setOnClickListener(this);
        }
        // On pad layouts the preview button starts with the camera-closed icon.
        if (isPadLayout) {
            previewVideoBtn.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_home_camera_close));
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationClickAction(view);
            }
        };

        selfField.setOnClickListener(listener);
        contactsField.setOnClickListener(listener);
        callRecField.setOnClickListener(listener);
        dialField.setOnClickListener(listener);
        settingField.setOnClickListener(listener);
        confField.setOnClickListener(listener);
    }

    private void initNavigationBarResources() {
        // Sets the starting tab icons. In passcode mode dial starts selected; otherwise conference
        // does. The later calls then reset dial and contacts to normal, so in passcode mode dial
        // ends up not selected.
        if(ConfigApp.getInstance().isCusPasscodeMode()){
            ((ImageView) contactsField.findViewWithTag("Image"))
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.te_mobile_home_phone_contact_normal));
            ((ImageView) dialField.findViewWithTag("Image"))
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.te_mobile_home_phone_dialpanel_selected));
        }else{
            ((ImageView) confField.findViewWithTag("Image"))
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.te_mobile_home_phone_conf_selected));
        }
        
        ((ImageView) callRecField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_callrecord_normal));
        ((ImageView) settingField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_setting_normal));
        ((ImageView) dialField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_dialpanel_normal));
        ((ImageView) contactsField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_contact_normal));
    }

    /**
     * An id of 0 means there is no drawable, so the tab is left unchanged. The text colour is set
     * only when the tab has a view tagged "Text".
     */
    private void setNavigationDrawable(View view, int id) {
        if (id == 0) {
            return;
        }
        ((ImageView) view.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(id));
        if (null != ((TextView) view.findViewWithTag("Text"))) {
            ((TextView) view.findViewWithTag("Text")).setTextColor(ContextCompat.getColor(this,R.color.text_color_aaa));
        }
    }

    private void doContactsField(View view) {
        // While a child activity is showing, contacts and call-record taps do nothing, but dial,
        // settings and conference still switch.
        if (isChildActivityShowing) {
            LogUI.i("isChildActivityShowing");
            return;
        }
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_contact_selected));
        ((TextView) view.findViewWithTag("Text"))
                .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showContactsFragment();
    }

    private void doCallRecField(View view) {
        if (isChildActivityShowing) {
            return;
        }
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_callrecord_selected));
        ((TextView) view.findViewWithTag("Text"))
                .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showCallRecordFragment();
    }

    private void doSettingField(View view) {
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_setting_selected));
        ((TextView) view.findViewWithTag("Text"))
                .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showSettingFragment();
    }

    private void doDialField(View view) {
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_dialpanel_selected));
        ((TextView) view.findViewWithTag("Text"))
        .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showDialFragment();
    }

    private void doConfField(View view) {
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_conf_selected));
        ((TextView) view.findViewWithTag("Text"))
        .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showConfFragment();
    }


    private boolean isChildActivityShowing = false;
    private boolean isPadLayout = false;
    private List<View> navigationList;
    private boolean is3Gchecked = false;
    private boolean isConfrence;
    private boolean isSmsOrUmengJoinConference = false;
    private EditText confPwd;
}
