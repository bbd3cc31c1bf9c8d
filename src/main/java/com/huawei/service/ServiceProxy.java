/*
 * Acts as the app-facing entry point to a background service returned by
 * eSpaceService.getService(), forwarding calls to its call manager, conference manager and data
 * conference objects and returning false, null or early when that service is absent. Login runs as
 * a chain. login stores the LoginInfo in a static field shared by every instance and pushes HTTP
 * proxy settings. getLoginParam then picks the STG path or the first Mediax step by network type,
 * and startSipRegister (reached directly or through startRegister for a SIP account) checks both
 * certificates, picks the server from the firewall mode and registers. setSmcRetParam re-enters
 * the chain with returned account data, logout clears the stored info, and the sendRequest
 * overloads wrap Proxy.sendMsg with default callbacks and timeouts.
 */
package com.huawei.service;

import android.util.Log;

import cmpt.object.DateTime;

import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.common.ServerInfo;
import com.huawei.data.ExecuteResult;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.module.SDKConfigParam;
import com.huawei.network.MsgCallbackEx;
import com.huawei.network.MsgTimeoutCallbackEx;
import com.huawei.tup.login.LoginSipInfo;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.huawei.voip.CallManager;
import com.huawei.voip.ConfManager;
import com.huawei.voip.data.LoginInfo;

import evvovex.object.ServerAddr;

/**
 * 
 * Huawei SDK Service Proxy
 */

public class ServiceProxy {
	
	/**
	 * Status codes returned by checkCerAvailable and compared in startSipRegister; CERT_OK means
	 * verification returned 0 and the certificate date could be parsed.
	 */
	public static final int CERT_OK = 0;

	/**
	 * Also the default in checkCerAvailable, so a missing service, an unparsable date or any
	 * verification result other than 0 or 6 all map here.
	 */
	public static final int CERT_UNAVAILABLE = -1;

	/**
	 * Same value as verification result 6 from checkCertificateAvailable, which checkCerAvailable
	 * passes through unchanged.
	 */
	public static final int CERT_OVERDUE = 6;
	
    /**
     * Compared with LoginInfo.getNetTypeStr() in getLoginParam and stored in ConfigSDK as the
     * network type, which startSipRegister reads back.
     */
    public static final String NET_TYPE_SMC = "SMC";

    public static final String NET_TYPE_MEDIAX = "Mediax";

    /**
     * 86,400,000 milliseconds, which fits in an int; checkCertificatePeriod divides a millisecond
     * gap by it to get whole days.
     */
    private static final int MILLISECOND_TO_DAY = 1000 * 60 * 60 * 24;

	/**
	 * Static, so one login record is shared by every ServiceProxy instance: set by login, edited
	 * by setSmcRetParam, startRegister and startSipRegister, and set to null by logout; methods
	 * that read it without a null check rely on login having stored it first.
	 */
	private static LoginInfo loginInfo;

    /**
     * Public static value that logout resets to 0; nothing else in this class writes it.
     */
    public static int userId;
	
    /**
     * 
     * is connected to SDK server
     *
     * @return
     * boolean
     */
    public boolean isConnected() {
		
        eSpaceService espaceService = eSpaceService.getService();
        
        // Reports false, not an error, when no service exists yet.
        return espaceService != null ? espaceService.isLoginSuccess() : false;
    }
	
	/**
	 * 
	 * set connect type is wifi only
	 *
	 * @param isWifiOnly
	 * void
	 */
	public void setConnectTypeIsWifiOnly(boolean isWifiOnly) {
		
		CommonVariables.getIns().setWifiOnly(isWifiOnly);
	}
	
	/**
     * 
     * logout of CommonSDK
     *
     * @return void
     */
    public void logout() {
    	
        LogSDK.d("enter logout.");
    	
        eSpaceService espaceService = eSpaceService.getService();
        
        // With no service the method returns before touching anything, so the stored loginInfo and
        // userId keep their values.
        if (espaceService == null) {
        	
        	LogSDK.d("service is null.");
        	LogSDK.d("leave logout.");
        	
            return;
        }
        
        //clear login info
        if (loginInfo != null) {
        	
             loginInfo = null;
        }
        
        // Marks the logout as active, clears the failed-login count and success flag, then
        // unregisters and resets the firewall mode, SBC address and stored Mediax version on the
        // call manager.
        espaceService.setActiveLogout(true);
        espaceService.setErrorLoginCount(0);
        espaceService.setLoginSuccess(false);
        espaceService.callManager.unRegister();
        espaceService.callManager.notifyUIFireWallMode(3);
        espaceService.callManager.notifyUISbcServerAddr(null);
        espaceService.callManager.mediaXVersion = "";
        
        // Proxy settings are only switched off in the call and conference managers when ConfigSDK
        // has them enabled; the ConfigSDK flag itself is left as is until login sets it again.
        if (ConfigSDK.getIns().isIsEnableHttpProxy()) {
        	
            //only when needed,clear the httpProxy setting
            espaceService.callManager.notifyTupConfigHttpProxy(false);
            espaceService.confManager.bookConfConfigHttpProxy(false);
        }
        
        userId = 0;
        
        LogSDK.d("leave logout.");
    }
    
