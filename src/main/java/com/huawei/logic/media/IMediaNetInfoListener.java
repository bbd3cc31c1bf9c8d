package com.huawei.logic.media;

/**
 * 通话媒体网络质量的监听者（在CVoip中登记）
 */
public interface IMediaNetInfoListener
{
}
