/*
 * Holds one session's VoIP account, signalling and media settings, most of them filled by initData
 * from a LoginInfo and an Android Context. The rest of the program reads them through getters and
 * adjusts a few through setters. The password is stored as LoginInfo returned it and passed
 * through DbEncryption.unEncrypt on each read. After setup, isRegInfoChange compares a RegInfo
 * against the server address, server port, protocol, local SIP port and media port. isIPchanged
 * and resetLocalIp track whether the device IP still matches the one captured at init.
 */
package com.huawei.voip.data;

import android.content.Context;
import android.os.Build;

import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.dao.DbEncryption;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;

public class VOIPConfigParamsData
{
    private String voipName;
    public String getLicenseServer()
    {
        return licenseServer;
    }
    public void setLicenseServer(String licenseServer)
    {
        this.licenseServer = licenseServer;
    }
    private String voipPassword;
    private String serverIp;
    private String serverPort;
    /**
     * Starts empty; initData replaces it first with the server IP, then with the text after '@' in
     * the SIP URI or login name when there is one.
     */
    private String domain = DEFAULT_STRING;
    private String userAgent = "Huawei TE Mobile";
    private String countryCode = DEFAULT_STRING;
    private String outgoingAccessCode = DEFAULT_STRING;
    private String protocolType;
    private String localIpAddress = DEFAULT_STRING;
    private String audioCode = DEFAULT_AUDIO_CODE;
    /**
     * Kept as a string; initData overwrites it with LoginInfo's numeric SIP port converted to
     * text.
     */
    private String sipPort = DEFAULTPORT;
    private String licenseServer = DEFAULT_STRING; //激活证书服务器地址
    private int sipDSCP = DEFAULT_SIP_DSCP;
    private int audioDSCP = DEFAULT_SIP_DSCP;
    private boolean isAnonymousLogin;
    private int regExpires = DEFAULT_REG_EXPIRES;
    private int sipAliveTime = 300;
    private int encryptMode = 1;
    private boolean isBfcpEnable = true;
    private boolean isBandwidthLimitEnable;
    private boolean isMkiEnable = true;
    private boolean isNoStreamEnable = true;
    private boolean is720pEnable;
    private int mediaPort = 10002;
    private int callBandWidth = 768;
    private int ct = 512;
    private int videoMode = 1;
    private boolean isHardCodec;

    /**
     * Derived in initData from the SIP URI or login name; getVoipNumber falls back to voipName
     * when it is empty.
     */
    private String voipNumber; // 传统号码（分机号码）

    public void setVoipName(String voipName){
        this.voipName=voipName;
    }
    public String getVoipName(){
        return voipName;
    }

    public String getSipPort() {
        return sipPort;
    }

    public void setSipPort(String sipPort) {
        this.sipPort = sipPort;
    }

    public String getProtocolType()
    {
        return protocolType;
    }

    public void setProtocolType(String protocolType)
    {
        this.protocolType = protocolType;
    }

