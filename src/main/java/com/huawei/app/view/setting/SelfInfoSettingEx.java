/*
 * Fills a profile panel with account, call number, SIP URI, local IP and SIP port, and runs a
 * line-state sub-panel where the user switches online or offline. The root view holds the profile
 * fields; the parent view holds the sub-panel, which slides in when the head layout is tapped and
 * slides out on back or after a choice. refreshState sets the state icon and radio button, then
 * calls initData, so every state refresh also re-reads all text fields from configuration.
 * setState closes the panel and, for a real change, posts the new status to HomeActivity, updates
 * auto re-login and the registered flag, and finishes the settings activity if it is on top.
 */
package com.huawei.app.view.setting;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.activity.HomeActivity;
import com.huawei.activity.SettingActivityEx;
import com.huawei.app.application.EspaceApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.Constant;
import com.huawei.logic.CallLogic;
import com.huawei.service.eSpaceService;
import com.huawei.util.AnimationUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.huawei.voip.CallManager;
import com.icbc.esx.R;

/**
 * 
 * 线路状态设置Layout
 * 
 */
public class SelfInfoSettingEx implements View.OnClickListener {
	
	private ImageView selfPhotoImgView;
	private ImageView stateImgView;
	private TextView accountEditTxt;
	private TextView callNumEditTxt;
	private TextView sipuriEditTxt;
	private TextView setingLocalIPTxtView;
	private TextView setingPortTxtView;
    private View callNumLine;
    private View sipuriLine;
	private RadioButton onlineCheck;
	private RadioButton offlineCheck;
	private View lineStateBackBtn;
	private View selfInfoHeadLayout;
	private View sipuriEditLayout;
	private View callNumEditLayout;
	
	/**
	 * These values are recomputed on each initData call; sipUri is not cleared first, so when no
	 * branch sets it the previous value is kept.
	 */
	private String eSpaceNumber;                      
	private String sipUri;
	private String serverIP;
    /**
     * Kept when the call manager, its config or its SIP port is missing; once overwritten it stays
     * until another port is read.
     */
    private String port = "5060";
	private String localIP;
	private View rootViewLayout;
	private View parentView;


	/**
	 * The root view holds the profile fields and head image; the parent view holds the line-state
	 * panel and its radio buttons.
	 */
	public SelfInfoSettingEx(View root, View parent) {
		
		rootViewLayout = root;
		parentView = parent;
		
		initComp();
		initData();
	}
	
	public ImageView getSelfPhotoImgView() {
		return selfPhotoImgView;
	}

	public void setSelfPhotoImgView(ImageView selfPhotoImgView) {
		this.selfPhotoImgView = selfPhotoImgView;
	}

