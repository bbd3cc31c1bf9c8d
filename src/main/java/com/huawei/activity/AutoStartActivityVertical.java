/*
 * Runs at start-up: it locks the screen to portrait except on API 26, opens LoginActivity and
 * closes itself, so it never stays on screen.
 */
package com.huawei.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

/**
 * Start screen after boot in phone layout: portrait, then the login screen.
 */
public class AutoStartActivityVertical extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 8.0 (API 26) 上不设置屏幕方向
        if(Build.VERSION_CODES.O != Build.VERSION.SDK_INT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it are
        // closed instead of another login being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the login screen never
        // returns here.
        finish();
    }
}
