/*
 * Entry point that builds and holds the local-contact, FTP, LDAP and call-record managers and
 * passes calls on to them. The constructor gets each sub-manager's singleton and loads a native
 * library, so the first getIns call fixes the context and listener for all of them. Each service
 * starts on its own through its start method. LDAP also keeps an internal copy of its settings and
 * a started flag, so setLdapConfig should run before startLdapContactsServer. After start,
 * setLdapConfig pushes new settings to the running service.
 */
package com.huawei.tupcontacts;

import android.content.Context;

import com.company.TupLdapAdaptConfig;
import com.company.TupLdapAdaptInterface;
import com.huawei.application.BaseApp;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.utils.ZipUtil;

import java.util.List;

import object.NetAddress;

public class TupContactsManager {

    public static final String TLS_USE_PEM_CERTIFICATE = "root_cert_use.pem";
    public static final String FACING_FRONT = "front";

    /**
     * Shared instance made by getIns; later getIns arguments do not replace it.
     */
    private static TupContactsManager ins = null;

    private Context context = null;

    private TupContactsNotify notify = null;
    private String logSvaePath;

    private TupContactsCfgParam cfgParam = null;
    private TupLocalContactManager localContactsManager = null;
    private TupFtpContactManager ftpContactsManager = null;
    private TupLdapContactManager ldapContactsManager = null;
    private TupCallRecordsManager callRecordsManager = null;
    /**
     * Internal copy of the LDAP settings, filled by setLdapConfig and read by
     * startLdapContactsServer; it starts out as a default TupLdapContactsCfg.
     */
    private TupLdapContactsCfg ldapConfig = new TupLdapContactsCfg();

    /**
     * True only after both LDAP init and listener registration succeed, and cleared by
     * stopLdapContactsServer. It makes a repeated start a no-op and decides whether setLdapConfig
     * reconfigures the live service.
     */
    private boolean ldapServerSrartFlg = false;

    public TupContactsManager(Context context, TupContactsNotify notify) {
        this.context = context;
        this.notify = notify;

        // Gets the instance without keeping the result.
        KmcManagerUtil.getIns();
        // The same context and notify go to the local, call-record and FTP singletons. A singleton
        // created earlier elsewhere keeps its own listener.
        localContactsManager = TupLocalContactManager.getIns(context, notify);
        callRecordsManager = TupCallRecordsManager.getIns(context, notify);
        ftpContactsManager = TupFtpContactManager.getIns(context, notify);
        ldapContactsManager = TupLdapContactManager.getIns();

        // System.loadLibrary throws UnsatisfiedLinkError if the native library cannot be found, so
        // construction fails in that case.
        loadLocalSo();
    }

    public synchronized static TupContactsManager getIns(Context context, TupContactsNotify notify) {
        if (ins == null) {
            LogSDK.i("ins is null, create new ins.");
            ins = new TupContactsManager(context, notify);
        }
        return ins;
    }

    public void setLogParam(int level, int maxFileSizeKB, int maxFileCount, String logFilePath) {

        LogSDK.i("logFilePath: " + logFilePath);

        // The path is stored before getLogSavePath is read, so the LDAP manager gets this path. A
        // null path falls back to the app's files directory.
        setLogSavePath(logFilePath);
        ldapContactsManager.setLogLevel(level);
        ldapContactsManager.setLogSvaePath(getLogSavePath());
        ldapContactsManager.setMaxSizeKB(maxFileSizeKB);
    }

    public boolean startLocalContactServer(String localStorage) {

        // Callers must check the returned value, because it is exactly the init result.
        boolean enable = localContactsManager.init(localStorage);
        if (!enable) {
            LogSDK.e("Local Contacts service initialized is failed.");
        }
        LogSDK.w("Local contacts service start success.");

        return enable;
    }

    public boolean startCallRecordServer(String callRecordsDBPath) {
        boolean enable = callRecordsManager.init(callRecordsDBPath);
        if (!enable) {
            LogSDK.e("Call records service initialized is failed.");
        }
        LogSDK.w("Call records service start success.");
        return enable;
    }

    public boolean startFtpContactServer(String ftpDBPath) {
        boolean enable = ftpContactsManager.init(ftpDBPath);
        if (!enable) {
            LogSDK.e("Ftp Contacts service initialized is failed.");
        }
        LogSDK.w("Ftp contacts service start success.");

        return enable;
    }

    public void setCertFileDir(String sdkCertificatePath) {
        ftpContactsManager.setCertFileDir(sdkCertificatePath);
    }

