// Stand-in for the data-conference SDK's shared-screen view (com.huawei.meeting.ConfGLView): an empty view, nothing is drawn.
package com.huawei.meeting;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

public class ConfGLView extends View {
    public ConfGLView(Context context) {
        super(context);
    }

    public void setConf(ConfInstance conf) {
    }

    public void setViewType(int type) {
    }

    public void setGD(GestureDetector detector) {
    }

    public int update() {
        return 0;
    }

    public float GetScaleFactor() {
        return 1f;
    }

    public int GetBoundaryX() {
        return 0;
    }

    public int GetOffsetX() {
        return 0;
    }
}
