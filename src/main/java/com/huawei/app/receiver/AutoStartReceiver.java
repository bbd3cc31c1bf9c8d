/*
 * Reacts to the boot-completed broadcast by launching one of two auto-start activities: the
 * horizontal one when the device is not a phone or the pad layout is configured, the vertical one
 * otherwise. It returns early if the application reports it has already started, so a running app
 * is not relaunched. It marks the configuration as auto-started before launching the activity.
 */
package com.huawei.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.activity.AutoStartActivityHorizontal;
import com.huawei.activity.AutoStartActivityVertical;
import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.util.LayoutUtil;

/**
 * 
 * 开机广播接收
 */
public class AutoStartReceiver extends BroadcastReceiver {

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		LogUI.i("on Auto stat receive");
		if (EspaceApp.getIns().isAppStart()) {
			return ;
		}
		if (null == intent) {
			LogUI.e("the intent is null.");
			return;
		}
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			Intent pIntent = new Intent();
			LogUI.i("on Auto stat receive");
			if(!LayoutUtil.isPhone() || ConfigApp.getInstance().isUsePadLayout()){
				pIntent.setClass(context, AutoStartActivityHorizontal.class);	
			}else{
				pIntent.setClass(context, AutoStartActivityVertical.class);				
			}
			ConfigApp.getInstance().setIsAutoStart(true);
			// NEW_TASK is needed because a receiver's context is not an activity. SINGLE_TOP keeps
			// a second copy from stacking if that activity is already on top.
			pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			context.startActivity(pIntent);
		}
	}

}
