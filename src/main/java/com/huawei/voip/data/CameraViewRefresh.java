/*
 * Event payload naming the media type and which video view to refresh; per its doc, 1 is local and
 * 2 is remote.
 */
package com.huawei.voip.data;

/**
 * 视频窗口刷新事件：媒体类型与窗口类型（1本地，2远端）
 */
public class CameraViewRefresh extends EventData
{
    private static final long serialVersionUID = 2907354169530410215L;

    private int mediaType;

    /**
     * Zero until set; nothing limits it to 1 or 2.
     */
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

    public void setViewType(int viewType)
    {
        this.viewType = viewType;
    }
}
