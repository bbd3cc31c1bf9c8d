/*
 * Turns system network broadcasts into one app-level broadcast with a NetUnconnected flag, which
 * it posts through the service's postBroadcast. Hotspot broadcasts in the two transitional states
 * are dropped. Every other received action leads to a fresh query of the active network.
 */
package com.huawei.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.common.LogSDK;
import com.huawei.common.LogUI;
import com.huawei.service.eSpaceService;

public class NetConnectStatus extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isUnConnect = true;//默认是断网状态 
		if (null == intent) {
			LogUI.i("intent is null");	
			return ;
		}
		if (intent.getAction().equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
			LogSDK.d("sxy android.net.wifi.WIFI_AP_STATE_CHANGED ");
			// A missing extra reads as 0. That value is not filtered, so it falls through to the
			// connectivity query.
			int state = intent.getIntExtra("wifi_state", 0);
			LogSDK.d("sxy state " + state);
			// 热点正在关闭(10)或正在开启(12)时不处理
			if (10 == state || 12 == state) {
				return ;
			}
		}
		LogSDK.d("android.net.conn.CONNECTIVITY_CHANGE ");
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
		
		if (activeNetworkInfo != null) {
			LogSDK.d("net Change receive State : " + activeNetworkInfo.getState());
			// The flag becomes false only when an active network exists and is CONNECTED. With no
			// active network, or one that is connecting or disconnected, the default true is sent.
			isUnConnect = (NetworkInfo.State.CONNECTED == activeNetworkInfo.getState()) ? false : true;
		}
		final Intent mIntent = new Intent();
		mIntent.setAction("com.huawei.TEMobile.service.netstatuschanged");
		mIntent.putExtra("NetUnconnected", isUnConnect);
		eSpaceService.postBroadcast(mIntent);
	}



}
