package com.huawei.util;

import android.view.View;

/**
 * Click listeners that ignore repeated clicks within a time window.
 */
public final class RxView {

    private RxView() {
    }

    /**
     * The click action.
     */
    public interface Action1<T> {
        void onClick(T t);
    }

    /**
     * Sets one listener on all the views; after a click, clicks on any of them within windowMs
     * milliseconds are ignored.
     */
    public static void setOnClickListeners(final Action1<View> action, final long windowMs, View... views) {
        View.OnClickListener listener = new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.elapsedRealtime();
                if (lastClick != 0 && now - lastClick < windowMs) {
                    return;
                }
                lastClick = now;
                action.onClick(v);
            }
        };
        for (View view : views) {
            if (null != view) {
                view.setOnClickListener(listener);
            }
        }
    }
}