    public int setLdapConfig(TupLdapContactsCfg ldapConfig) {
        // Returns -1 for null and leaves the stored settings unchanged.
        if (null == ldapConfig) {
            return -1;
        }
        // The four values are copied field by field, so later changes to the caller's object do
        // not reach the stored settings.
        this.ldapConfig.setBaseDN(ldapConfig.getBaseDN());
        this.ldapConfig.setServerAddr(ldapConfig.getServerAddr());
        this.ldapConfig.setUserName(ldapConfig.getUserName());
        this.ldapConfig.setPassword(ldapConfig.getPassword());

        // If LDAP is not running, the new settings only take effect at the next
        // startLdapContactsServer, and 0 is returned. If it is running, the cached data is cleared
        // first. Then a disaster-recovery config built from the new values is applied, and its
        // result is returned, or -1 if no config could be built.
        if (ldapServerSrartFlg) {
            ldapContactsManager.clearData();
            TupLdapAdaptInterface mTupLdapAdaptInterface = new TupLdapAdaptInterface();
            TupLdapAdaptConfig mTupLapAdaptConfig = ldapContactsManager.getTLAConfig(
                    this.ldapConfig.getBaseDN(),
                    this.ldapConfig.getServerAddr(),
                    this.ldapConfig.getUserName(),
                    this.ldapConfig.getPassword());
            if (mTupLapAdaptConfig == null) {
                return -1;
            }
            return mTupLdapAdaptInterface.LdapDisasterRecoveryConfig(mTupLapAdaptConfig);
        }

        return 0;
    }

    public boolean startLdapContactsServer() {
        // A second start while running returns true without calling init again.
        if (ldapServerSrartFlg) {
            LogSDK.w("Ldap contacts service is working.");
            return true;
        }

        boolean enable = ldapContactsManager.init(ldapConfig.getBaseDN(),
                ldapConfig.getServerAddr(),
                ldapConfig.getUserName(), ldapConfig.getPassword());
        if (!enable) {
            LogSDK.e("Ldap Contacts service initialized is failed.");
            return enable;
        }

        // If registration fails, the flag stays false, so a later start runs init again.
        enable = ldapContactsManager.regLdapEventListen(notify);
        if (!enable) {
            LogSDK.e("Reg Ldap event listen is failed.");
            return enable;
        }

        ldapServerSrartFlg = true;
        LogSDK.w("Ldap contacts service start success.");

        return enable;
    }

    /**
     * Clearing the flag lets startLdapContactsServer run init again, and stops setLdapConfig from
     * reconfiguring a stopped service.
     */
    public void stopLdapContactsServer() {
        ldapContactsManager.unregLdapEventListen(notify);
        ldapContactsManager.uninit();
        ldapServerSrartFlg = false;

        LogSDK.w("Ldap contacts service stop.");
    }

    public int searchLdapContacts(String keyword, int searchNum, List<String> reqids) {
        if (ldapContactsManager == null) {
            LogSDK.e("LDAP service not initialized.");
            return -1;
        }
        return ldapContactsManager.ldapSearchByKey(keyword, searchNum, reqids);
    }

    public int searchLdapContacts(String keyword, int searchNum) {
        if (ldapContactsManager == null) {
            LogSDK.e("LDAP service not initialized.");
            return -1;
        }
        // Same search with null request ids.
        return ldapContactsManager.ldapSearchByKey(keyword, searchNum, null);
    }

    public void downloadFtpContacts(NetAddress netAddr) {
        ftpContactsManager.downloadFtpAddrBook(netAddr);
    }

    // -----------------local contacts-----------

    public List<PersonalContact> getLocalAllContacts() {
        return localContactsManager.getAllContacts();
    }

    public List<PersonalContact> searchLocalContacts(String key) {
        return localContactsManager.searchContacts(key);
    }

    public PersonalContact getContactById(String id) {
        return localContactsManager.getContactById(id);
    }

    public int addLocalContact(PersonalContact record) {
        return localContactsManager.addContact(record);
    }

    public int delLocalContact(PersonalContact record) {
        return localContactsManager.removeContact(record);
    }

    public int modifyLocalContact(PersonalContact record) {
        return localContactsManager.modifyContact(record);
    }

    public boolean exportLocalContacts(String filePath, int isContainsFlag) {
        return localContactsManager.exportCsvContacts(filePath);
    }

    public int importLocalContacts(String filePath, int isContainsFlag) {
        return localContactsManager.importContacts(filePath);
    }

    // ----------------------call logs-----------------

    public List<CallRecordInfo> getCallRecords() {
        return callRecordsManager.getCallRecords();
    }

    public int insertCallRecord(CallRecordInfo records) {
        return callRecordsManager.insertCallRecord(records);
    }

    public int modifyCallRecord(CallRecordInfo records) {
        return callRecordsManager.modifyCallRecord(records);
    }

    public int deleteCallRecordById(int id) {
        return callRecordsManager.deleteCallRecordById(id);
    }

    public int delCallRecordByRecordType(RecordType type) {
        return callRecordsManager.delCallRecordByRecordType(type);
    }

    /**
     * Falls back to the canonical path of the application's files directory while no log path has
     * been set.
     */
    private String getLogSavePath() {
        if (logSvaePath == null) {
            return ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir());
        } else {
            return logSvaePath;
        }
    }

    private void setLogSavePath(String logSvaePath) {
        this.logSvaePath = logSvaePath;
    }

    private void loadLocalSo() {
        System.loadLibrary("TEComFunc");
    }
}