    /**
     * 
     * get CallManager Object
     * 
     * getCallmanager, ensure the service is not null
     *
     * @return CallManager
     */
    public CallManager getCallManager() {

        eSpaceService espaceServer = eSpaceService.getService();
        // Like the other two getters, this returns null when there is no service, so callers must
        // check the result.
        return espaceServer != null ? espaceServer.callManager : null;
    }
    
    /**
     * 
     * get ConfManager Object
     * 
     * getConfManager, ensure the service is not null
     *
     * @return ConfManager
     */
    public ConfManager getConfManager() {
    	
    	eSpaceService espaceService = eSpaceService.getService();
        return espaceService != null ? espaceService.confManager : null;
    }
	
	/**
	 * 
	 * get DataConferenceFunc Object
	 * 
	 * get data conference func, ensure the service is not null
	 *
	 * @return DataConferenceFunc
	 */
	public DataConferenceFunc getDataConferenceFunc() {
	
	    eSpaceService espaceService = eSpaceService.getService();
	    return espaceService != null ? espaceService.dataConferenceFunc : null;
	}
	
	/**
     * 
     * eSpaceSdk call this method for sendRequest
     *
     * @param msg
     * @param timeOut
     * @return ExecuteResult
     */
    public ExecuteResult sendRequest(BaseMsg msg, int timeOut) {
    	
        // Passes a null callback with isFire false, so the full overload creates a default
        // MsgCallbackEx and reports a failed send to the UI.
        return sendRequest(msg, null, timeOut, false);
    }
    
    /**
     * 
     * eSpaceSdk call this method for sendRequest
     *
     * @param msg
     * @param callBack
     * @return ExecuteResult
     */
    public ExecuteResult sendRequest(BaseMsg msg, MsgCallback callBack) {
    	
        // Uses the fixed timeout of 60000 with the caller's callback.
        return sendRequest(msg, callBack, 60000, false);
    }
    
    /**
     * 
     * eSpaceSdk call this method for sendRequest
     *
     * @param msg
     * @param callBack
     * @param timeOut
     * @param isFire
     * @return ExecuteResult
     */
    public ExecuteResult sendRequest(BaseMsg msg, MsgCallback callBack, int timeOut, boolean isFire) {
    	
        // The result starts as false, so a null message returns a failed result without anything
        // being sent.
        ExecuteResult ret = new ExecuteResult(false);
        
        if (null == msg) {
            return ret;
        }
 
        // With isFire true a null callback stays null and a failed send is not reported; otherwise
        // a default named callback is created.
        if ((null == callBack) && !isFire) {
            
            callBack = new MsgCallbackEx("sendRequestCallBack");
        }
 
        MsgTimeoutCallbackEx timeOutCallBack = null;
        
        // A timeout of 0 sends without a timeout callback; any other value, negatives included,
        // builds one holding this proxy, the timeout and the message.
        if (timeOut != 0) {

            timeOutCallBack = new MsgTimeoutCallbackEx("sendRequestTimeoutCallBack", this, timeOut, msg);
        }
        
        boolean isSendSuccess = Proxy.sendMsg(msg, callBack, timeOutCallBack);
        ret.setResult(isSendSuccess);
        // The stored callback is the caller's, the default created above, or null only for a fire
        // send given no callback.
        ret.setCb(callBack);
        
        //notify UI send failed
        if (!isSendSuccess && !isFire) {
            
            // A failed non-fire send is also passed to MessageDispatcher's errorHandler with code
            // -2, on top of the false result.
            MessageDispatcher.getInstnace().errorHandler(msg, -2);
        }
        
        return ret;
    }
	
