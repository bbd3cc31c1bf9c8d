package com.huawei.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.application.AppController;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.view.TECircleBackground;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.EspaceVariable;
import com.huawei.common.LogUI;
import com.huawei.common.ResponseCodeHandler;
import com.huawei.data.ExecuteResult;
import com.huawei.entity.AccountVoip;
import com.huawei.service.eSpaceService;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.ThreadUtils;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import java.text.Normalizer;

public class LoginActivity extends BaseActivity implements View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback
{
    /**
     * VOIP帐号 
     */
    private String eSpaceNumber;
    
    private String eSpaceWordPass;
 
    private ImageView settingImg;
 
    private boolean isCancelLogin = false;
 
    private ExitTask exitTask = null;
    
    private boolean isLoading = false;
    
    private ExecuteResult executeResult = null;
    
    private int curSelectStatus = 1;
    
    private int aniStatus = 0;
    
    //服务器的地址
    private RelativeLayout serviceAddrLayout;
        
    //提示信息
    private LinearLayout llNotice;
    
    //localSipPorti信息
    private String localSipPort;
	 
    private String mediaPort;
	    
    private String sipAliveTime;
    
    private String httpProxyServerIp;
    
    private String httpProxyServerPort;
    
    private String httpProxyServerAccount;
    
    private String httpProxyServerPassword;
    
    private CheckBox httpSwitchBtn;
    
    private LoginReceiver mReceiver;
    
    private LoginReceiver loadReceiver;
    
    private LocalBroadcastManager lbm;
    
    private View loginBottomSetting;
    
    private boolean isBFCP = true;
    
    private boolean isPopShowing = true;
 
    private boolean needToBack = ConfigApp.getInstance().isAutoStart();//非主动启动设置为true;主动启动设置为false;
    
    private ReconnectReceiver reconnectReceiver;
    
    private String currentLoginLanguage;
    
    private String currentCountry;
    
    private boolean isAnonymousLogin;
    
    private View changePassLayout;
    
    private LinearLayout loginLayout;
    
    private LinearLayout loadingLayout;
    
