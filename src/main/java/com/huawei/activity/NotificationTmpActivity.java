/*
 * Has no screen of its own: if the "clear" extra is true it sends message 1711 to HomeActivity,
 * and in every case it finishes at once.
 */
package com.huawei.activity;

import android.os.Bundle;

import com.huawei.app.application.BaseActivity;

public class NotificationTmpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //关闭
        boolean isFinishing = getIntent().getBooleanExtra("clear", false);
        if (isFinishing) {
            HomeActivity.sendHandlerMessage(1711, null);
        }

        finish();
    }

    @Override
    public void clearData() {

    }
}
