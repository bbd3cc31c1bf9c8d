/*
 * Wraps a list of VideoAdjParmSet rows, and the setter keeps the caller's list reference.
 */
package object;

import java.util.List;

public class VideoAdjTable {
    private List<VideoAdjParmSet> videoAdjParamSet;

    public void setVideoAdjParamSet(List<VideoAdjParmSet> videoAdjParamSet) {
        this.videoAdjParamSet = videoAdjParamSet;
    }
}
