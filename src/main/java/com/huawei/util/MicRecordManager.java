package com.huawei.util;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 麦克风录制管理
 */

public class MicRecordManager {

    private static final String TAG = "MicRecordManager";

    /**
     * Passed both as the audio source and as the divisor in getMicVolume, so changing it changes
     * both.
     */
    private static final int BASE_SCOPE = 1 ;

    /**
     * 10 * 60 * 1000 = 600000 ms, i.e. ten minutes.
     */
    private static final int MAX_RECORD_TIME = 10 * 60 * 1000 ;

    private File outFile;

    private MediaRecorder mMediaRecorder;

    private long startRecordTime ;

    private long endRecordTime ;

    public MicRecordManager(File outFile) {
        this.outFile = outFile;
    }

    /**
     * The setters follow MediaRecorder's required order: source, then format, then encoder and
     * file, then prepare before start. On any failure the recorder is released, so stopRecord
     * then returns 0 instead of a duration from an old or unset startRecordTime.
     */
    public void startRecord() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            /* ①setAudioSource */
            mMediaRecorder.setAudioSource(BASE_SCOPE);// 设置麦克风

            /* ②设置输出格式 AMR_NB */
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

            /* ②设置音频文件的编码 */
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mMediaRecorder.setOutputFile(outFile.getAbsolutePath());

            // 最大录音时长 600s
            mMediaRecorder.setMaxDuration(MAX_RECORD_TIME);

            /* ③准备 */
            mMediaRecorder.prepare();
            /* ④开始 */
            mMediaRecorder.start();

            /* 记录开始时间 */
            startRecordTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public long stopRecord(){
        if(mMediaRecorder == null ) {
            return 0 ;
        }

        // The end time is taken before stop(), so the duration is still returned if stop() throws.
        endRecordTime = System.currentTimeMillis();

        try {
            mMediaRecorder.stop();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Always released and cleared, even when stop() fails, so the microphone is freed and
            // the next startRecord builds a fresh recorder.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null ;
        }


        Log.i(TAG, "RecordTime = " + (endRecordTime - startRecordTime));

        return endRecordTime - startRecordTime;
    }

    /**
     * 获取麦克风分贝值
     *
     * @return 分贝值，未录音时为 0
     */
    public float getMicVolume() {
        if (mMediaRecorder != null) {
            // With a divisor of 1 the ratio equals the peak amplitude since the last call.
            int ratio = mMediaRecorder.getMaxAmplitude() / BASE_SCOPE;
            // Ratios of 1 or less return 0, which also keeps log10 away from 0.
            if (ratio > 1) {
                // The cast drops the fraction. For example, an amplitude of 1000 gives 20 * 3 =
                // 60.
                return (int) (20 * Math.log10(ratio));
            }
        }
        return 0;
    }


}
