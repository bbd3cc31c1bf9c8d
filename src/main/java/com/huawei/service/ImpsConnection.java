package com.huawei.service;

import com.huawei.ecs.mip.common.BinMsg;

/**
 * 与消息服务器（MAA）的长连接事件
 */
public interface ImpsConnection
{
    /**
     * 收到服务器消息
     */
    void receiveMsg(BinMsg msg);

    /**
     * 连接建立或断开
     */
    void connectedNotify(boolean connStatus);

    /**
     * 服务器不可达
     */
    void connectUnreachable();
}
