/*
 * Adapts the native conference-control callback interface to the SDK's own listener. Each native
 * event is unpacked from its param payload, copied into Tup value objects and passed to the single
 * TupConfNotify held in confNotify. Indications about a live conference look up the TupConference
 * registered in TupConfManager by the event's handle, and usually update it before notifying, so
 * listeners read fresh state from the conference object. Incoming and transferred-in conferences
 * are created here and registered, and ended ones are removed only after the listener is told.
 * Numeric native codes become booleans (1 is true) or role, state and type enums; operation
 * results are wrapped with their handle, result code and description.
 */
package com.huawei.tup.confctrl.sdk;

import android.util.Log;

import com.huawei.tup.confctrl.ConfctrlAttendee;
import com.huawei.tup.confctrl.ConfctrlAttendeeType;
import com.huawei.tup.confctrl.ConfctrlConfListInfo;
import com.huawei.tup.confctrl.ConfctrlConfRole;
import com.huawei.tup.confctrl.ConfctrlConfState;
import com.huawei.tup.confctrl.ConfctrlFloorAttendeeInfo;
import com.huawei.tup.confctrl.ConfctrlLockInfoS;
import com.huawei.tup.confctrl.ConfctrlNotifyCallback;
import com.huawei.tup.confctrl.ConfctrlOnAddAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnAddDataConfInd;
import com.huawei.tup.confctrl.ConfctrlOnAttendeeBroadcastedInd;
import com.huawei.tup.confctrl.ConfctrlOnAttendeeListUpdateInd;
import com.huawei.tup.confctrl.ConfctrlOnAttendeeUpdateInd;
import com.huawei.tup.confctrl.ConfctrlOnAuxsendCmd;
import com.huawei.tup.confctrl.ConfctrlOnAuxtokenOwnerInd;
import com.huawei.tup.confctrl.ConfctrlOnBeTransToConfInd;
import com.huawei.tup.confctrl.ConfctrlOnBookConfResult;
import com.huawei.tup.confctrl.ConfctrlOnBroadcastAttendeeInd;
import com.huawei.tup.confctrl.ConfctrlOnBroadcastAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnCallAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnCancelBroadcastAttendeeInd;
import com.huawei.tup.confctrl.ConfctrlOnCancelBroadcastAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnChairmanInd;
import com.huawei.tup.confctrl.ConfctrlOnChairmanReleasedInd;
import com.huawei.tup.confctrl.ConfctrlOnConfConnectedInd;
import com.huawei.tup.confctrl.ConfctrlOnConfIncomingInd;
import com.huawei.tup.confctrl.ConfctrlOnConfInfoInd;
import com.huawei.tup.confctrl.ConfctrlOnConfParamsNewResult;
import com.huawei.tup.confctrl.ConfctrlOnConfParamsResult;
import com.huawei.tup.confctrl.ConfctrlOnConfPostponeResult;
import com.huawei.tup.confctrl.ConfctrlOnConfTimeRemnant;
import com.huawei.tup.confctrl.ConfctrlOnConfctrlConnected;
import com.huawei.tup.confctrl.ConfctrlOnConfhallListInd;
import com.huawei.tup.confctrl.ConfctrlOnConfstateLockInd;
import com.huawei.tup.confctrl.ConfctrlOnConfstateRecoedInd;
import com.huawei.tup.confctrl.ConfctrlOnCreateConfResult;
import com.huawei.tup.confctrl.ConfctrlOnDataconfResourceResult;
import com.huawei.tup.confctrl.ConfctrlOnDelAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnEndConfInd;
import com.huawei.tup.confctrl.ConfctrlOnEndConfResult;
import com.huawei.tup.confctrl.ConfctrlOnEnterPasswordToBeChairman;
import com.huawei.tup.confctrl.ConfctrlOnFloorAttendeeInd;
import com.huawei.tup.confctrl.ConfctrlOnGetConfInfoResult;
import com.huawei.tup.confctrl.ConfctrlOnGetConfListResult;
import com.huawei.tup.confctrl.ConfctrlOnGetVmrListResult;
import com.huawei.tup.confctrl.ConfctrlOnHanddownAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnHandupResult;
import com.huawei.tup.confctrl.ConfctrlOnHangupAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnHoldConfResult;
import com.huawei.tup.confctrl.ConfctrlOnLocalBroadcastStatusInd;
import com.huawei.tup.confctrl.ConfctrlOnLockConfResult;
import com.huawei.tup.confctrl.ConfctrlOnMultiPicResult;
import com.huawei.tup.confctrl.ConfctrlOnMuteAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlOnMuteConfResult;
import com.huawei.tup.confctrl.ConfctrlOnRealseChairmanResult;
import com.huawei.tup.confctrl.ConfctrlOnReqChairmanResult;
import com.huawei.tup.confctrl.ConfctrlOnRequestConfRightResult;
import com.huawei.tup.confctrl.ConfctrlOnSetConfModeResult;
import com.huawei.tup.confctrl.ConfctrlOnSpeakerReportResult;
import com.huawei.tup.confctrl.ConfctrlOnSubscribeConfResult;
import com.huawei.tup.confctrl.ConfctrlOnSvcWatchInd;
import com.huawei.tup.confctrl.ConfctrlOnSvcWatchResult;
import com.huawei.tup.confctrl.ConfctrlOnTransToConfResult;
import com.huawei.tup.confctrl.ConfctrlOnUnHoldConfResult;
import com.huawei.tup.confctrl.ConfctrlOnUpgradeConfResult;
import com.huawei.tup.confctrl.ConfctrlOnUportalBookConfResult;
import com.huawei.tup.confctrl.ConfctrlOnWatchAttendeeResult;
import com.huawei.tup.confctrl.ConfctrlParticipant;
import com.huawei.tup.confctrl.ConfctrlParticipantStatus;
import com.huawei.tup.confctrl.ConfctrlSCreateConfResult;
import com.huawei.tup.confctrl.ConfctrlSpeaker;
import com.huawei.tup.confctrl.ConfctrlVMRInfo;
import com.huawei.tup.confctrl.FloorAttendee;
import com.huawei.tup.confctrl.TeAttendee;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调接口通知类，
 */
class ConfCallbackAdapt implements ConfctrlNotifyCallback{
    /**
     * Listener that receives every translated event. It must be set through setConferenceNotify
     * before the first native event arrives, because each forwarding callback calls it directly.
     */
    private TupConfNotify confNotify;
    /**
     * Lazily created shared instance returned by getConfNotifyIns.
     */
    private static ConfCallbackAdapt callBack;
       /**
        * Synchronized, so concurrent first calls create only one shared instance; every later call
        * returns that same object.
        */
       public static synchronized ConfCallbackAdapt getConfNotifyIns() {
        if (callBack == null) {
        	callBack = new ConfCallbackAdapt();
        }
        return callBack;
    }
    /**
     * Public constructor; an instance made here is separate from the shared one and needs its own
     * listener.
     */
    public ConfCallbackAdapt(){}
    /**
     * Attaches the listener on this instance only; the shared instance and any directly
     * constructed one each keep their own.
     */
    protected void setConferenceNotify(TupConfNotify confNotify){
        this.confNotify = confNotify;
    }
    @Override
    public void onBookConfResult(ConfctrlOnBookConfResult result) {
    	Log.i("huawei sdk","onBookConfResult-->sitecall_reason,err_description,Description"+result.param.sitecall_reason+result.param.err_description+result.getDescription());
    	// The site-call reason becomes the operation result. The result goes to the one-argument
    	// onBookReservedConfResult, while onUportalBookConfResult uses the two-argument overload.
    	TupConfOptResult notifyResult = new TupConfOptResult();
        notifyResult.setOptResult(result.param.sitecall_reason);
        notifyResult.setDescription(result.param.err_description);
        notifyResult.setDescription(result.getDescription());
    	confNotify.onBookReservedConfResult(notifyResult);
    }
	
	@Override
	public void onBroadcastAttendeeInd(ConfctrlOnBroadcastAttendeeInd ind) {
        // The conference is only passed through here, never dereferenced, so an unregistered
        // handle reaches the listener as whatever getConfByConfHandle returns.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(ind.param.handle);
        TupConfBaseAttendeeInfo baseInfo = new TupConfBaseAttendeeInfo();
        // Without attendee_vc the base info is still forwarded, with the defaults of a new object
        // instead of MCU and terminal numbers.
        if (null != ind.param.attendee_vc){
        	baseInfo.setM(ind.param.attendee_vc.getMcuNum());
        	baseInfo.setT(ind.param.attendee_vc.getTerminalNum());
        }

        confNotify.onBroadcastAttendeeInd(conf,baseInfo);
	}

