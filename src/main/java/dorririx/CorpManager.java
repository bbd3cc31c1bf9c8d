/*
 * Wraps the native tup_corpdirectory library behind Java calls. loadLib loads it with tup_ftp and
 * initializes the JNI layer. After that, the public methods pass XML built by CorpManagerParam to
 * the native functions. Events arrive through processNotifyCallback, which reads a download result
 * code from the info XML and hands it to the CorpManagerNotify given at construction.
 */
package dorririx;

import android.util.Log;

import common.CorpManagerNotify;
import common.CorpManagerParam;
import common.TupParser;

import object.CorpdirDownloadInfo;

public class CorpManager {

    /**
     * Must be called before any other native method, since native methods resolve only once their
     * library is loaded.
     */
    public void loadLib() {
        System.loadLibrary("tup_ftp");
        System.loadLibrary("tup_corpdirectory");
        corpdirJniInit();
    }

    public CorpManager(CorpManagerNotify notify) {
        this.callBack = notify;
    }

    public static final int CORP_JNI_DOWNLOAD_NOTIFY_EVT = 1;

    public static final int BUTT = -1;

    private CorpManagerNotify callBack;

    /* -----------------------------------------公有函数转发----------------------------------- */
    private void corpdirJniInit() {
        tupCorpdirJniInit();
    }

    private void corpdirJniUninit() {
        tupCorpdirJniUninit();
    }

    public int tupNetCorpdirInit(int log, int net, int delay, String savePath) {
        return tupCorpdirInit(CorpManagerParam.getInitInfo(log, net, delay, savePath));
    }

    public int tupNetCorpdirUnInit() {
        return tupCorpdirUnInit();
    }

    public int tupNetCorpdirDownloadNetAddr(CorpdirDownloadInfo downloadInfo) {
        String ret = CorpManagerParam.getDownloadInfo(downloadInfo);
        Log.w("huawei", "startdownload");
        return tupCorpdirDownloadNetAddr(ret);
    }

    /**
     * Catches every exception, so a parsing or listener failure is printed rather than thrown to
     * the caller.
     */
    public void processNotifyCallback(int evtID, String info) {
        try {
            notifyCallback(evtID, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyCallback(int evtID, String info) {
        Log.w("huawei", "msgType = " + evtID);
        // Only the download event is handled; other ids are just logged. BUTT (-1) is passed to
        // stringToInt as the default value.
        if (CORP_JNI_DOWNLOAD_NOTIFY_EVT == evtID) {
            String strCameraResult = TupParser.findStringElement(info, "<result>", "</result>", "");
            int resultType = TupParser.stringToInt(strCameraResult, BUTT);
            Log.w("huawei", "callBack.onNetAddressDownLoadResult");
            callBack.onNetAddressDownLoadResult(resultType);
        }
    }


    /* -----------------------------------------jni----------------------------------- */
    private native void tupCorpdirJniInit();

    private native void tupCorpdirJniUninit();

    private native int tupCorpdirInit(String xml);

    private native int tupCorpdirUnInit();

    private native int tupCorpdirDownloadNetAddr(String xml);
    /* -----------------------------------------jni----------------------------------- */
}
