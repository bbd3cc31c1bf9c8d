/*
 * Sends the local hide-render server to the background when the screen turns off, and brings it
 * back when the user unlocks. It only undoes a background switch that this receiver itself caused.
 */
package com.huawei.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.common.LogUI;

/**
 * 屏幕关闭、点亮及解锁的监听：熄屏时本地隐藏渲染转入后台，解锁后回到前台
 */
public class OnePixelReceiver extends BroadcastReceiver {
    /** 是否由熄屏转入的后台（应用自己切后台时解锁不恢复） */
    private boolean backgroundByScreenOff;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUI.i("OnePixelReceiver " + action);
        LocalHideRenderServer server = LocalHideRenderServer.getInstance();
        if (server == null) {
            return;
        }
        // Screen-off only acts if the server is still in the foreground. If the app went to the
        // background on its own, the flag stays false and the later unlock leaves it alone.
        if (Intent.ACTION_SCREEN_OFF.equals(action) && !server.isBackground()) {
            backgroundByScreenOff = true;
            server.doInBackground();
        } else if (Intent.ACTION_USER_PRESENT.equals(action) && backgroundByScreenOff) {
            backgroundByScreenOff = false;
            server.doBackFromBackground();
        }
    }
}
