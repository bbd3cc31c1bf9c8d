/*
 * Shows and hides the app's floating overlay windows by adding views straight to the system
 * WindowManager: an audio window, a video window and a one-pixel placeholder view. All state lives
 * in static fields, so a process has at most one of each. Each create call does nothing while its
 * view is present, and each remove call detaches the view and nulls its fields, so the next create
 * builds a new view and re-reads its start position from LayoutUtil. No method takes a lock.
 */
package com.huawei.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.app.view.AudioFloatWindowView;
import com.huawei.app.view.VideoFloatWindowView;
import com.huawei.util.LayoutUtil;

public final class FloatWindowsManager
{
    /**
     * Fetched from the first Context passed in and then reused; Contexts passed to later calls are
     * not used to look it up again.
     */
    private static WindowManager mWindowManager;
    private static VideoFloatWindowView videoFloatWindow;
    private static AudioFloatWindowView audioFloatWindow;
    private static FrameLayout floatingDot;
    /**
     * Kept beside its view and nulled together with it on removal, so each new window gets fresh
     * parameters.
     */
    private static WindowManager.LayoutParams audioFloatWindowParams;
    private static WindowManager.LayoutParams videoFloatWindowParams;

    private FloatWindowsManager()
    {
    }

    /**
     * Lazily caches the service; every create and remove goes through here.
     */
    private static WindowManager getWindowManager(Context context)
    {
        if (null == mWindowManager)
        {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public static void createAudioFloatWindow(Context context)
    {
        WindowManager windowManager = getWindowManager(context);
        // Repeated calls while the window exists return without adding it again, since
        // WindowManager rejects adding a view that is already attached.
        if (null == audioFloatWindow) {
            audioFloatWindow = new AudioFloatWindowView(context);
            if (null == audioFloatWindowParams) {
                audioFloatWindowParams = new WindowManager.LayoutParams();
                // Overlay type by API level: 19 to 24 use TYPE_TOAST, 26 and up use
                // TYPE_APPLICATION_OVERLAY, which Android requires there for app overlays;
                // anything else, e.g. API 25 or 18, falls through to TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 24) {
                    audioFloatWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioFloatWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    audioFloatWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                audioFloatWindowParams.format = PixelFormat.RGBA_8888;
                // Not focusable keeps key input with the window underneath; not touch modal lets
                // touches outside the overlay pass to other windows.
                audioFloatWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner of the
                // screen.
                audioFloatWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                audioFloatWindowParams.width = audioFloatWindow.getmViewWidth();
                audioFloatWindowParams.height = audioFloatWindow.getmViewHeight();
                audioFloatWindowParams.x = LayoutUtil.getAudioFloatWinPosX();
                audioFloatWindowParams.y = LayoutUtil.getAudioFloatWinPosY();
            }
            // The view gets the same LayoutParams object that is added, so changes it makes to
            // that object apply to the attached window's parameters.
            audioFloatWindow.setParams(audioFloatWindowParams);
            windowManager.addView(audioFloatWindow, audioFloatWindowParams);
        }
    }

    public static void removeAudioFloatWindow (Context context) {
        if (null != audioFloatWindow) {
            WindowManager windowManager = getWindowManager(context);
            // The view's data is cleared before it is detached; after this, the fields are nulled
            // so a later create starts over.
            audioFloatWindow.clearData();
            windowManager.removeView(audioFloatWindow);
            audioFloatWindow = null;
            audioFloatWindowParams = null;
        }
    }

    /**
     * isBig and isClickable are passed to the view's constructor unchanged and only matter when a
     * new view is built; a call while the window exists ignores them.
     */
    public static void createVideoFloatWindow(Context context, Boolean isBig, Boolean isClickable)
    {
        WindowManager windowManager = getWindowManager(context);
        if (null == videoFloatWindow) {
            videoFloatWindow = new VideoFloatWindowView(context, isBig, isClickable);
            if (null == videoFloatWindowParams) {
                videoFloatWindowParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 24) {
                    videoFloatWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    videoFloatWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    videoFloatWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                videoFloatWindowParams.format = PixelFormat.RGBA_8888;
                videoFloatWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                videoFloatWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                videoFloatWindowParams.width = videoFloatWindow.getmViewWidth();
                videoFloatWindowParams.height = videoFloatWindow.getmViewHeight();
                videoFloatWindowParams.x = LayoutUtil.getVideoFloatWinPosX();
                videoFloatWindowParams.y = LayoutUtil.getVideoFloatWinPosY();
            }
            videoFloatWindow.setParams(videoFloatWindowParams);
            windowManager.addView(videoFloatWindow, videoFloatWindowParams);
        }
    }

    public static void removeVideoFloatWindow (Context context) {
        if (null != videoFloatWindow) {
            WindowManager windowManager = getWindowManager(context);
            videoFloatWindow.clearData();
            windowManager.removeView(videoFloatWindow);
            videoFloatWindow = null;
            videoFloatWindowParams = null;
        }
    }

    /**
     * Removes only the audio and video windows; the floating dot has its own remove call.
     */
    public static void removeAllFloatWindow(Context context) {
        removeAudioFloatWindow(context);
        removeVideoFloatWindow(context);
    }

    /**
     * Does nothing when no video window is shown.
     */
    public static void updateShareGLView() {
        if (null != videoFloatWindow) {
            videoFloatWindow.updateShareGLView();
        }
    }

    /**
     * Adds an empty FrameLayout as a 1x1 overlay at the top-left corner, with the same type and
     * flags as the windows but no pixel format set.
     */
    public static void createFloatingDot(Context context)
    {
        if (floatingDot == null)
        {
            WindowManager windowManager = getWindowManager(context);
            floatingDot = new FrameLayout(context);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 24) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = 1;
            layoutParams.height = 1;
            layoutParams.x = 0;
            layoutParams.y = 0;
            // The same params are set on the view and passed to addView.
            floatingDot.setLayoutParams(layoutParams);
            windowManager.addView(floatingDot, layoutParams);
        }
    }

    /**
     * Safe to call repeatedly: after the first removal the field is null and further calls return
     * at once.
     */
    public static void removeFloatingDot(Context context)
    {
        if (null != floatingDot)
        {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatingDot);
            floatingDot = null;
        }
    }
}
