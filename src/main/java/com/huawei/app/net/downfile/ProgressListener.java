package com.huawei.app.net.downfile;

/**
 * Callbacks reporting the lifecycle of a file download.
 */
public interface ProgressListener {
    /**
     * 监听开始信号
     */
    void onStart();

    /**
     * 进度条动画
     */
    void onProgress(int percent);

    /**
     * 下载成功
     *
     * @param filePath 保存路径
     */
    void onFinish(String filePath);

    /**
     * 进度异常
     */
    void onError(String error);
}