	/**
     * 
     * eSpaceSdk call this method for sendRequest
     *
     * @param msg
     * @return ExecuteResult
     */
    public ExecuteResult sendRequest(BaseMsg msg) {
    	
        // Shortest overload: default callback, timeout 60000, not a fire send.
        return sendRequest(msg, 60000);
    }
    
    /**
     * 
     * stop service
     *
     * @return void
     */
    public void stopService() {
    	
        LogSDK.i("stopService enter.");
        
        eSpaceService espaceService = eSpaceService.getService();
        
        if (espaceService != null) {
        	
        	// Does nothing when no service exists.
        	espaceService.stopService();
        }
        
        LogSDK.i("stopService leave.");
    }
    
    /**
     * 
     * Toggle System Notification ON/OFF
     *
     * @param isOpen
     * void
     */
    public void openSystemNotify(boolean isOpen) {
    	
    	// Only sets a flag in CommonVariables and does not need the service.
    	CommonVariables.getIns().setChatNotification(isOpen);
    }
    
    /**
     * 
     * set log switch
     * return true on success else false
     *
     * @param key
     * @param isOpen
     * @return boolean
     */
    public boolean setLogSwitch(String key, boolean isOpen) {
    	
    	eSpaceService espaceService = eSpaceService.getService();
    	// Without a service the switch is not recorded and false is returned; otherwise it is
    	// stored in CommonVariables before the call manager's setLogSwitch runs.
    	if (null != espaceService) {
    		
    	    CommonVariables.getIns().setFastLogSwitch(key, isOpen);
    		espaceService.callManager.setLogSwitch();
    		
    		return true;
    	}
    	
        return false;
    }
    
    /** 
     * 
     * set sdk config param
     * return true on success else false
     *
     * @param param
     * @return boolean
     */
    public boolean setSDKConfigparam(SDKConfigParam param) {
    	
    	///set config para
        eSpaceService espaceService = eSpaceService.getService();
        if(espaceService != null) {
        	// The parameters are applied only when the service exists; otherwise nothing is stored
        	// and false is returned.
        	espaceService.initConfig(param);
        	
        	return true;
        }
        LogSDK.e("service null");
        
        return false;
    }
    
    /**
     * 
     * use this method to login eSpace server
     *
     * @param loginfo void
     */
    public void login(LoginInfo loginfo) {
    	
        LogSDK.i("login enter.");
    	
        eSpaceService espaceService = eSpaceService.getService();
        
        if (espaceService == null) {
        	
            LogSDK.e("service is null");
            LogSDK.d("login leave.");
            return;
        }
        
        /**
         * check network valid
         */
        boolean isNetworkValid = DeviceManager.isWifiOr3GAvailable(espaceService);
        
        // Only the network failure is reported through notifyLoginFailed; a missing service or a
        // null loginfo just logs and returns, leaving any earlier loginInfo in place.
        if (!isNetworkValid) {
        	
        	LogSDK.w("there is no wifi or 3G network available");
        	notifyLoginFailed("Network invalid");
        	
        	return;
        }
        
        if (loginfo == null) {
	          	
        	LogSDK.e("the loginfo is null.");
	           
	        return;
	    }
        
        // Every later step of the chain (getLoginParam, setSmcRetParam, startSipRegister,
        // startRegister) reads this stored object.
        loginInfo = loginfo;
        
        /**
         *  anonymous login: register directly with the given login params
         */
        if (loginInfo.isAnonymousLogin()) {
        	
        	/**
        	 * set anonyous params
        	 */
        	espaceService.callManager.getVoipConfig().initData(loginInfo, BaseApp.getApp());
            // Anonymous login skips proxy setup, the network-type step, certificate checks and
            // server selection, going straight from voip config to register.
            espaceService.callManager.register();
            
            return;
        }
        
        /**
         * set logon http proxy param
         */
        if (loginInfo.isEnableHttp()) {
        	
            // When enabled every proxy field is copied from LoginInfo into ConfigSDK; when
            // disabled only the flag is cleared, so earlier address and credentials remain in
            // ConfigSDK.
            ConfigSDK.getIns().setIsEnableHttpProxy(true);
            ConfigSDK.getIns().setHttpProxyIpAddr(loginInfo.getHttpProxyIp());
            ConfigSDK.getIns().setHttpProxyIpPort(new Integer(loginInfo.getHttpProxyPort()));
            ConfigSDK.getIns().setHttpProxyLoginName(loginInfo.getHttpProxyAccount());
            ConfigSDK.getIns().setHttpProxyLoginPass(loginInfo.getHttpProxyPassword());
        } else {
        	
            ConfigSDK.getIns().setIsEnableHttpProxy(false);
        }
        
        // Both managers receive the same flag in either case, keeping them in step with ConfigSDK.
        espaceService.callManager.notifyTupConfigHttpProxy(ConfigSDK.getIns().isIsEnableHttpProxy());
        espaceService.confManager.bookConfConfigHttpProxy(ConfigSDK.getIns().isIsEnableHttpProxy());
        
        // When both ConfigSDK flags are set, login stops after requesting endpoint parameters for
        // the server IP and login name and does not call getLoginParam here; setSmcRetParam is the
        // method in this class that later calls getLoginParam with new account data.
        if (ConfigSDK.getIns().isShenZhenGongAn() && ConfigSDK.getIns().isNeedReLogin()) {
        	
        	LogSDK.i("szga exec getEndPointMsgParam.");
            espaceService.callManager.getEndPointMsgParam(loginInfo.getServerIP(), loginInfo.getLoginName());
            LogSDK.i("login leave.");

            return;
        }
        
        getLoginParam(espaceService);
        LogSDK.i("login leave.");   
    }
    
