/*
 * Holds SDK settings and call and conference state in one lazily created instance reached through
 * getIns(). Most values live only in in-memory fields with plain getters and setters. Transport
 * mode and the encryption ids are instead written to SharedPreferences with commit(). clear()
 * resets both: it empties the preference file and drops the instance, so the next getIns() starts
 * from the declared defaults. Only getIns() is synchronized, so callers that share a field across
 * threads must order their own access.
 */
package com.huawei.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.application.BaseApp;
import com.huawei.tup.login.LoginSipInfo;
import com.huawei.tup.login.LoginStgInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置单例类
 * 
 */
public final class ConfigSDK {
    /**
     * Values for bfcpStatus, which starts at BFCP_END, so a fresh or rebuilt instance reports
     * BFCP_END until setBfcpStatus is called.
     */
    public static final int BFCP_SENDING = 1;
	public static final int BFCP_RECEIVE = 2;
	public static final int BFCP_END = 3;

    /**
     * Preference keys for the encryption ids. Unlike TRANS_MODE they are used as given, with no
     * per-user suffix, so every eSpaceName shares one stored value per key.
     */
    public static final String ENCR_K_STR = "encrkStr";

    public static final String ENCR_K_ID = "encrkId";

    public static final String ENCR_VECTOR_ID = "encrVectorId";

    public static final String DATA_ENCR_K_ID = "dataencrkId";

    public static final String DATA_ENCR_VECTOR_ID = "dataencrVectorId";
    
    /**
     * A prefix only: getTransMode and setTransMode append eSpaceName, so each name gets its own
     * stored mode. With the default empty name the key is just transMode.
     */
    public static final String TRANS_MODE = "transMode";

    private boolean isCusPasscodeMode = false;
    
    private boolean isShenZhenGongAn = false;
    
    private boolean isMediaFluidControl = false;

    private boolean isNeedReLogin = false;

    private String medaixAuthToken = "";
    
    private String mediaxIp = "";
    
    private int mediaxPort = 0;
    
    private String annoResPath = "";

    private boolean bRefreshMedaixToken = false;

    private String confUri = "";

    private String userName = "";

    /**
     * Defaults to SMC, and protocolType defaults to TLS; both are plain strings that the setters
     * store without checking against any allowed set.
     */
    private String netWorkType = "SMC";
    
    private String strRootCertPath = "";
    
    private String strSerDeviceCertPath = "";
    
    private String strSerCertKeyPath = "";
    
    private String strLocalDeviceCertPath = "";
    
    private String strLocalCertKeyPath = "";
    
    private String strCerKey = "";
    
    private String eSpaceName = "";

    private boolean isJoinDataConf = false;

    private boolean startLeaveDataConf = false;

    private String bindNumber = "";

    private LoginSipInfo loginSipInfo = null;

    private String uPotalAddr = "";
    
    /**
     * Starts at -1, as do currentCallID, numberM and numberT. Each keeps that value until its
     * setter runs or getIns() builds a new instance after clear().
     */
    private int uPotalPort = -1;

    private String sipUri = "";

    private int currentCallID = -1;

    private String mediaxConfSubject = "";

    private boolean videoCall = false;

    private boolean isAudioConfReceiveBfcp = false;

    private boolean isBiDirection = false;

    private boolean isAudience = false;

    /**
     * Starts at 3; setFireWallMode stores any int without a range check.
     */
    private int fireWallMode = 3;

    private String loginServerAddr = "";

    private String registedAddress = "";

    /**
     * The three server lists are null until set. Each setter keeps the caller's list object and
     * the getter returns that same object, so a change made through either side is seen by both.
     */
    private List<ServerInfo> stgServers;

    private List<ServerInfo> sbcInnerServers;

    private List<ServerInfo> sbcOutServers;

    /**
     * Null until setStrangers runs, so callers must handle a null list as well as an empty one.
     */
    private List<PersonalContact> strangers = null;

    private boolean IsEnableHttpProxy = false;

    private String httpProxyIpAddr = "";

    private int httpProxyIpPort = 0;

    private String httpProxyLoginName = "";

    /**
     * The proxy password, like the other proxy fields, is held only in memory and is never written
     * to SharedPreferences here.
     */
    private String httpProxyLoginPass = "";

    private int numberM = -1;

    private int numberT = -1;

    private String protocolType = "TLS";

    private boolean isBfcpSend;
    
    private boolean isStgTunnelBuild = false;
    
    private boolean isV5R2NetType = false;
    
