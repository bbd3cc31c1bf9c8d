/*
 * Collects the settings for a login: server address, SIP and media ports, HTTP proxy details,
 * certificate paths and feature flags. Fields are filled one by one through setters and read back
 * through getters. There is no constructor, so every int starts at 0, every boolean at false and
 * every String at null until set. Two setters store a transformed value, because both password
 * setters pass their input through DbEncryption.encrypt first, and setSipuri also writes an
 * Android log line.
 */
package com.huawei.voip.data;

import android.util.Log;

import com.huawei.dao.DbEncryption;

public class LoginInfo
{

    private int callBandWidth;
    
    /**
     * This, deviceCerPath and keyCerPath are three separate paths, each with its own accessors and
     * none checked for existence.
     */
    private String certPath;

    private boolean isAnonymousLogin;

    private boolean isAutoLogin;

    private boolean isBandwidthLimitEnable;

    private boolean isBfcpEnable;

    private boolean isEnableHttp;

    private boolean isMKIEnable;

    private boolean isSupportSipSessionTimer;

    /**
     * mediaPort and sipPort are ints, while serverPort and httpProxyPort are Strings, so a value
     * cannot move between these setters without conversion.
     */
    private int mediaPort;

    /**
     * Read and written only through getCT and setCT, whose names differ in case from the field.
     */
    private int ct;

    /**
     * Read and written through getIsILBCPri and setIsILBCPri; despite the is-prefix it holds an
     * int, not a boolean.
     */
    private int ilbcAudioPri;

    private int sipPort;

    private int sipAliveTime;

    private boolean isNoStreamEnable;

    private int encryptMode;

    private String httpProxyIp;

    private String httpProxyPort;

    private String deviceCerPath;

    private String keyCerPath;

    private String loginName;

    /**
     * Holds the output of DbEncryption.encrypt and never the raw text passed to setLoginPwd;
     * getLoginPwd returns this stored form unchanged.
     */
    private String loginPwd;

    private String netTypeStr;

    private String protocolType;

    private String serverIP;

    private String serverPort;

    private String httpProxyAccount;

    /**
     * Like loginPwd, this holds the encrypted form produced in setHttpProxyPassword, not the
     * argument itself.
     */
    private String httpProxyPassword;

    private int videoMode;

    private String sipuri;

    private String licenseServer;

    /**
     * The flag is stored independently of the proxy fields; nothing here requires proxy IP, port
     * or account to be set when it is true.
     */
    public boolean isEnableHttp()
    {
        return isEnableHttp;
    }

    public void setEnableHttp(boolean isEnableHttp)
    {
        this.isEnableHttp = isEnableHttp;
    }

    public String getHttpProxyPort()
    {
        return httpProxyPort;
    }

    public void setHttpProxyPort(String httpProxyPort)
    {
        this.httpProxyPort = httpProxyPort;
    }

    public String getHttpProxyIp()
    {
        return httpProxyIp;
    }

    public void setHttpProxyIp(String httpProxyIp)
    {
        this.httpProxyIp = httpProxyIp;
    }

    public String getHttpProxyAccount()
    {
        return httpProxyAccount;
    }

    public void setHttpProxyAccount(String httpProxyAccount)
    {
        this.httpProxyAccount = httpProxyAccount;
    }

    public String getHttpProxyPassword()
    {
        return httpProxyPassword;
    }

    /**
     * The argument goes through DbEncryption.encrypt before it is stored, so getHttpProxyPassword
     * returns the encrypted result, not pwd. How null or empty input is handled depends on
     * DbEncryption.encrypt.
     */
    public void setHttpProxyPassword(String pwd)
    {
        httpProxyPassword = DbEncryption.encrypt(pwd);
    }

    /**
     * @return the certPath
     */
    public String getCertPath()
    {
        return certPath;
    }

    /**
     * @param certPath the certPath to set
     */
    public void setCertPath(String certPath)
    {
        this.certPath = certPath;
    }

    public String getNetTypeStr()
    {
        return netTypeStr;
    }

    public void setNetTypeStr(String netTypeStr)
    {
        this.netTypeStr = netTypeStr;
    }

    /**
     * @return the loginName
     */
    public String getLoginName()
    {
        return loginName;
    }

    /**
     * @param loginName the loginName to set
     */
    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    /**
     * @return the loginPwd
     */
    public String getLoginPwd()
    {
        return loginPwd;
    }

    /**
     * @param loginPwd the loginPwd to set
     */
    public void setLoginPwd(String loginPwd)
    {
        // Same transformation as setHttpProxyPassword: the field keeps the encrypted result, and
        // the getter does not reverse it.
        this.loginPwd = DbEncryption.encrypt(loginPwd);
    }

    /**
     * @return the serverIP
     */
    public String getServerIP()
    {
        return serverIP;
    }

    /**
     * @param serverIP the serverIP to set
     */
    public void setServerIP(String serverIP)
    {
        this.serverIP = serverIP;
    }

    /**
     * @return the serverPort
     */
    public String getServerPort()
    {
        return serverPort;
    }

    /**
     * @param serverPort the serverPort to set
     */
    public void setServerPort(String serverPort)
    {
        this.serverPort = serverPort;
    }

