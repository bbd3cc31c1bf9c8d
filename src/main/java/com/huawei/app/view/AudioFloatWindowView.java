/*
 * Shows a small draggable floating window with a running call timer during an audio call. The
 * constructor inflates the layout, starts the count from the elapsed interval CallLogic reports
 * and starts a one-second timer. Each tick increments the count on a pool thread and posts to
 * timeHandler, which redraws the text on the handler's thread. Touch events move the window
 * through WindowManager and save its position in LayoutUtil, and a tap brings the task back to
 * front. setParams must be called before the first drag, and clearData stops the timer.
 */
package com.huawei.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.common.ActivityStackManager;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.util.LayoutUtil;
import com.icbc.esx.R;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioFloatWindowView extends LinearLayout
{
    /**
     * Shared by all instances; 0 means not yet resolved, so a failed lookup is retried on the next
     * call.
     */
    private static int mStatusBarHeight;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mParams;

    private int mViewWidth;

    private int mViewHeight;

    private TextView showTimeView;

    /**
     * Single-thread scheduler, created lazily by startTimer and shut down and nulled by clearData.
     */
    private ScheduledExecutorService service;

    /**
     * 语音通话时间
     */
    private long audioCallTime = 0;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float yInView;

    /**
     * Receives the timer's empty messages so the TextView is updated on this handler's looper
     * thread rather than the pool thread; the message content is ignored.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showTimeView.setText(formatTimeFString(audioCallTime));
        }

    };

    public AudioFloatWindowView(Context context) {
        super(context);
        mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.audio_float_layout, this);
        View view = findViewById(R.id.audio_flow_window_layout);
        showTimeView = (TextView) findViewById(R.id.audio_call_time);
        mViewWidth = view.getLayoutParams().width;
        mViewHeight = view.getLayoutParams().height;
        // Starting from CallLogic's interval lets the display continue the current call's elapsed
        // time instead of restarting at zero.
        audioCallTime = CallLogic.getIns().getCallTimeInterval();
        showTimeView.setText(formatTimeFString(audioCallTime));
        startTimer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // Raw Y minus the status bar height, so vertical screen positions are measured
                // from below the status bar; the view-local offset is kept for the drag math.
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                LogUI.i("ACTION_MOVE.");
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                // 手指移动的时候更新小悬浮窗的位置
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                LogUI.i("ACTION_UP.");
                // 如果手指离开屏幕时，按下位置与当前位置在横纵方向上的距离都小于6，则视为触发了单击事件。
                if (xDownInScreen - xInScreen < 6
                        && Math.abs(xDownInScreen - xInScreen) < 6
                        && yDownInScreen - yInScreen < 6
                        && Math.abs(yDownInScreen - yInScreen) < 6) {
                    // Reached only when both horizontal and vertical travel since ACTION_DOWN are
                    // under 6 px, e.g. down at (100,200) and up at (103,198); a longer drag ends
                    // without a click.
                    ActivityStackManager.INSTANCE.bringTaskBackToFront();
                }
                break;
            default:
                break;
        }
        // Returning true consumes every action, so this view keeps receiving MOVE and UP for the
        // whole gesture.
        return true;
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     * 
     * @param params 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // The window's top-left goes to the finger position minus the touch offset inside the
        // view: pressing at (20,10) in the view and moving to (300,500) gives x=280, y=490.
        // mParams is null until setParams has been called.
        mParams.x = Math.round(xInScreen - xInView);
        mParams.y = Math.round(yInScreen - yInView);
        mWindowManager.updateViewLayout(this, mParams);
        LayoutUtil.setAudioFloatWinPosX(mParams.x);
        LayoutUtil.setAudioFloatWinPosY(mParams.y);
    }

    /**
     * 用于获取状态栏的高度。
     * 
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        if (mStatusBarHeight == 0) {
            try {
                // Looks up the id of status_bar_height in the platform's internal dimen class by
                // reflection, then converts it to pixels with this view's resources; any exception
                // leaves the cached value at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                mStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                LogUI.e("getStatusBarHeight exception.");
            }
        }
        return mStatusBarHeight;
    }

    /**
     * 处理时间数值转为字符串
     * 
     * @param times 时间值
     * @return String 格式化后的时间字符串
     */
    private String formatTimeFString(long times) {
        int hours = 0;
        hours = parseLongToInt(times / 60L);
        int second = parseLongToInt(times % 60);
        // The first field is times/60 and the second times%60, each padded to two characters with
        // spaces that the next line turns into zeros: 125 gives " 2: 5" and then "02:05".
        String callString = String.format("%2d:%2d", hours, second);
        callString = callString.replace(' ', '0');
        return callString;
    }

    /**
     * 处理时间数值
     * 
     * @param times 时间值
     * @return int 转换后的数值
     */
    private int parseLongToInt(long times) {
        // The long widens to float, so Math.round(float) is chosen and returns an int; timer-sized
        // values come back unchanged.
        return Math.round(times);
    }

    private void startTimer() {
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
        }
        // First tick after one second, then every second; audioCallTime is written on the pool
        // thread and read by timeHandler on its own thread.
        service.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                audioCallTime++;
                timeHandler.sendEmptyMessage(0);
            }
        }, 1L,
                1L,
                TimeUnit.SECONDS);
    }

    public void clearData() {
        if (service != null) {
            // shutdown stops further ticks from being scheduled; a tick already running is not
            // interrupted.
            service.shutdown();
            service = null;
        }
        audioCallTime = 0;
        timeHandler = null;
    }

    public int getmViewWidth() {
        return mViewWidth;
    }

    public int getmViewHeight() {
        return mViewHeight;
    }

}