    private TECircleBackground loadingLogin;
    /**
     * 退出处理
     */
    private class ExitConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogUI.i("exit app");
            // The error-login count is reset and receivers are released before the process exits.
            ConfigApp.getInstance().setErrorLoginCount(0);
            unRegister();
            AppController.exitBySystem();
        }
    }

    // 停留在登录界面时重连成功，则停止服务而不自动登录
    private static class ReconnectReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent == null || !"com.huawei.TEMobile.module.action.reconnect".equals(intent.getAction()))
                return;
            LogUI.i((new StringBuilder("[BROADCAST_ACTION]")).append("|action = ").append(intent.getAction()).toString());
            boolean connectStatus = intent.getBooleanExtra("connectStatus", false);
            // A reconnect that succeeds while the user is still on the login screen stops the
            // service instead of logging in automatically.
            if(connectStatus && eSpaceService.getService() != null)
            {
            	LogUI.w("UI  reston LoginActivity , do not auto login , need to stop Service");
                eSpaceService.getService().stopService();
            }
        }

    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot)
    {
        return super.moveTaskToBack(nonRoot);
    }
	
	private class LoginReceiver extends BroadcastReceiver
    {
		 
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent == null) {
	              return;
            }        
           // Sticky copies are removed first, so the same result is not delivered again when a
           // receiver registers later.
           removeStickyBroadcast(intent);
            LogUI.i("[BROADCAST_ACTION]" + "|action = " + intent.getAction() + "|");
            // The password-change result is handled directly; every other action goes to the
            // handler as message 1 and from there to handlerBroadcastEvent.
            if ("com.huawei.TEMobile.mediax.changepass.result".equals(intent.getAction()))
            {
                boolean resultLongStr = intent.getBooleanExtra("change password result str", false);
                int errorCode = intent.getIntExtra("change password result errorcode", -1);
                doChangePassResultLogic(resultLongStr, errorCode);
                return;
            }
            sendHandlerMessage(1, intent);
        }
    }

	private void handlerBroadcastEvent(Intent intent)
    {
        if(intent == null){
        	 return;
        }
        String action = intent.getAction();
        
        if ("com.huawei.TEMobile.service.connecttoserver".equals(action))
        {
            LogUI.e("connect to server");
            // Only acted on when this screen is at the top of the stack, so a connect event that
            // arrives after leaving the login screen is ignored.
            if (ActivityStackManager.INSTANCE.getCurrentActivity() instanceof LoginActivity)
            {
                onConnectToServer(intent);
            }
        }
        else if ("com.huawei.TEMobile.module.action.reconnect".equals(action))
        {
            boolean isFinishCurrentActivity = intent.getBooleanExtra("connectStatus", false);
            
            // A reconnect failure counts as error 104 only while not logged in; a successful
            // reconnect is handled by ReconnectReceiver.
            if (!isFinishCurrentActivity && !EspaceVariable.getInstance().isLogin()) {
                onConnectError();
            }
        }else if ("com.huawei.TEMobile.service.login".equals(action))
        {
            onLoginResponse(intent);
        }else if("com.huawei.TEMobile.HomeActivityShow".equals(action))
        {
        	finish();
        }else if ("com.huawei.TEMobile.service.lockapp".equals(action))
        {
        	LogUI.i("app locked!");
        	isLoading = false;
            sendHandlerMessage(0, null);
        	EspaceApp.getIns().stopImServiceIfInactive();
        }else if("com.huawei.TEMobile.certificate.notify".equals(action)){
        	String userNotifyCertificate = intent.getStringExtra("notify certificate period");
        	String deviceNotifyCertificate = intent.getStringExtra("notify device certificate period");
        	String notifyMessage = "";
        	// The message lists both certificate periods when both are present, or only the one
        	// present. A null extra does not equal "" and is formatted as "null"; when both are
        	// empty the toast gets an empty string.
        	if(!"".equals(userNotifyCertificate)&&!"".equals(deviceNotifyCertificate)){
        		notifyMessage = String.format(getString(R.string.certificate_period),userNotifyCertificate)
	        			+getString(R.string.change_line)
	        			+String.format(getString(R.string.device_certificate_period),deviceNotifyCertificate);
        	}else if(!"".equals(userNotifyCertificate)){
        		notifyMessage = String.format(getString(R.string.certificate_period),userNotifyCertificate);
        	}else if(!"".equals(deviceNotifyCertificate)){
        		notifyMessage = String.format(getString(R.string.device_certificate_period),deviceNotifyCertificate);
        	}
        	showToastMsg(notifyMessage);

        }
    }
	
	private void onConnectToServer(Intent intent)
    {
        boolean isConnect = intent.getBooleanExtra("data", false);
        
        if (isConnect)
        {
            if (mServiceProxy != null)
            {
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
        			@Override
        			public String doInBackground() throws Throwable {
        				if (mServiceProxy != null) 
        				try
                        {
        					// Both the check for a missing proxy and the clearing of the cancel
        					// flag run on the IO thread; the result string is not used.
        					isCancelLogin = false;
                            // 判断是否为Wifi环境
                            ConfigApp.getInstance().setWifiConnected(DeviceUtil.isWifiConnect());
                        }
                        catch (Exception e)
                        {
                            LogUI.e("connect server error.");
                        }
        				return "";
        			}
        			
        			@Override
        			public void onSuccess(String result) {
        				
        			}
        		});
            }
            else
            {
                handleResponseError(ResponseCodeHandler.ResponseCode.COMMON_ERROR, null);
            }
        }
        else
        {
            String loginErrorType = intent.getStringExtra("error");
            LogUI.i("login error,loginErrorType:" + loginErrorType);

            // A missing or empty error type is ignored, so only a named error reaches
            // handleRequestError.
            if (loginErrorType == null || StringUtil.isStringEmpty(loginErrorType)) {
            	//do nothing
			} else {
            	handleRequestError(loginErrorType);            	
			}
        }
    }
	private void restoreLoginView()
    {
		LogUI.d("LoginActivity  show default view");
		// Receivers are released before the idle login form is shown again.
		unRegister();
        if (loadingLayout != null)
        {
            loadingLayout.setVisibility(View.GONE);
        }
        if(loginLayout != null)
        {
        	loginLayout.setVisibility(View.VISIBLE);
        }
        if(settingImg != null)
        {
        	settingImg.setVisibility(View.INVISIBLE);
        }
        
    }

	private void onConnectError()
    {
        handleRequestError(104);
    }
	
	private void onLoginResp() {
		LogUI.i("LoginActivity loginResp...");
		
		//赋值并更新
        int port = 5060;          
         
        // Port falls back to 5060 when the configured server port is missing or not a number; the
        // parsed value is then saved as the TLS or UDP port, and other protocol types keep
        // neither.
        try{
			port = Integer.valueOf(ConfigApp.getInstance().getServerPort()).intValue();
        } catch(NumberFormatException nfe){
        	LogUI.e("Progress get an NumberFormatException.");
        } catch(IllegalArgumentException e){
        	LogUI.e("paser port error , set prop to 5060");
        }
		
		if ("TLS".equals(ConfigApp.getInstance().getProtocolType())) {
			//成功登录之后，更新TLS端口号
			ConfigApp.getInstance().setTLSPort(port+"");
		} else if("UDP".equals(ConfigApp.getInstance().getProtocolType())){
			//成功登录之后，更新 UDP端口号
			ConfigApp.getInstance().setUDPPort(port+"");
		}
		
		//登陆成功
		EspaceVariable.getInstance().setLogin(true);
		EspaceVariable.getInstance().setConnected(true);
		ConfigApp.getInstance().setHasFirstLogin(true);
		// Restart event is 0 for an anonymous login and 1 otherwise.
		ConfigApp.getInstance().setRestartEvent(isAnonymousLogin?0:1);
		String currentCert = ConfigApp.getInstance().getCertification();
		PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);
		mPushAgent.addAlias(currentCert, "customizedcast", new UTrack.ICallBack(){
			@Override
			public void onMessage(boolean isSuccess, String message) {
			}
		});
		EspaceApp.getIns().setIpAddress(DeviceManager.getIpAddress());
		//关闭进度条
		dismissProgressDialog();

		// The account and config updates run off the UI thread; the LoginActivity fields read here
		// are set by the login flow before the response arrives.
		new Thread(new Runnable() {
			@Override
			public void run() {
				currentLoginLanguage = ConfigApp.getInstance().getCurLanguage();
				currentCountry  = ConfigApp.getInstance().getCurCountry();
				
				ConfigApp.getInstance().setEncryptValue(2);
				ConfigApp.getInstance().setUpdateLanguage(currentLoginLanguage, currentCountry);
				
				AccountVoip voip = ConfigAccount.getIns().getVoipAccount();
				voip.setVoipAbility(true);
				voip.setVoipFlag(true);
				//跟服务器交互的eSpaceNumber,要即时更新 
				ConfigAccount.getIns().getLoginAccount().seteSpaceNumber(eSpaceNumber);
				//通过loginEspaceNumber是否发生变更判断此前是否为同一账户
				String loginEspaceNumber = ConfigApp.getInstance().getLoginEspaceNumber();
				//更新ConfigApp中的loginEspaceNumber
				ConfigApp.getInstance().setLoginEspaceNumber(eSpaceNumber);
				// Anonymous logins never store a password.
				if(!isAnonymousLogin){
					ConfigApp.getInstance().setPwd(eSpaceWordPass); 
				}
				// This comparison needs the stored number read before it is overwritten two lines
				// above; if the account changed, the default view is shown again. A null stored
				// number would throw here.
				if(!loginEspaceNumber.equalsIgnoreCase(eSpaceNumber)){
					ConfigApp.getInstance().setShowDefault(true);
				}
				// The login flag is re-checked under the app lock, so a logout or lock that
				// arrives in the meantime sends the screen back to the idle state instead of
				// opening the home screen.
				synchronized (EspaceApp.getIns().getSynLock()) {
					if (EspaceVariable.getInstance().isLogin()) {
						LogUI.i("Login Success.");
						// Home is started at most once; setHasHomeCreated(true) is written inside
						// the same lock, so two login responses cannot both start it.
						if (EspaceApp.getIns().isHasHomeCreated()) {
							LogUI.d("HomeActivity has created.");
						} else {
							//用户首次登录
							if (ConfigApp.getInstance().getFirstLogin() == 1) {
								
								Intent intentx = new Intent(LoginActivity.this,
										PhoneSettingActivity.class);
								intentx.putExtra("showSubSetting", 5);
								intentx.putExtra("showSubSettingFromLogin", true);
								startActivityForResult(intentx, 100);
							} else {
								LogUI.i("LoginActivity AccountLogin setSelfStatus is ONLINE");
								ConfigApp.getInstance().setActiveExit(false);
								Intent intentx = new Intent();
								intentx.setClass(LoginActivity.this,HomeActivity.class);
								
								//设置登陆用户的状态为在线
								ConfigAccount.getIns().getLoginAccount().setStatus(1);
								// SINGLE_TOP reuses a home screen already on top of the stack
								// instead of creating a second one.
								intentx.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 避免再次创建
								intentx.putExtra("curselectstatus",curSelectStatus);
								startActivity(intentx);
								EspaceApp.getIns().setHasHomeCreated(true);
								LogUI.i("smsPullHomeActivity login success setAutoReLogin true.");
								EspaceApp.getIns().setAutoReLogin(true);
								aniStatus = 0;
								EspaceApp.getIns().initLoginAccountData();
								getSharedPreferences("loginStatus", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGIN_STATUS", true).commit();
							}

						}
					} else {
						LogUI.i("Login Failed.");
						//回调登陆失败
						isLoading = false;
			            sendHandlerMessage(0, null);
					}
				}
			}
		}).start();

	}
	
 
    /**
     * 登陆结果处理
     */
    private void onLoginResponse(Intent intent)
    {
        if (intent == null)
        {
            LogUI.e("the intent is null.");
            return;
        }
        
        int result = intent.getIntExtra("result", 0);
        if (result == 1)
        {
            onLoginResp();
        }
    }
 
    @Override
    public void onResume()
    {
    	LogUI.d("LoginActivity resume");  
    	// The server address area is hidden on every resume, but only when both views exist.
    	if(loginLayout!=null&&serviceAddrLayout!=null){
    		loginLayout.setEnabled(false);
    		serviceAddrLayout.setVisibility(View.GONE);
    	}
    	LogUI.d("clear last data");
        super.onResume();
        // When the app was started automatically rather than by the user, the task goes to the
        // background once on the first resume; the flag is cleared so later resumes stay in front.
        if (needToBack)
        {
            LogUI.i("LoginActivity move to back");
            ConfigApp.getInstance().setIsAutoStart(false);
            ConfigApp.getInstance().setisNeedToshow(true);
            moveTaskToBack(true);
            needToBack = false;
        }
        // Restores the loading animation after a resume during a login that is still in progress.
        if(isLoading){
        	LogUI.i("restart anim");
        	loadingLogin.setVisibility(View.VISIBLE);
        }
       
    }
    
    private void unRegister()
    {
        if (mReceiver != null)
        {
            try
            {
                unregisterReceiver(mReceiver);
            }
            catch (UnsupportedOperationException e)
            {
                LogUI.e("unRegister error!");
            }
            // The reference is cleared even if unregistering failed, so a later call never tries
            // to unregister it twice.
            mReceiver = null;
        }
        unRegisterLoadReceiver();
    }

    private void unRegisterLoadReceiver() 
    {
    	if (loadReceiver != null)
        {
            try
            {
                lbm.unregisterReceiver(loadReceiver);
            }
            catch (UnsupportedOperationException e)
            {
                LogUI.e("unRegister error!");
            }
            loadReceiver = null;
        }
	}
    
    private void unRegisterReconnectReveiver()
    {
        if (reconnectReceiver != null)
        {
            try
            {
                unregisterReceiver(reconnectReceiver);
            }
            catch (UnsupportedOperationException e)
            {
                LogUI.e("unRegisterReconnectReveiver error");
            }
        }

        // Cleared outside the null check, so this method can be called any number of times.
        reconnectReceiver = null;
    }


    private void doNetSetting(String serverip, String port, String address,String type,DialogInterface.OnClickListener posListener)
    {
        // Checks run in order: server address, server port, then local SIP and media ports. The
        // first empty value shows an alert and nothing is saved.
        if (StringUtil.isStringEmpty(serverip))
        {
            showAlertDialog(getString(R.string.net_setting), getString(R.string.serverblank), getString(R.string.ok),
                    posListener, null, null, null);
        }
        else if (StringUtil.isStringEmpty(port))
        {
            showAlertDialog(getString(R.string.net_setting), getString(R.string.portblank), getString(R.string.ok),
                    posListener, null, null, null);
        }
        // 增加对localSipPort和mediaPort的判断，在这种判空框里面。
        else if (StringUtil.isStringEmpty(localSipPort) || StringUtil.isStringEmpty(mediaPort))
        {
            showAlertDialog(getString(R.string.net_setting), getString(R.string.portblank), getString(R.string.ok),
                    posListener, null, null, null);
        }
        else 
        {
            // 0 私有云 1 华为云
            ConfigApp.getInstance().setCloudsNet(serverip.equals(getResources().getString(R.string.huawei_cloud_conference))? true : false);
            setIsHttpEnable(httpSwitchBtn.isChecked());
            ConfigApp.getInstance().setServerPort(port);
            ConfigApp.getInstance().setSipUri(address);
            ConfigApp.getInstance().setServerIp(serverip);
            //设置协议
            ConfigApp.getInstance().setprotocolType(type);
            ConfigApp.getInstance().setBfcpState(isBFCP);
            ConfigApp.getInstance().setLocalPort(localSipPort);
            ConfigApp.getInstance().setMediaPort(mediaPort);
            ConfigApp.getInstance().setSipAliveTime(sipAliveTime);
            ConfigApp.getInstance().setHttpProxyIp(httpProxyServerIp);
            ConfigApp.getInstance().setHttpProxyPort(httpProxyServerPort);
            ConfigApp.getInstance().setHttpProxyAccount(httpProxyServerAccount);
            ConfigApp.getInstance().setHttpProxyPassword(httpProxyServerPassword);
            loginLayout.setVisibility(View.VISIBLE);
            LogUI.i("user change NetSetting~~" + "" + "serverip:"+serverip+";port"+port +";protocolType:"+type
            		+";localSipPort:"+localSipPort+";mediaPort"+mediaPort+";sipAliveTime:"+sipAliveTime);
        }
    }

    private void portTextChanged(TextView portText)
    {
        Editable editable = (Editable) portText.getText();
        String port = editable.toString();
        if("".equals(port)){
        	return;
        }
        try
        {
            // Strips full-width digits to ASCII before parsing, so text typed with a full-width
            // keyboard is accepted; anything still non-numeric falls to the catch block.
            int int_port = Integer.parseInt(Normalizer.normalize(editable.toString(),Normalizer.Form.NFKC));
            // A leading zero is removed one character at a time, so "0080" becomes "080" here and
            // "80" on the following text-change callbacks.
            if (editable.charAt(0) == '0')
            {
                ((Editable) portText.getText()).replace(0, 1, "");
            }
            else if (int_port > 65535)
            {
                portText.setText("");
                portText.append(String.valueOf(65535));
            }

        }
        catch (NumberFormatException ex)
        {
            // On a parse failure the last typed character is dropped, so "80a" becomes "80".
            portText.setText("");
            portText.append(String.valueOf(editable.subSequence(0, editable.length() - 1)));
        }
    }
    
    @Override
    public void onBackPressed()
    {
    	// Back is ignored while the change-password screen is showing.
    	if(changePassLayout!=null&&changePassLayout.getVisibility()==View.VISIBLE){
    		LogUI.d("changing Pass word return");
    		return;
    	}
    	if(null!=llNotice){
    		llNotice.setVisibility(View.GONE);
    	}
    	hideSoftInputBoard();
        // With the bottom settings open, Back only closes them and flips isPopShowing; it does not
        // ask to exit.
        if (loginBottomSetting != null && loginBottomSetting.getVisibility() == View.VISIBLE)
        {
            isPopShowing = (!isPopShowing);
            dismissSettingLayout();
            return;
        }
        dismissLoginSettingPopWindow();
        dismissSelectStatusView();

		exit();
    }
    
    /** 
     * 退出系统 
     */ 
    private synchronized void exit() {
        LogUI.d("exit  eSpaceHD enter");

        // No exit prompt is shown while logged in, during a login in progress, or while an exit is
        // already running.
        if (EspaceVariable.getInstance().isLogin()) {
			return;
		}
        if (isLoading && null == exitTask)//登陆中,点击返回键,什么都不做
        {
            return;
        }
        else if (null != exitTask){//正在执行退出,什么都不做
        	
        	return;
		}		

   	showAlertDialog(getString(R.string.exit), getString(R.string.rusuretoexit), getString(R.string.ok),
				new ExitConfirmListener(), getString(R.string.cancel), null, null);
		
        
    }

	/**
	 * 取消登陆
	 */
	private void exitLogin() {
		LogUI.i("user cancel login~");
		// The pending request is cancelled and released once; the service proxy is also cleared,
		// so a connect event that follows reports COMMON_ERROR.
		if (null != executeResult) {
			executeResult.cancelRequest();
			executeResult = null;
		}
		//重置状态,进度条消失，登陆相关都恢复为最初状态
		isLoading = false;
		sendHandlerMessage(0,null);
		EspaceApp.getIns().stopImServiceIfInactive();
		mServiceProxy = null;
	}
}
