/*
 * Keeps a hidden camera SurfaceView attached either to a 1x1 overlay window or to an in-call
 * container, and remembers which view sits where so it can be detached and re-attached. The
 * service stores itself in a static field on create and clears it on destroy, so getInstance is
 * null while the service is not running. Going to the background only sets a flag. Returning to
 * the foreground with needAdd set posts resetView to the main thread, which re-attaches both
 * placements and restarts capture.
 */
package com.huawei.app.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.common.CommonManager;
import com.huawei.common.LogUI;

/**
 * 本地隐藏渲染服务：持有采集本地摄像头画面的隐藏SurfaceView，
 * 放在一个1x1像素的悬浮窗（或通话界面的容器）中，使应用退到后台时摄像头流不中断。
 */
public class LocalHideRenderServer extends Service {
    private static LocalHideRenderServer instance;

    /**
     * Work requested from any thread, such as in doBackFromBackground, is posted here so that view
     * changes happen on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WindowManager windowManager;

    /** 当前放在悬浮窗中的隐藏view */
    private SurfaceView windowView;

    /** 当前放在通话界面容器中的隐藏view */
    private SurfaceView fragmentView;

    private ViewGroup fragmentContainer;

    private volatile boolean isBackground;

    /**
     * This starts as true so an idle service reports done. Each add or remove sets it to false
     * while running and back to true afterwards, even when WindowManager rejects the view.
     */
    private volatile boolean isDone = true;

    private volatile boolean needAdd;

    public static LocalHideRenderServer getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        removeView();
        removeViewInCallFragment();
        // The static field is cleared only if it still points to this instance, so a newer
        // instance keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public boolean isBackground() {
        return isBackground;
    }

    public void setBackground(boolean background) {
        this.isBackground = background;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setNeedAdd(boolean needAdd) {
        this.needAdd = needAdd;
    }

    /**
     * 应用切到后台：保持摄像头流
     */
    public void doInBackground() {
        LogUI.i("LocalHideRenderServer doInBackground");
        setBackground(true);
    }

    /**
     * 应用回到前台：需要时重新放入隐藏view并恢复摄像头流（可在后台线程调用）
     */
    public void doBackFromBackground() {
        LogUI.i("LocalHideRenderServer doBackFromBackground");
        setBackground(false);
        // resetView clears needAdd, so one return from the background triggers one re-attach and
        // one capture restart.
        if (needAdd) {
            mainHandler.post(this::resetView);
        }
    }

    /**
     * 把隐藏view从原位置取下再放回（悬浮窗权限变化或重新加载之后）
     */
    public void resetView() {
        // The fields are copied to locals first because the remove calls set them to null, and the
        // copies are what get added back.
        SurfaceView view = windowView;
        if (view != null) {
            removeView(view);
            addView(view);
        }
        SurfaceView inFragment = fragmentView;
        ViewGroup container = fragmentContainer;
        if (inFragment != null && container != null) {
            removeViewInCallFragment(inFragment);
            addViewInCallFragment(inFragment, container);
        }
        if (needAdd) {
            needAdd = false;
            startCameraStream();
        }
    }

    /**
     * 以1x1像素的悬浮窗放入隐藏view
     */
    public void addView(SurfaceView view) {
        // A view that already has a parent is skipped, so a view still sitting in the call
        // container is not added to the overlay.
        if (view == null || windowManager == null || view.getParent() != null) {
            return;
        }
        isDone = false;
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays. If WindowManager
        // rejects the window, the catch below leaves windowView null.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Because the window is not focusable and not touchable, it takes no input and does not
        // block touches on what lies beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        try {
            windowManager.addView(view, params);
            windowView = view;
        } catch (RuntimeException e) {
            LogUI.e("LocalHideRenderServer addView failed: " + e.getMessage());
        }
        isDone = true;
    }

    public void removeView(SurfaceView view) {
        if (view == null || view != windowView) {
            return;
        }
        isDone = false;
        try {
            windowManager.removeView(view);
        } catch (RuntimeException e) {
            LogUI.e("LocalHideRenderServer removeView failed: " + e.getMessage());
        }
        windowView = null;
        isDone = true;
    }

    public void removeView() {
        removeView(windowView);
    }

    /**
     * 没有悬浮窗权限时，把隐藏view放入通话界面的容器
     */
    public void addViewInCallFragment(SurfaceView view, ViewGroup container) {
        if (view == null || container == null || view.getParent() != null) {
            return;
        }
        isDone = false;
        container.addView(view, new ViewGroup.LayoutParams(1, 1));
        fragmentView = view;
        fragmentContainer = container;
        isDone = true;
    }

    public void removeViewInCallFragment(SurfaceView view) {
        if (view == null || view != fragmentView) {
            return;
        }
        isDone = false;
        // The view is detached from whatever parent it has now. fragmentContainer is kept so that
        // resetView can add the view back to the same container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragmentView = null;
        isDone = true;
    }

    public void removeViewInCallFragment() {
        removeViewInCallFragment(fragmentView);
    }

    public void startCameraStream() {
        CommonManager.getInstance().getVoip().controlVideoCapture(true);
    }

    public void stopCameraStream() {
        CommonManager.getInstance().getVoip().controlVideoCapture(false);
    }
}
