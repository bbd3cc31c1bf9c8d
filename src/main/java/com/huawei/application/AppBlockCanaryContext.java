package com.huawei.application;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * BlockCanary configuration for the app: no on-screen notification and a 2000 ms threshold.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {
    /**
     * @brief 默认卡顿阈值（毫秒）
     */
    private static final int APP_DEFAULT_BLOCK_THRESHOLD_MILLIS = 2000;

    @Override
    public boolean displayNotification()
    {
        return false;
    }

    /**
     * Path to save log
     *
     * @return path of log files
     */
    @Override
    public String providePath() {
        return "/exampleapp/blockcanary";
    }

    /**
     * @brief 设置卡顿阈值
     * @return 卡顿阈值（毫秒）
     */
    @Override
    public int provideBlockThreshold() {
        // The main thread must stall longer than this many milliseconds before a block is
        // reported.
        return APP_DEFAULT_BLOCK_THRESHOLD_MILLIS;
    }
}
