package com.huawei.common;

/**
 * Process-wide session state held as a lazily created singleton. initialize() replaces the
 * instance, so callers should not cache the result of getInstance() across a reset.
 */
public final class EspaceVariable
{
    public interface LoadContactStatus
    {
        /**
         * Default values
         */
        int DEFAULT = 0;
        /**
         * It is loading
         */
        int IS_LOADING = 1;
        /**
         * Load Successful
         */
        int IS_SUCCESS = 2;
        /**
         * Timeout load
         */
        int IS_TIMEOUT = -1;
    }

    /**
     * The single instance of this class
     */
    private static EspaceVariable ins;
    /**
     * Store the login name when not logged in
     */
    private String tempLoginAccount = "";
    /**
     * Login flag
     */
    private boolean isLogin = false;
    /**
     * Connect status identifier
     */
    private boolean isConnected = false;
    /**
     * The loading status identifier of the contact information
     */
    private int loadContactStatus = 0;
    /**
     * Address of the last server logged in normally
     */
    private String lastSipIp = "";
    /**
     * Forced update message
     */
    private String updateMessage;
    /**
     * Unlike the login and connection flags, this field and updateMessage are read and written
     * without synchronization, and reset() does not clear them.
     */
    private boolean noticeUpdate = false;

    private EspaceVariable() {
        LogUI.d("Create an EspaceVariable Object  hachCode = " + this.hashCode());
    }

    /**
     * is login
     *
     * @return true if login; false user not login
     */
    public synchronized boolean isLogin() {
        return isLogin;
    }

    /**
     * set is login
     *
     * @param isLogin true if login; false user not login
     */
    public synchronized void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * is connect
     *
     * @return true if connect; false not connect
     */
    public synchronized boolean isConnected() {
        return isConnected;
    }

    /**
     * set is connect
     *
     * @param isConnected true if connect; false if not connect
     */
    public synchronized void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isNoticeUpdate() {
        return noticeUpdate;
    }

    public void setNoticeUpdate(boolean over) {
        this.noticeUpdate = over;
    }

    /**
     * @return is Instance
     */
    public static synchronized EspaceVariable getInstance() {
        // The lazy creation is guarded by the static class lock, so concurrent first callers get
        // the same instance.
        if (ins == null) {
            ins = new EspaceVariable();
        }
        return ins;
    }

    /**
     * Reset the variable
     */
    public static synchronized void initialize() {
        // Callers still holding the old instance keep its state. Only later getInstance() calls
        // see the fresh defaults.
        ins = new EspaceVariable();
    }

    /**
     * @return the tempLoginName
     */
    public String getTempLoginAccount() {
        return tempLoginAccount;
    }

    /**
     * @param tempLoginAccount the tempLoginName to set
     */
    public void setTempLoginAccount(String tempLoginAccount) {
        this.tempLoginAccount = tempLoginAccount;
    }

    /**
     * is Request Enable
     * <p>
     * 是否可以进行接口请求 已连接并已登录认为可以接口请求
     *
     * @return true:request enable
     */
    public synchronized boolean isRequestEnable() {
        // Both flags are read under one lock, so the answer cannot mix a connection state with a
        // login state from different moments.
        return isConnected && isLogin;
    }

    public synchronized int getLoadContactStatus() {
        return loadContactStatus;
    }

    public synchronized void setLoadContactStatus(int loadContactStatus) {
        LogUI.d("set loadContactStatus  to " + loadContactStatus);
        this.loadContactStatus = loadContactStatus;
    }

    /**
     * Acquire the address of the last normal login server
     *
     * @return string get AP address
     */
    public String getLastSipIp() {
        return lastSipIp;
    }

    /**
     * Save an available AP address(Saved in EspaceVariable in memory)
     *
     * @param lastSipIp String AP address
     */
    public void setLastSipIp(String lastSipIp) {
        this.lastSipIp = lastSipIp;
    }

    /**
     * 	The force upgrade
     * @return String update messs
     */
    public String getUpdateMessage()
    {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage)
    {
        this.updateMessage = updateMessage;
    }

    /**
     * Signed out(Clear all the information)
     */
    public synchronized void reset()
    {
        // Only state tied to a session is cleared here. noticeUpdate and updateMessage survive a
        // logout.
        loadContactStatus = LoadContactStatus.DEFAULT;
        isLogin = false;
        isConnected = false;
        tempLoginAccount = "";
        lastSipIp = "";
    }
}
