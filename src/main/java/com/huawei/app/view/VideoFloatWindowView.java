/*
 * Shows one remote stream inside a draggable floating window: a data-conference share view, a BFCP
 * view or the remote call video, picked by the constructor flags with the data flag checked first.
 * Dragging moves the window through WindowManager with the LayoutParams given to setParams and
 * records the new position in LayoutUtil. A touch that barely moves brings the app task back to
 * the front. updateShareGLView refreshes the share view after construction, and clearData empties
 * the container.
 */
package com.huawei.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.VideoHandler;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.ConfInstance;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.util.LayoutUtil;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import java.lang.reflect.Field;

public class VideoFloatWindowView extends LinearLayout {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private RelativeLayout remoteVideoView;
    /**
     * Static, so all instances share one cached value; zero means the height has not been read
     * yet.
     */
    private static int mStatusBarHeight = 0;
    /**
     * Touch offset inside the view at ACTION_DOWN, subtracted while dragging so the window keeps
     * the same point under the finger.
     */
    private float xInView;
    private float yInView;
    /**
     * Screen position at ACTION_DOWN, compared on ACTION_UP with the last position to tell a tap
     * from a drag.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;
    private Context context;
    private ConfGLView shareGLView;
    /**
     * Size declared in the layout for video_flow_window_layout, returned by the getters below.
     */
    private int mViewWidth;
    private int mViewHeight;

    public VideoFloatWindowView(Context context, Boolean isBfcpView, Boolean isDataView) {
        super(context);
        this.context = context;
        this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.video_float_layout, this);
        remoteVideoView = (RelativeLayout) findViewById(R.id.remote_video_view);
        View videoLayout = findViewById(R.id.video_flow_window_layout);
        mViewWidth = videoLayout.getLayoutParams().width;
        mViewHeight = videoLayout.getLayoutParams().height;
        // The data flag wins when both flags are true. In the other two branches, rendering is
        // switched off before the view is moved into the container and switched on again once it
        // is attached.
        if (isDataView) {
            LogUI.i("VideoFloatWindowView isDataView");
            initShareGLView();
            if (shareGLView != null) {
                remoteVideoView.addView(shareGLView);
            }
        } else if (isBfcpView) {
            LogUI.i("VideoFloatWindowView isBfcpView");
            CommonManager.getInstance().getVoip().controlRenderVideo(1, false);
            addViewToContain(VideoHandler.getIns().getRemoteBfcpView(), remoteVideoView);
            CommonManager.getInstance().getVoip().controlRenderData(1, true);

        } else {
            LogUI.i("VideoFloatWindowView isVideoView");
            CommonManager.getInstance().getVoip().controlRenderVideo(1, false);
            addViewToContain(VideoHandler.getIns().getRemoteCallView(), remoteVideoView);
            CommonManager.getInstance().getVoip().controlRenderVideo(1, true);
        }

    }

    /**
     * If the data conference id is empty, this returns with shareGLView still null, so the
     * constructor adds nothing. If no renderer is found, the new view stays unbound but is still
     * added.
     */
    private void initShareGLView() {
        LogUI.i("init shareGLView");
        String confId = ConfigApp.getInstance().getDataConfId();
        if (StringUtil.isStringEmpty(confId)) {
            LogUI.e("confId is null");
            return;
        }
        if (shareGLView != null) {
            shareGLView = null;
        }
        shareGLView = new ConfGLView(context);
        ConfInstance conf = DataConferenceFunc.getIns().getRenderer(confId);
        if (conf == null) {
            LogUI.e("conf is null");
            return;
        }

        shareGLView.setConf(conf);
        shareGLView.setViewType(DataConferenceFunc.getIns().getShareType(confId));
        conf.asFlush();
        shareGLView.update();
        shareGLView.setEnabled(false);
    }

    /**
     * Acts only after initShareGLView created a view. It reads the share type again on each call
     * so the view follows the current type.
     */
    public void updateShareGLView() {

        if (shareGLView != null) {
            LogUI.i("update shareGLView");
            String confId = ConfigApp.getInstance().getDataConfId();
            if (StringUtil.isStringEmpty(confId)) {
                LogUI.e("confId is null");
                return;
            }
            shareGLView.setViewType(DataConferenceFunc.getIns().getShareType(confId));
            ConfInstance conf = DataConferenceFunc.getIns().getRenderer(confId);
            if (conf == null) {
                LogUI.e("conf is null");
                return;
            }
            conf.asFlush();
            shareGLView.update();
        }

    }

    /**
     * A view can have only one parent, so v is taken off any other parent before being added. It
     * stays hidden while it moves and is shown together with the container at the end.
     */
    private void addViewToContain(View v, ViewGroup contain) {
        if (null == v || null == contain) {
            LogUI.i("Some Is Null");
            return;
        }

        ViewGroup temContain = (ViewGroup) v.getParent();
        v.setVisibility(View.GONE);
        contain.removeAllViews();

        if (null == temContain) {
            contain.addView(v);
        } else if (!temContain.equals(contain)) {
            temContain.removeView(v);
            contain.addView(v);
        }
        contain.setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event, so the MOVE and UP of the same gesture keep coming
        // here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // The status bar height is taken off every y value, so all stored y positions
                // share the same origin.
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is movement under 6 pixels on both axes: down at (100, 200) and up at
                // (104, 203) counts as a tap, while up at (100, 207) is a drag.
                if (Math.abs(xDownInScreen - xInScreen) < 6
                        && Math.abs(yDownInScreen - yInScreen) < 6) {
                    ActivityStackManager.INSTANCE.bringTaskBackToFront();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * setParams must be called before the first drag move, because this writes into mParams.
     * Example: xInView 20 and raw x 300 give a window x of 280.
     */
    private void updateViewPosition() {
        mParams.x = Math.round(xInScreen - xInView);
        mParams.y = Math.round(yInScreen - yInView);
        mWindowManager.updateViewLayout(this, mParams);
        LayoutUtil.setVideoFloatWinPosX(mParams.x);
        LayoutUtil.setVideoFloatWinPosY(mParams.y);
    }

    // Reads the system status bar height through the internal dimen resource
    private int getStatusBarHeight() {
        // On failure the cache stays 0, so the lookup is tried again on the next call and 0 is
        // returned.
        if (mStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(obj);
                mStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                LogUI.e("getStatusBarHeight exception.");
            }
        }
        return mStatusBarHeight;
    }

    /**
     * Rendering is stopped before the container is emptied. remoteVideoView is set to null
     * afterwards, and only the constructor fills it, so this instance cannot show content again.
     */
    public void clearData() {
        CommonManager.getInstance().getVoip().controlRenderVideo(1, false);
        remoteVideoView.removeAllViews();
        remoteVideoView = null;
        shareGLView = null;
    }

    public int getmViewWidth() {
        return mViewWidth;
    }

    public int getmViewHeight() {
        return mViewHeight;
    }
}
