/*
 * An ImageView that does not show itself as pressed while its parent view is already pressed, so
 * the parent's pressed state is not echoed by the image.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ListItemImageView extends ImageView {

    public ListItemImageView(Context context) {
        super(context);
    }

    public ListItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Only a press request is skipped; a release (false) always reaches super, so the pressed
        // state can still be cleared.
        if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
