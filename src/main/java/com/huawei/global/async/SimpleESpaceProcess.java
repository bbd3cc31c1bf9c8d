package com.huawei.global.async;

/**
 * 
 * 简化的异步任务处理类
 * 
 *
 */
public abstract class SimpleESpaceProcess implements IAsynProcess {

    /**
     * 重写更新UI方法
     */
    @Override
    public void postUpdateUI(boolean isFinished) {
    }

    /**
     * 重写预处理方法
     */
    @Override
    public void onPreProcess() {
    }
}
