/*
 * Video window settings: a VideoWndType plus integer display-type and render values, each set
 * through its own setter.
 */
package object;

import common.VideoWndType;

public class VideoWndInfo {
    private int ulDisplayType;
    private int ulRender;
    private VideoWndType videowndType;

    public void setUlDisplayType(int ulDisplayType) {
        this.ulDisplayType = ulDisplayType;
    }

    public void setUlRender(int ulRender) {
        this.ulRender = ulRender;
    }

    public void setVideowndType(VideoWndType videowndType) {
        this.videowndType = videowndType;
    }
}
