package com.huawei.voip.data;

import com.huawei.utils.StringUtil;

/**
 * 视频窗口刷新事件：媒体类型与窗口类型（1本地，2远端）
 */
public class CameraViewRefresh extends EventData
{
    private static final long serialVersionUID = 2907354169530410215L;

    private int mediaType;

    private int viewType;

    public int getMediaType()
    {
        return mediaType;
    }

    public void setMediaType(int mediaType)
    {
        this.mediaType = mediaType;
    }

    public int getViewType()
    {
        return viewType;
    }

    /**
     * 引擎上报的窗口类型文本
     */
    public void setViewType(String viewType)
    {
        this.viewType = StringUtil.stringToInt(viewType);
    }
}
