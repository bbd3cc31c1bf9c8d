/*
 * Keeps device-specific decisions behind one lazily created shared instance. It holds a
 * short-lived click flag, which a posted task clears one second after each set, and it decides
 * whether to use a GLSurfaceView from the reported Android version, except on one Samsung build.
 */
package com.huawei.util;

import android.os.Build;
import android.os.Handler;

import com.huawei.common.LogUI;
import com.huawei.utils.PlatformInfo;

/**
 * 该类是针对特殊机型或者方案进行处理的通用类。
 * 
 * 
 */
public class Particular {
    /**
     * 单例模式
     */
    private static Particular mInstance;

    /**
     * A Handler built without a looper binds to the looper of the thread that creates the
     * singleton, so the flag reset runs on that thread.
     */
    private Handler mHandler = new Handler();

    private boolean clickInPro = false;

    /**
     * The first call creates the instance and later calls return it, so every caller shares one
     * click flag.
     */
    public static Particular getIns() {
        if (null == mInstance) {
            mInstance = new Particular();
        }
        return mInstance;
    }

    public boolean isClickInPro() {
        return clickInPro;
    }

    public void setClickInPro(boolean clickInPro_) {
        clickInPro = clickInPro_;
        // Each call posts its own reset. With sets 600 ms apart, the first reset clears the flag
        // 400 ms after the second set.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                clickInPro = false;
            }
        }, 1000);
    }

    public boolean isUseGLSurfaceView() {
        boolean isGLSurfaceViewFlag = false;
        if (PlatformInfo.getAndroidVersion() >= 11) {
            isGLSurfaceViewFlag = true;
        }
        // This check runs after the version test, so it overrides it.
        if (isSamsungT231()) {
            isGLSurfaceViewFlag = false;
        }
        LogUI.i("isGLSurfaceViewFlag : " + isGLSurfaceViewFlag);
        return isGLSurfaceViewFlag;
    }

    public boolean isSamsungT231() {
        // Both substrings must appear in the build display string.
        return (Build.DISPLAY.contains("T231") && Build.DISPLAY.contains("KOT"));
    }
}
