/*
 * Java front for a native LDAP library. loadLib must run before any native method and jniInit
 * before the other calls. Start, config, search and logging calls convert their arguments and
 * forward them to native functions that return an int. Configuration objects and cipher lists are
 * turned into strings by TupLdapParam before the native call. processLdapNotifyCallback hands
 * TupResultValue objects to the TupLdapNotify given to the constructor.
 */
package com.company;

import android.content.Context;

public class TupLdapManager {
    public static final int TUP_LDAP_SCOPE_BASE_OBJECT = 12;
    public static final int TUP_LDAP_SCOPE_SINGLE_LEVEL = 13;
    public static final int TUP_LDAP_SCOPE_WHOLE_SUBTREE = 14;
    /**
     * INVALID and BUTT sit just below and above the three usable scope values 12 to 14, which
     * LdapSearch passes through unchanged as ulScope.
     */
    public static final int TUP_LDAP_SCOPE_INVALID = 11;
    public static final int TUP_LDAP_SCOPE_BUTT = 15;

    public static final int TUP_LDAP_E_SEARCHTYPE_NONE_MATCH = 2;
    public static final int TUP_LDAP_E_SEARCHTYPE_ALL_MATCH = 1;
    public static final int TUP_LDAP_E_SEARCHTYPE_LEFT_MATCH = 3;
    public static final int TUP_LDAP_E_SEARCHTYPE_RIGHT_MATCH = 4;
    /**
     * The four search types run from 1 to 4 with BUTT at 5; nothing here keeps ulType inside that
     * range.
     */
    public static final int TUP_LDAP_E_SEARCHTYPE_BUTT = 5;

    private TupLdapNotify tupLdapNotify;

    private Context context;

    public TupLdapManager(TupLdapNotify tupLdapNotify, Context context) {
        this.tupLdapNotify = tupLdapNotify;
        this.context = context;
    }

    /**
     * System.loadLibrary maps each name to the platform library file. A missing library throws
     * UnsatisfiedLinkError, which skips the loads after it, so later native calls cannot link.
     */
    public void loadLib() {
        System.loadLibrary("securec");
        System.loadLibrary("tup_os_adapter");
        System.loadLibrary("tup_publiclib");
        System.loadLibrary("tup_msg");
        System.loadLibrary("tup_xml");
        System.loadLibrary("tup_dns");
        System.loadLibrary("tup_commonlib");
        System.loadLibrary("tup_ipdetect");
        System.loadLibrary("tup_ldapfrontstage");
    }

    public void processLdapNotifyCallback(Object result) {
        // Anything that is not a TupResultValue, including null, is dropped without notice.
        if (null != result && result instanceof TupResultValue) {
            // Exceptions thrown by the listener are printed and swallowed, so they never reach the
            // code that invoked this method.
            try {
                ldapNotifyCallback((TupResultValue) result);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void ldapNotifyCallback(TupResultValue result) {
        if (null != result) {
            tupLdapNotify.onTupLdapCallBack(result);
        }
    }

    public void jniInit() {
        tupJniInit();
    }

    public void jniUninit() {
        tupJniUninit();
    }

    /**
     * uiCipherNum is passed as given and not compared with pszCipher.length, and the array itself
     * goes over as a comma-separated decimal string.
     */
    public int StartLdapService(TupLdapConfig pszConfig, int uiCipherNum, int[] pszCipher) {
        return tupStartLdapService(TupLdapParam.getLdapConfig(pszConfig), uiCipherNum,
                TupLdapParam.getLdapCiperArray(pszCipher));
    }

    public int StopLdapService() {
        return tupStopLdapService();

    }

    public int LdapSearch(String pszDes, int ulType, String pszBase, String pszFilterAttributes, int ulScope,
            int ulLimit) {
        return tupLdapSearch(pszDes, ulType, pszBase, pszFilterAttributes, ulScope, ulLimit);
    }

    public int LdapSetLogPara(int ulLevel, int ulMode, int ulSize, String pszPath, int ulNumber) {
        // The native signature takes the path last, so ulNumber and pszPath swap positions here.
        return tupLdapSetLogPara(ulLevel, ulMode, ulSize, ulNumber, pszPath);
    }

    public int LdapConfig(TupLdapConfig stConfig) {
        return tupLdapConfig(TupLdapParam.getLdapConfig(stConfig));
    }

    public int LdapSetSocketType(int ucLdapsTlsSet) {
        return tupLdapSetSocketType(ucLdapsTlsSet);
    }

    public int LdapConfigModify(String pszLdapUser, String pszLdapPwd, int uiLdapLoginNeedDomain) {
        return tupLdapConfigModify(pszLdapUser, pszLdapPwd, uiLdapLoginNeedDomain);
    }

    private native void tupJniInit();

    private native void tupJniUninit();

    private native int tupStartLdapService(String xmlStartLdapService, int uiCipherNum, String xmlCipher);

    private native int tupStopLdapService();

    private native int tupLdapSearch(String pszDes, int ulType, String pszBase, String pszFilterAttributes, int ulScope,
            int ulLimit);

    private native int tupLdapSetLogPara(int ulLevel, int ulMode, int ulSize, int ulNumber, String pszPath);

    private native int tupLdapConfig(String stConfig);

    private native int tupLdapSetSocketType(int ucLdapsTlsSet);

    private native int tupLdapConfigModify(String pszLdapUser, String pszLdapPwd, int uiLdapLoginNeedDomain);
}
