/*
 * An empty screen: onCreate finishes right after the base setup, and clearData has nothing to
 * release.
 */
package com.huawei.activity;

import android.os.Bundle;

import com.huawei.app.application.BaseActivity;

/**
 * Started to bring the app's task back to the front; it closes itself, so the screen that was on
 * top of the task shows again.
 */
public class UpdateTmpActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // No layout is set, so nothing is drawn before the screen closes.
        finish();
    }

    @Override
    public void clearData()
    {
    }
}
