/*
 * Watches phone call state and tells the call screen what to do next. It reads the state from
 * TelephonyManager, not from the intent, so every received action is handled the same way. On
 * ringing it tries autoCallEnd, and on idle it tries autoJoinConf. When the chosen helper returns
 * false, the fixed messages 1161 and 1160 are sent instead. Off-hook only logs.
 */
package com.huawei.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.activity.CallFragment;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;

/**
 * 
 * 
 * 电话状态监听(主要是标准电话电话结束时，联调启动)
 */
public class PhoneStatReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUI.i("on phone stat receive");
		
		if (null == intent) {
			LogUI.i("intent is null");	
			return ;
		}
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		int callState = tm.getCallState();
		boolean isRunAutoCall = false;
		boolean isSPing = false;
		switch (callState) {
		case TelephonyManager.CALL_STATE_RINGING:
			LogUI.i("ring incoming");
			isRunAutoCall = autoCallEnd();
			if (!isRunAutoCall) {
				CallFragment.sendHandlerMessage(1161, true);
				CallFragment.sendHandlerMessage(1160, true);
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			LogUI.i("Accept incoming");
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			LogUI.i("incoming IDLE ");
			isRunAutoCall = autoJoinConf();
			if (!isRunAutoCall) {
				// isSPing is never set true in this method, so on idle both messages carry false,
				// while on ringing they carry true.
				CallFragment.sendHandlerMessage(1161, isSPing);
				CallFragment.sendHandlerMessage(1160, isSPing);
			}
			break;
		default:
			//Other state not care
			break;
		}
	}
	
	/**
	 * 如果通话状态为 9 或 1 且当前未在呼叫，则发送重拨消息
	 * @return 是否是自动结束
	 */
	private boolean autoCallEnd() {
		// Returns true only when the VoIP status is 9 or 1 and isCall reports 0. In that case
		// message 3 is sent and the caller skips its own two messages. Any exception is printed
		// and counts as false.
		try {
			int voipstatus = CallLogic.getIns().getVoipStatus();
			LogUI.i("autoCallEnd voipStatus = " + voipstatus);
			if (voipstatus == 9 || voipstatus == 1) {
				LogUI.i("autoCallEnd isCalled = " + SearchPeopleAdapter1.Companion.isCall());
				if (0 == SearchPeopleAdapter1.Companion.isCall()) {
					CallFragment.sendHandlerMessage(3, "sim_phone_accept");
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	private boolean autoJoinConf() {
		boolean bSucc = false;
		try {
			int voipstatus = CallLogic.getIns().getVoipStatus();
			LogUI.i("autoJoinConf voipStatus = " + voipstatus);
			// Only status 0 dials. The stored video flag selects message 1, otherwise message 2,
			// and both carry the stored number.
			if (voipstatus == 0) {
				String callNumber = ConfigApp.getInstance().getPhoneCallNumber();
				LogUI.i("autoJoinConf callNumber = " + callNumber);
				if (TextUtils.isEmpty(callNumber)) {
					return false;
				}
				boolean isVideoCall = ConfigApp.getInstance().getPhoneIsVideoCall();
				LogUI.i("autoJoinConf isVideoCall = " + isVideoCall);
				if (isVideoCall) {
					CallFragment.sendHandlerMessage(1, callNumber);
				} else {
					CallFragment.sendHandlerMessage(2, callNumber);
				}
				bSucc = true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Clearing runs on every path, including the early return for an empty number and any
			// exception. So a saved number is used by the first idle broadcast that reads it and
			// by no later one.
			ConfigApp.getInstance().savePhoneCallNumber("");
			ConfigApp.getInstance().savePhoneIsVideoCall(false);
		}
		
		return bSucc;
	}
}
