/*
 * Wraps a native initialization API. Each process method forwards to the WsecFPCallBack given to
 * the constructor and prints any exception it throws instead of passing it on. loadLib must run
 * before JniInit and the other native calls.
 */
package com.company;

public class WsecInit {

    private WsecFPCallBack wsecFPCallBack;

    public WsecInit(WsecFPCallBack wsecFPCallBack) {
        this.wsecFPCallBack = wsecFPCallBack;
    }

    public void loadLib() {
        System.loadLibrary("securec");
        System.loadLibrary("libipsi_osal");
        System.loadLibrary("libipsi_crypto");
    }

    public void processWriLog(int writeLog, KmcStringParam pNotSafeType, KmcStringParam pThreadInfo, int usProccessId, KmcStringParam pLogContent) {
        try {
            wsecFPCallBack.WSEC_FP_WriLog(writeLog, pNotSafeType, pThreadInfo, usProccessId, pLogContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processNotify(int notifyCmd, KmcStringParam pNotifyInfo, int pData) {
        try {
            wsecFPCallBack.WSEC_FP_Notify(notifyCmd, pNotifyInfo, pData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processDoEvents() {
        try {
            wsecFPCallBack.WSEC_FP_DoEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void JniInit() {
        wsecJniInit();
    }

    public void JniUninit() {
        wsecJniUninit();
    }

    /**
     * The fourth native argument is always passed as null.
     */
    public int InitializeEx(int flags, KmcKeyStoreFileName keyStoreFIlE, boolean ulMallocFlags) {
        return wsecInitializeEx(flags, keyStoreFIlE, ulMallocFlags, null);
    }

    /**
     * Registers the callback passed here, which can differ from the one the process methods
     * forward to.
     */
    public int RegFuncEx(WsecFPCallBack pWsecFpCb) {
        return wsecRegFuncEx(pWsecFpCb);
    }


    private native void wsecJniInit();

    private native void wsecJniUninit();

    private native int wsecInitializeEx(int flags, KmcKeyStoreFileName keyStoreFIlE, boolean ulMallocFlags, String wsecReserved);

    private native int wsecRegFuncEx(WsecFPCallBack pWsecFpCb);
}
