/*
 * Draws a clip drawable whose visible level follows the microphone volume. start() sets up a
 * MicRecordManager that records into a fixed file, then posts a runnable on the main-thread
 * handler every 500 ms. Each run reads the volume, maps it to a progress between 0 and 1, and
 * calls setProgress, which invalidates the view and leads to onDraw. stop() removes the runnable,
 * stops recording and deletes the file, so a later start() begins from scratch.
 */
package com.huawei.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.util.MicRecordManager;
import com.icbc.esx.R;

import java.io.File;

public class MicBallProgressView extends View {
    private Paint mProgressPaint;

    /**
     * Fill fraction, normally 0 to 1; it is scaled by 10000 into the drawable's level when
     * drawing.
     */
    private float mProgress = 0;

    private static final String outFilePath = "/sdcard/MicBallRecord";
    private File outFile;

    private MicRecordManager micRecordManager;

    private MicBallProgressRunnable micBallProgressRunnable;

    /**
     * Bound to the main looper, so the polling runnable and its invalidate() run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public MicBallProgressView(Context context) {
        super(context);
        initPaint();
    }

    public MicBallProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MicBallProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true); // 抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        canvas.drawBitmap(getRectangleBitmap(), 0, 0, mProgressPaint);
    }

    private Bitmap getRectangleBitmap() {
        // Uses the measured size, so the bitmap matches the view; Bitmap.createBitmap throws if
        // either side is zero.
        final int cw = getMeasuredWidth();
        final int ch = getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);

        ClipDrawable gradient = (ClipDrawable) getContext().getResources()
                .getDrawable(R.drawable.bottom_top_clip_gradient_color);

        Rect rect = new Rect(0, 0, cw, ch);
        gradient.setBounds(rect);

        // 设置渐变色的进度，设置完会自动给bitmap设置进度
        int level = (int) (mProgress * 10000);
        // ClipDrawable levels span 0 to 10000, so a progress of 0.5 becomes level 5000 and shows
        // half of the drawable.
        gradient.setLevel(level);
        gradient.draw(new Canvas(bitmap));

        return bitmap;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // No clamping is done here, so a value outside 0 to 1 goes straight into the level.
        mProgress = progress;
        invalidate();
    }

    public void start() {
        try {
            if (outFile == null) {
                outFile = new File(outFilePath);
            }

            if (micRecordManager == null) {
                micRecordManager = new MicRecordManager(outFile);
            }

            if (micBallProgressRunnable == null) {
                micBallProgressRunnable = new MicBallProgressRunnable();
            }

            micRecordManager.startRecord();

            // The first poll runs after 500 ms; the runnable then reposts itself until stop()
            // removes it.
            mHandler.postDelayed(micBallProgressRunnable, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (micBallProgressRunnable != null) {
                // Callbacks are removed before the recorder is nulled below, so no pending run
                // reads a null recorder.
                mHandler.removeCallbacks(micBallProgressRunnable);
                micBallProgressRunnable = null;
            }

            if (micRecordManager != null) {
                micRecordManager.stopRecord();
                micRecordManager = null;
            }

            if (outFile != null) {
                outFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so the next start() always creates a new File even if stopping
            // threw.
            outFile = null;
        }
    }

    private class MicBallProgressRunnable implements Runnable {
        @Override
        public void run() {
            float micVolume = micRecordManager.getMicVolume();

            float outVolume = 90f;
            // A volume of 90 or more fills completely; below that it is divided by 90.3, so 45
            // gives about 0.498 and values just under 90 reach about 0.997.
            if (micVolume >= outVolume) {
                mProgress = 1f;
            } else {
                float maxVolume = 90.3f;
                mProgress = micVolume / maxVolume;
            }

            setProgress(mProgress);

            mHandler.postDelayed(this, 500);
        }
    }

}
