package com.huawei.app.ui;

/**
 * 跳转到视频IDEL界面的回调接口
 */
public interface UpToVideoListener {
    /**
     * 回调
     * @param bool    回调结果（true:已登录视频，false:未登录）
     * @return
     */
	boolean upToVideoCheckPermission(boolean bool);
}