    /**
     * Forwards the result to the service, then continues the login chain only when errCode is 0
     * and ID, password and IP are all non-empty; otherwise it only logs.
     */
    public void setSmcRetParam(int errCode, String openFireID, String openFirePWD, String openFireIP) {
    	
    	eSpaceService espaceService = eSpaceService.getService();
        
        if (espaceService == null) {
        	
            LogSDK.e("service is null");
            
            return;
        }	
        
        // onGetSmcParamRet takes the IP before the password, the reverse of this method's own
        // parameter order.
        espaceService.onGetSmcParamRet(errCode, openFireID, openFireIP, openFirePWD);
        
        if((errCode == 0)
        	&& !StringUtil.isStringEmpty(openFireID)
        	&& !StringUtil.isStringEmpty(openFirePWD)
        	&& !StringUtil.isStringEmpty(openFireIP)) {
        	
        	/**
        	 * smc returned valid params: use them as login account and continue login
        	 */
        	loginInfo.setLoginPwd(openFirePWD);
        	loginInfo.setLoginName(openFireID);
        	// The returned ID becomes the login name and, joined with the IP, the SIP URI: ID u
        	// and IP h give u@h.
        	loginInfo.setSipuri(openFireID + "@" + openFireIP, 368);
        	
        	// Picks the network path again using the stored loginInfo, which login must have set,
        	// now holding the new account.
        	getLoginParam(espaceService);
        } else {
        	
        	LogSDK.e("smc return uri or paswd or serverIp is null or errCode is: " + errCode);
        }
    }
    
    /**
     * Copies the SIP URI, server address and protocol into ConfigSDK, then branches on the network
     * type string: NET_TYPE_SMC goes to getStgLoginParam, NET_TYPE_MEDIAX to the first Mediax
     * step, and any other value stops after the copy without setting a network type.
     */
    private void getLoginParam(eSpaceService espaceService) {
    	
        ConfigSDK.getIns().setSipUri(loginInfo.getSipuri());
        ConfigSDK.getIns().setLoginServerAddr(loginInfo.getServerIP());
        ConfigSDK.getIns().setProtocolType(loginInfo.getProtocolType());
        
        if (NET_TYPE_SMC.equals(loginInfo.getNetTypeStr())) {
        	
            ConfigSDK.getIns().setNetWorkType(NET_TYPE_SMC);
            getStgLoginParam(espaceService);
        } else if (NET_TYPE_MEDIAX.equals(loginInfo.getNetTypeStr())) {
        	
            ConfigSDK.getIns().setNetWorkType(NET_TYPE_MEDIAX);
            loginMediaxServerToGetLoginParam(espaceService, true);
        }
    }
    