	/**
	 * 初始化控件
	 */
	private void initComp() {
		selfPhotoImgView = (ImageView) rootViewLayout.findViewById(R.id.selfPhotoImgView);
		stateImgView = (ImageView) rootViewLayout.findViewById(R.id.self_state_img);
		selfInfoHeadLayout = rootViewLayout.findViewById(R.id.selfPhotoImgViewLayout);
		
		onlineCheck = (RadioButton) parentView.findViewById(R.id.online_item);
		offlineCheck = (RadioButton) parentView.findViewById(R.id.offline_item);
		lineStateBackBtn = parentView.findViewById(R.id.setting_linestate_back_btn);
		
		// Controls in the parent view may be absent; each listener is registered only when its
		// view was found.
		if(null!=offlineCheck){
		    offlineCheck.setOnClickListener(this);
		}
		if(null!= onlineCheck){
		    onlineCheck.setOnClickListener(this);
		}
		if (null!=selfInfoHeadLayout) {
		    // For anonymous accounts the head layout gets no listener, so the line-state panel
		    // cannot be opened from it.
		    if (!Constant.isAnonymousAccount()) {
                selfInfoHeadLayout.setOnClickListener(this);
            }
		}
		if (null!=lineStateBackBtn) {
		    lineStateBackBtn.setOnClickListener(this);
		}
		selfPhotoImgView
				.setImageDrawable(selfPhotoImgView
						.getResources()
						.getDrawable(
								R.drawable.te_phone_user_default_head_rim_200_200));
		setSelfPhotoImgView(selfPhotoImgView);
		accountEditTxt = (TextView) rootViewLayout.findViewById(R.id.accountEditTxt);
		callNumEditTxt = (TextView) rootViewLayout.findViewById(R.id.callNumEditTxt);
		sipuriEditTxt = (TextView) rootViewLayout.findViewById(R.id.sipuriEditTxt);
		sipuriEditLayout = rootViewLayout.findViewById(R.id.sipuriLayout);
		sipuriLine = rootViewLayout.findViewById(R.id.sipuriline);
		callNumEditLayout = rootViewLayout.findViewById(R.id.callNumLayout);
		callNumLine = rootViewLayout.findViewById(R.id.callNumline);
		
		if (Constant.isAnonymousAccount()) {
		    initAnonymousAccountLayout();
        }
        
		setingLocalIPTxtView = (TextView)rootViewLayout.findViewById(R.id.setinglocalIPTxtView);		
		setingPortTxtView = (TextView)rootViewLayout.findViewById(R.id.setingportTxtView);
		// When the VoIP status is anything but 0, state 2 is shown whatever the account status;
		// refreshState also runs initData, so the fields are filled here and again by the
		// constructor.
		if (CallLogic.getIns().getVoipStatus() == 0) {
			refreshState(ConfigAccount.getIns().getLoginAccount().getStatus());
		} else {
			refreshState(2);
		}
	}
	
		/**
	     * 初始化匿名登录布局
	     */
	    private void initAnonymousAccountLayout() {
	        // If any of the four views is missing, none of them is hidden.
	        if (sipuriEditLayout == null 
	                || sipuriLine == null  
	                || callNumEditLayout == null
	                || callNumLine == null) {
	            return;
	        }
	        
	        sipuriLine.setVisibility(View.GONE);
	        sipuriEditLayout.setVisibility(View.GONE);
	        callNumEditLayout.setVisibility(View.GONE);
	        callNumLine.setVisibility(View.GONE);
        }

	private void initData(){
		
		eSpaceNumber = ConfigApp.getInstance().getLoginNumber();
		
		if(Constant.isAnonymousAccount()){
			// Anonymous accounts always show this fixed name instead of the login number.
			eSpaceNumber = "_ANONYMITY_";
		}
	
		// Account status 0 uses the last SIP URI; otherwise the URI depends on the network type
		// string, and types other than "SMC" or "Mediax" leave it unchanged.
		if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
			sipUri = ConfigApp.getInstance().getLastSipUri();
		} else {
		    if (ConfigApp.getInstance().getNetTypeStr().equals("SMC")) {
				sipUri = ConfigApp.getInstance().getSipUriNotAnonymous();
			} else if(ConfigApp.getInstance().getNetTypeStr().equals("Mediax")) {
				sipUri = ConfigApp.getInstance().getMediaxSipUri();
			}
		}
		serverIP = ConfigApp.getInstance().getServerIp();
		localIP = DeviceManager.getIpAddress();
		if (eSpaceService.getService() != null) {
		 	CallManager callManager = eSpaceService.getService().callManager;
		 	if (callManager != null) {
		 		if (callManager.getVoipConfig() != null) {
		 			if (callManager.getVoipConfig().getSipPort() != null) {
		 	    		port = callManager.getVoipConfig().getSipPort();
		 			}
		 		}
		 	}
		}
		// With no URI but a number, one is built from the number and the server IP.
		if (StringUtil.isStringEmpty(sipUri) && !StringUtil.isStringEmpty(eSpaceNumber)) {
			sipUri = StringUtil.getSipUri(eSpaceNumber, serverIP);
		}
		accountEditTxt.setText(eSpaceNumber);
		sipuriEditTxt.setText(sipUri);