    private LoginStgInfo mediaxStgInfo;
    
    private int bfcpStatus = BFCP_END;

    /**
     * Created by getIns() and set back to null by clear(). A reference obtained before clear()
     * still points at the old object and its old values.
     */
    private static ConfigSDK ins;
    
    /**
     * Static and final, so the same lock object outlives clear() and is shared by every instance
     * getIns() creates.
     */
    private static final Object confLockObj = new Object();
    
    /**
     * Maps an address string to a display name. It is a plain HashMap, so concurrent writers need
     * outside synchronization.
     */
    private Map<String, String> siteNameMaps = new HashMap<String, String>();

    /**
     * Read when the instance is constructed, so BaseApp.getApp() must already return the
     * application before the first getIns().
     */
    private SharedPreferences sharPrefr = BaseApp.getApp().getSharedPreferences("TEMobile_SDK_config", Context.MODE_PRIVATE);
    
    /**
     * bfcpIndex, dataReciving and waitBfcpStop have no initializer, so they start at 0 or false,
     * as does isBfcpSend.
     */
    private int bfcpIndex;
    
    private boolean dataReciving;
    
    private boolean waitBfcpStop;

    public boolean isBiDirection() {
        return isBiDirection;
    }

    public void setBiDirection(boolean isBiDirection) {
        this.isBiDirection = isBiDirection;
    }

    public boolean isAudience() {
        return isAudience;
    }

    public void setAudience(boolean isAudience) {
        this.isAudience = isAudience;
    }

    public String getMediaxConfSubject() {
        return mediaxConfSubject;
    }

    public void setMediaxConfSubject(String mediaxConfSubject) {
        this.mediaxConfSubject = mediaxConfSubject;
    }

    public String getSipUri() {
        return sipUri;
    }

    public void setSipUri(String sipUri) {
        this.sipUri = sipUri;
    }

    /**
     * Stores the LoginSipInfo reference as given, with null allowed; no copy is made here.
     */
    public LoginSipInfo getLoginSipInfo() {
        return loginSipInfo;
    }

    public void setLoginSipInfo(LoginSipInfo loginSipInfo) {
        this.loginSipInfo = loginSipInfo;
    }

    public LoginStgInfo getMediaxStgInfo() {
        return mediaxStgInfo;
    }

    public void setMediaxStgInfo(LoginStgInfo mediaxStgInfo) {
        this.mediaxStgInfo = mediaxStgInfo;
    }

    public boolean isV5R2NetType() {
        return isV5R2NetType;
    }

    public void setV5R2NetType(boolean isV5R2NetType) {
        this.isV5R2NetType = isV5R2NetType;
    }

    public boolean isStgTunnelBuild() {
    	return isStgTunnelBuild;
    }
    
    public void setStgTunnelBuild(boolean tunnelBuild) {
    	this.isStgTunnelBuild = tunnelBuild;
    }
    
    public List<ServerInfo> getStgServers() {
        return stgServers;
    }

    public void setStgServers(List<ServerInfo> stgServers) {
        this.stgServers = stgServers;
    }

    public String getLoginServerAddr() {
        return loginServerAddr;
    }

    public void setLoginServerAddr(String loginServerAddr) {
        this.loginServerAddr = loginServerAddr;
    }

    public String getRegistedAddress() {
        return registedAddress;
    }

    public void setRegistedAddress(String registedAddress) {
        this.registedAddress = registedAddress;
    }

    public boolean isIsEnableHttpProxy() {
        return IsEnableHttpProxy;
    }

    public void setIsEnableHttpProxy(boolean isEnableHttpProxy) {
        this.IsEnableHttpProxy = isEnableHttpProxy;
    }

    public String getHttpProxyIpAddr() {
        return httpProxyIpAddr;
    }

    public void setHttpProxyIpAddr(String httpProxyIpAddr) {
        this.httpProxyIpAddr = httpProxyIpAddr;
    }

    public int getHttpProxyIpPort() {
        return httpProxyIpPort;
    }

    public void setHttpProxyIpPort(int httpProxyIpPort) {
        this.httpProxyIpPort = httpProxyIpPort;
    }

    public String getHttpProxyLoginName() {
        return httpProxyLoginName;
    }

    public void setHttpProxyLoginName(String httpProxyLoginName) {
        this.httpProxyLoginName = httpProxyLoginName;
    }

    public String getHttpProxyLoginPass() {
        return httpProxyLoginPass;
    }