    /**
     * Builds a year/month/day string for each certificate that expires within 30 days and, if at
     * least one was built, notifies the service with both strings.
     */
    private void checkCertificatePeriod(DateTime rootCertTime, DateTime deviceCertTime) {
    	
        String certificateValidityPeriod = "";
        String deviceCertificateValidityPeriod = "";
        long currTime = System.currentTimeMillis();
        
        if (rootCertTime != null) {
        	
            // The seconds value is scaled by 1000 to compare with System.currentTimeMillis.
            long certTime = rootCertTime.getSec64() * 1000L;
            
            //计算剩余天数
            long distanceDays = (certTime - currTime) / MILLISECOND_TO_DAY;
           
            LogSDK.i("distanceDays is: " + distanceDays);
            
            // Integer division truncates toward zero: 45.9 days left gives 45 (no warning), 30.9
            // gives 30 (warning), and an expired certificate gives 0 or a negative count, which
            // also warns.
            if (distanceDays <= 30) {
            	
                // The string is only built inside the window, so an empty string means no warning
                // for that certificate.
                certificateValidityPeriod = rootCertTime.getYear() + "/" + rootCertTime.getMonth() + "/" + rootCertTime.getDay();
                LogSDK.i("rootcertificateValidityPeriod is: " + certificateValidityPeriod);
            }
        }
        
        if (deviceCertTime != null) {
        	
            long certTime = deviceCertTime.getSec64() * 1000L;
            
            //计算剩余天数
            long distanceDays = (certTime - currTime) / MILLISECOND_TO_DAY;
           
            LogSDK.i("distanceDays is: " + distanceDays);
            
            if (distanceDays <= 30) {
            	
                deviceCertificateValidityPeriod = deviceCertTime.getYear() + "/" + deviceCertTime.getMonth() + "/" + deviceCertTime.getDay();
                LogSDK.i("devicecertificateValidityPeriod is: " + deviceCertificateValidityPeriod);
            }
        }
        
        // Fires when either string is non-empty; the receiver gets an empty value for a
        // certificate outside the window.
        if (!("".equals(certificateValidityPeriod) && ("".equals(deviceCertificateValidityPeriod)))) {
        	
            eSpaceService espaceService = eSpaceService.getService();
            espaceService.onNotifyCertificateValidityPeriod(certificateValidityPeriod, deviceCertificateValidityPeriod);
        }
    }
    
	/**
	 * The first step (isFirst true) sets TLS parameters to 0 and asks for the Mediax version at
	 * the login server IP on port 443. The second step records that IP as the Mediax address,
	 * clears the token-refresh flag and sends loginAuthorize with the stored login info. This
	 * class only calls the first step.
	 */
	public void loginMediaxServerToGetLoginParam(eSpaceService espaceService,
			boolean isFirst) {

		if (isFirst) {
			// 1.first login, need get media x server version:
			espaceService.callManager.getTupManager().setTlsParams(0);
			espaceService.callManager.getTupManager()
					.getMediaXVersion(loginInfo.getServerIP(), 443);
		} else {
			// 2.second use login account and password to get sip info from
			// media x server:
			ConfigSDK.getIns().setMediaxIp(loginInfo.getServerIP());
			ConfigSDK.getIns().setbRefreshMedaixToken(false);
			espaceService.callManager.loginAuthorize(loginInfo);
		}
	}
	
    /**
     * Builds two server addresses, both the login server on port 443, plus a login name, then
     * clears the SBC address shown to the UI and asks the call manager for STG login parameters.
     */
    private void getStgLoginParam(eSpaceService espaceService) {
    	
        ServerAddr proxyAddr = new ServerAddr();
        ServerAddr sipProxcyAddr = new ServerAddr();
        	
        String loginName = loginInfo.getLoginName();
        // A host name rather than an IP address is appended: user1 with host sbc gives user1@sbc,
        // while an IP leaves the name unchanged.
        if (!StringUtil.isIPAddress(loginInfo.getServerIP())) {
            
            loginName = loginInfo.getLoginName() + "@" + loginInfo.getServerIP();
        }
        
        proxyAddr.setServerAddr(loginInfo.getServerIP());
        proxyAddr.setServerPort(443);
        
        sipProxcyAddr.setServerAddr(loginInfo.getServerIP());
        sipProxcyAddr.setServerPort(443);
        
        LogSDK.DEBUG("ServerAddr: " + proxyAddr.getServerAddr() + ";sipProxcyAddr: " + sipProxcyAddr.getServerAddr() 
        		+ ";ServerPort is: " + proxyAddr.getServerPort());
        LogSDK.DEBUG("loginName is: " + loginName);
        
        /**
         * notify UI SBC Internet IP for UAS
         * when user login in SBC Internet
         */
        espaceService.callManager.notifyUISbcServerAddr("");
        espaceService.callManager.getStgLoginParam(loginName,
                loginInfo, proxyAddr, sipProxcyAddr);
    }
    