		if (StringUtil.isStringEmpty(sipUri)) {
			callNumEditTxt.setText(eSpaceNumber);
		} else {
			// The call number is the part before "@": "1001@host" shows "1001"; a URI without "@"
			// is shown whole.
			int idx = sipUri.indexOf("@");
			callNumEditTxt.setText(idx < 0 ? sipUri : sipUri.substring(0, idx));
		}
		
		setingLocalIPTxtView.setText(localIP);
		setingPortTxtView.setText(port);
	}
	
	/**
	 * 根据传入值刷新状态
	 * 
	 * @param status int 状态
	 */
	public void refreshState(int status) {
		Drawable headDrawable;
		// Statuses 1 and 2 both check the online button and differ only in icon; every other value
		// checks the offline button.
		if (status == 1) {
			headDrawable = selfPhotoImgView
					.getResources()
					.getDrawable(R.drawable.te_mobile_home_state_online);
			if(null!=onlineCheck)
			onlineCheck.setChecked(true);
		} else if (status == 2) {
			headDrawable = selfPhotoImgView
					.getResources()
					.getDrawable(R.drawable.te_mobile_home_state_busy);
			if(null!=onlineCheck)
			onlineCheck.setChecked(true);
		} else {
			headDrawable = selfPhotoImgView.getResources().getDrawable(
					R.drawable.te_mobile_home_state_offline);
			if(null!=offlineCheck)
			offlineCheck.setChecked(true);
		}
		if(null!=stateImgView)
		stateImgView.setImageDrawable(headDrawable);
	    initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// No break here: a photo click is handled by the layout case below.
		case R.id.selfPhotoImgView:// 点击用户头像
			
		case R.id.selfPhotoImgViewLayout:// 点击用户头像和背景布局
			// Opens the line-state panel and refreshes the state using the same rule as initComp.
			backToSelfInfo(false);
			if (CallLogic.getIns().getVoipStatus() == 0) {
				refreshState(ConfigAccount.getIns().getLoginAccount().getStatus());
			} else {
				refreshState(2);
			}
			break;
		case R.id.setting_linestate_back_btn:// 点击返回图标
			backToSelfInfo(true);
			break;
		case R.id.online_item:
			setState(1);
			break;
		case R.id.offline_item:
			setState(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 返回主界面
	 */
	private void backToSelfInfo(boolean isAninmal) {
		if (isAninmal) {
			AnimationUtil.slideOutToRight(parentView);
			parentView.setVisibility(View.GONE);
		} else {
			AnimationUtil.slideInFromRight(parentView);
			parentView.setVisibility(View.VISIBLE);
			
		}
	}
	
	/**
	 * 设置登录状态
	 * 
	 * @param voipStatus int
	 */
	private void setState(int voipStatus) {
	    backToSelfInfo(true);
		int status = ConfigAccount.getIns().getLoginAccount().getStatus();
		// Choosing the current status only closes the panel.
		if (status == voipStatus) {
			return;
		}
		// Posts message code 201 with the requested status to HomeActivity; auto re-login ends up
		// on only when the new status is 1.
		HomeActivity.sendHandlerMessage(201, Integer.valueOf(voipStatus));
		EspaceApp.getIns().setAutoReLogin(voipStatus == 1);
		
		if (voipStatus == 0) {
			EspaceApp.getIns().setAutoReLogin(false);
			ConfigApp.getInstance().setRegistered(false);
		} else {
			EspaceApp.getIns().setAutoReLogin(true);
		}
		// Leaves the settings screen only when it is the activity on top.
		if(ActivityStackManager.INSTANCE.getCurrentActivity() instanceof SettingActivityEx) {
				ActivityStackManager.INSTANCE.getCurrentActivity().finish();
		}
	}
	
}
