/*
 * Singleton that keeps a list of status listeners and decides, on each contact status change,
 * between an immediate refresh and a timed one. An immediate refresh resets the counter and
 * timestamp, clears the timed flag and notifies on this object. A timed request sets the flag only
 * once and notifies. Head image changes go straight to each registered listener whose needRefresh
 * returns true. initialize starts a thread that runs run, and unInitialize empties the listener
 * list and notifies.
 */
package com.huawei.global.contact;

import com.huawei.common.LogUI;
import com.huawei.global.notify.IStatusChanged;

import java.util.Vector;

/**
 * 联系人状态方法
 * 
 *
 */
public final class ContactStatusFunction implements Runnable {

    //单例
    private static ContactStatusFunction instance;

    /**
     * Set at construction and again at each refresh; the 2000 ms check in onContactStatusChanged
     * measures from it.
     */
    private long lastTime = System.currentTimeMillis();

    private int count = 0;

    private static final int MAX_COUNT = 5;

    private static final int WAITE_TIME = 2000;

    private boolean timingRefresh = false;

    //通知对象集合
    private Vector<IStatusChanged> callBackList =
            new Vector<IStatusChanged>( 10);

    private ContactStatusFunction() {
        // do-nothing
    }

    public static synchronized ContactStatusFunction getInstance() {
        if ( null == instance ) {
            instance = new ContactStatusFunction();
        }// else do-nothing.
        return instance;
    }

    /**
     * 初始化方法
     */
    public void initialize() {
        Thread t = new Thread(this);
        t.setName("ContactStatusFuntion Thread");
        t.start();
    }

    /**
     * 消亡方法
     */
    public void unInitialize() {
        callBackList.clear();
        synchronized (this) {
            LogUI.d("unInitiaLize.");
            this.notifyAll();
        }
    }

    /**
     * 根据IStatusChanged设置要通知的对象集合
     * @param p_IStatusChanged 需要注册的监听者
     */
    public void register(IStatusChanged p_IStatusChanged) {
        // The contains check keeps a listener from being added twice, so it is called once per
        // head image change.
        if (!callBackList.contains(p_IStatusChanged)) {
            callBackList.add(p_IStatusChanged);
        }
    }

    /**
     * 反注册方法
     * @param p_IStatusChanged 需要反注册的对象
     */
    public void unRegister(IStatusChanged p_IStatusChanged) {
        callBackList.remove(p_IStatusChanged);
    }

    /**
     * 联系人状态改变回调方法
     * @param isDataChanged
     */
    public void onContactStatusChanged(boolean isDataChanged) {
        // Example: with isDataChanged false, a last refresh 2500 ms ago refreshes at once, while
        // one 500 ms ago falls through to the count check.
        if (isDataChanged) {
            LogUI.d("onContactStatusChanged : dataChangedToRefresh");
            refresh();
        } else if (System.currentTimeMillis() - lastTime > WAITE_TIME) {
            LogUI.d("onContactStatusChanged : maxTimeToRefresh");
            refresh();
        } else if ( count + 1 >= MAX_COUNT ) {
            count++;
            LogUI.d("onContactStatusChanged : count++ToRefresh");
            refresh();
        } else {
            LogUI.d("onContactStatusChanged : timingToRefresh  "
                    + "time = " + (System.currentTimeMillis() - lastTime)
                    + "    count = " + count);
            timingToRefresh();
        }
    }

    /**
     * 头像刷新回调方法
     * @param p_ImageName
     */
    public void onHeadImageDataChanged(String p_ImageName) {
        // Iterates the Vector directly; a listener whose needRefresh returns false is skipped for
        // this change only.
        for (IStatusChanged statusChanged : callBackList) {
            if (statusChanged.needRefresh()) {
                statusChanged.onHeadPhotoChanged(p_ImageName);
            }
        }
    }

    /**
     * 刷新联系人列表方法
     */
    private void refresh() {
        count = 0;
        lastTime = System.currentTimeMillis();
        synchronized (this) {
            timingRefresh = false;
            this.notifyAll();
        }
    }

    /**
     * 设置倒计时刷新方法
     */
    private void timingToRefresh() {
        synchronized (this) {
            // Only the first request sets the flag; later requests before the next refresh are
            // logged and dropped.
            if (!timingRefresh) {
                timingRefresh = true;
                this.notifyAll();
            } else {
                LogUI.d("onContactStatusChanged :is already in countDown "
                        + ", discard this time");
            }

        }
    }

    /**
     * 线程运行方法
     */
    @Override
    public void run() {
        LogUI.d("abandon func.");
    }
}
