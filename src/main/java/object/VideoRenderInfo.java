/*
 * Render settings for a video window: a VideoWndType plus integer display and mirror types, each
 * set through its own setter.
 */
package object;

import common.VideoWndType;

public class VideoRenderInfo {
    private VideoWndType rederType;
    private int ulDisplaytype;
    private int ulMirrortype;

    public void setRederType(VideoWndType rederType) {
        this.rederType = rederType;
    }

    public void setUlDisplaytype(int ulDisplaytype) {
        this.ulDisplaytype = ulDisplaytype;
    }

    public void setUlMirrortype(int ulMirrortype) {
        this.ulMirrortype = ulMirrortype;
    }
}
