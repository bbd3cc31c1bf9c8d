/*
 * Dispatches conference-related broadcast intents by action string. It returns -1 for a null
 * action or when receiveOther reports failure, and 0 otherwise. Two separate if-chains run in
 * sequence: the first sends list, info, member, join, site-select and speaker actions to handlers,
 * and the second logs push actions. onGetConferenceInfo closes the current activity's progress
 * dialog before passing the intent to the shared response-code handler.
 */
package com.huawei.app.receiver;

import android.content.Intent;

import com.huawei.app.application.BaseActivity;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.LogUI;
import com.huawei.common.ResponseCodeHandler;
import com.huawei.common.ResponseErrorCodeHandler;
import com.huawei.data.BaseResponseData;

/**
 * 
 * 处理sip广播消息
 */
public class SipReceiver {
	public static int onReceive(Intent intent) {
		String action = intent.getAction();
		
		LogUI.d("[UC_CONF] action:" + action);
		
		if (action == null) {
			return -1;
		}
		
		//获取会议列表消息的响应
		if ("com.huawei.TEMobile.module.ctc.get_conflist".equals(action)) {
			boolean isSucess = ResponseErrorCodeHandler.handleBroadcastIntentForApplication(false, intent);
			if (isSucess) {
				LogUI.d("CTC_GET_CONFLIST_RESPONSE");
			}
		}
		//获取会议信息的响应
        else if ("com.huawei.TEMobile.module.ctc.get_conf_info".equals(action)){
            LogUI.d("CTC_GET_CONF_INFO_RESPONSE");
            onGetConferenceInfo(intent);
            
        }
		else if ("com.huawei.TEMobile.module.ctc.get_member".equals(action)){
            LogUI.d("CTC_GET_MEMBER_RESPONSE");
            onGetConferenceInfo(intent);
        }
		else if ("com.huawei.TEMobile.module.ctc.conference_join".equals(action)) {
		    LogUI.d("[UC_CONF] CTC_JOIN_CONF");
		    onJoinConferenceResponse();
		}
		else if("com.huawei.TEMobile.ctc.selectSite".equals(action)) {
            LogUI.d("[UC_CONF] CTC_SELECT_SITE");
            onSelectSite();
        }
		else if("com.huawie.TEMobile.service.speakerNotify".equals(action)) {
            LogUI.d("[UC_CONF] ACTION_CONFIG_SPEAKER_NOTIFY");
            onSpeakerNotify();
        }
		// This starts a new chain instead of continuing with else. So every action matched above
		// also reaches receiveOther at the end of this chain.
		if ("com.huawei.TEMobile.module.ctc.upate_memberstatus".equals(action)) {
			LogUI.d("[UC_CONF] CTC_UPDATE_MEMBERSTATUS_PUSH");
		} else if ("com.huawei.TEMobile.service.upgrade".equals(action)) {
			LogUI.d("");
			
			intent.getSerializableExtra("data");
			
		} else if ("com.huawei.TEMobile.module.ctc.upate_conf_status".equals(action)) {
			LogUI.d("[UC_CONF] CTC_UPDATE_CONF_STATUS_PUSH");
			
			intent.getSerializableExtra("data");
			
		} else if ("com.huawei.TEMobile.service.conf_url".equals(action)) {
			LogUI.d("[UC_CONF] CTC_PUSH_DATACONF_INFO");
			intent.getSerializableExtra("data");
		} else if ("com.huawei.TEMobile.service.confinfo".equals(action)) { //由app 处理
			LogUI.d("[UC_CONF] CTC_PUSH_CONFINFO");
		} else if (receiveOther(action, intent) != 0) { // 其余的判断
			return -1;
		}
		
		return 0;
	}
	
	private static int receiveOther(String action, Intent intent) {
		
		// A missing result extra reads as 0, and the method then returns at once without reading
		// the data extra.
		int result = intent.getIntExtra("result", 0);
		LogUI.d("");
		if (result == 0) {
			LogUI.d("");
			return 0;
		}
		
		BaseResponseData responseData = (BaseResponseData) intent.getSerializableExtra("data");
		LogUI.d("");
		if (responseData == null) {
			return 0;
		}
		// Only a non-null payload whose status equals REQUEST_SUCCESS reaches the add and delete
		// member checks, and those only log.
		if (ResponseCodeHandler.ResponseCode.REQUEST_SUCCESS != responseData.getStatus()) {
			LogUI.d("");
			return 0;
		}
		
		if ("com.huawei.TEMobile.module.ctc.add_member".equals(action)) {
			LogUI.d("");
		} else if ("com.huawei.TEMobile.module.ctc.del_member".equals(action)) {
            LogUI.d("");
        }
		
		return 0;
	}
	
	private static void onGetConferenceInfo(Intent intent) {
	    BaseActivity activity = ActivityStackManager.INSTANCE.getCurrentActivity(); 
	    // The dialog is closed before the success check, so it closes whether or not the response
	    // succeeded. A null current activity is skipped.
	    if (activity != null) {
	        activity.dismissProgressDialog();
	    }
        if (ResponseErrorCodeHandler.handleBroadcastIntentForApplication(false, intent)) {
            LogUI.d("Success");
        }
    }
	
	private static void onJoinConferenceResponse() {
    }
	
	private static void onSelectSite() {
	    
	    LogUI.i("onSelectSite called");
	}
	
	private static void onSpeakerNotify() {
	    LogUI.i("onSpeakerNotify called");
	}
	
}