	@Override
	public void onEvvovexConnected(ConfctrlOnConfctrlConnected evvovexConnected) {
		// The numbers are logged only when present; this log has no effect on the conference.
		if (null != evvovexConnected.param.attendee_vc){
    		Log.i("huawei sdk","onEvvovexConnected-->McuNum,TerminalNum"+evvovexConnected.param.attendee_vc.getMcuNum()+evvovexConnected.param.attendee_vc.getTerminalNum());
		}
        // This event names its handle conf_handle rather than handle; the conference must be
        // registered under it, since its setters are called below.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(evvovexConnected.param.conf_handle);

        // The local user's MCU and terminal numbers are stored on the conference only when
        // attendee_vc is present; otherwise earlier values remain.
        if (null != evvovexConnected.param.attendee_vc){
        	conf.setUserM(evvovexConnected.param.attendee_vc.getMcuNum());
        	conf.setUserT(evvovexConnected.param.attendee_vc.getTerminalNum());
        }         
        // Reported through the same listener method as onConfConnectedInd, so the listener handles
        // both native connect events the same way.
        this.confNotify.onConfConnectedInd(conf);
	}

	@Override
	public void onConfTimeRemnant(ConfctrlOnConfTimeRemnant confTimeRemnant) {
		Log.i("huawei sdk","onConfTimeRemnant-->remain_time"+confTimeRemnant.param.remain_time);

		// The conference must be registered for this handle because its remaining time is set
		// directly.
		TupConference conf = TupConfManager.getIns().getConfByConfHandle(confTimeRemnant.param.handle);
		// The time is stored on the conference before notifying, so the listener reads it from
		// conf; no separate time argument is passed.
		conf.setRemainingTime(confTimeRemnant.param.remain_time);
		confNotify.onConfWillTimeOutInd(conf);	    
	}