    public void startSipRegister() {
    	
    	// Last step of the chain: checks certificates, settles server and SIP URI, fills the voip
    	// config and registers; it reads the stored loginInfo without a null check.
    	LogSDK.i("startSipRegister enter.");
    	
        eSpaceService espaceService = eSpaceService.getService();
        
        if (espaceService == null) {
        	
            LogSDK.e("startSipRegister enter:service is null ");
            LogSDK.d("startSipRegister leave.");
           
            return;
        }
        
        /**
         * check certificate state for valid
         * 校验证书，格式，有效期，根证书是否有效
         */
        int certStatus = checkCerAvailable(loginInfo.getCertPath());
        
        LogSDK.i("getDeviceCerPath:" + loginInfo.getDeviceCerPath());
        
        int deviceCertStatus = checkCerAvailable(loginInfo.getDeviceCerPath());
        
        /**
         * check server and root cert is overdue
         */
        if (CERT_OVERDUE == certStatus && CERT_OVERDUE == deviceCertStatus) {
        	
        	// Every combination where at least one certificate is not OK reports a reason naming
        	// the failing certificate or certificates and returns before registering; only when
        	// both are OK does the expiry check run.
        	notifyLoginFailed("both overdue");	
        	
        	return;
           
        /**
         * check server and root cert is unavailable
         */
        } else if (CERT_UNAVAILABLE == certStatus && CERT_UNAVAILABLE == deviceCertStatus) {

        	notifyLoginFailed("both unavailable");
        	
           
            return;
            
            /**
             * check cert is overdue and device cert is unavailable
             */
            
           
        } else if (CERT_OVERDUE == certStatus && CERT_UNAVAILABLE == deviceCertStatus) {

        	notifyLoginFailed("certificate overduedevice cer unavailable");	
    		
           
            return;
        } else if (CERT_UNAVAILABLE == certStatus && CERT_OVERDUE == deviceCertStatus) {

        	notifyLoginFailed("certificate unavailabledevice cer overdue");	
    		
           
            return;
        } else if (CERT_OVERDUE == certStatus) {

        	notifyLoginFailed("certificate overdue");	
    		
           
            return;
        } else if (CERT_UNAVAILABLE == certStatus) {
        	
        	notifyLoginFailed("certificate unavailable");
           
            return;
        } else if (CERT_OVERDUE == deviceCertStatus) {
           
        	notifyLoginFailed("device cer overdue");	
        
        	return;
        } else if (CERT_UNAVAILABLE == deviceCertStatus) {
           
        	notifyLoginFailed("device cer unavailable");
            
        	return;
        } else if (certStatus == CERT_OK && deviceCertStatus == CERT_OK) {
        	
            // Expiry warnings do not stop the login; registration continues after the check.
            this.checkCertificatePeriod(espaceService
                    .callManager.parseCertDateTime(loginInfo.getCertPath()),
                    espaceService.callManager.parseCertDateTime(loginInfo.getDeviceCerPath()));
        } else if (certStatus == CERT_OK) {
        	
            this.checkCertificatePeriod(espaceService
                    .callManager.parseCertDateTime(loginInfo.getCertPath()), null);
        } else if (deviceCertStatus == CERT_OK) {
        	
            this.checkCertificatePeriod(null, espaceService
                    .callManager.parseCertDateTime(loginInfo.getDeviceCerPath()));
        }
        
        String serverIP = loginInfo.getServerIP();
        // The stored port must be numeric text, since parseInt throws otherwise before any server
        // is chosen.
        int serverPort = Integer.parseInt(loginInfo.getServerPort());
        
        /**
         * get netfirewall mode
         */
        int fireWallMode = ConfigSDK.getIns().getFireWallMode();
        
        String sipuri = loginInfo.getSipuri();
        
        /**
         * need set mediax sip uri
         */
        if(ConfigSDK.getIns().getNetWorkType().equals(NET_TYPE_MEDIAX)) {
        	
        	// The Mediax URI is the auth user name joined to the SIP URL from ConfigSDK's
        	// LoginSipInfo, or empty when that URL is empty. It is written back to loginInfo and
        	// sent to the call manager as both names. ConfigSDK's network type must be non-null
        	// here because equals is called on it.
        	if(StringUtil.isStringEmpty(ConfigSDK.getIns().getLoginSipInfo().getSipUrl())) {
        		
        		sipuri = "";
        	} else {
        		
        		sipuri = ConfigSDK.getIns().getLoginSipInfo().getAuthInfo().getUserName()
                      + "@" + ConfigSDK.getIns().getLoginSipInfo().getSipUrl();

        	}        	
        	loginInfo.setSipuri(sipuri, 564);
        	
        	eSpaceService.getService().callManager.notifySipLoginName(sipuri, sipuri);
        }
        
        LogSDK.i("the fireWallMode is: " + fireWallMode);
        
        /**
         *  get netfirewall inner server
         */
        
        if (fireWallMode == 0) {
        	
        	// Mode 0 takes the first SBC inner server and modes 1 and 2 the first outer server, so
        	// the chosen list must hold at least one entry; any other mode keeps the server IP and
        	// port from loginInfo.
        	serverIP = ConfigSDK.getIns().getSbcInnerServers()
        			.get(0).getServerUri();
        	serverPort = ConfigSDK.getIns().getSbcInnerServers()
        			.get(0).getServerPort();
           
        /**
         * get netfirewall outer server
         */
        } else if (1 == fireWallMode
        		|| 2 == fireWallMode) {
            
            serverIP = ConfigSDK.getIns().getSbcOutServers()
            		.get(0).getServerUri();
            serverPort = ConfigSDK.getIns().getSbcOutServers()
            		.get(0).getServerPort();
        }
        
        /**
         * choose Uri from sbc inner servers list and outer servers list to login
         * When firewall mode is normal or SBC,need reset the loginInfo server ip and server port.
         */
        if (fireWallMode == 0
            || 1 == fireWallMode
        	|| 2 == fireWallMode) {
            
            // Only in modes 0, 1 and 2 is the chosen server written back into loginInfo, the port
            // as decimal text.
            loginInfo.setServerIP(serverIP);
            loginInfo.setServerPort(serverPort + "");
            /**
             * if no sip uri is set, build it from the login name and the server ip
             */
            if (!ConfigSDK.getIns().getNetWorkType().equals(NET_TYPE_MEDIAX)) {

            	if(StringUtil.isStringEmpty(sipuri)) {
            		
            		String LoginName = loginInfo.getLoginName();
                    if (StringUtil.isNotEmpty(LoginName) && LoginName.contains("\\")) {
                    	
                        LoginName = LoginName.substring(LoginName.lastIndexOf("\\") + 1);
                    }
                    
                    /**
                     * if AD account, just use account name,remove doman name
                     */
                    if (StringUtil.isNotEmpty(LoginName) && LoginName.contains("@")) {
                    	
                        String[] strArray = LoginName.split("@");
                        LoginName = strArray[0];
                    }

                    LogSDK.i("set LoginName: " + LoginName + " to sipUri");
                    loginInfo.setSipuri(LoginName + "@" + serverIP, 592);
                }
            }
            
        }
        
        LogSDK.i("loginInfo server ip is: " + loginInfo.getServerIP() + ":"
                + loginInfo.getServerPort());
        
        //need get voipsofig step
        espaceService.callManager.getVoipConfig().initData(loginInfo, BaseApp.getApp());
        espaceService.callManager.register();
       
        LogSDK.i("startSipRegister leave.");
    }			

