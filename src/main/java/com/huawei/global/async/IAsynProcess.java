package com.huawei.global.async;

/**
 * 
 * 异步处理类
 * 
 *
 */
public interface IAsynProcess {

    /**
     * 异步处理方法
     * 此方法运行在后台进程，尽量避免阻塞
     * @return 若成功，则返回true，失败则返回false，返回对刷新UI没有影响
     */
    boolean doInBackground();

    /**
     * 后处理方法
     * 此方法运行在UI进程，此方法是为更新UI而实现的方法
     * @param p_Finished 用于让子进程增加自定义操作的可能以选择性的更新UI，是doInBackground方法的返回
     */
    void postUpdateUI(boolean p_Finished);

    /**
     * processInBackground之前的预备工作，用于做显示一些对UI操作的改变
     */
    void onPreProcess();
}
