/*
 * Eager singleton that plays local call tones with ToneGenerator. Dialpad keys play short DTMF
 * tones on one generator that is created once and reused. The ringback tone loops on a fresh
 * generator for each call, and stopRing stops and releases it. The tone methods are synchronized
 * on the instance, so starting and stopping the ringback never interleave.
 */
package com.huawei.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import com.huawei.application.BaseApp;
import com.huawei.common.LogUI;
import com.icbc.esx.R;

/**
 * 本地提示音：拨号盘按键音、回铃音与来电振动
 */
public final class MediaUtil
{
    /**
     * Volume passed to ToneGenerator, on its 0 to 100 scale.
     */
    private static final int TONE_VOLUME = 80;

    /**
     * Length of each key tone, in milliseconds.
     */
    private static final int KEYPAD_TONE_MS = 150;

    private static final MediaUtil INS = new MediaUtil();

    private ToneGenerator ringTone;

    private ToneGenerator keypadTone;

    private MediaUtil()
    {
    }

    public static MediaUtil getIns()
    {
        return INS;
    }

    /**
     * 按拨号盘按钮播放对应的双音多频音
     *
     * @param viewId 按钮的控件id
     */
    public synchronized void playKeypadSound(int viewId)
    {
        int tone = getDtmfTone(viewId);
        // A view that is not a dialpad key plays nothing.
        if (tone < 0)
        {
            return;
        }
        try
        {
            if (null == keypadTone)
            {
                // This generator is not released in this class; it is kept for later key presses.
                keypadTone = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_VOLUME);
            }
            keypadTone.startTone(tone, KEYPAD_TONE_MS);
        }
        catch (RuntimeException e)
        {
            LogUI.e("play keypad sound failed");
        }
    }

    /**
     * 对端没有早期媒体时在本地循环播放回铃音，直到stopPlayer
     */
    public synchronized void playCallRspRing()
    {
        // Any earlier ringback is released first, so repeated calls never leave two generators
        // playing.
        stopRing();
        try
        {
            ringTone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, TONE_VOLUME);
            // With no duration given, the tone repeats until stopTone.
            ringTone.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        }
        catch (RuntimeException e)
        {
            LogUI.e("play ring back tone failed");
            // If creating or starting the generator fails, ringTone is cleared so that stopRing
            // has nothing to release.
            ringTone = null;
        }
    }

    public synchronized void stopPlayer()
    {
        stopRing();
    }

    /**
     * Not synchronized, because it touches no field; it only cancels vibration.
     */
    public void cancelVibrate()
    {
        Context context = BaseApp.getApp();
        if (null == context)
        {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (null != vibrator)
        {
            vibrator.cancel();
        }
    }

    /**
     * Always called with the instance lock already held by a synchronized caller.
     */
    private void stopRing()
    {
        if (null != ringTone)
        {
            ringTone.stopTone();
            ringTone.release();
            ringTone = null;
        }
    }

    private static int getDtmfTone(int viewId)
    {
        // Maps view ids to DTMF tones, including star to TONE_DTMF_S and jing to TONE_DTMF_P.
        int[][] tones = {{R.id.zero, ToneGenerator.TONE_DTMF_0}, {R.id.one, ToneGenerator.TONE_DTMF_1},
            {R.id.two, ToneGenerator.TONE_DTMF_2}, {R.id.three, ToneGenerator.TONE_DTMF_3},
            {R.id.four, ToneGenerator.TONE_DTMF_4}, {R.id.five, ToneGenerator.TONE_DTMF_5},
            {R.id.six, ToneGenerator.TONE_DTMF_6}, {R.id.seven, ToneGenerator.TONE_DTMF_7},
            {R.id.eight, ToneGenerator.TONE_DTMF_8}, {R.id.nine, ToneGenerator.TONE_DTMF_9},
            {R.id.star, ToneGenerator.TONE_DTMF_S}, {R.id.jing, ToneGenerator.TONE_DTMF_P}};
        for (int[] tone : tones)
        {
            if (tone[0] == viewId)
            {
                return tone[1];
            }
        }
        // -1 means the view is not a dialpad key.
        return -1;
    }
}