    /**
     * Maps the call manager's verification result: 0 with a parsable date gives CERT_OK, 0 without
     * one gives CERT_UNAVAILABLE, 6 gives CERT_OVERDUE, and any other result or a missing service
     * stays at the default -1, which equals CERT_UNAVAILABLE.
     */
    public int checkCerAvailable(String certPath) {
    	
    	int retVal = -1;
    	
    	eSpaceService espaceService = eSpaceService.getService();
    	if(espaceService == null) {
    		
    		LogSDK.e("checkCerAvailable leave.");
    		return retVal;
    	}
    	
    	LogSDK.i("certificate path is: " + certPath);
    	
    	int certVerifyResult = espaceService.callManager.checkCertificateAvailable(certPath);
    	
    	LogSDK.i("the cert Verify Result is: " + certVerifyResult);
    	
    	switch(certVerifyResult) {
    	    
    	    /**
    	     * Verify cert success
    	     */
    		case 0:
    			
    			if(espaceService.callManager.parseCertDateTime(certPath) != null) {
    				
    				retVal = CERT_OK;
    			} else {
    				
    				retVal = CERT_UNAVAILABLE;
    			}
    			
    			break;
            case 6:
                retVal = CERT_OVERDUE;
            	
            	break;
		}
    	
    	return retVal;
    }
    
