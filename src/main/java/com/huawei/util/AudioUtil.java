/*
 * Lazily created process-wide singleton that mutes and unmutes the device microphone through the
 * system AudioManager. The first getInstance call fixes the AudioManager; later calls ignore the
 * context they pass.
 */
package com.huawei.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Microphone switch of the device.
 */
public final class AudioUtil {

    private static AudioUtil instance;

    private final AudioManager audioManager;

    private AudioUtil(Context context) {
        // Uses the application context, so the singleton does not hold on to the caller's
        // activity.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioUtil getInstance(Context context) {
        if (null == instance) {
            instance = new AudioUtil(context);
        }
        return instance;
    }

    public void openMic() {
        // If the audio service was unavailable, both mic methods do nothing.
        if (null != audioManager) {
            audioManager.setMicrophoneMute(false);
        }
    }

    public void closeMic() {
        if (null != audioManager) {
            audioManager.setMicrophoneMute(true);
        }
    }
}