	@Override
	public void onAttendeeUpdateInd(ConfctrlOnAttendeeUpdateInd attendeeUpdateInd) {
		Log.i("huawei sdk","onAttendeeUpdateInd");		
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(attendeeUpdateInd.param.handle);
        // The list holds at most one attendee. When attendee_data is missing it stays empty, yet
        // the listener is still called with the update type.
        List<TupConfVCAttendeeInfo> infoList = new ArrayList<TupConfVCAttendeeInfo>();
        TupConfVCAttendeeInfo info = new TupConfVCAttendeeInfo();
        if (null != attendeeUpdateInd.param.attendee_data){	
			// Native flags use 1 for true: a getReqtalk value of 1 gives handup true, while 0 or
			// any other value such as 2 gives false. The same comparison applies to the flags
			// below.
			info.setHandup((1 == attendeeUpdateInd.param.attendee_data.getReqtalk()));
			info.setAutoViewSeq(attendeeUpdateInd.param.attendee_data.getAutoviewSeq());
			info.setMute((1 == attendeeUpdateInd.param.attendee_data.getMute()));
			info.setPstn((1 == attendeeUpdateInd.param.attendee_data.getIsPstn()));
			info.setNumber(attendeeUpdateInd.param.attendee_data.getNumber());
			info.setAutoBroad(1 == attendeeUpdateInd.param.attendee_data.getAutobroad());
			info.setHasRefresh((1 == attendeeUpdateInd.param.attendee_data.getHasRefresh()));
			// Only 1 (chairman) and 0 (attendee) assign a role; any other value leaves the role
			// that a new TupConfVCAttendeeInfo starts with.
			switch (attendeeUpdateInd.param.attendee_data.getChair()) {
			case 1:
				info.setRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_CHAIRMAN);
				break;
			case 0:
				info.setRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_ATTENDEE);
				break;
			default:
				break;
			}
			info.setQuiet((1 == attendeeUpdateInd.param.attendee_data.getSilent()));			
			info.setUnjoinReason(attendeeUpdateInd.param.attendee_data.getUnjoinReason());
			info.setGetNumber((1 == attendeeUpdateInd.param.attendee_data.getGetNumber()));			
			info.setSiteName(attendeeUpdateInd.param.attendee_data.getName());
			// Local mute is copied as the native value, not compared to 1 like the neighbouring
			// flags.
			info.setIsLocalMute(attendeeUpdateInd.param.attendee_data.getLocalMute());
			info.setTpMain((1 == attendeeUpdateInd.param.attendee_data.getTpmAin()));
			info.setM(attendeeUpdateInd.param.attendee_data.getM());
			info.setAutoBroadSeq(attendeeUpdateInd.param.attendee_data.getAutobroadSeq());			
			info.setT(attendeeUpdateInd.param.attendee_data.getT());
			info.setSiteNum(attendeeUpdateInd.param.attendee_data.getSiteNum());
			info.setScreenNum(attendeeUpdateInd.param.attendee_data.getScreenNum());
			info.setLineType(attendeeUpdateInd.param.attendee_data.getType());
			info.setGetName((1 == attendeeUpdateInd.param.attendee_data.getGetName()));
			info.setUsed((1 == attendeeUpdateInd.param.attendee_data.getIsUsed()));
			info.setJoinConf(attendeeUpdateInd.param.attendee_data.getJoinConf());
			info.setAutoView((1 == attendeeUpdateInd.param.attendee_data.getAutoview()));
		    infoList.add(info);  
        }
        else { 
	        Log.e("huawei sdk","notify.param.attendee_data is null");
        }
        // attendee_update is read even when attendee_data was null, so the listener always gets
        // the native update type.
        int updateType =attendeeUpdateInd.param.attendee_update;       
        confNotify.onAttendeeListUpdateInd(conf,infoList,updateType);			    
	}

	@Override
	public void onChairmanInd(ConfctrlOnChairmanInd chairmanInd) {
		Log.e("huawei sdk","onChairmanInd");		
        // The conference must be registered, since its chairman state is set directly.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(chairmanInd.param.handle);
        // is_chairman equal to 1 marks the conference as having a chairman; any other value clears
        // that flag. Chairman MCU and terminal numbers change only when attendee_vc is present.
        conf.setHasChairman(1==chairmanInd.param.is_chairman ); 
        if (null != chairmanInd.param.attendee_vc){
        	conf.setChairmanM(chairmanInd.param.attendee_vc.getMcuNum());
        	conf.setChairmanT(chairmanInd.param.attendee_vc.getTerminalNum());
        }        
        // The listener reads the chairman details from conf, which was updated above.
        confNotify.onChairmanInfoInd(conf);				   
	}

	@Override
	public void onEnterPasswordToBeChairman(ConfctrlOnEnterPasswordToBeChairman enterPasswordToBeChairman) {
        // Only the conference is forwarded; nothing else from the payload is used.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(enterPasswordToBeChairman.param.handle);
        confNotify.onEnterPasswordToBeChairman(conf);		
	}

	@Override
	public void onChairmanReleasedInd(ConfctrlOnChairmanReleasedInd chairmanReleasedInd) {
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(chairmanReleasedInd.param.handle);        
        // release_type is forwarded unchanged as an int for the listener to interpret.
        int releaseType = chairmanReleasedInd.param.release_type;
        confNotify.onChairmanReleasedInd(conf, releaseType);
	}

	@Override
	public void onBroadcastAttendeeResult(ConfctrlOnBroadcastAttendeeResult broadcastAttendeeResult) {
		// Broadcast results take their code from operation_rsp_reason rather than ret, as do
		// cancel-broadcast and watch results.
		TupConfOptResult result = new TupConfOptResult();
		result.setConfHandle(broadcastAttendeeResult.param.handle);
		result.setOptResult(broadcastAttendeeResult.param.operation_rsp_reason);
		result.setDescription(broadcastAttendeeResult.getDescription());
		confNotify.onBroadcastAttendeeResult(result);
	}

	@Override
	public void onCancelBroadcastAttendeeResult(ConfctrlOnCancelBroadcastAttendeeResult cancelBroadcastAttendeeResult) {
		// Same shape as the broadcast result, forwarded to the cancel callback.
		TupConfOptResult result = new TupConfOptResult();
		result.setConfHandle(cancelBroadcastAttendeeResult.param.handle);
		result.setOptResult(cancelBroadcastAttendeeResult.param.operation_rsp_reason);
		result.setDescription(cancelBroadcastAttendeeResult. getDescription());
		confNotify.onCancelBroadcastAttendeeResult(result);		
	}

	@Override
	public void onBeTransToConfInd(ConfctrlOnBeTransToConfInd beTransToConfInd) {
		TupConference transferConf = TupConfManager.getIns().getConfByConfHandle(beTransToConfInd.param.handle);
		if(transferConf != null) {
			Log.d("被转入会议通知", "onBeTransToConfInd中conf对象为空");
		}
        // A new TupConference is built for the transferred call rather than reusing the looked-up
        // one. It is filled from the handle and call ID and, when conf_info is present, from the
        // conference details.
        TupConference conf = new TupConference();

        conf.setConfHandle(beTransToConfInd.param.handle);
        conf.setCallID(beTransToConfInd.param.call_id);
        // call_id is kept separately because the listener receives it as its own argument.
        int callId = beTransToConfInd.param.call_id;        
        TupConfInfo info = conf.getConfInfo();     
		if (null != beTransToConfInd.param.conf_info){
        	info.setSubject(beTransToConfInd.param.conf_info.getSubject());
            info.setGroupUri(beTransToConfInd.param.conf_info.getGroupUri());
            info.setConfID(beTransToConfInd.param.conf_info.getConfId());
            info.setMediaType(beTransToConfInd.param.conf_info.getMediaType());
            info.setDateConfUri(beTransToConfInd.param.conf_info.getDateconfUri());
            info.setPassword(beTransToConfInd.param.conf_info.getPassword());
            info.setDataConfRandom(beTransToConfInd.param.conf_info.getDataRandom());
            info.setConfUri(beTransToConfInd.param.conf_info.getConfUri());			
		}
        // Registered before notifying, so later events carrying this handle find the conference
        // through getConfByConfHandle.
        TupConfManager.getIns().putConfToMap(conf);
        confNotify.onBeTransToConfInd(conf,callId);		
        
	}

	@Override
	public void onFloorAttendeeInd(ConfctrlOnFloorAttendeeInd floorAttendeeInd) {
        // Two payload shapes exist: floor_attendee_info (logged as PBX) and floor_attendee (logged
        // as VC). Only when exactly one is present does the listener hear of it. With both null
        // nothing happens, and with both set only an error is logged.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(floorAttendeeInd.param.handle);
        ConfctrlFloorAttendeeInfo evvovexFloorAttendeeInfo = floorAttendeeInd.param.floor_attendee_info;
        FloorAttendee vcFloorAttendeeInfo = floorAttendeeInd.param.floor_attendee;
        TupConfBaseAttendeeInfo attendeeBaseInfo;
        List<TupConfBaseAttendeeInfo> attendeeBaseInfoList;
        if ( (null != evvovexFloorAttendeeInfo) && (null == vcFloorAttendeeInfo) ) {
        	Log.e("huawei sdk","onFloorAttendeeInd PBX");
        	List<ConfctrlSpeaker> speakerlist = evvovexFloorAttendeeInfo.getSpeaker();
        	attendeeBaseInfoList=new ArrayList<TupConfBaseAttendeeInfo>();
    		// A null speaker list yields an empty list, because the loop condition checks for null
    		// before each index.
    		for (int i = 0; (null !=speakerlist ) && ( i<speakerlist.size()); i++) {
    			attendeeBaseInfo = new TupConfBaseAttendeeInfo();
    			attendeeBaseInfo.setNumber(speakerlist.get(i).getNumber());
    			attendeeBaseInfoList.add(attendeeBaseInfo);
    		}
    		// The count comes from the payload, not from the list size. For example, three speaker
    		// entries with getNumOfSpeaker 2 are forwarded as count 2 with three entries.
    		int numOfSpeaker=evvovexFloorAttendeeInfo.getNumOfSpeaker();
    		TupConfSpeakerInfo speakerInfo =new  TupConfSpeakerInfo(numOfSpeaker,attendeeBaseInfoList);
    		confNotify.onSpeakerListInd(conf, speakerInfo);	        	
        }
        if ( (null == evvovexFloorAttendeeInfo) && (null != vcFloorAttendeeInfo) ) {
        	Log.e("huawei sdk","onFloorAttendeeInd VC");
        	List<TeAttendee> speakerlist = vcFloorAttendeeInfo.getSpeaker();
        	attendeeBaseInfoList=new ArrayList<TupConfBaseAttendeeInfo>();
    		for (int i = 0; (null !=speakerlist ) && ( i<speakerlist.size()); i++) {
    			attendeeBaseInfo = new TupConfBaseAttendeeInfo();
    			// VC speakers contribute getUcm as their number, where the PBX branch uses
    			// getNumber.
    			attendeeBaseInfo.setNumber(speakerlist.get(i).getUcm());
    			attendeeBaseInfoList.add(attendeeBaseInfo);
			}
    		int numOfSpeaker=vcFloorAttendeeInfo.getNumOfSpeaker();
    		TupConfSpeakerInfo speakerInfo =new  TupConfSpeakerInfo(numOfSpeaker,attendeeBaseInfoList);
    		confNotify.onSpeakerListInd(conf, speakerInfo);         	
        }   
        // With both payloads present neither branch above ran, so the listener is not called for
        // this event.
        if ( (null != evvovexFloorAttendeeInfo) && (null != vcFloorAttendeeInfo) ){
        	Log.e("huawei sdk","onFloorAttendeeInd VC error PBX error");
        }		
	}

	@Override
	public void onConfInfoInd(ConfctrlOnConfInfoInd confInfoInd) {
		Log.i("huawei sdk","onConfInfoInd");		
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(confInfoInd.param.handle);
        // Only an already registered conference is updated; an unknown handle is logged and the
        // listener is not called.
        if(conf != null) {
        	conf.setConfHandle(confInfoInd.param.handle);
        	conf.setCallID(confInfoInd.param.call_id);
        	TupConfInfo info = conf.getConfInfo();
        	// Conference details are replaced only when conf_info is present; handle and call ID
        	// are refreshed either way.
        	if(confInfoInd.param.conf_info != null) {
        		info = conf.getConfInfo();
        		info.setSubject(confInfoInd.param.conf_info.getSubject());
        		info.setGroupUri(confInfoInd.param.conf_info.getGroupUri());
        		info.setConfID(confInfoInd.param.conf_info.getConfId());
        		info.setMediaType(confInfoInd.param.conf_info.getMediaType());
        		info.setDateConfUri(confInfoInd.param.conf_info.getDateconfUri());
        		info.setPassword(confInfoInd.param.conf_info.getPassword());
        		info.setDataConfRandom(confInfoInd.param.conf_info.getDataRandom());
        		info.setConfUri(confInfoInd.param.conf_info.getConfUri());			
        	}
        	// The info object is written back through setConfInfo after the field updates, and
        	// then the listener is told.
        	conf.setConfInfo(info);
        	confNotify.onConfInfoInd(conf);
        	
        }else {
			Log.e("huawei sdk","onConfInfoInd Object is null");
		}			
	}

	@Override
	public void onEndConfInd(ConfctrlOnEndConfInd endConfInd) {
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(endConfInd.param.handle);
        // Notify first, then remove: the listener receives the conference object, and it is still
        // findable by handle until removeConfFromMap runs.
        confNotify.onEndConfInd(conf);
        TupConfManager.getIns().removeConfFromMap(conf);		
	}

	@Override
	public void onConfIncomingInd(ConfctrlOnConfIncomingInd confIncomingInd) {
        // An incoming conference is new, so a TupConference is created from the handle and call ID
        // instead of looked up.
        TupConference conf=new TupConference();
        conf.setConfHandle(confIncomingInd.param.handle);
        conf.setCallID(confIncomingInd.param.call_id);
        TupConfInfo confInfo = conf.getConfInfo();
        // number stays null when conf_incoming_ind is absent, and the listener receives that null.
        String number = null;
        if (confIncomingInd.param.conf_incoming_ind != null) {
            confInfo.setSubject(confIncomingInd.param.conf_incoming_ind.getSubject());
            confInfo.setGroupUri(confIncomingInd.param.conf_incoming_ind.getGroupUri());
            confInfo.setConfID(confIncomingInd.param.conf_incoming_ind.getConfId());
            confInfo.setMediaType(confIncomingInd.param.conf_incoming_ind.getMediaType());
            number = confIncomingInd.param.conf_incoming_ind.getNumber();
        }
        // Registered before notifying, so follow-up events with the same handle find this
        // conference.
        TupConfManager.getIns().putConfToMap(conf);
		confNotify.onConfIncomingInd(conf, number );		
	}

	@Override
	public void onConfConnectedInd(ConfctrlOnConfConnectedInd confConnectedInd) {
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(confConnectedInd.param.handle);
        // A connected event for an unregistered handle is logged and dropped without notifying the
        // listener.
        if (null == conf){
        	Log.i("huawei sdk","onConfConnectedInd Object is null");
        	return;
        }
        conf.setCallID(confConnectedInd.param.call_id);
        TupConfInfo confInfo = conf.getConfInfo();
        // Requires connect_info once the conference is found. The SVC flag, label, label count and
        // media type are copied from it onto the conference info.
        confInfo.setIsSvcConf(confConnectedInd.param.connect_info.getIsSvcConf());
        confInfo.setSvcLable(confConnectedInd.param.connect_info.getSvcLable());
        confInfo.setSvcLableCount(confConnectedInd.param.connect_info.getSvcLableCount());
        confInfo.setMediaType(confConnectedInd.param.connect_info.getMediaType());
        confNotify.onConfConnectedInd(conf);		
	}

	@Override
	public void onAttendeeListUpdateInd(ConfctrlOnAttendeeListUpdateInd attendeeListUpdateInd) {
		List<ConfctrlParticipant> participants=null;
		// updateType stays -1 and the participant list stays empty when conf_status is absent.
		int updateType=-1;
		List<TupConfECAttendeeInfo> infoList = new ArrayList<TupConfECAttendeeInfo>();
		if (null != attendeeListUpdateInd.param.conf_status) {
			participants = attendeeListUpdateInd.param.conf_status.getParticipants();
			updateType = attendeeListUpdateInd.param.conf_status.getUpdateType();
		}
		// Each native participant becomes one TupConfECAttendeeInfo; a null participant list skips
		// the loop.
		for (int i = 0; (null != participants) && (i < participants.size()); i++) {
			TupConfECAttendeeInfo info = new TupConfECAttendeeInfo();
			info.setName(participants.get(i).getName());
			info.setQuiet((1 == participants.get(i).getIsDeaf()));
			info.setMute((1 == participants.get(i).getIsMute()));
			info.setNumber(participants.get(i).getNumber());
			// States 0 to 8 map to in-conference, calling, joining, left, nonexistent, busy, no
			// answer, rejected and call failed. Any other code leaves the status unset.
			switch (participants.get(i).getState()) {
			case 0:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_IN_CONF);
				break;
			case 1:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_CALLING);
				break;
			case 2:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_JOINING);
				break;
			case 3:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_LEAVED);
				break;

			case 4:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_NO_EXIST);
				break;

			case 5:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_BUSY);
				break;

			case 6:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_NO_ANSWER);
				break;

			case 7:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_REJECT);
				break;

			case 8:
				info.setStatus(ConfctrlParticipantStatus.EVVOVEX_E_PARTICIPANT_STATUS_CALL_FAILED);
				break;				
				
			default:
				break;
			}
			
			// Only roles 1 and 0 are mapped; other values fall through this switch, which has no
			// default.
			switch (participants.get(i).getRole()){
			case 1:
				info.setRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_CHAIRMAN);
				break;
			case 0:
				info.setRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_ATTENDEE);
				break;			
			}
			info.setParticipantId(participants.get(i).getParticipantId());
			// Types 0 to 4 map, in order, to the five ConfctrlAttendeeType constants below; other
			// codes leave the type unset.
			switch (participants.get(i).getType()) {
			case 0:
				info.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_NORMAL);
				break;
			case 1:
				info.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_TELEPRESENCE);
				break;
			case 2:
				info.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_SINGLE_CISCO_TP);
				break;
			case 3:
				info.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_THREE_CISCO_TP);
				break;
			case 4:
				info.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_H323);
				break;
			default:
				break;
			}
			// A hand state of 1 means the hand is raised; getIsSelf is passed through without
			// conversion.
			info.setHandup((1 == participants.get(i).getHandState()));
			info.setIsSelf(participants.get(i).getIsSelf());
			infoList.add(info);
		}
        // The list was built before the conference lookup, so it is discarded when the handle is
        // unknown.
        TupConference conferencetemp = TupConfManager.getIns().getConfByConfHandle(attendeeListUpdateInd.param.handle);
        if (null!=conferencetemp){
    		TupConfInfo info = conferencetemp.getConfInfo();
    		if (null != attendeeListUpdateInd.param.conf_status){
    			// The raw conf_status is stored on the conference info. The listener receives that
    			// info object, not the conference.
    			info.setConfStatusInfo(attendeeListUpdateInd.param.conf_status);
    		}    		
        	confNotify.onConfStatusUpdateInd(info, infoList,updateType);        	
        }
        else {
			Log.i("huawei sdk","onAttendeeListUpdateInd Object is null");
		}

	}

	@Override
	public void onCreateConfResult(ConfctrlOnCreateConfResult createConfResult) {
    	// The result code comes from ret. The conference for this handle must be registered, since
    	// its user role and info are updated below.
    	TupConfOptResult result=new TupConfOptResult();
    	result.setConfHandle(createConfResult.param.handle);
    	result.setOptResult(createConfResult.param.ret);
    	result.setDescription(createConfResult.getDescription());
    	TupConference conf = TupConfManager.getIns().getConfByConfHandle(createConfResult.param.handle);
        TupConfCreateInstantConfResult createInstantConfResult = new TupConfCreateInstantConfResult();
        ConfctrlSCreateConfResult tmpCreateInstantConfResult = createConfResult.param.create_conf_result;
    	if( tmpCreateInstantConfResult != null) {
    		createInstantConfResult.setConfId(tmpCreateInstantConfResult.getConfId());

    		// Role 0 or 1 is applied both to the forwarded result and to the conference's user
    		// role; other codes change neither.
    		switch (tmpCreateInstantConfResult.getConfRole()) {
    		case 0:
    			createInstantConfResult.setConfRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_ATTENDEE);
    			conf.setUserRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_ATTENDEE);
    			break;
    		case 1:
    			createInstantConfResult.setConfRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_CHAIRMAN);
    			conf.setUserRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_CHAIRMAN);
    			break;
    		default:
    			break;
   			
    		}
            createInstantConfResult.setMediaType(tmpCreateInstantConfResult.getMediaType());
            createInstantConfResult.setPassword(tmpCreateInstantConfResult.getPassword());
    		
    	}
    	// These copies run even when create_conf_result is null. The conference info then receives
    	// whatever a new TupConfCreateInstantConfResult returns for ID, media type and password.
    	TupConfInfo info = conf.getConfInfo();
    	info.setConfID(createInstantConfResult.getConfId());
    	info.setMediaType(createInstantConfResult.getMediaType());
    	info.setPassword(createInstantConfResult.getPassword());    	
    	confNotify.onCreateInstantConfResult(result,createInstantConfResult);		
	}

	@Override
	public void onEndConfResult(ConfctrlOnEndConfResult endConfResult) {
    	// Result only; removing the conference from the map happens in onEndConfInd.
    	TupConfOptResult result=new TupConfOptResult();
    	result.setConfHandle(endConfResult.param.handle);
    	result.setOptResult(endConfResult.param.ret);
    	result.setDescription(endConfResult.getDescription());
		confNotify.onEndConfResult(result);		
	}

	@Override
	public void onAddAttendeeResult(ConfctrlOnAddAttendeeResult addAttendeeResult) {
		// Attendee operations use TupConfAttendeeOptResult, but fill the same handle, ret and
		// description as the conference results.
		TupConfAttendeeOptResult result=new TupConfAttendeeOptResult();
		result.setConfHandle(addAttendeeResult.param.handle);
		result.setOptResult(addAttendeeResult.param.ret);
		result.setDescription(addAttendeeResult.getDescription());
		confNotify.onAddAttendeeResult(result);		
	}

	@Override
	public void onDelAttendeeResult(ConfctrlOnDelAttendeeResult delAttendeeResult) {
		// Same wrapping as the add result, forwarded to the delete callback.
		TupConfAttendeeOptResult result=new TupConfAttendeeOptResult();
		result.setConfHandle(delAttendeeResult.param.handle);
		result.setOptResult(delAttendeeResult.param.ret);
		result.setDescription(delAttendeeResult.getDescription());
		confNotify.onDelAttendeeResult(result);
	}

	@Override
	public void onCallAttendeeResult(ConfctrlOnCallAttendeeResult callAttendeeResult) {
		// Same wrapping, forwarded to the call-attendee callback.
		TupConfAttendeeOptResult result=new TupConfAttendeeOptResult();
		result.setConfHandle(callAttendeeResult.param.handle);
		result.setOptResult(callAttendeeResult.param.ret);
		result.setDescription(callAttendeeResult.getDescription());
		confNotify.onCallAttendeeResult(result);		
	}

	@Override
	public void onHangupAttendeeResult(ConfctrlOnHangupAttendeeResult hangupAttendeeResult) {
		// Same wrapping, forwarded to the hang-up callback.
		TupConfAttendeeOptResult result=new TupConfAttendeeOptResult();
		result.setConfHandle(hangupAttendeeResult.param.handle);
		result.setOptResult(hangupAttendeeResult.param.ret);
		result.setDescription(hangupAttendeeResult.getDescription());
		confNotify.onHangupAttendeeResult(result);			
	}

	@Override
	public void onReqChairmanResult(ConfctrlOnReqChairmanResult reqChairmanResult) {
		// Result only; the conference's chairman fields are updated by onChairmanInd, not here.
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(reqChairmanResult.param.handle);
		result.setOptResult(reqChairmanResult.param.ret);
		result.setDescription(reqChairmanResult.getDescription());
		confNotify.onReqChairmanResult(result);		
	}

	@Override
	public void onRealseChairmanResult(ConfctrlOnRealseChairmanResult realseChairmanResult) {
		// Result only; release notices with a release type arrive through onChairmanReleasedInd.
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(realseChairmanResult.param.handle);
		result.setOptResult(realseChairmanResult.param.ret);
		result.setDescription(realseChairmanResult.getDescription());
		confNotify.onRealseChairmanResult(result);			
	}

    @Override
    public void onConfPostponeResult(ConfctrlOnConfPostponeResult result){
    	Log.i("hua wei SDK","onConfPostponeResult");
    	// Carries only handle, ret and description; the conference's remaining time is updated
    	// separately by onConfTimeRemnant.
    	TupConfOptResult confResult = new TupConfOptResult();
    	confResult.setConfHandle(result.param.handle);
    	confResult.setOptResult(result.param.ret);
    	confResult.setDescription(result.getDescription());
    	confNotify.onConfPostponeResult(confResult);
    }
	@Override
	public void onMuteConfResult(ConfctrlOnMuteConfResult muteConfResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(muteConfResult.param.handle);
		result.setOptResult(muteConfResult.param.ret);
		result.setDescription(muteConfResult.getDescription());
		// to_mute equal to 1 is passed as true and anything else as false, so the listener knows
		// which request this answers.
		confNotify.onMuteConfResult(result,1 == muteConfResult.param.to_mute);		
	}

	@Override
	public void onMuteAttendeeResult(ConfctrlOnMuteAttendeeResult muteAttendeeResult) {
		TupConfAttendeeOptResult result=new TupConfAttendeeOptResult();
		result.setConfHandle(muteAttendeeResult.param.handle);
		result.setOptResult(muteAttendeeResult.param.ret);
		result.setDescription(muteAttendeeResult.getDescription());
		// Same to_mute rule as the conference-wide mute result, applied to one attendee.
		confNotify.onMuteAttendeeResult(result,1 == muteAttendeeResult.param.to_mute);		
	}

	@Override
	public void onHandupResult(ConfctrlOnHandupResult handupResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(handupResult.param.handle);
		result.setOptResult(handupResult.param.ret);
		result.setDescription(handupResult.getDescription());
		// The hand state comes from to_hangup, with 1 passed as true.
		confNotify.onHandupResult(result,1 == handupResult.param.to_hangup);		
	}

	@Override
	public void onHanddownAttendeeResult(ConfctrlOnHanddownAttendeeResult handdownAttendeeResult) {
		TupConfAttendeeOptResult result=new TupConfAttendeeOptResult();
		result.setConfHandle(handdownAttendeeResult.param.handle);
		result.setOptResult(handdownAttendeeResult.param.ret);
		result.setDescription(handdownAttendeeResult.getDescription());
		// No direction flag is passed, unlike the hand-up result.
		confNotify.onHanddownAttendeeResult(result);				
	}

	@Override
	public void onTransToConfResult(ConfctrlOnTransToConfResult transToConfResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(transToConfResult.param.handle);
		result.setOptResult(transToConfResult.param.ret);
		result.setDescription(transToConfResult.getDescription());
		// call_id is forwarded beside the result so the listener can relate it to the transferred
		// call.
		confNotify.onTransToConfResult(result,transToConfResult.param.call_id);		
	}

	@Override
	public void onSetConfModeResult(ConfctrlOnSetConfModeResult setConfModeResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(setConfModeResult.param.handle);
		result.setOptResult(setConfModeResult.param.ret);
		result.setDescription(setConfModeResult.getDescription());
		// Result only; no conference state is changed here.
		confNotify.onSetConfModeResult(result);		
	}

	@Override
	public void onSubscribeConfResult(ConfctrlOnSubscribeConfResult subscribeConfResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(subscribeConfResult.param.handle);
		result.setOptResult(subscribeConfResult.param.ret);
		result.setDescription(subscribeConfResult.getDescription());
		// Result only; no conference state is changed here.
		confNotify.onSubscribeConfResult(result);		
	}

	@Override
	public void onLockConfResult(ConfctrlOnLockConfResult lockConfResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(lockConfResult.param.handle);
		result.setOptResult(lockConfResult.param.ret);
		result.setDescription(lockConfResult.getDescription());
		//获取会议锁定/解锁的状态
		boolean lockstate = false;
		// lockstate is true only when lock_info is present, ulresult is 0 and uloperatetype is 0.
		// For example, ulresult 0 with uloperatetype 1 gives false, and a nonzero ulresult gives
		// false and logs the reason.
		if(lockConfResult.param.lock_info != null) {
			if(lockConfResult.param.lock_info.getUlresult() == 0) {
				if(lockConfResult.param.lock_info.getUloperatetype() == 0) {
					lockstate = true; //锁定
				}
				Log.i("LockConfState","onLockConfResult" +lockConfResult.param.lock_info.getUloperatetype());
			}else {
				Log.e("ConfDeblockFail","onLockConfResult ERROR-NO" +lockConfResult.param.lock_info.getUlreason());
			}
		}
		confNotify.onLockConfResult(result,lockstate);		
	}

	@Override
	public void onGetConfListResult(ConfctrlOnGetConfListResult getConfListResult) {
		// List results carry no conference handle, only the result code and description.
		TupConfOptResult result=new TupConfOptResult();		
		result.setDescription(getConfListResult.getDescription());
		result.setOptResult(getConfListResult.param.result);
		List<ConfctrlConfListInfo> evvovexConfListInfo = getConfListResult.param.conf_list_info;
		List<TupConfInfo> confList = new ArrayList<TupConfInfo>();
		// A null conf_list_info produces an empty list, never null.
		for (int i = 0; (null !=evvovexConfListInfo ) && ( i<evvovexConfListInfo.size()); i++) {
			TupConfInfo info = new TupConfInfo();
			info.setCycleConfId(evvovexConfListInfo.get(i).getCycleConfId());			
			info.setChairmanPwd(evvovexConfListInfo.get(i).getChairmanPwd());
			// The general password goes into the guest password field here.
			info.setGuestPwd(evvovexConfListInfo.get(i).getGeneralPwd());
			info.setStartTime(evvovexConfListInfo.get(i).getStartTime());
			info.setAccessNumber(evvovexConfListInfo.get(i).getAccessNumber());
			info.setEndTime(evvovexConfListInfo.get(i).getEndTime());
			info.setConfID(evvovexConfListInfo.get(i).getConfId());
			info.setMediaType(evvovexConfListInfo.get(i).getMediaType());
			info.setSubject(evvovexConfListInfo.get(i).getConfSubject());
			info.setScheduserName(evvovexConfListInfo.get(i).getScheduserName());
			info.setScheduserNumber(evvovexConfListInfo.get(i).getScheduserNumber());
			// States 0 to 3 map to schedule, creating, going and destroyed; other codes leave the
			// state unset.
			switch (evvovexConfListInfo.get(i).getConfState()) {
			case 2:
				info.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_GOING);
				break;
			case 3:
				info.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_DESTROYED);
				break;
			case 1:
				info.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_CREATING);
				break;
			case 0:
				info.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_SCHEDULE);
				break;
			default:
				break;
							
			}
			info.setSize(evvovexConfListInfo.get(i).getSize());
            confList.add(info);
		}
		confNotify.onGetConfListResult(confList,result);		
	}

	@Override
	public void onGetConfInfoResult(ConfctrlOnGetConfInfoResult getConfInfoResult) {
		// When get_conf_info_result or its list info is missing, an empty TupConfInfo is sent, so
		// the listener always gets a non-null info object.
		TupConfInfo confInfo = new TupConfInfo();
		ConfctrlConfListInfo confListInfo = (null == getConfInfoResult.param.get_conf_info_result) ? null : getConfInfoResult.param.get_conf_info_result.getConfListInfo();
		if (null != confListInfo) {
		confInfo.setCycleConfId(confListInfo.getCycleConfId());			
		confInfo.setChairmanPwd(confListInfo.getChairmanPwd());
		confInfo.setGuestPwd(confListInfo.getGeneralPwd());
		confInfo.setStartTime(confListInfo.getStartTime());
		confInfo.setAccessNumber(confListInfo.getAccessNumber());
		confInfo.setEndTime(confListInfo.getEndTime());
		confInfo.setConfID(confListInfo.getConfId());
		confInfo.setMediaType(confListInfo.getMediaType());
		confInfo.setSubject(confListInfo.getConfSubject());
		confInfo.setScheduserName(confListInfo.getScheduserName());
		confInfo.setScheduserNumber(confListInfo.getScheduserNumber());
		switch (confListInfo.getConfState()) {
		case 2:
			confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_GOING);
			break;
		case 3:
			confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_DESTROYED);
			break;
		case 1:
			confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_CREATING);
			break;
		case 0:
			confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_SCHEDULE);
			break;
		default:
			break;							
		}
		confInfo.setSize(confListInfo.getSize());
		}
		List<TupConfECAttendeeInfo> attendeeInfos=new ArrayList<TupConfECAttendeeInfo>();
		TupConfECAttendeeInfo attendeeInfo;
		// Attendees come from the same result object; a null result or null list yields an empty
		// attendee list.
		List<ConfctrlAttendee> attendeeList = (null == getConfInfoResult.param.get_conf_info_result) ? null : getConfInfoResult.param.get_conf_info_result.getAttendee();
		for (int i = 0; (null != attendeeList ) && ( i<attendeeList.size()); i++) {
			attendeeInfo = new TupConfECAttendeeInfo();
			attendeeInfo.setName(attendeeList.get(i).getName());
			attendeeInfo.setSms(attendeeList.get(i).getSms());	    
			attendeeInfo.setEmail(attendeeList.get(i).getEmail());
			// Same type mapping as in onAttendeeListUpdateInd: codes 0 to 4, with others leaving
			// the type unset.
			switch (attendeeList.get(i).getType()) {
			case 0:
				attendeeInfo.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_NORMAL);
				break;
			case 1:
				attendeeInfo.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_TELEPRESENCE);
				break;
			case 2:
				attendeeInfo.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_SINGLE_CISCO_TP);
				break;
			case 3:
				attendeeInfo.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_THREE_CISCO_TP);
				break;
			case 4:
				attendeeInfo.setType(ConfctrlAttendeeType.EVVOVEX_E_ATTENDEE_TYPE_H323);
				break;
			default:
				break;
			}
			
			// Only roles 1 and 0 are mapped; this switch has no default.
			switch (attendeeList.get(i).getRole()){
			case 1:
				attendeeInfo.setRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_CHAIRMAN);
				break;
			case 0:
				attendeeInfo.setRole(ConfctrlConfRole.EVVOVEX_E_CONF_ROLE_ATTENDEE);
				break;				
			}
			attendeeInfo.setNumber(attendeeList.get(i).getNumber()); 
			attendeeInfo.setMute((1 == attendeeList.get(i).getIsMute()));
			attendeeInfo.setAcountId(attendeeList.get(i).getAcountId());
			attendeeInfos.add(attendeeInfo);
		}  
		// The result is built after the payload is copied and carries no conference handle.
		TupConfOptResult result=new TupConfOptResult();
		result.setOptResult(getConfInfoResult.param.result);
		result.setDescription(getConfInfoResult.getDescription());
		confNotify.onGetConfInfoResult(confInfo,attendeeInfos,result);		
	}

	@Override
	public void onUpgradeConfResult(ConfctrlOnUpgradeConfResult upandgeConfResult) {
		Log.i("huawei sdk","onUpgradeConfResult-->handle,ret,Description"+upandgeConfResult.param.handle+upandgeConfResult.param.ret+upandgeConfResult.getDescription());
		// Handle-based result, wrapped like the other conference operations.
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(upandgeConfResult.param.handle);
		result.setOptResult(upandgeConfResult.param.ret);
		result.setDescription(upandgeConfResult.getDescription());
		confNotify.onUpgradeConfResult(result);	
	}

	@Override
	public void onGetVmrListResult(ConfctrlOnGetVmrListResult getVmrListResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setOptResult(getVmrListResult.param.ret);
		result.setDescription(getVmrListResult.getDescription());
		List<TupConfVMRInfo> infolist=new ArrayList<TupConfVMRInfo>();
		// A missing vmr_list or an empty inner list gives the listener an empty list, never null.
		if (null !=(getVmrListResult.param.vmr_list) ){
		    TupConfVMRInfo tmpVmrInfo;
			List<ConfctrlVMRInfo> tmpVmrList = getVmrListResult.param.vmr_list.getVmrInfo();
			for (int i = 0; (null !=tmpVmrList ) && ( i<tmpVmrList.size()); i++) {
				tmpVmrInfo = new TupConfVMRInfo();
				tmpVmrInfo.setWithoutHostEnable(tmpVmrList.get(i).getWithoutHostEnable());				
				tmpVmrInfo.setGuestUrl(tmpVmrList.get(i).getGuestUrl());
				tmpVmrInfo.setChairmanPwd(tmpVmrList.get(i).getChairmanPwd());
				tmpVmrInfo.setMaxParties(tmpVmrList.get(i).getMaxParties());
				tmpVmrInfo.setDescription(tmpVmrList.get(i).getDescription());
				tmpVmrInfo.setName(tmpVmrList.get(i).getName());
				tmpVmrInfo.setConfId(tmpVmrList.get(i).getConfId());
				tmpVmrInfo.setOwner(tmpVmrList.get(i).getOwner());
				tmpVmrInfo.setAccessNumber(tmpVmrList.get(i).getAccessNumber());
				tmpVmrInfo.setGuestPwd(tmpVmrList.get(i).getGuestPwd());
				tmpVmrInfo.setChairmanUrl(tmpVmrList.get(i).getChairmanUrl());
				infolist.add(tmpVmrInfo);
			}
			
		}
		confNotify.onGetVmrListResult(infolist,result);		
	}

	@Override
	public void onUportalBookConfResult(ConfctrlOnUportalBookConfResult uportalBookConfResult) {
		// Portal booking reports through the two-argument onBookReservedConfResult, together with
		// the booked conference details.
		TupConfOptResult result=new TupConfOptResult();
		result.setOptResult(uportalBookConfResult.param.ret);
		result.setDescription(uportalBookConfResult.getDescription());
		TupConfInfo confInfo = new TupConfInfo();
		if (null !=(uportalBookConfResult) && (null != uportalBookConfResult.param.conf_list_info) ){
			confInfo.setCycleConfId(uportalBookConfResult.param.conf_list_info.getCycleConfId());			
			confInfo.setChairmanPwd(uportalBookConfResult.param.conf_list_info.getChairmanPwd());
			// The general password goes into the password field, whereas the list and info results
			// store it as the guest password.
			confInfo.setPassword(uportalBookConfResult.param.conf_list_info.getGeneralPwd());
			confInfo.setStartTime(uportalBookConfResult.param.conf_list_info.getStartTime());
			confInfo.setAccessNumber(uportalBookConfResult.param.conf_list_info.getAccessNumber());
			confInfo.setEndTime(uportalBookConfResult.param.conf_list_info.getEndTime());
			confInfo.setConfID(uportalBookConfResult.param.conf_list_info.getConfId());
			confInfo.setMediaType(uportalBookConfResult.param.conf_list_info.getMediaType());
			confInfo.setSubject(uportalBookConfResult.param.conf_list_info.getConfSubject());
			// Same state mapping as the list results, codes 0 to 3.
			switch (uportalBookConfResult.param.conf_list_info.getConfState()) {
			case 2:
				confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_GOING);
				break;
			case 3:
				confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_DESTROYED);
				break;
			case 1:
				confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_CREATING);
				break;
			case 0:
				confInfo.setConfState(ConfctrlConfState.EVVOVEX_E_CONF_STATE_SCHEDULE);
				break;
			default:
				break;							
			}
			confInfo.setSize(uportalBookConfResult.param.conf_list_info.getSize());    			
		}
		confNotify.onBookReservedConfResult(result, confInfo);
	}

	@Override
	public void onSpeakerReportResult(ConfctrlOnSpeakerReportResult speakerReportResult) {
		//回调不使用，不用实现
	}

	@Override
	public void onAuxtokenOwnerInd(ConfctrlOnAuxtokenOwnerInd auxtokenOwnerInd) {
        // MCU and terminal numbers of the token owner are copied only when attendee_vc is present;
        // the conference is passed through unchanged.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(auxtokenOwnerInd.param.handle);
        TupConfBaseAttendeeInfo baseInfo = new TupConfBaseAttendeeInfo();
        if (null != auxtokenOwnerInd.param.attendee_vc){
        	baseInfo.setM(auxtokenOwnerInd.param.attendee_vc.getMcuNum());
        	baseInfo.setT(auxtokenOwnerInd.param.attendee_vc.getTerminalNum());
        }

        confNotify.onAuxtokenOwnerInd(conf,baseInfo);		
	}

	@Override
	public void onAuxsendCmd(ConfctrlOnAuxsendCmd auxsendCmd) {
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(auxsendCmd.param.handle);
        // is_send equal to 1 is reported as true, and any other value as false.
        boolean state = (1 == auxsendCmd.param.is_send );
        confNotify.onAuxsendCmd(conf,state);			
	}

	@Override
	public void onWatchAttendeeResult(ConfctrlOnWatchAttendeeResult watchAttendeeResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(watchAttendeeResult.param.handle);
		// Watch results take the code from operation_rsp_reason.
		result.setOptResult(watchAttendeeResult.param.operation_rsp_reason);
		result.setDescription(watchAttendeeResult.getDescription());
		confNotify.onWatchAttendeeResult(result);		
	}

	@Override
	public void onSvcWatchResult(ConfctrlOnSvcWatchResult svcWatchResult) {
		//回调不使用，不用实现
	}

	@Override
	public void onSvcWatchInd(ConfctrlOnSvcWatchInd svcWatchInd) {
		//回调不使用，不用实现
	}

	@Override
	public void onMultiPicResult(ConfctrlOnMultiPicResult multiPicResult) {
		TupConfOptResult result=new TupConfOptResult();
		result.setConfHandle(multiPicResult.param.handle);
		// Multi-picture results read the code from result rather than ret.
		result.setOptResult(multiPicResult.param.result);
		result.setDescription(multiPicResult.getDescription());
		confNotify.onMultiPicResult(result);		
	}

	@Override
	public void onAttendeeBroadcastedInd(ConfctrlOnAttendeeBroadcastedInd attendeeBroadcastedInd) {
        // Same shape as onBroadcastAttendeeInd, but forwarded to onAttendeeBroadcastedInd.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(attendeeBroadcastedInd.param.handle);
        TupConfBaseAttendeeInfo baseInfo = new TupConfBaseAttendeeInfo();
        if (null != attendeeBroadcastedInd.param.attendee_vc){
        	baseInfo.setM(attendeeBroadcastedInd.param.attendee_vc.getMcuNum());
        	baseInfo.setT(attendeeBroadcastedInd.param.attendee_vc.getTerminalNum());
        }
  
        confNotify.onAttendeeBroadcastedInd(conf,baseInfo);			
	}

	@Override
	public void onLocalBroadcastStatusInd(ConfctrlOnLocalBroadcastStatusInd localBroadcastStatusInd) {
		TupConference conf = TupConfManager.getIns().getConfByConfHandle(localBroadcastStatusInd.param.handle);
		// Only is_broadcast equal to 1 counts as broadcasting; the conference is passed as looked
		// up, without being updated.
		boolean is_broadcast=(1 == localBroadcastStatusInd.param.is_broadcast );
		confNotify.onLocalBroadcastStatusInd(conf,is_broadcast);		
	}

	@Override
	public void onConfstateRecoedInd(ConfctrlOnConfstateRecoedInd confstateRecoedInd) {
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(confstateRecoedInd.param.handle);
        // The record flag is stored on the conference before notifying, so the listener reads it
        // from conf. The handle must be registered.
        conf.setConfRecord((1 == confstateRecoedInd.param.is_record)); 
        confNotify.onConfstateRecoedInd(conf);		
	}

	@Override
	public void onConfstateLockInd(ConfctrlOnConfstateLockInd confstateLockInd) {
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(confstateLockInd.param.handle);
        // The lock flag is stored on the registered conference first, following the same rule as
        // the record indication.
        conf.setConfLock((confstateLockInd.param.is_lock==1));
        confNotify.onConfstateLockInd(conf);		
	}

	@Override
	public void onConfhallListInd(ConfctrlOnConfhallListInd confhallListInd) {
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(confhallListInd.param.handle);
        // The conference must be registered. The access number and name are copied only when
        // confroom_info is present, with the name going into the scheduler-name field.
        TupConfInfo info = conf.getConfInfo();
        if (confhallListInd.param.confroom_info != null) {
            info.setAccessNumber(confhallListInd.param.confroom_info.getConfAccessNumber());
            info.setScheduserName(confhallListInd.param.confroom_info.getConfName());
        }
        confNotify.onConfHallListInd(conf);		
	}

	@Override
	public void onConfParamsResult(ConfctrlOnConfParamsResult confParamsResult) {
		Log.i("huawei sdk","onConfParamsResult");
		TupConfOptResult result=new  TupConfOptResult();
		// Params stay null when conf_params is missing, so the listener must accept a null second
		// argument.
		TupEvvovexDataconfParams tupEvvovexDataconfParams = null; 
		// Only the result code is set; this result has no handle or description attached.
		result.setOptResult(confParamsResult.param.result);
		if (null != confParamsResult.param.conf_params) {
			tupEvvovexDataconfParams = new TupEvvovexDataconfParams();
			tupEvvovexDataconfParams.setCryptKey(confParamsResult.param.conf_params.getCryptKey());
			tupEvvovexDataconfParams.setConfId(confParamsResult.param.conf_params.getConfId());
			tupEvvovexDataconfParams.setCmAddress(confParamsResult.param.conf_params.getCmAddress());
			tupEvvovexDataconfParams.setHostKey(confParamsResult.param.conf_params.getHostKey());
			tupEvvovexDataconfParams.setServerIp(confParamsResult.param.conf_params.getServerIp());
			tupEvvovexDataconfParams.setSiteId(confParamsResult.param.conf_params.getSiteId());
			tupEvvovexDataconfParams.setSiteUrl(confParamsResult.param.conf_params.getSiteUrl());
			tupEvvovexDataconfParams.setAccessCode(confParamsResult.param.conf_params.getAccessCode());
			tupEvvovexDataconfParams.setConfName(confParamsResult.param.conf_params.getConfName());
			tupEvvovexDataconfParams.setM(confParamsResult.param.conf_params.getM());			
			tupEvvovexDataconfParams.setPartSecureConfNum(confParamsResult.param.conf_params.getPartSecureConfNum());
			tupEvvovexDataconfParams.setSbcServerAddress(confParamsResult.param.conf_params.getSbcServerAddress());
			tupEvvovexDataconfParams.setT(confParamsResult.param.conf_params.getT());

			tupEvvovexDataconfParams.setUserId(confParamsResult.param.conf_params.getUserId());
			tupEvvovexDataconfParams.setUserName(confParamsResult.param.conf_params.getUserName());
			tupEvvovexDataconfParams.setUserRole(confParamsResult.param.conf_params.getUserRole());
			tupEvvovexDataconfParams.setUserUri(confParamsResult.param.conf_params.getUserUri());
			tupEvvovexDataconfParams.setPinCode(confParamsResult.param.conf_params.getPinCode());
			tupEvvovexDataconfParams.setParticipantId(confParamsResult.param.conf_params.getParticipantId());
			tupEvvovexDataconfParams.setStgServerAddress(confParamsResult.param.conf_params.getStgServerAddress());			
		}
		this.confNotify.onGetDataConfParamsResult(result,tupEvvovexDataconfParams);			
	}

	@Override
	public void onRequestConfRightResult(ConfctrlOnRequestConfRightResult requestConfRightResult) {
		TupConfOptResult result=new  TupConfOptResult();
		result.setConfHandle(requestConfRightResult.param.handle);
		result.setDescription(requestConfRightResult.getDescription());
		result.setOptResult(requestConfRightResult.param.result);			
        // The result is fully built before the lookup, but an unregistered handle is logged and
        // the method returns without notifying.
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(requestConfRightResult.param.handle);
        if (null == conf){
        	Log.i("huawei sdk","onRequestConfRightResult Object is null");
        	return;
        }
        TupConfInfo info = conf.getConfInfo();
        // The data-conference URI is stored on the conference info before the listener receives
        // the conference.
        info.setDateConfUri(requestConfRightResult.param.dataconf_uri);

        this.confNotify.onRequestConfRightResult(result,conf);		
	}

	@Override
	public void onHoldConfResult(ConfctrlOnHoldConfResult holdConfResult) {
		// Hold and unhold share onHoldConfResult; the boolean tells them apart, and true marks
		// this hold result.
		TupConfOptResult result = new TupConfOptResult();
		result.setConfHandle(holdConfResult.param.handle);
		result.setDescription(holdConfResult.getDescription());
		result.setOptResult(holdConfResult.param.ret);
		confNotify.onHoldConfResult(result, true);
	}

	@Override
	public void onUnHoldConfResult(ConfctrlOnUnHoldConfResult unHoldConfResult) {
		TupConfOptResult result = new TupConfOptResult();
		result.setConfHandle(unHoldConfResult.param.handle);
		result.setDescription(unHoldConfResult.getDescription());
		result.setOptResult(unHoldConfResult.param.ret);
		// false marks the unhold result on the shared callback.
		confNotify.onHoldConfResult(result, false);
	}

	// 发起添加协作会议邀请时的回调
	@Override
	public void onAddDataConfInd(ConfctrlOnAddDataConfInd addDataConfInd) {
		Log.i("huawei sdk","onAddDataConfInd");
		TupConfOptResult result=new  TupConfOptResult();
		result.setConfHandle(addDataConfInd.param.handle);
		result.setDescription(addDataConfInd.getDescription());
		// The result carries the call ID but no result code.
		result.setOptCallId(addDataConfInd.param.callID);			
        TupConference conf = TupConfManager.getIns().getConfByConfHandle(addDataConfInd.param.handle);
        // An unregistered handle is logged and dropped; the listener is not called.
        if (null == conf){
        	Log.i("huawei sdk","onAddDataConfInd Object is null");
        	return;
        }
       TupConfInfo info = conf.getConfInfo();
       // Requires conf_info once the conference is found. The copied fields overwrite the
       // registered conference's info, which is also the object the listener receives.
       info.setMediaType(addDataConfInd.param.conf_info.getMediaType());
       info.setGroupUri(addDataConfInd.param.conf_info.getGroupUri());
       info.setSubject(addDataConfInd.param.conf_info.getSubject());
       info.setConfID(addDataConfInd.param.conf_info.getConfId());
       info.setConfUri(addDataConfInd.param.conf_info.getConfUri());
       info.setDateConfUri(addDataConfInd.param.conf_info.getDateconfUri());
       info.setDataConfRandom(addDataConfInd.param.conf_info.getDataRandom());
       info.setPassword(addDataConfInd.param.conf_info.getPassword());
       info.setIsSvcConf(addDataConfInd.param.conf_info.getIsSvcConf());
       info.setSvcLable(addDataConfInd.param.conf_info.getSvcLable());
       info.setSvcLableCount(addDataConfInd.param.conf_info.getSvcLableCount());
       confNotify.onAddDataConfInd(result,info);
	}

	@Override
	public void onDataconfResourceResult(ConfctrlOnDataconfResourceResult conf_resource_result) {
		Log.i("huawei sdk","onConfResourceResult");
		TupConfOptResult result=new  TupConfOptResult();
		// Shares onGetDataConfParamsResult with onConfParamsResult. Only M and T are filled here,
		// and every other field keeps the value of a new TupEvvovexDataconfParams.
		TupEvvovexDataconfParams tupEvvovexDataconfParams = null; 
		result.setOptResult(conf_resource_result.param.result);
		if (null != conf_resource_result.param.conf_resource) {
			tupEvvovexDataconfParams = new TupEvvovexDataconfParams();
			tupEvvovexDataconfParams.setM(conf_resource_result.param.conf_resource.getM());		
			tupEvvovexDataconfParams.setT(conf_resource_result.param.conf_resource.getT());		
		}
		this.confNotify.onGetDataConfParamsResult(result,tupEvvovexDataconfParams);	
	}
	//获取会议信息新请求的回调
	@Override
	public void onConfParamsNewResult(ConfctrlOnConfParamsNewResult conf_params_result_new) {
		Log.i("huawei sdk","onConfParamsResultNew");
		TupConfOptResult result=new  TupConfOptResult();
		// Copies the same fields as onConfParamsResult into the separate
		// TupEvvovexDataconfParamsNew type, adds the user UUID, and reports through
		// onGetDataConfParamsNewResult. The params stay null when conf_params is missing.
		TupEvvovexDataconfParamsNew tupEvvovexDataconfParamsNew = null; 
		result.setOptResult(conf_params_result_new.param.result);
		if (null != conf_params_result_new.param.conf_params) {
			tupEvvovexDataconfParamsNew = new TupEvvovexDataconfParamsNew();
			tupEvvovexDataconfParamsNew.setCryptKey(conf_params_result_new.param.conf_params.getCryptKey());
			tupEvvovexDataconfParamsNew.setConfId(conf_params_result_new.param.conf_params.getConfId());
			tupEvvovexDataconfParamsNew.setCmAddress(conf_params_result_new.param.conf_params.getCmAddress());
			tupEvvovexDataconfParamsNew.setHostKey(conf_params_result_new.param.conf_params.getHostKey());
			tupEvvovexDataconfParamsNew.setServerIp(conf_params_result_new.param.conf_params.getServerIp());
			tupEvvovexDataconfParamsNew.setSiteId(conf_params_result_new.param.conf_params.getSiteId());
			tupEvvovexDataconfParamsNew.setSiteUrl(conf_params_result_new.param.conf_params.getSiteUrl());
			tupEvvovexDataconfParamsNew.setAccessCode(conf_params_result_new.param.conf_params.getAccessCode());
			tupEvvovexDataconfParamsNew.setConfName(conf_params_result_new.param.conf_params.getConfName());
			tupEvvovexDataconfParamsNew.setM(conf_params_result_new.param.conf_params.getM());
			tupEvvovexDataconfParamsNew.setPartSecureConfNum(conf_params_result_new.param.conf_params.getPartSecureConfNum());
			tupEvvovexDataconfParamsNew.setSbcServerAddress(conf_params_result_new.param.conf_params.getSbcServerAddress());
			tupEvvovexDataconfParamsNew.setT(conf_params_result_new.param.conf_params.getT());
			tupEvvovexDataconfParamsNew.setUserId(conf_params_result_new.param.conf_params.getUserId());
			tupEvvovexDataconfParamsNew.setUserName(conf_params_result_new.param.conf_params.getUserName());
			tupEvvovexDataconfParamsNew.setUserRole(conf_params_result_new.param.conf_params.getUserRole());
			tupEvvovexDataconfParamsNew.setUserUri(conf_params_result_new.param.conf_params.getUserUri());
			tupEvvovexDataconfParamsNew.setPinCode(conf_params_result_new.param.conf_params.getPinCode());
			tupEvvovexDataconfParamsNew.setParticipantId(conf_params_result_new.param.conf_params.getParticipantId());
			tupEvvovexDataconfParamsNew.setStgServerAddress(conf_params_result_new.param.conf_params.getStgServerAddress());
			tupEvvovexDataconfParamsNew.setUserUUID(conf_params_result_new.param.conf_params.getUserUUID());
		}
		this.confNotify.onGetDataConfParamsNewResult(result,tupEvvovexDataconfParamsNew);
	}
}
