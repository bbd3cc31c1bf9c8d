// Stand-in for the data-conference SDK's global entry (com.huawei.meeting.Conference): no data-conference server here, every call succeeds and does nothing.
package com.huawei.meeting;

public final class Conference {
    private static final Conference INSTANCE = new Conference();

    private Conference() {
    }

    public static Conference getInstance() {
        return INSTANCE;
    }

    public int setPath(String logPath, String tempPath) {
        return 0;
    }

    public int setDpi(int x, int y) {
        return 0;
    }

    public int setLogLevel(int hmeLevel, int sdkLevel) {
        return 0;
    }

    public int initSDK(boolean multiThread, int deviceType) {
        return 0;
    }

    public int exitSDK() {
        return 0;
    }

    public int Stg_Start(String lib, int timeout, String server, int port, String user, String password, int proxyType,
            String proxyServer, int proxyPort, String proxyUser, String proxyPassword, String domain, int flag) {
        return 0;
    }

    public int confStopStgNet() {
        return 0;
    }

    /**
     * The callback is discarded, so this stub never calls pingMsgNotify; pingIpList's 0 is the
     * only result a caller gets.
     */
    public void setPingCallback(PingCallback callback) {
    }

    public int pingIpList(String[] ips, int count, int type, int timeout) {
        return 0;
    }

    public int confereceHeartBeat(int flag) {
        return 0;
    }
}
