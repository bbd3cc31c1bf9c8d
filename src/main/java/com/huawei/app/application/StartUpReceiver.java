/*
 * Broadcast receiver that starts LoginActivity as a launcher-style MAIN/LAUNCHER launch when it
 * gets the START_UP action; a null intent is logged and ignored, and other actions do nothing.
 */
package com.huawei.app.application;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.huawei.activity.LoginActivity;
import com.huawei.common.LogUI;

/***
 * 开机自启动功能Receiver
 */
public class StartUpReceiver extends BroadcastReceiver
{
    public static final String START_UP = "com.huawei.TEMobile.startup";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null)
        {
            LogUI.i("intent is null");
            return;
        }
        
        // equalsIgnoreCase returns false for a null action, so an intent without an action is
        // ignored.
        if (START_UP.equalsIgnoreCase(intent.getAction()))
        {
            //这里一定要写成LoginActivity的名称
            ComponentName component = new ComponentName(context, LoginActivity.class);
            Intent i = new Intent();
            i.setComponent(component);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            
            //必须写这个，FLAG_ACTIVITY_NEW_TASK代表在新的任务栈启动，否则报错
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // RESET_TASK_IF_NEEDED resets an existing app task when this launch brings it to the
            // front, as a launcher tap would.
            i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(i);
        }
    }
}