    /**
     * check whether the ip has changed
     * @return true if the voip config reports an ip change
     */
    public boolean isIpChange() { 	
    	// True only when the service and its call manager exist and the voip config reports a
    	// change; a missing service is logged through android Log and gives false.
    	eSpaceService espaceService = eSpaceService.getService();
    	if(espaceService != null && espaceService.callManager != null) {
    		if(espaceService.callManager.getVoipConfig().isIPchanged()) {
    		
    			return true;
    		}
    	} else {
    		
    		Log.e("isIpChange()", "service is null ");
    	}
        
        return false;
    }
    /**
     * interface for SDK to register by SIP account.
     * @param param  LoginSipInfo include sip account parameters.
     */
    public void startRegister(LoginSipInfo param) {
    	
    	// Registers with a SIP account: the proxy address supplies IP and port, the display name
    	// and auth password replace the stored login values, and startSipRegister does the rest;
    	// loginInfo must already exist.
    	LogSDK.i("startRegister enter.");
    	
    	String serverIp = "";
    	String serverPort = "";
    	
    	// An address with no colon is taken whole as the IP, and the port stays empty.
    	if(!param.getProxyAddress().contains(":")) {
    		
    		serverIp = param.getProxyAddress();
    	} else {
    		
    		serverIp = StringUtil.getIpAddrFromUri(param.getProxyAddress());
    		serverPort = StringUtil.getIpPortFromUri(param.getProxyAddress());
    	}
    	loginInfo.setServerIP(serverIp);
    	
    	//account + password to call register
    	loginInfo.setLoginName(param.getDisplayName());
    	loginInfo.setLoginPwd(param.getAuthInfo().getPassword());
    	// 5060 is kept when the port is empty or not numeric, because parseInt then throws and the
    	// exception is only logged.
    	int iServerPort = 5060;
    	try {
    		iServerPort = Integer.parseInt(serverPort);
    	} catch(NumberFormatException e) {
    		
    		LogSDK.e("parse serverPort failed!");
    	}
    	// For TLS the port is one higher, so a parsed 5060 or the default becomes 5061; other
    	// protocols keep the number unchanged.
    	serverPort = "TLS".equals(loginInfo.getProtocolType()) ? ((iServerPort+1)+"") : (iServerPort + "");
    	loginInfo.setServerPort(serverPort);
    	
    	// The account is stored in ConfigSDK before startSipRegister, whose Mediax branch reads
    	// the SIP URL and auth user name from it.
    	ConfigSDK.getIns().setLoginSipInfo(param);
    	startSipRegister();
    }
    
    public void notifyLoginFailed(String reason) {
    	
    	// Reports the UNREGISTE state with the reason; the service is fetched without a null
    	// check, and every caller in this class has already confirmed it exists.
    	eSpaceService.getService().onLoginResult(CallManager.State.UNREGISTE, reason);
    }
    
    /**
     * 
     * Switch to call STG network
     * 
     *
     * @return void
     */
    public void switchNetTypegetSTGparam() {
    	
    	LogSDK.i("enter switchNetTypegetSTGparam");
    	
    	eSpaceService espaceService = eSpaceService.getService();
        
        if (espaceService == null) {
        	
            Log.e("seriviceProxy login:", "service is null ");
            LogSDK.d("login leave.");
            return;
        }
        // Reruns the STG step with the stored loginInfo and does not change the network type in
        // ConfigSDK.
        getStgLoginParam(espaceService);
    
    	LogSDK.i("leave switchNetTypegetSTGparam");
    }
    
    /**
     * 
     * Switch to call mediax network
     * 
     *
     * @return void
     */
    public void switchNetTypeLoginMediax() {
    	
    	LogSDK.i("enter switchNetTypeLoginMediax");
    	
    	eSpaceService espaceService = eSpaceService.getService();
        
        if (espaceService == null) {
        	
            Log.e("seriviceProxy login:", "service is null ");
            LogSDK.d("login leave.");
            return;
        }
        // Clears the stored Mediax version, as logout does, before the version query starts again.
        espaceService.callManager.mediaXVersion = "";
        loginMediaxServerToGetLoginParam(espaceService, true);
        
    	LogSDK.i("leave switchNetTypeLoginMediax");
    }
    
    /**
     * is open SessionTimer for sipInfo config
     * @param isOpenSessionTimer is allow sip open sessionTimer
     */
    public void setLoginInfoSessionTimer(boolean isOpenSessionTimer) {
    	
    	// Without stored login info, either before login or after logout, the setting is dropped.
    	if(loginInfo != null) {
    	
    	    loginInfo.setSupportSipSessionTimer(isOpenSessionTimer);
    	}
    }
}