    /**
     * The field holds whatever LoginInfo.getLoginPwd returned, so each call runs
     * DbEncryption.unEncrypt on it.
     */
    public String getVoipPassword()
    {
        return DbEncryption.unEncrypt(voipPassword);
    }
    public String getServerIp(){
        return serverIp;
    }
    public String getServerPort(){
        return serverPort;
    }
    public String getDomain()
    {
        return domain;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getOutgoingAccessCode()
    {
        return outgoingAccessCode;
    }

    public boolean isAnonymousLogin()
    {
        return isAnonymousLogin;
    }

    public String getLocalIpAddress()
    {
        return localIpAddress;
    }

    public int getSipDSCP()
    {
        return sipDSCP;
    }

    public int getAudioDSCP()
    {
        return audioDSCP;
    }

    public boolean isHardCodec()
    {
        return isHardCodec;
    }

    public int getRegExpires()
    {
        return regExpires;
    }

    public int getEncryptMode()
    {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode)
    {
        this.encryptMode = encryptMode;
    }

    public boolean isBfcpEnable()
    {
        return isBfcpEnable;
    }

    public boolean isBandwidthEnable()
    {
        return isBandwidthLimitEnable;
    }

    public void setIsBandLimitEnable(boolean isBandwidthLimitEnable)
    {
        this.isBandwidthLimitEnable = isBandwidthLimitEnable;
    }

    public boolean isNoStreamEnable()
    {
        return isNoStreamEnable;
    }

    public void setNoStreamEnable(boolean isNoStreamEnable)
    {
        this.isNoStreamEnable = isNoStreamEnable;
    }

    public boolean isMkiEnable()
    {
        return isMkiEnable;
    }

    public void setMkiEnable(boolean isMkiEnable)
    {
        this.isMkiEnable = isMkiEnable;
    }

    public boolean is720pEnable()
    {
        return is720pEnable;
    }

    /**
     * The requested value is stored first and then forced to false when CORECOUNT is 1, so on a
     * single-core device BFCP stays off whatever the caller passes.
     */
    public void setIsBfcpEnable(boolean isBfcpEnable)
    {
        this.isBfcpEnable = isBfcpEnable;

        if(1 == CORECOUNT)
        {
            this.isBfcpEnable = false;
        }
    }

    /**
     * Read once when the class is initialized; setIsBfcpEnable compares against it on every call.
     */
    private final static int CORECOUNT = PlatformInfo.getNumCores();
    static final int MAX_PORTVALUE = 65535;
    /**
     * The audio code lists are comma-separated codes in preference order: OPUS_ variants put 112
     * first, LOW_OPUS_ variants put it last, and the unprefixed ones leave it out.
     */
    public static final String DEFAULTPORT = "5060";
    public static final String OPUS_DEFAULT_AUDIO_CODE    = "112,9,8,0,98,18";
    public static final String LOW_OPUS_DEFAULT_AUDIO_CODE= "9,8,0,98,18,112";
    public static final String DEFAULT_AUDIO_CODE         = "9,8,0,98,18";
    public static final String LOW_OPUS_ILBC_PRI_AUDIO_CODE          = "98,18,9,8,0,112";
    public static final String OPUS_ILBC_PRI_AUDIO_CODE  = "112,98,18,9,8,0";
    public static final String ILBC_PRI_AUDIO_CODE  = "98,18,9,8,0";
    public static final String LOW_OPUS_LOW_BANDWIDTH_AUDIO_CODE= "98,18,112";
    public static final String OPUS_LOW_BANDWIDTH_AUDIO_CODE= "112,98,18";
    public static final String LOW_BANDWIDTH_AUDIO_CODE  = "98,18";
    public static final String DEFAULT_VIDEO_CODE="106";
    public static final String DEFAULT_DATA_CODE = "106";

    public static final int MAX_AUDIOPORT = 65528;
    public static final int DEFAULT_SIP_DSCP = 46;
    public static final int DEFAULT_REG_EXPIRES = 300;
    public static final int DEFAULT_MAX_CONFER_NUMBER = 12;
    public static final int DEFAULT_SESSION_EXPIRES = 180;
    public static final String TLS_PROTOCOL_TYPE = "TLS";

    private Context cfgContext;
    boolean enableSessionTimerCfg;
    public static final String[] LOW_BW_UP_CASE = { "G729", "ILBC" };
    public static final String DEFAULT_STRING = "";
    public static boolean isBrekekeServer = false;

    /**
     * Copies login settings into this object; if either argument is null it only logs an error and
     * returns, leaving every field as it was.
     */
    public void initData(LoginInfo loginInfo,final Context cfgContext)

    {

        if(null == loginInfo || null == cfgContext)
        {
            LogSDK.e("logininfo is null or context is null");
            return;
        }
        // Stored for getAddrBookPathInfo and getCfgContext, which need initData to have run first.
        this.cfgContext = cfgContext;

        voipName=loginInfo.getLoginName();
        voipPassword =loginInfo.getLoginPwd();
        // This address is the baseline that isIPchanged compares against.
        localIpAddress= DeviceManager.getIpAddress();
        if(loginInfo.isAnonymousLogin())
        {
            // sipPort is read here before it is overwritten from LoginInfo further down, so on a
            // first init an anonymous login's server port is DEFAULTPORT "5060".
            serverPort =sipPort;
            isAnonymousLogin=true;
        }
        else
        {
            serverPort=loginInfo.getServerPort();
            isAnonymousLogin=false;
        }
        serverIp=loginInfo.getServerIP();
        // The server IP is only the fallback domain; a domain part in the SIP URI or login name
        // overrides it below.
        domain=serverIp;

        String sipuri = loginInfo.getSipuri();
        if(StringUtil.isNotEmpty(sipuri))
        {
            String sipuriArr[] = sipuri.split("@");
            this.voipNumber = sipuriArr[0];
            if(sipuriArr.length>1)
            {
                domain = sipuriArr[1];
            }
        }
        else
        {
            String voipName =loginInfo.getLoginName();
            // Only the text after the last backslash is kept, so "dom\\1001@host" becomes
            // "1001@host". This local variable shadows the field, so the field voipName keeps the
            // full login name.
            if(StringUtil.isNotEmpty(voipName) && voipName.contains("\\"))
            {
                voipName =voipName.substring(voipName.lastIndexOf("\\")+1);
            }
            if(StringUtil.isNotEmpty(voipName))
            {
                if(voipName.contains("@"))
                {
                    String voipNameArr[] = voipName.split("@");
                    this.voipNumber = voipNameArr[0];
                    if(voipNameArr.length>1)
                    {
                        domain = voipNameArr[1];
                    }
                }
                else
                {
                    this.voipNumber = voipName;
                }
            }
        }

        protocolType=loginInfo.getProtocolType();
        // The setter is used so that the single-core override on BFCP applies to the login value
        // as well.
        setIsBfcpEnable(loginInfo.isBfcpEnable());
        setIsBandLimitEnable(loginInfo.isBandwidthLimitEnable());
        setMkiEnable(loginInfo.isMKIEnable());
        setNoStreamEnable(loginInfo.isNoStreamEnable());
        encryptMode =loginInfo.getEncryptMode();
        callBandWidth=loginInfo.getCallBandWidth();
        videoMode =loginInfo.getVideoMode();
        // The ILBC-priority index from LoginInfo picks the audio code list; see setAudioCode for
        // the mapping.
        setAudioCode(loginInfo.getIsILBCPri());
        ct=loginInfo.getCT();
        enableSessionTimerCfg = loginInfo.isSupportSipSessionTimer();
        mediaPort=loginInfo.getMediaPort();
        // The int port is turned into text by appending the empty string, for example 5061 becomes
        // "5061", so it can be compared as a string in isRegInfoChange.
        sipPort=loginInfo.getSipPort()+DEFAULT_STRING;

        sipAliveTime=loginInfo.getSipAliveTime();
        // Decided from the device model, not from LoginInfo.
        is720pEnable = is720pSupport();
        setLicenseServer(loginInfo.getLicenseServer());

    }

    /**
     * Returns false for a null RegInfo, otherwise true on the first mismatch among server address,
     * server port, protocol, local SIP port and local media port. The int media port is compared
     * as text, so 10002 matches "10002".
     */
    public boolean isRegInfoChange(RegInfo regInfo){
        if(null==regInfo){
            return false;
        }
        if(!regInfo.getServerAddr().equals(serverIp)){
            return true;
        }
        if(!regInfo.getServerPort().equals(serverPort)){
            return true;
        }
        if(!regInfo.getProtocol().equals(protocolType)){
            return true;
        }
        if(!regInfo.getLocalSipPort().equals(sipPort)){
            return true;
        }
        if(!regInfo.getLocalMediaPort().equals(mediaPort+DEFAULT_STRING)){
            return true;
        }
        return false;
    }
    
    /**
     * Does a substring match of Build.MODEL against a fixed list of model strings; any single
     * match enables 720p, and both the model and the result are logged.
     */
    private boolean is720pSupport()
    {
        boolean supportFlag = false;
        String osBuildModel = android.os.Build.MODEL;

        if(osBuildModel.contains("HUAWEI MT7-TL00")
            ||osBuildModel.contains("HUAWEI MT7-TL10")
            ||osBuildModel.contains("JAZZ")
            ||osBuildModel.contains("GRACE")
            
            ||osBuildModel.contains("HUAWEI GRA-TL00")
            ||osBuildModel.contains("HUAWEI GRA-UL00")
            ||osBuildModel.contains("HUAWEI GRA-UL10")
            ||osBuildModel.contains("HUAWEI CRR-UL00")
            ||osBuildModel.contains("HUAWEI CRR-TL00")
            ||osBuildModel.contains("CARRERA")
            ||osBuildModel.contains("M200-TL00")
            
            ||osBuildModel.contains("HUAWEI NXT-AL10")
            ||osBuildModel.contains("HUAWEI NXT-DL00")
            ||osBuildModel.contains("HUAWEI NXT-TL00")
            ||osBuildModel.contains("EVA-AL10")
            ||osBuildModel.contains("EVA-AL00")
            ||osBuildModel.contains("EVA-TL00")
            ||osBuildModel.contains("VIE-AL10"))
        {
            supportFlag = true;
        }

        LogSDK.i("osBuildModel: "+osBuildModel);
        LogSDK.i("is720pSupport: "+supportFlag);

        return supportFlag;
    }

    /**
     * True when the device IP now differs from the one captured by initData or by the last
     * resetLocalIp.
     */
    public boolean isIPchanged()
    {
        return !(localIpAddress.equals(DeviceManager.getIpAddress()));
    }

    public int getMediaPort()
    {
        return mediaPort;
    }

    public void setMediaPort(int mediaPort)
    {
        this.mediaPort = mediaPort;
    }

    /**
     * Resets the baseline so isIPchanged reports false until the address changes again.
     */
    public void resetLocalIp()
    {
        localIpAddress=DeviceManager.getIpAddress();
    }

    public int getCallBandWidth()
    {
        return callBandWidth;
    }

    public void setCallBandWidth(int callBandWidth)
    {
        this.callBandWidth = callBandWidth;
    }

    public int getCT()
    {
        return ct;
    }

    public void setCT(int ct)
    {
        this.ct = ct;
    }

    public int getVideoMode()
    {
        return videoMode;
    }

    public void setVideoMode(int videoMode)
    {
        this.videoMode = videoMode;
    }

    public static class PRIORITY_RTP
    {
        public static final int RTP = 1;
        public static final int SRTP = 2;
        public static final int AUTO = 3;
    }

    /**
     * Index 1 gives OPUS_ILBC_PRI_AUDIO_CODE and 2 gives OPUS_LOW_BANDWIDTH_AUDIO_CODE. Index 0 or
     * any other value, for example 5, ends with OPUS_DEFAULT_AUDIO_CODE, because the list is set
     * to that before the branches run.
     */
    public void setAudioCode(int index)
    {
        LogSDK.i("isCusPasscodeMode:"+ConfigSDK.getIns().isCusPasscodeMode());
        audioCode = OPUS_DEFAULT_AUDIO_CODE;
        
        if(0 == index){
            audioCode = OPUS_DEFAULT_AUDIO_CODE;
        }
        else if(1 == index){
            audioCode = OPUS_ILBC_PRI_AUDIO_CODE;
        }
        else if(2 == index){
            audioCode = OPUS_LOW_BANDWIDTH_AUDIO_CODE;
        }
    }
    
    /**
     * Canonical path of the app's files directory from the stored Context; cfgContext is only set
     * by a successful initData.
     */
    public String getAddrBookPathInfo()
    {
        return ZipUtil.getCanonicalPath(cfgContext.getFilesDir());
    }

    public boolean isEnableSessionTimerCfg()
    {
        return enableSessionTimerCfg;
    }

    public void setEnableSessionTimerCfg(boolean enableSessionTimerCfg)
    {
        this.enableSessionTimerCfg = enableSessionTimerCfg;
    }

    public Context getCfgContext()
    {
        return cfgContext;
    }

    public int getSipAliveTime()
    {
        return sipAliveTime;
    }

    public void setSipAliveTime(int sipAliveTime)
    {
        this.sipAliveTime = sipAliveTime;
    }
    
	public String getAudioCodec()
    {
        return audioCode;
    }
	/**
	 * When voipNumber is empty it is set to voipName and kept, so later calls return that same
	 * value even if voipName changes afterwards.
	 */
	public String getVoipNumber(){
		if(StringUtil.isStringEmpty(voipNumber)){
			voipNumber=voipName;
		}
		return voipNumber;
	}

	public void setVoipNumber(String voipNumber)
	{
		this.voipNumber = voipNumber;
	}
}