    /**
     * @return the isAnonymousLogin
     */
    public boolean isAnonymousLogin()
    {
        return isAnonymousLogin;
    }

    /**
     * @param isAnonymousLogin the isAnonymousLogin to set
     */
    public void setAnonymousLogin(boolean isAnonymousLogin)
    {
        this.isAnonymousLogin = isAnonymousLogin;
    }

    /**
     * @return the isAutoLogin
     */
    public boolean isAutoLogin()
    {
        return isAutoLogin;
    }

    /**
     * @param isAutoLogin the isAutoLogin to set
     */
    public void setAutoLogin(boolean isAutoLogin)
    {
        this.isAutoLogin = isAutoLogin;
    }

    /**
     * @return the protocolType
     */
    public String getProtocolType()
    {
        return protocolType;
    }

    /**
     * @param protocolType the protocolType to set
     */
    public void setProtocolType(String protocolType)
    {
        this.protocolType = protocolType;
    }

    public boolean isBfcpEnable()
    {
        return isBfcpEnable;
    }

    public void setBfcpEnable(boolean isBfcpEnable)
    {
        this.isBfcpEnable = isBfcpEnable;
    }

    public boolean isBandwidthLimitEnable()
    {
        return isBandwidthLimitEnable;
    }

    public void setBandwidthLimitEnable(boolean isBandwidthLimitEnable)
    {
        this.isBandwidthLimitEnable = isBandwidthLimitEnable;
    }

    public boolean isMKIEnable()
    {
        return isMKIEnable;
    }

    public void setMKIEnable(boolean isMKIEnable)
    {
        this.isMKIEnable = isMKIEnable;
    }

    public int getEncryptMode()
    {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode)
    {
        this.encryptMode = encryptMode;
    }

    public int getCallBandWidth()
    {
        return callBandWidth;
    }

    public void setCallBandWidth(int callBandWidth)
    {
        this.callBandWidth = callBandWidth;
    }

    public int getVideoMode()
    {
        return videoMode;
    }

    public void setVideoMode(int videoMode)
    {
        this.videoMode = videoMode;
    }

    public int getMediaPort()
    {
        return mediaPort;
    }

    /**
     * Any int is accepted, including negative values or values above 65535; setSipPort behaves the
     * same way.
     */
    public void setMediaPort(int port)
    {
        mediaPort = port;
    }

    public int getSipPort()
    {
        return sipPort;
    }

    public void setSipPort(int port)
    {
        sipPort = port;
    }

    public int getIsILBCPri()
    {
        return ilbcAudioPri;
    }

    public void setIsILBCPri(int isILBCPri)
    {
        ilbcAudioPri = isILBCPri;
    }

    public int getCT()
    {
        return ct;
    }

    public void setCT(int cT)
    {
        ct = cT;
    }

    public String getSipuri()
    {
        return sipuri;
    }

    /**
     * Delegates to the two-argument overload with callLine fixed at 400, so every call made
     * through here logs that same value.
     */
    public void setSipuri(String sipuri)
    {
        setSipuri(sipuri, 400);
    }

    /**
     * Stores sipuri, then logs it together with callLine at info level under the tag "LoginInfo";
     * callLine affects nothing but the log text.
     */
    public void setSipuri(String sipuri, int callLine)
    {
        this.sipuri = sipuri;
        Log.i("LoginInfo", "sipuri:" + sipuri + ",调用的行数:" + callLine);
    }

    public boolean isSupportSipSessionTimer()
    {
        return isSupportSipSessionTimer;
    }

    public void setSupportSipSessionTimer(boolean isSupportSipSessionTimer)
    {
        this.isSupportSipSessionTimer = isSupportSipSessionTimer;
    }

    /**
     * @return the licenseServer
     */
    public String getLicenseServer()
    {
        return licenseServer;
    }

    /**
     * @param licenseServer the licenseServer to set
     */
    public void setLicenseServer(String licenseServer)
    {
        this.licenseServer = licenseServer;
    }

    /**
     * Includes only loginName and serverIP; the password, proxy and certificate fields are left
     * out of the returned text.
     */
    @Override
    public String toString()
    {
        return "LoginInfo [loginName=" + loginName + ", serverIP=" + serverIP + "]";
    }
    public String getDeviceCerPath()
    {
        return deviceCerPath;
    }
    public void setDeviceCerPath(String deviceCerPath)
    {
        this.deviceCerPath = deviceCerPath;
    }
    public String getKeyCerPath()
    {
        return keyCerPath;
    }
    public void setKeyCerPath(String keyCerPath)
    {
        this.keyCerPath = keyCerPath;
    }

    public boolean isNoStreamEnable()
    {
        return isNoStreamEnable;
    }

    public void setNoStreamEnable(boolean isNoStreamEnable)
    {
        this.isNoStreamEnable = isNoStreamEnable;
    }
    /**
     * Returned as stored, with no range check on the setter; the value is 0 until set.
     */
    public int getSipAliveTime() {
        return sipAliveTime;
    }
    public void setSipAliveTime(int sipAliveTime) {
        this.sipAliveTime = sipAliveTime;
    }

}
