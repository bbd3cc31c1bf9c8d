/*
 * Configures the directory contact manager it extends from a downloaded address-book entry,
 * filling in VoIP credentials when the entry lacks them. getIns returns a single lazily created
 * instance. All three public methods read DN, address, user name and password the same way, set
 * the firewall mode from ConfigSDK, and hand the four values to the matching base-class overload.
 * init also sets the log path first and fails when the service is missing.
 */
package com.huawei.voip;

import com.company.TupLdapAdaptConfig;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.service.eSpaceService;
import com.huawei.tupcontacts.TupLdapContactManager;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.VOIPConfigParamsData;

import object.NetAddress;

public class LdapManager extends TupLdapContactManager {
    /**
     * Created on the first getIns call and shared after that; getIns locks on the class, so
     * concurrent first calls still create only one.
     */
    private static LdapManager instance = null;

    public static synchronized LdapManager getIns() {
        LdapManager ldapManager;
        synchronized (LdapManager.class) {
            if (instance == null) {
                instance = new LdapManager();
            }
            ldapManager = instance;
        }
        return ldapManager;
    }

    /**
     * Returns false for a null entry or a missing service before anything is configured. Otherwise
     * the log path and firewall mode are set before the base init, and its result is returned. If
     * either credential is empty and no config is given, the empty values are passed on unchanged.
     */
    public boolean init(NetAddress netAddrBookDownloadInfo, VOIPConfigParamsData voipConfigParamsData) {
        if (netAddrBookDownloadInfo == null) {
            LogSDK.e("netAddrBookDownloadInfo is null");
            return false;
        }
        String dnValue = netAddrBookDownloadInfo.getDNValue();
        String netUrl = netAddrBookDownloadInfo.getAddress();
        String userName = netAddrBookDownloadInfo.getUserName();
        String passWord = netAddrBookDownloadInfo.getPassword();
        // Both values are replaced together even when only one is empty, e.g. a present user name
        // with an empty password still takes the config's name.
        if (StringUtil.isStringEmpty(userName) || StringUtil.isStringEmpty(passWord)) {
            LogSDK.e("userName or passWord must be empty");
            if (voipConfigParamsData != null) {
                userName = voipConfigParamsData.getVoipName();
                passWord = voipConfigParamsData.getVoipPassword();
            }
        }
        eSpaceService mService = eSpaceService.getService();
        if (mService == null) {
            LogSDK.e("eSpace server is null.");
            return false;
        }
        // The log path is the service files directory's canonical path with the fast-log relative
        // path appended.
        String mLogPath = ZipUtil.getCanonicalPath(mService.getFilesDir());
        setLogSvaePath(mLogPath + CommonVariables.getIns().getFastLogRelativePath());
        setFireWallMode(ConfigSDK.getIns().getFireWallMode());
        return init(dnValue, netUrl, userName, passWord);
    }

    /**
     * Uses the same credential fallback as init, but sets no log path and does not check the
     * service; a null entry returns null.
     */
    public TupLdapAdaptConfig getTLAConfig(NetAddress netAddrBookDownloadInfo, VOIPConfigParamsData voipConfigParamsData) {
        if (netAddrBookDownloadInfo == null) {
            LogSDK.e("netAddrBookDownloadInfo is null");
            return null;
        }
        String dnValue = netAddrBookDownloadInfo.getDNValue();
        String netUrl = netAddrBookDownloadInfo.getAddress();
        String userName = netAddrBookDownloadInfo.getUserName();
        String passWord = netAddrBookDownloadInfo.getPassword();
        if ((StringUtil.isStringEmpty(userName) || StringUtil.isStringEmpty(passWord)) && voipConfigParamsData != null) {
            userName = voipConfigParamsData.getVoipName();
            passWord = voipConfigParamsData.getVoipPassword();
        }
        setFireWallMode(ConfigSDK.getIns().getFireWallMode());
        return getTLAConfig(dnValue, netUrl, userName, passWord);
    }

    /**
     * Stores the parameters through the base overload and does not call init; a null entry only
     * logs and returns.
     */
    public void setLdapConfigParam(NetAddress netAddrBookDownloadInfo, VOIPConfigParamsData voipConfigParamsData) {
        if (netAddrBookDownloadInfo == null) {
            LogSDK.e("netAddrBookDownloadInfo is null");
            return;
        }
        String dnValue = netAddrBookDownloadInfo.getDNValue();
        String netUrl = netAddrBookDownloadInfo.getAddress();
        String userName = netAddrBookDownloadInfo.getUserName();
        String passWord = netAddrBookDownloadInfo.getPassword();
        if ((StringUtil.isStringEmpty(userName) || StringUtil.isStringEmpty(passWord)) && voipConfigParamsData != null) {
            userName = voipConfigParamsData.getVoipName();
            passWord = voipConfigParamsData.getVoipPassword();
        }
        setFireWallMode(ConfigSDK.getIns().getFireWallMode());
        setLdapConfigParam(dnValue, netUrl, userName, passWord);
    }
}
