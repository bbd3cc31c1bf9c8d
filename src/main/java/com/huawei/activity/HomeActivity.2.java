package com.huawei.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.SystemSettingDialog;
import com.huawei.app.packagegroup.BuilderIOS;
import com.huawei.app.popupwindow.SelfSettingWindow;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtil;
import com.huawei.util.OrieantationUtil;
import com.huawei.util.ThreadUtils;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.huawei.voip.CallManager;
import com.icbc.esx.R;

public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener,
	DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback {
    private TextView unreadMissCallCntTxtView;
    
    private FrameLayout dialAreaLayout;
    private FrameLayout contactAreaLayout;
    private FrameLayout confAreaLayout;
    private FrameLayout settingAreaLayout;
    private FrameLayout callAreaLayout;
    private FrameLayout callRecAreaLayout;
    private FrameLayout localVideoAreaLayout;

    private ImageView confImg;
    private View welcomeLayout;
    private View shadView;
    private View selfField;
    private View netErrorField;
    private Button homeTipButton;
    private SelfSettingWindow selfSettingPopWindow;
    private View contactMenuView;
    private View setMenuView;
    private View recordMenuView;
    private View dialMenuView;
    private PopupWindow contactMenuPopupwindow;
    private PopupWindow setMenuPopupwindow;
    private PopupWindow recordMenuPopupwindow;
    private PopupWindow dialMenuPopupwindow;
    private boolean isloginIng = false;
    private boolean isChildActivityShowing = false;
    private String fileTitleString ="";

    private boolean isPopShowing = false;
    private boolean isPadLayout = false;
    
    /**
     * Builds the home screen. All area layouts are hidden first, then one fragment is shown
     * depending on passcode mode. Any lookups that use selfField depend on it being set by the
     * navigation-bar setup above, so that order must be kept.
     */
    private void initComponent(){
        isPadLayout = ConfigApp.getInstance().isUsePadLayout();
        setContentView(R.layout.home);
        contactAreaLayout = (FrameLayout) this.findViewById(R.id.contactAreaLayout);
        contactAreaLayout.setVisibility(View.GONE);
        callRecAreaLayout = (FrameLayout) this.findViewById(R.id.callRecordAreaLayout);
        callRecAreaLayout.setVisibility(View.GONE);
        dialAreaLayout = (FrameLayout) this.findViewById(R.id.dialAreaLayout);
        dialAreaLayout.setVisibility(View.GONE);
        confAreaLayout = (FrameLayout) this.findViewById(R.id.confAreaLayout);
        confAreaLayout.setVisibility(View.GONE);
        callAreaLayout = (FrameLayout) this.findViewById(R.id.call_frag_layout);
        unreadMissCallCntTxtView = (TextView) findViewById(R.id.unreadmisscalltxt);
        settingAreaLayout = (FrameLayout) this.findViewById(R.id.settingAreaLayout);
        settingAreaLayout.setVisibility(View.GONE);

        initSettingFragment();
        initNavigationBar();

        initDialFragment();

        initContactFragment();

        initConfFragment();

        initCallRecordFragment();

        initConfListView();

        localVideoAreaLayout = (FrameLayout) findViewById(R.id.videoAreaLayout_home);

        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            showDialFragment();
        } else {
            showConfFragment();
        }
        selfSettingPopWindow = new SelfSettingWindow(selfField);
        ImageView navliImageView = (ImageView) selfField.findViewById(R.id.selfStateImgView);
        ImageView navri2ImageView = (ImageView) selfField.findViewById(R.id.selfPhotoImgView);
        navri2ImageView.setImageDrawable(getResources().getDrawable(R.drawable.te_phone_user_default_head_116_116));
        navliImageView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_state_offline));
        navliImageView.setVisibility(View.VISIBLE);
        
        welcomeLayout = (View) findViewById(R.id.welcomeLayout);
        welcomeLayout.setOnClickListener(this);
        confImg = (ImageView) findViewById(R.id.welcome_textview);
        // The create-conference image is wired only in pad layout, and it is disabled for
        // anonymous accounts.
        if(isPadLayout){
            confImg.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_create_conf));
            if(Constant.isAnonymousAccount()){
                confImg.setEnabled(false);
            }
            confImg.setOnClickListener(this);
        }

        initConfCreateView();
        initBookConfView();
        initConfTypeDialog();

        initPreviewFragment();

        initCallFragment();
        shadView = findViewById(R.id.shadView);

        fileTitleString = getTitleString();

        homeTipButton = (Button) findViewById(R.id.home_state_tip);
        homeTipButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_phone_back_to_main_background));
        homeTipButton.setOnClickListener(this);
        initContactMenuPopupwindow();
        initRecordMenuPopupwindow();
        initDialMenuPopupwindow();
        initSetMenuPopupwindow();
        confirmSZGA();
    } 
    
    private void initContactMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contactMenuView = mLi.inflate(R.layout.contact_menu_setting, null);
        contactMenuView.setFocusableInTouchMode(true);
        contactMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The first MENU press while no popup is flagged only sets the flag. A later MENU
                // press dismisses this popup if it is showing. Returning false lets the event
                // continue to other handlers. The isPopShowing flag is shared by all four menu
                // popups.
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && contactMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    contactMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View createView = (View) contactMenuView.findViewById(R.id.create_contact);
        View importView = (View) contactMenuView.findViewById(R.id.import_contact);
        View exportView = (View) contactMenuView.findViewById(R.id.export_contact);
        View exitView = (View) contactMenuView.findViewById(R.id.contact_menu_exit_view);
        createView.setOnClickListener(this);
        importView.setOnClickListener(this);
        exportView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        // The last constructor argument makes the popup focusable so its content view receives the
        // key events handled above.
        contactMenuPopupwindow = new PopupWindow(contactMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is set together with outside-touchable and focusable. This lets a
        // touch outside the popup or a Back press dismiss it.
        contactMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        contactMenuPopupwindow.setOutsideTouchable(true);
        contactMenuPopupwindow.setFocusable(true);
    }
    
    private void initRecordMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        recordMenuView = mLi.inflate(R.layout.record_menu_setting, null);
        recordMenuView.setFocusableInTouchMode(true);
        recordMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && recordMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    recordMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View createView = (View) recordMenuView.findViewById(R.id.clear_record);
        View exitView = (View) recordMenuView.findViewById(R.id.record_menu_exit);
        createView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        recordMenuPopupwindow = new PopupWindow(recordMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recordMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        recordMenuPopupwindow.setOutsideTouchable(true);
        recordMenuPopupwindow.setFocusable(true);
    }
    
    private void initDialMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialMenuView = mLi.inflate(R.layout.dial_menu_setting, null);
        dialMenuView.setFocusableInTouchMode(true);
        dialMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && dialMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    dialMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View exitView = (View) dialMenuView.findViewById(R.id.dial_menu_exit);
        exitView.setOnClickListener(this);
        dialMenuPopupwindow = new PopupWindow(dialMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        dialMenuPopupwindow.setOutsideTouchable(true);
        dialMenuPopupwindow.setFocusable(true);
    }
    
    private void initSetMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setMenuView = mLi.inflate(R.layout.set_menu_setting, null);
        setMenuView.setFocusableInTouchMode(true);
        setMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && setMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    setMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View exitView = (View) setMenuView.findViewById(R.id.set_menu_exit);
        exitView.setOnClickListener(this);
        setMenuPopupwindow = new PopupWindow(setMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        setMenuPopupwindow.setOutsideTouchable(true);
        setMenuPopupwindow.setFocusable(true);
    }
	
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    if(hasFocus){
	        LogUI.i("getDefaultViewoDisplayRotate");
            OrieantationUtil.getIns().setDefaultVideoDisplayRotate();
	    }
	}   
	
	@Override
	protected void onResume() {
        LogUI.i("HomeActivity onResume enter");
        isChildActivityShowing = false;
        shadView.setVisibility(View.GONE);

        NotificationUtil.getIns().showMissCallIconNotification();
        String curUseName = StringUtil.getSipNumber(ConfigSDK.getIns().getESpaceName());
        if (TextUtils.isEmpty(curUseName)){
            curUseName = StringUtil.getSipNumber(ConfigApp.getInstance().getLoginEspaceNumber());
        }
        LogUI.DEBUG("onResume 当前的用户名称:" + ConfigSDK.getIns().getUserName());
        // This branch has an empty body, so the comparison only costs the two lookups. The user
        // name is then overwritten with the display name whatever it held.
        if (!TextUtils.isEmpty(ConfigSDK.getIns().getUserName()) && !curUseName.equals(ConfigSDK.getIns().getUserName())){
        }
        ConfigSDK.getIns().setUserName(ConfigApp.getInstance().getDisplayName());
        // The user-name update above happens before super.onResume(), so base-class resume logic
        // already sees the display name.
        super.onResume();
        if (ConfigApp.getInstance().getCallcomingIntent() != null) {
            Log.e("tagA", "拉起来电界面");
            showCallInComingActivity(ConfigApp.getInstance().getCallcomingIntent());
        }
        // Cleared after every resume so an incoming-call intent is shown only once, even if the
        // activity resumes again.
        ConfigApp.getInstance().setCallcomingIntent(null);

        // The kick-off flag is reset as soon as it is seen, so the kick-off handling runs once per
        // event. That means at most one delayed return to login or one dialog.
        if (ConfigApp.getInstance().isActionKickOff()){
            HomeActivity.sendHandlerMessage(201, 0);
            ConfigApp.getInstance().setActionKickOff(false);
            if (EspaceApp.isKickToLoginFlag) {
                // With no current activity the method returns right away. The kicked IP is then
                // left set, and the pending-call handling below is skipped.
                if (ActivityStackManager.INSTANCE.getCurrentActivity() == null) {
                    LogUI.d("CurrentActivity is null do not do clicked action");
                    return;
                }

                // Uses a 1500 ms delay on the main looper before returning to the login screen, so
                // the return happens on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("tagB","EspaceApp 222 backToLogin...");
                        EspaceApp.getIns().backToLogin(true);
                    }
                },1500);
            } else {
                String errcode = getString(R.string.module_error_6);
                DialogInterface.OnClickListener reloginBtnListener = new ReloginBtnListener();
                DialogInterface.OnClickListener confirmBtnListener = new ConfirmDismissListener();
                SystemSettingDialog dialog = (SystemSettingDialog) new BuilderIOS(HomeActivity.this).setTitle(errcode)
                        .setMessage(ConfigApp.getInstance().getKickedIP())
                        .setNegativeButton(getString(R.string.relogin), reloginBtnListener)
                        .setPositiveButton(getString(R.string.ok), confirmBtnListener).create();
                // The dialog can only be closed through one of its two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            // The kicked IP is reset so a later kick-off dialog does not show a stale address.
            ConfigApp.getInstance().setKickedIP("");
        }

        ConfigApp.getInstance().setisNeedToshow(false);
        if (!StringUtil.isStringEmpty(ConfigApp.getInstance().getCallNum())) {
            // With auto re-login off or no network, the pending call is dispatched at once and the
            // registration wait is skipped. The early return also skips the closing "leave" log.
            if(!EspaceApp.getIns().isAutoReLogin() ||
                    !DeviceManager.isNetworkAvailable(HomeActivity.this))
            {
                CallFragment.sendHandlerMessage(1, ConfigApp.getInstance().getCallNum());
                ConfigApp.getInstance().setCallNum("");
                return;
            }else
            {
                // Runs on an IO thread because the wait loop sleeps. Blocking the main thread here
                // for up to a minute would freeze the UI.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                    @Override
                    public String doInBackground() throws Throwable {
                        // Wait up to 60 s for registration before placing the pending call
                        long startTime = SystemClock.uptimeMillis();
                        long currTime = SystemClock.uptimeMillis();
                        Boolean isReg = ConfigApp.getInstance().isRegistered();
                        // Polls registration every 200 ms for at most about 60000 ms of uptime, so
                        // roughly 300 checks at most. The call is sent whether or not registration
                        // succeeded, and a call number already present at entry still goes out
                        // when the wait ends.
                        while (!isReg && (currTime - startTime)<=60000) {
                            threadSleep(200);
                            isReg = ConfigApp.getInstance().isRegistered();
                            currTime = SystemClock.uptimeMillis();
                        }
                        CallFragment.sendHandlerMessage(1, ConfigApp.getInstance().getCallNum());
                        ConfigApp.getInstance().setCallNum("");
                        return "";
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                });
            }
        }
        LogUI.d("leave");
	}

	/**
	 * Re-registers or re-logs in after waking from sleep. It returns early when there is no
	 * network, VoIP is active, registration is in progress, login is under way, or an IP change is
	 * pending.
	 */
	private void whenWakeUp(){
	    LogUI.i("application resume from sleep");
        if (!DeviceManager.isNetworkAvailable(HomeActivity.this)){
            LogUI.i("network is not available");
            return;
        }
		netErrorField.setVisibility(View.GONE);
		if (CallLogic.getIns().getVoipStatus() != 0){
			LogUI.i("Voip Status is not STATUS_CLOSE");
			return;
		}
		// getmServiceProxy() is dereferenced here, before the null check on mServiceProxy below.
		if (CallManager.State.REGISTING == getmServiceProxy().getCallManager().getStatus()){
			LogUI.i("SIP state is REGISTING");
			return;
		}
		if (isloginIng){
			LogUI.i("It's in login, return");
			return;
		}
		if(mServiceProxy == null){
		    LogUI.i("mServiceProxy is null, return");
			return;
		}
		if (mServiceProxy.getCallManager().getVoipConfig().isIPchanged()){
			LogUI.i("ip changed ,let network broadcast deal with it,return");
			return;
		}
		if (EspaceApp.getIns().isAutoReLogin()) {
			LogUI.i("FireWallMode is " + ConfigApp.getInstance().getFireWallMode() + "(0: STG 1: SVN 2: SBC)");
			// Firewall modes 0 and 1 take a full unregister and re-login. Any other mode takes the
			// lighter re-register path.
			if((ConfigApp.getInstance().getFireWallMode() != 0) && (1 != ConfigApp.getInstance().getFireWallMode())){
				doRegisterFromBackLogic();
			}else{
                mServiceProxy.getCallManager().unRegister();
                setSelfStatus(0);
                EspaceApp.getIns().setOnlineStatus("offline");
                ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(HomeActivity.this);
                doLogin();
            }
		}	
	}
	
	/**
	 * Marks the user offline and brings home to front. If already registered, it unregisters from
	 * background and waits 200 ms before registering again. isloginIng is set afterwards so
	 * whenWakeUp will not start a second attempt.
	 */
	private void doRegisterFromBackLogic(){
        setSelfStatus(0);
        EspaceApp.getIns().setOnlineStatus("offline");
        ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(HomeActivity.this);
		if ( CallManager.State.REGISTED ==  mServiceProxy.getCallManager().getStatus()){
			mServiceProxy.getCallManager().unRegisterFromBack();
			// The 200 ms sleep blocks the calling thread, and an interrupt is only logged.
			try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                LogUI.e("current thread sleep after unregister,but got exception");
            }
		}
		LogUI.i("resume from background,start sip register");
		showRegisteringProgress();
		mServiceProxy.getCallManager().register();
		isloginIng = true;
	}	
		
	/**
	 * Static nested class, so it holds no reference to the activity. Relogin forces any call
	 * closed, marks the process as killed, and signals the handler with message 212.
	 */
	private static class ReloginBtnListener implements android.content.DialogInterface.OnClickListener {
		ReloginBtnListener() {}

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			CallLogic.getIns().forceCloseCall();
			ConfigApp.getInstance().setProcessKilled(true);
			HomeActivity.sendHandlerMessage(212, null);
		}
	}

    /**
     * Dismisses the kick-off dialog without any further action.
     */
    private static class ConfirmDismissListener implements android.content.DialogInterface.OnClickListener {
        ConfirmDismissListener() {}

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            arg0.dismiss();
        }
    }
}