    public void setHttpProxyLoginPass(String httpProxyLoginPass) {
        this.httpProxyLoginPass = httpProxyLoginPass;
    }

    public List<ServerInfo> getSbcOutServers() {
        return sbcOutServers;
    }

    public void setSbcOutServers(List<ServerInfo> sbcOutServers) {
        this.sbcOutServers = sbcOutServers;
    }

    public List<ServerInfo> getSbcInnerServers() {
        return sbcInnerServers;
    }

    public void setSbcInnerServers(List<ServerInfo> sbcInnerServers) {
        this.sbcInnerServers = sbcInnerServers;
    }

    public int getFireWallMode() {
        return fireWallMode;
    }

    public void setFireWallMode(int fireWallMode) {
        this.fireWallMode = fireWallMode;
    }

    public boolean isBfcpSend() {
        return isBfcpSend;
    }

    public void setBfcpSend(boolean isBfcpSend) {
        this.isBfcpSend = isBfcpSend;
    }

    public boolean isJoinDataConf() {
        return isJoinDataConf;
    }

    public void setJoinDataConf(boolean isJoinDataConf) {
        this.isJoinDataConf = isJoinDataConf;
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public boolean isbRefreshMedaixToken() {
        return bRefreshMedaixToken;
    }

    public void setbRefreshMedaixToken(boolean bRefreshMedaixToken) {
        this.bRefreshMedaixToken = bRefreshMedaixToken;
    }
    
    public String getMediaxIp() {
        return mediaxIp;
    }

    public void setMediaxIp(String mediaxIp) {
        this.mediaxIp = mediaxIp;
    }

    /**
     * The lock on the class keeps two first callers from each building an instance and leaving
     * them with different singletons.
     */
    public static synchronized ConfigSDK getIns() {
        if (null == ins) {
            ins = new ConfigSDK();
        }
        return ins;
    }

    /**
     * Replaces the preference store for every later read and write. With null, the encryption
     * getters return 0 and their setters do nothing, while getTransMode and setTransMode throw
     * NullPointerException.
     */
    public void setSharPrefr(SharedPreferences sharPrefr) {
        this.sharPrefr = sharPrefr;
    }

    /**
     * The preferences are wiped through the current instance's sharPrefr before the static
     * reference is dropped. The next getIns() builds a new instance with every in-memory field at
     * its default and a fresh SharedPreferences handle from BaseApp.
     */
    public void clear() {
        if (null != sharPrefr) {
            sharPrefr.edit().clear().commit();
        }
        ins = null;
    }

    /**
     * Reads the mode stored under TRANS_MODE + eSpaceName and returns TransMode.AUTO (1) when
     * nothing is stored. A stored UDP (3) is reported as AUTO, so after setTransMode(3) this
     * returns 1, while TLS (2) and any other stored int pass through unchanged.
     */
    public int getTransMode() {
        int result = sharPrefr.getInt(TRANS_MODE + eSpaceName,
                TransMode.AUTO);
        if (result == TransMode.UDP) {
            result = TransMode.AUTO;
        }
        return result;
    }

    /**
     * Writes the raw mode, UDP included, under the current eSpaceName with a synchronous commit().
     * Set eSpaceName first, because a later name change makes getTransMode read a different key.
     */
    public void setTransMode(int mode) {
        sharPrefr.edit().putInt(TRANS_MODE + eSpaceName, mode).commit();
        LogSDK.i("eSpaceName:" + eSpaceName);
    }

    public String getMedaixAuthToken() {
        return medaixAuthToken;
    }

    public void setMedaixAuthToken(String medaixAuthToken) {
        this.medaixAuthToken = medaixAuthToken;
    }

    public String getAnnoResPath() {
        return annoResPath;
    }

    public void setAnnoResPath(String annoResPath) {
        this.annoResPath = annoResPath;
    }

    /**
     * All five encryption setters follow this pattern: they skip silently when sharPrefr is null,
     * and otherwise commit() the int synchronously under a fixed key.
     */
    public void setEncriptionVersion(int markInt) {
        LogSDK.i("set markInt: " + markInt + "sharPrefr : " + sharPrefr);
        if (sharPrefr != null) {
            sharPrefr.edit().putInt(ENCR_K_STR, markInt).commit();
        }
    }

    /**
     * Returns 0 both when nothing was stored and when sharPrefr is null, so a stored 0 cannot be
     * told apart from an unset value. The other encryption getters behave the same way.
     */
    public int getEncriptionVersion() {
        if (sharPrefr != null) {
            return sharPrefr.getInt(ENCR_K_STR, 0);
        }
        return 0;
    }

    public void setEncriptionKId(int k_id) {
        LogSDK.i("set KId: " + k_id + "sharPrefr : " + sharPrefr);
        if (sharPrefr != null) {
            sharPrefr.edit().putInt(ENCR_K_ID, k_id).commit();
        }
    }

    public int getEncriptionKId() {
        if (sharPrefr != null) {
            return sharPrefr.getInt(ENCR_K_ID, 0);
        }
        return 0;
    }

    public void setEncriptionVectorId(int vec_id) {
        LogSDK.i("set KId: " + vec_id + "sharPrefr : " + sharPrefr);
        if (sharPrefr != null) {
            sharPrefr.edit().putInt(ENCR_VECTOR_ID, vec_id).commit();
        }
    }

    public int getEncriptionVectorId() {
        if (sharPrefr != null) {
            return sharPrefr.getInt(ENCR_VECTOR_ID, 0);
        }
        return 0;
    }

    /**
     * Data counterparts of the key and vector ids above. They are stored under separate keys, so
     * the two sets never overwrite each other.
     */
    public void setDataEncriptionKId(int k_id) {
        LogSDK.i("set KId: " + k_id + "sharPrefr : " + sharPrefr);
        if (sharPrefr != null) {
            sharPrefr.edit().putInt(DATA_ENCR_K_ID, k_id).commit();
        }
    }

    public int getDataEncriptionKId() {
        if (sharPrefr != null) {
            return sharPrefr.getInt(DATA_ENCR_K_ID, 0);
        }
        return 0;
    }

    public void setDataEncriptionVectorId(int vec_id) {
        LogSDK.i("set KId: " + vec_id + "sharPrefr : " + sharPrefr);
        if (sharPrefr != null) {
            sharPrefr.edit().putInt(DATA_ENCR_VECTOR_ID, vec_id).commit();
        }
    }

    public int getDataEncriptionVectorId() {
        if (sharPrefr != null) {
            return sharPrefr.getInt(DATA_ENCR_VECTOR_ID, 0);
        }
        return 0;
    }
    
    public int getMediaxPort() {
        return mediaxPort;
    }

    public void setMediaxPort(int medaixPort) {
        this.mediaxPort = medaixPort;
    }

    public String getConfUri() {
        return confUri;
    }

    public void setConfUri(String confUri) {
        this.confUri = confUri;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

	public String getRootCertPath() {
		return strRootCertPath;
	}

	public void setRootCertPath(String strRootCertPath) {
		this.strRootCertPath = strRootCertPath;
	}

	public String getSerDeviceCertPath() {
		return strSerDeviceCertPath;
	}

	public void setSerDeviceCertPath(String strSerDeviceCertPath) {
		this.strSerDeviceCertPath = strSerDeviceCertPath;
	}

	public String getSerCertKeyPath() {
		return strSerCertKeyPath;
	}

	public void setSerCertKeyPath(String strSerCertKeyPath) {
		this.strSerCertKeyPath = strSerCertKeyPath;
	}
	
	public String getLocalDeviceCertPath() {
		return strLocalDeviceCertPath;
	}

	public void setLocalDeviceCertPath(String strLocalDeviceCertPath) {
		this.strLocalDeviceCertPath = strLocalDeviceCertPath;
	}

	public String getLocalCertKeyPath() {
		return strLocalCertKeyPath;
	}
	
	public void setLocalCertKeyPath(String strLocalCertKeyPath) {
		this.strLocalCertKeyPath = strLocalCertKeyPath;
	}

	public String getCerKey() {
		return strCerKey;
	}
	
	public void setCerKey(String strCerKey) {
		this.strCerKey = strCerKey;
	}
	
	/**
	 * eSpaceName is also part of the TRANS_MODE preference key, so changing it switches which
	 * stored transport mode getTransMode and setTransMode use.
	 */
	public String getESpaceName() {
		return eSpaceName;
	}
	
	public void setESpaceName(String eSpaceName) {
		this.eSpaceName = eSpaceName;
	}
	
	/**
	 * Meant to hold BFCP_SENDING, BFCP_RECEIVE or BFCP_END, but setBfcpStatus accepts any int
	 * unchecked.
	 */
	public int getBfcpStatus() {
        return bfcpStatus;
    }

    public void setBfcpStatus(int bfcpStatus) {
        this.bfcpStatus = bfcpStatus;
    }
    
    public List<PersonalContact> getStrangers() {
        return strangers;
    }

    public void setStrangers(List<PersonalContact> strangers) {
        this.strangers = strangers;
    }

    public int getNumberM() {
        return numberM;
    }

    public void setNumberM(int numberM) {
        this.numberM = numberM;
    }

    public int getNumberT() {
        return numberT;
    }

    public void setNumberT(int numberT) {
        this.numberT = numberT;
    }
    
    public boolean isShenZhenGongAn() {
		return isShenZhenGongAn;
	}

	public void setShenZhenGongAn(boolean isShenZhenGongAn) {
		this.isShenZhenGongAn = isShenZhenGongAn;
	}
	
	public boolean isMediaFluidControl() {
		return isMediaFluidControl;
	}

	public void setMediaFluidControl(boolean isMediaFluidControl) {
		this.isMediaFluidControl = isMediaFluidControl;
	}

	public boolean isCusPasscodeMode() {
		return isCusPasscodeMode;
	}

	public void setCusPasscodeMode(boolean customizedPasscodeMode) {
		this.isCusPasscodeMode = customizedPasscodeMode;
	}
	
	public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

	public int getBfcpIndex() {
		return bfcpIndex;
	}

	public void setBfcpIndex(int bfcpIndex) {
		this.bfcpIndex = bfcpIndex;
	}

	public boolean isDataReciving() {
		return dataReciving;
	}

	public void setDataReciving(boolean dataReciving) {
		this.dataReciving = dataReciving;
	}

	public boolean isWaitBfcpStop() {
		return waitBfcpStop;
	}

	public void setWaitBfcpStop(boolean waitBfcpStop) {
		this.waitBfcpStop = waitBfcpStop;
	}

	/**
	 * The values setTransMode stores and getTransMode returns. UDP can be stored, but getTransMode
	 * reports it as AUTO.
	 */
	public interface TransMode {
        int AUTO = 1;
        int TLS = 2;
        int UDP = 3;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }
    
    /**
     * Declared among the methods, but it works like the other fields: it starts false and resets
     * only when clear() drops the instance.
     */
    private boolean isCallEnd;

    public boolean isCallEnd() {
        return isCallEnd;
    }

    public void setCallEnd(boolean isCallEnd) {
        this.isCallEnd = isCallEnd;
    }

    public String getuPotalAddr() {
        return uPotalAddr;
    }

    public void setuPotalAddr(String uPotalAddr) {
        this.uPotalAddr = uPotalAddr;
    }

    public int getuPotalPort() {
        return uPotalPort;
    }

    public void setuPotalPort(int uPotalPort) {
        this.uPotalPort = uPotalPort;
    }

	public int getCurrentCallID() {
		return currentCallID;
	}

	public void setCurrentCallID(int currentCallID) {
		this.currentCallID = currentCallID;
	}

	public boolean isVideoCall() {
		return videoCall;
	}

	public void setVideoCall(boolean videoCall) {
		this.videoCall = videoCall;
	}

	public boolean isAudioConfReceiveBfcp() {
		return isAudioConfReceiveBfcp;
	}

	public void setAudioConfReceiveBfcp(boolean isAudioConfReceiveBfcp) {
		this.isAudioConfReceiveBfcp = isAudioConfReceiveBfcp;
	}

    public boolean isNeedReLogin() {
        return isNeedReLogin;
    }

    public void setNeedReLogin(boolean isNeedReLogin) {
        this.isNeedReLogin = isNeedReLogin;
    }

    public boolean isStartLeaveDataConf() {
        return startLeaveDataConf;
    }

    public void setStartLeaveDataConf(boolean startLeaveDataConf) {
        this.startLeaveDataConf = startLeaveDataConf;
    }

	/**
	 * Static, so it can be called without getIns(); it returns the one lock object that survives
	 * clear().
	 */
	public static Object getDataConfLock() {
		return confLockObj;
	}
	
	/**
	 * Adds the name for strAddr or replaces an existing one, so a second call with the same
	 * address overwrites the first. HashMap also accepts a null address or name.
	 */
	public void setPeopleName(String strAddr, String name) {
		siteNameMaps.put(strAddr, name);
	}
	
	/**
	 * Returns null when strAddr was never set and also when it was set to null, so the two cases
	 * look the same to the caller.
	 */
	public String getPeopleName(String strAddr) {
		return siteNameMaps.get(strAddr);
	}
}
