/*
 * Drives one data-conference session on top of a native conference SDK: it picks a server, creates
 * and joins a conference instance, turns the SDK's numeric messages into calls on a
 * ConferenceDataNotification, and tracks an incoming BFCP auxiliary stream. Most of the work runs
 * as TimerTasks on one shared timer that fires every 50 ms. An init task and a ping task each run
 * once, a join task creates the instance on its first eligible run and then sends heartbeats, and
 * an exit task releases everything and cancels the timer. The usual entry is
 * requestBestDataMeetingServer, which either starts STG networking at once or pings candidate
 * servers and continues in pingMsgNotify, ending in joinInConference or attendConf. Flags such as
 * isNeedPing, isNew, dataConfPingType and confNotification are shared between these tasks, the SDK
 * callbacks and the public methods.
 */
package com.huawei.meeting;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.ServerInfo;
import com.huawei.meeting.common.ComponentStatusUpdateNotifyMsg;
import com.huawei.meeting.common.MeetingCommonParam;
import com.huawei.meeting.common.UpdateParamNotifyMsg;
import com.huawei.service.eSpaceService;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.CallManager;

import evvovex.object.DataconfParams;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Timer;
import java.util.TimerTask;

public class DataConference implements IConferenceUI, PingCallback
{
    /**
     * Parameter name that parseUpdateParamMsg accepts; any other name in an update message yields
     * no parsed message.
     */
    public static final String UC_COMPONENT_STATUS_UPDATE = "uc_component_status_update";
    
    /**
     * Desktop-sharing states, compared by handleShareState against nValue2 of the sharing-state
     * message.
     */
    public static final int AS_STATE_NULL = 0;
    
    public static final int AS_STATE_VIEW = 1;
    
    public static final int AS_STATE_START = 2;
    
    public static final int AS_STATE_PAUSE = 3;
    
    /**
     * Sharing types, compared by handleShareState against nValue1 of the sharing-state message.
     */
    public static final int AS_SHARINGTYPE_APP = 1;
    
    public static final int AS_SHARINGTYPE_DESKTOP = 0;
    
    public static final int AS_SESSION_OWNER = 1;
    
    public static final int AS_SESSION_CONNECT = 0;
    
    public static final int LEAVE_TIME_OUT = 0x131;
    
    /**
     * Receiver of every UI callback; clearData sets it to null, after which handleShare and
     * handleControl drop all SDK messages.
     */
    private ConferenceDataNotification confNotification;
    
    /**
     * Pending join request; the join task reads it to build the conference, and clearData clears
     * and drops it.
     */
    private NewConfMsg newConfMsg = null;
    
    /**
     * Set by joinConf and consumed by the first join-task run that sees it, so the conference
     * instance is created once per join request.
     */
    private boolean isNew = false;
    
    /**
     * Single timer shared by the init, ping, join and exit tasks; stopHeartBeat cancels it and
     * sets it to null so the next start creates a new one.
     */
    private Timer timerHeartBeat = null;
    
    /**
     * SDK conference instance created in newConf; the exit task releases it and sets it back to
     * null.
     */
    private ConfInstance conf;
    
    /**
     * Conference id kept from the join parameters and used to look up the share type when desktop
     * sharing stops or the sharer leaves.
     */
    private String confId = null;
    
    /**
     * Ensures annotation resources are registered only once per join; the join task resets it
     * before creating a new conference.
     */
    private boolean annoAsInit = false;
    
    /**
     * While true, the join task only sends SDK heartbeats and does not create the conference; a
     * final ping result or STG start clears it.
     */
    private boolean isNeedPing = false;
    
    /**
     * MCU ping id; 0 means the next ping notification's id is adopted, and -1 during SBC pinging
     * prevents any id from being adopted.
     */
    private int pingMcuId = 0;
    
    /**
     * SBC ping id; 0 means the next successful SBC ping result's id is adopted.
     */
    private int pingSbcId = 0;
    
    /**
     * Route chosen for the join: 0 connects to the first MCU address, 1 to the SBC with the MCU as
     * inner address, 2 uses STG networking and makes the exit task stop it.
     */
    private int dataConfPingType = 0;
    
    /**
     * Parameters passed to requestBestDataMeetingServer; pingMsgNotify writes the best pinged
     * addresses back into it.
     */
    private DataconfParams confURLData;
    
    /**
     * Log and temp paths are both the app files directory plus the fast-log relative path,
     * computed once at construction.
     */
    private String conferenceLogFilePath =
        ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir()) + CommonVariables.getIns().getFastLogRelativePath();
    
    private String conferenceLTempFilePath =
        ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir()) + CommonVariables.getIns().getFastLogRelativePath();
    
    private String dataConfResPath = ConfigSDK.getIns().getAnnoResPath();
    
    /**
     * Gates screen-data notifications: onDesktopDataRecv fires only while desktop or application
     * sharing is active.
     */
    private boolean isShareDesktopStart = false;
    
    /**
     * Set by confInitSDK so the exit task calls exitSDK only when the SDK was actually
     * initialised.
     */
    private boolean isConfSDKinited = false;
    
    /**
     * Obtained lazily from the running service by initCallManager the first time a BFCP or attend
     * call needs it.
     */
    private CallManager callManager;
    
    /**
     * Only stores the callback target; no SDK work starts until requestBestDataMeetingServer or
     * joinConf is called.
     */
    public DataConference(ConferenceDataNotification notification)
    {
        confNotification = notification;
    }
    
    /**
     * Stores the request and starts a join task that runs every 50 ms; its first run with isNew
     * set creates and joins the conference unless isNeedPing still holds it back.
     */
    public void joinConf(NewConfMsg newConfMsg)
    {
        this.newConfMsg = newConfMsg;
        LogSDK.i("joinConf enter.");
        isNew = true;
        startTimerHeartBeat(getJoinTask(), 0, 50);
    }
    
    /**
     * Tasks are added to the shared timer, which runs them all on one thread, so the isNew check
     * and conference creation in different join tasks cannot overlap.
     */
    private void startTimerHeartBeat(TimerTask timerTask, long delay, long period)
    {
        if (timerHeartBeat == null)
        {
            timerHeartBeat = new Timer("ConferenceHeartBeat");
        }
        
        timerHeartBeat.scheduleAtFixedRate(timerTask, delay, period);
    }
    
    /**
     * Marks the leave in the shared config, drops the notification target and pending request,
     * then releases the SDK after 200 ms; meanwhile the join task keeps sending heartbeats.
     */
    public void leaveConf()
    {
        LogSDK.i("do leaveConf enter.");
        ConfigSDK.getIns().setStartLeaveDataConf(true);
        
        clearData();
        startTimerHeartBeat(getExitTask(), 200, 50);
        
    }
    
    // Create the conference instance from the pending join request
    private void newConf()
    {
        LogSDK.i("new conf msg:" + newConfMsg);
        // Returns without doing anything when there is no pending request or it has no URI data,
        // for example after clearData.
        if (newConfMsg != null && newConfMsg.getConfUriData() != null)
        {
            DataconfParams dataParams = newConfMsg.getConfUriData();
            
            conf = new ConfInstance();
            conf.setConfUI(this);
            
            ConfInfo cinfo = new ConfInfo();
            confId = dataParams.getConfId();
            cinfo.setConfId(StringUtil.stringToInt(confId));
            cinfo.setConfKey(dataParams.getCryptKey());
            cinfo.setConfOption(newConfMsg.getOption());
            cinfo.setHostKey(dataParams.getHostKey());
            
            // The numeric user id is offset by 65536 (1 << 16); a user id of "123" becomes 65659.
            long nUserID = StringUtil.stringToInt(dataParams.getUserId())
                + (1 << 16);
            cinfo.setUserId(nUserID);
            LogSDK.i("userId is: " + nUserID);
            
            String name = dataParams.getUserName();
            LogSDK.i("userName is: " + name);
            cinfo.setUserName(name);
            
            // A non-empty bound number is sent once as a small user-info XML and then cleared from
            // the config, so later joins do not resend it.
            String phone = ConfigSDK.getIns().getBindNumber();
            if (StringUtil.isNotEmpty(phone))
            {
                String msg = "<UserInfo>" + "<BindNum>" + phone + "</BindNum></UserInfo>";
                byte value[];
                try
                {
                    value = msg.getBytes("UTF-8");
                    
                    // The UTF-8 bytes are copied into an array one byte longer so that the SDK
                    // receives a zero-terminated string; for bind number "100" the XML is 43 bytes
                    // and the length passed is 44.
                    byte[] temp = new byte[value.length + 1];
                    for (int i = 0; i < value.length; i++)
                    {
                        temp[i] = value[i];
                    }
                    
                    // add terminating 0
                    temp[value.length] = 0;
                     
                    cinfo.setUserInfoLen(temp.length);
                    cinfo.setUserInfo(temp);
                    
                    LogSDK.i("UserInfoLen: " + temp.length);
                }
                catch (UnsupportedEncodingException e)
                {
                    LogSDK.i("failed to byte ");
                }
                
                ConfigSDK.getIns().setBindNumber("");
            }
            
            String serverIp = dataParams.getServerIp();
            LogSDK.i("serverIp is: " + serverIp);
            
            // Only the first address of the split server list is used; a null split result stops
            // creation before confNew is called.
            String mcuServerIp[] = StringUtil.splitString(serverIp);
            if (null == mcuServerIp)
            {
                LogSDK.i("mcuServerIp is null.");
                return;
            }
            
            String mcuIp = mcuServerIp[0];
            
            LogSDK.i("dataConfPingType is: " + dataConfPingType
                + "mcuServerIp is: " + mcuIp);
            
            // Route 0 (MCU ping) and route 2 (STG) connect straight to the first MCU address with
            // no inner address.
            if (0 == dataConfPingType || 2 == dataConfPingType)
            {
                cinfo.setSvrIp(mcuIp);
                cinfo.setSvrinterIp("");
            }
            else if (1 == dataConfPingType)
            {
                // Route 1 connects to the pinged SBC address and passes the MCU as the inner
                // server address.
                String sbcServerIp = dataParams.getSbcServerAddress();
                cinfo.setSvrIp(sbcServerIp);
                cinfo.setSvrinterIp(mcuIp);
                LogSDK.i("sbcServerIp is: " + cinfo.getSvrIp()
                    + "cinfo server interip is: " + cinfo.getSvrinterIp());
            }
            
            cinfo.setConfTitle(dataParams.getConfName());
            cinfo.setSiteId(dataParams.getSiteId());
            cinfo.setSiteUrl(dataParams.getSiteUrl());
            cinfo.setUserUri(dataParams.getUserUri());
            
            // The M and T values are turned into strings and then into the byte form the
            // conference info expects.
            cinfo.setM(StringUtil.stringToByte("" + dataParams.getM()));
            cinfo.setT(StringUtil.stringToByte("" + dataParams.getT()));
            
            boolean result = conf.confNew(cinfo);
            LogSDK.i("confNew result:" + result);
            
            // In STG mode the first MCU address is also given to the instance as its server list
            // after creation.
            if (2 == dataConfPingType)
            {
                String curIp = mcuServerIp[0];
                int rst = conf.setServerIpList(curIp);
                LogSDK.i("setServerIpList result:" + rst);
            }
            
            // A failed confNew schedules an immediate SDK release and asks the call manager to
            // re-invite BFCP.
            if (!(result))
            {
                releaseConf();
                
                bfcpReinvite();
            }
            
            // Flags such as the BFCP counter and desktop-share state are reset whether or not
            // creation succeeded.
            resetMark();
        }
    }
    
    /**
     * Called on every join-task tick after creation; it does nothing until a conference instance
     * exists.
     */
    private void heartBeat()
    {
        if (conf != null)
        {
            conf.confHeartBeat();
        }
    }
    
    /**
     * Unlike leaveConf, the exit task here runs with no delay and the leave flag in the config is
     * not set.
     */
    private void releaseConf()
    {
        LogSDK.i("release conf begin");
        
        clearData();
        startTimerHeartBeat(getExitTask(), 0, 50);
        
        LogSDK.i("release conf end");
    }
    
    /**
     * Besides resetting flags, this disconnects the UI by nulling confNotification and clears the
     * pending request, so a later join task run returns early.
     */
    private void clearData()
    {
        ConfigSDK.getIns().setJoinDataConf(false);
        resetMark();
        if (confNotification != null)
        {
            confNotification = null;
        }
        
        if (newConfMsg != null)
        {
            newConfMsg.clear();
            newConfMsg = null;
        }
    }
    
    /**
     * Clears the BFCP stop bookkeeping, the desktop-share flag and the receiving and wait-stop
     * flags in the shared config.
     */
    private void resetMark()
    {
        baseTime = 0;
        isStopping = false;
        isShareDesktopStart = false;
        ConfigSDK.getIns().setDataReciving(false);
        ConfigSDK.getIns().setWaitBfcpStop(false);
    }
    
    /**
     * Cancelling the timer ends every task scheduled on it, including the repeating join and
     * heartbeat task.
     */
    private void stopHeartBeat()
    {
        if (timerHeartBeat != null)
        {
            LogSDK.i("timerHeartBeat cancel");
            timerHeartBeat.cancel();
            timerHeartBeat = null;
        }
    }
    
    /**
     * SDK entry point for conference messages: sharing and page messages are tried first, and only
     * messages handleShare does not recognise go to handleControl.
     */
    @Override
    public void confMsgNotify(ConfMsg msg, ConfExtendMsg extendMsg)
    {
        if (msg == null)
        {
            LogSDK.e("msg is null.");
            return;
        }
        
        LogSDK.i("dataConference: " + msg.toString());
        
        if (handleShare(msg, extendMsg))
        {
            return;
        }
        
        handleControl(msg, extendMsg);
    }
    
    /**
     * User id of the member whose sharing session was last reported; offline and leave messages
     * compare against it, and 0 means none.
     */
    private long bSharingUserId;
    
    /**
     * Returns true when the message type is one of the sharing types handled here, even if nothing
     * was done; returns false when no UI target remains or the type is unknown.
     */
    private boolean handleShare(ConfMsg msg, ConfExtendMsg extendMsg)
    {
        if (confNotification == null)
        {
            LogSDK.d("confNotification is null, return");
            return false;
        }
        
        switch (msg.getMsgType())
        {
            // Document-share page indication: a non-zero nValue1 marks data as being received and
            // sets the document-share page from nValue1 and nValue2.
            case 2205:
                LogSDK.i("COMPT_MSG_DS_ON_CURRENT_PAGE_IND");
                if (msg.getnValue1() != 0)
                {
                    ConfigSDK.getIns().setDataReciving(true);
                    setDSCurrentPage(msg.getnValue1(), (int)msg.getnValue2());
                }
                break;
            case 2210:
                LogSDK.i("COMPT_MSG_DS_ON_DRAW_DATA_NOTIFY");
                // A non-positive nValue2 on draw data means document sharing stopped; any positive
                // value is reported as a page change.
                if ((int)msg.getnValue2() <= 0)
                {
                    ConfigSDK.getIns().setDataReciving(false);
                    LogSDK.i("stop ds doc share");
                    confNotification.onStopDocShare();
                }
                else
                {
                    ConfigSDK.getIns().setDataReciving(true);
                    confNotification.onDocPageChange();
                }
                break;
            case 2111:
                LogSDK.i("COMPT_MSG_AS_ON_SCREEN_DATA");
                // Screen data is forwarded only while handleShareState has marked sharing active.
                if (isShareDesktopStart)
                {
                    confNotification.onDesktopDataRecv();
                }
                break;
            case 2121:
                LogSDK.i("COMPT_MSG_AS_ON_SHARING_STATE");
                handleShareState(msg.getnValue1(), (int)msg.getnValue2());
                break;
            
            case 2122:
                LogSDK.i("COMPT_MSG_AS_ON_SHARING_SESSION");
                
                // Only nValue1 equal to 1 is handled, and the extended message is then cast to the
                // session type without a type check.
                if (msg.getnValue1() == 1)
                {
                    if (extendMsg != null)
                    {
                        ConfExtendAsSessionMsg asSessionMsg =
                            (ConfExtendAsSessionMsg)extendMsg;
                        // A session user id of 0 is reported as the end of desktop sharing.
                        if (0 == asSessionMsg.getUserid())
                        {
                            confNotification.onStopShareDesktop();
                        }
                        else
                        {
                            // The sharer id is remembered so later offline or leave messages for
                            // that user can end the share.
                            bSharingUserId = asSessionMsg.getUserid();
                            confNotification.onSharedMemberChanged(2,
                                (int)msg.getnValue2(),
                                bSharingUserId);
                        }
                    }
                }
                
                break;
            case 2805:
                LogSDK.i("COMPT_MSG_WB_ON_CURRENT_PAGE_IND");
                if (msg.getnValue1() != 0)
                {
                    ConfigSDK.getIns().setDataReciving(true);
                    setWBCurrentPage(msg.getnValue1(), (int)msg.getnValue2());
                }
                break;
            case 2808:
                LogSDK.i("COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY");
                
                // Whiteboard draw data follows the same rule as document draw data: non-positive
                // nValue2 stops, positive nValue2 is a change.
                if ((int)msg.getnValue2() <= 0)
                {
                    ConfigSDK.getIns().setDataReciving(false);
                    LogSDK.i("stop wb doc share");
                    confNotification.onStopWhiteBoard();
                }
                else
                {
                    ConfigSDK.getIns().setDataReciving(true);
                    confNotification.onWhiteBoardChange();
                }
                break;
            
            default:
                return false;
        }
        
        return true;
    }
    
    /**
     * Returns true only when the SDK call returns 0.
     */
    private boolean setDSCurrentPage(int screenShareType, int nPage)
    {
        int nRet = conf.dsSetCurrentPage(screenShareType, nPage);
        LogSDK.i("nRet is: " + nRet);
        return (0 == nRet) ? true : false;
    }
    
    /**
     * Returns true only when the SDK call returns 0; it needs an existing conference instance.
     */
    public boolean setWBCurrentPage(int screenShareType, int nPage)
    {
        int nRet = conf.wbSetCurrentPage(screenShareType, nPage);
        LogSDK.i("nRet is: " + nRet);
        return (0 == nRet) ? true : false;
    }
    
    /**
     * Desktop view or start, and any application sharing, mark sharing active and stop BFCP;
     * desktop state 0 ends sharing and notifies only when the share type for this conference is 2.
     */
    private void handleShareState(int shareType, int state)
    {
        if (shareType == AS_SHARINGTYPE_DESKTOP)
        {
            switch (state)
            {
                case AS_STATE_VIEW:
                case AS_STATE_START:
                    
                    LogSDK.i("desktop share status is AS_STATE_VIEW or AS_STATE_START");
                    isShareDesktopStart = true;
                    stopBfcp();
                    break;
                
                case AS_STATE_NULL:
                    LogSDK.i("desktop share status is AS_STATE_NULL");
                    isShareDesktopStart = false;
                    if (DataConferenceFunc.getIns()
                        .getShareType(confId) == 2)
                    {
                        confNotification.onStopShareDesktop();
                    }
                    break;
                case AS_STATE_PAUSE:
                    confNotification.onPauseShareDesktop();
                    break;
            }
        }
        else if (shareType == AS_SHARINGTYPE_APP)
        {
            LogSDK.i("desktop share type is AS_SHARINGTYPE_APP");
            isShareDesktopStart = true;
            stopBfcp();
        }
    }
    
    /**
     * Parses a parameter-update message and forwards component status changes to the UI.
     */
    private void handleMsgUpdate(ConfExtendParamMsg paramMsg)
    {
        UpdateParamNotifyMsg msg =
            parseUpdateParamMsg(paramMsg.getParamName(), paramMsg.getParamData());
        if (msg == null)
        {
            LogSDK.e("msg is null.");
            return;
        }
        
        if (MeetingCommonParam.UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE == msg.getMsgType())
        {
            if (msg instanceof ComponentStatusUpdateNotifyMsg)
            {
                ComponentStatusUpdateNotifyMsg compMsg =
                    (ComponentStatusUpdateNotifyMsg)msg;
                int componet = compMsg.getComponet();
                int status = compMsg.getStatus();
                LogSDK.i("componet:" + componet + ",status:" + status);
                // A zero status or zero component is reported as component 0 and also clears the
                // data-receiving flag.
                if (status == 0 || componet == 0)
                {
                    confNotification.onComponentChange(0);
                    
                    ConfigSDK.getIns().setDataReciving(false);
                }
                else
                {
                    confNotification.onComponentChange(componet);
                }
            }
            else
            {
                LogSDK.e("msg is not instanceof ComponentStatusUpdateNotifyMsg");
            }
        }
    }
    
    /**
     * Handles join, leave, component, user and BFCP messages; unknown types are ignored, and the
     * method returns early when the UI target is gone.
     */
    private void handleControl(ConfMsg msg, ConfExtendMsg extendMsg)
    {
        if (confNotification == null)
        {
            LogSDK.d("confNotification is null, return");
            return;
        }
        
        switch (msg.getMsgType())
        {
            case 1001:
                LogSDK.i("CONF_MSG_ON_CONFERENCE_JOIN");
                // nValue1 is the join result, and 0 (JoinConfResult.JOIN_CONF_RESULT_SUCCEED) is
                // the only success value.
                if (msg.getnValue1() == 0)
                {
                    LogSDK.i("JOIN_CONF_RESULT_SUCCEED loadComponent");
                    ConfigSDK.getIns().setJoinDataConf(true);
                    // join conf success, load compoent
                    loadComponent();
                    // setBfcpSendOnlyAbility must run before stopTupBFCP because it is what
                    // fetches the call manager that stopTupBFCP uses.
                    setBfcpSendOnlyAbility();
                    stopTupBFCP();
                }
                else
                {
                    // On any non-zero join result, BFCP is re-invited and the SDK is released at
                    // once; the UI still gets the result code below.
                    bfcpReinvite();
                    
                    startTimerHeartBeat(getExitTask(), 0, 50);
                }
                
                LogSDK.i("JOIN_CONF_RESULT: " + msg.getnValue1());
                confNotification.onJoinConfResponse(msg.getnValue1());
                break;
            
            case 1002:
                LogSDK.i("CONF_MSG_ON_CONFERENCE_TERMINATE");
                // Termination is reported as leave reason 4, and an ordinary leave (next case) as
                // reason 3.
                confNotification.onConfLeave(4);
                break;
            
            case 1003:
                LogSDK.i("CONF_MSG_ON_CONFERENCE_LEAVE");
                confNotification.onConfLeave(3);
                break;
            
            case 1031:
                LogSDK.i("CONF_MSG_ON_COMPONENT_LOAD");
                
                confNotification.onComponentLoaded((int)msg.getnValue2());
                // nValue2 carries the loaded component, which also decides whether annotation
                // resources are set up.
                handRegAndInitAnno((int)msg.getnValue2());
                break;
            case 1004:
                LogSDK.i("CONF_MSG_ON_COM_STATUS_UPDATE");
                confNotification.onComponentChange(msg.getnValue1());
                break;
            
            case 1008: {
                LogSDK.i("CONF_MSG_ON_MESSAGE_UPADATE");
                if (extendMsg == null)
                {
                    LogSDK.e("extendMsg is null.");
                    return;
                }
                
                handleMsgUpdate((ConfExtendParamMsg)extendMsg);
                break;
            }
            
            case 1113:
                LogSDK.i("CONF_MSG_USER_ON_OFFLINE_IND");
                // If the offline user is the remembered sharer and the share type is 2, sharing is
                // reported stopped and the sharer id is cleared.
                if (bSharingUserId == msg.getnValue1())
                {
                    if (DataConferenceFunc.getIns()
                        .getShareType(confId) == 2)
                    {
                        confNotification.onStopShareDesktop();
                        bSharingUserId = 0L;
                    }
                }
                break;
            case 1110:
                LogSDK.i("CONF_MSG_USER_ON_LEAVE_IND");
                if (extendMsg == null)
                {
                    LogSDK.e("extendMsg is null.");
                    return;
                }
                
                // The extended message is cast to user info without a type check; a missing one
                // ends handling with an error log.
                ConfExtendUserInfoMsg userInfoMsg = (ConfExtendUserInfoMsg)extendMsg;
                if (bSharingUserId == userInfoMsg.getUserid())
                {
                    if (DataConferenceFunc.getIns()
                        .getShareType(confId) == 2)
                    {
                        confNotification.onStopShareDesktop();
                        bSharingUserId = 0L;
                    }
                }
                
                break;
            
            case 1215: {
                LogSDK.i("CONF_MSG_ON_PHONE_CALL_VIDEO_CAPABLE_IND");
                ConfExtendPhoneInfoMsg phoneInfoMsg = (ConfExtendPhoneInfoMsg)extendMsg;
                // Bit 0x2 of the video device capability set is handled as a BFCP arrival, as the
                // log says; the bit cleared is handled as a BFCP stop.
                if ((phoneInfoMsg.getVideoDevCapable() & 0x00000002l) == 0x00000002l)
                {
                    LogSDK.i("recevie bfcp");
                    // Each arrival bumps baseTime, which a pending delayed stop compares against
                    // to learn that a newer stream arrived.
                    baseTime++;
                    receiveBfcpUserId = phoneInfoMsg.getPhoneUserId();
                    LogSDK.i("recevie bfcp,receiveBfcpUserId:" + receiveBfcpUserId);
                    
                    // Our own BFCP only sets status 1; a stream from another user is attached in a
                    // video call, or reported to the function layer in an audio conference.
                    if (isBfcpFromSelf(receiveBfcpUserId))
                    {
                        LogSDK.i("bfcp is from myself");
                        ConfigSDK.getIns().setBfcpStatus(1);
                    }
                    else
                    {
                        if (ConfigSDK.getIns().isVideoCall())
                        {
                            asAttach();
                        }
                        else
                        {
                            LogSDK.i("audio conference receive bfcp");
                            DataConferenceFunc.getIns().receiveBfcpInAudioConf();
                            ConfigSDK.getIns().setAudioConfReceiveBfcp(true);
                        }
                    }
                }
                else if ((phoneInfoMsg.getVideoDevCapable() & 0x00000002l) == 0)
                {
                    long stopBfcpUserId = phoneInfoMsg.getPhoneUserId();
                    LogSDK.i("stop bfcp, stopBfcpUserId:" + stopBfcpUserId);
                    // A stop from a user other than the last BFCP sender is ignored.
                    if (stopBfcpUserId != receiveBfcpUserId)
                    {
                        LogSDK.i("receive stop bfcp, userId is not current one");
                        return;
                    }
                    
                    LogSDK.i("stop bfcp, asDetach");
                    // Slot 4 is the same slot that asAttach attaches to.
                    conf.asDetach(4L);
                    // stop bfcp after a short delay unless a new one arrives
                    startStopBfcp();
                }
            }
                break;
            case 2163:
                LogSDK.i("COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME");
                // When this side is sending BFCP, the first decoded frame only marks that a stop
                // is awaited; otherwise status becomes 2 and the UI is told the attach succeeded.
                if (ConfigSDK.getIns().isBfcpSend())
                {
                    ConfigSDK.getIns().setWaitBfcpStop(true);
                }
                else
                {
                    ConfigSDK.getIns().setBfcpStatus(2);
                    confNotification.asAttachSuccess();
                }
                break;
        }
    }
    
    /**
     * Attaches slot 4 using the BFCP index stored in the shared config; the result is only logged.
     */
    public void asAttach()
    {
        int nRet = conf.asAttach(4, ConfigSDK.getIns().getBfcpIndex());
        LogSDK.i("asAttach() res: " + nRet);
    }
    
    /**
     * Asks the call manager to release the BFCP index of the current call with the fixed arguments
     * 10 and 1; callManager must already be set.
     */
    private void stopTupBFCP()
    {
        LogSDK.i("stopTupBFCP()");
        
        callManager.releaseBfcpIndex(ConfigSDK.getIns().getCurrentCallID(),
            10,
            1);
    }
    
    /**
     * Count of BFCP arrivals since the last resetMark, used to cancel a delayed stop.
     */
    private int baseTime;
    
    /**
     * True while a delayed stop task is pending, so at most one is scheduled at a time.
     */
    private boolean isStopping;
    
    /**
     * Waits 500 ms before stopping BFCP so a new stream arriving in between cancels the stop; this
     * uses its own Timer, not the shared heartbeat timer.
     */
    private void startStopBfcp()
    {
        // The snapshot is refreshed even when a stop is already pending, so the pending task
        // compares against the latest stop request.
        oldBaseTime = baseTime;
        if (isStopping)
        {
            LogSDK.i("is stopping");
            return;
        }
        
        isStopping = true;
        
        Timer task = new Timer();
        TimerTask timerTask = new TimerTask() {
            
            @Override
            public void run()
            {
                // Example: a stop at baseTime 3 stores oldBaseTime 3; if an arrival raises
                // baseTime to 4 within 500 ms, the task sees 3 != 4 and skips the stop.
                if (oldBaseTime != baseTime)
                {
                    LogSDK.i("has another receive come");
                }
                else
                {
                    stopBfcp();
                }
                
                isStopping = false;
            }
        };
        
        // The pending flag is cleared only when the task runs, whether or not it stopped BFCP.
        task.schedule(timerTask, 500);
    }
    
    /**
     * User id of the last BFCP sender, recorded on arrival and checked on stop.
     */
    private long receiveBfcpUserId = 0l;
    
    /**
     * baseTime value captured when the latest delayed stop was requested.
     */
    int oldBaseTime;
    
    /**
     * Splits the decimal form of the user id and compares the parts with the M and T values in the
     * config; both must match.
     */
    private boolean isBfcpFromSelf(long curBfcpUserId)
    {
        int selfM = ConfigSDK.getIns().getNumberM();
        int selfT = ConfigSDK.getIns().getNumberT();
        
        // Example: id 1234567 gives "234" from characters 1 to 3 and "567" from character 4
        // onward; the first character is skipped.
        String receiveIdStr = curBfcpUserId + "";
        int userM = new Integer(receiveIdStr.substring(1, 4));
        int userT = new Integer(receiveIdStr.substring(4));
        
        LogSDK.i("selfMT: " + selfM + "" + selfT);
        LogSDK.i("userMT: " + userM + "" + userT);
        
        if (selfM == userM && selfT == userT)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Acts only when the status is not already 3, so repeated stop triggers notify the UI once
     * until the status changes again.
     */
    private void stopBfcp()
    {
        LogSDK.i("notify stop bfcp");
        if (ConfigSDK.getIns().getBfcpStatus() != 3)
        {
            LogSDK.i("isDecode:" + false);
            ConfigSDK.getIns().setBfcpStatus(3);
            // The field is read once into a local so the null check and the callback use the same
            // reference even if clearData runs on another thread.
            ConferenceDataNotification notification = confNotification;
            if (notification != null)
            {
                notification.onBfcpStop();
            }
        }
    }
    
    /**
     * Passes scale and offsets to the attached stream's renderer; it is ignored before a
     * conference exists or after release.
     */
    public void controlBfcpRender(float scale, float offsetX, float offsetY)
    {
        if (conf != null)
        {
            conf.as_setscalerate(scale, offsetX, offsetY);
        }
    }
    
    /**
     * Leaves callManager unchanged when the service is not running, so callers that use it
     * afterwards depend on the service being up.
     */
    private void initCallManager()
    {
        eSpaceService service = eSpaceService.getService();
        if (service == null)
        {
            LogSDK.d("service is null.");
            return;
        }
        callManager = service.callManager;
    }
    
    /**
     * Sets BFCP ability 1 on the call manager, fetching the manager first if needed.
     */
    private void setBfcpSendOnlyAbility()
    {
        if (callManager == null)
        {
            initCallManager();
        }
        callManager.setBfcpAbility(1);
    }
    
    /**
     * Join result codes that nValue1 of the join message can be compared with; handleControl
     * itself only tests for success (0).
     */
    public static class JoinConfResult
    {
        public static final int JOIN_CONF_RESULT_SUCCEED = 0;
        
        public static final int JOIN_CONF_RESULT_NETBROKEN = 2;
        
        public static final int JOIN_CONF_RESULT_FAILED = -1;
        
        public static final int JOIN_CONF_RESULT_AUTH_FAILED = 26;
        
        public static final int JOIN_CONF_RESULT_LOCKED = 30;
        
        public static final int JOIN_CONF_RESULT_OVER = 7;
        
        public static final int JOIN_CONF_RESULT_SERVER_CONN_FAILED = 8;
        
        public static final int JOIN_CONF_RESULT_AUTH_WORING = 32;
    }
    
    /**
     * Registers the annotation type and loads annotation resources from the pending request's
     * path, only for component values 1, 2 or 512 and only once per join.
     */
    public void handRegAndInitAnno(int value)
    {
        LogSDK.i("the value is: " + value);
        if ((value == 1
            || value == 2
            || value == 512)
            && !annoAsInit)
        {
            annoAsInit = true;
            
            LogSDK.i("hand Reg And Init AnnoRes.");
            
            // must be called after load compoent
            conf.annotRegCustomerType(value);
            int annotInitResult =
                conf.annotInitResource(newConfMsg.getAnnoPath(), value);
            LogSDK.i("annotInitResult is: " + annotInitResult);
        }
    }
    
    /**
     * Returns true when the SDK reports 0; it needs an existing conference instance.
     */
    public boolean getVideoDeviceInfo()
    {
        int nRet = conf.videoGetDeviceInfo();
        return (0 == nRet) ? true : false;
    }
    
    /**
     * Loads the components named by the pending request's flag; true means the SDK returned 0, and
     * handleControl ignores the result.
     */
    private boolean loadComponent()
    {
        int result = conf.confLoadComponent(newConfMsg.getComponentFlag());
        
        LogSDK.d("load component result: " + result);
        
        return (result == 0) ? true : false;
    }
    
    /**
     * May return null before creation or after the exit task has released the instance.
     */
    public ConfInstance getConf()
    {
        return conf;
    }
    
    /**
     * Returns false when there is no conference, since res stays -1, or when the SDK returns any
     * non-zero code.
     */
    public boolean terminateConf()
    {
        int res = -1;
        if (conf != null)
        {
            res = conf.confTerminate();
        }
        LogSDK.i("terminate Conf result is: " + res);
        return res == 0;
    }
    
    /**
     * Returns null for an empty name, an unknown name or missing data; otherwise it builds a
     * component-status message.
     */
    private UpdateParamNotifyMsg
        parseUpdateParamMsg(String paramName, byte[] paramData)
    {
        if (TextUtils.isEmpty(paramName))
        {
            return null;
        }
        
        UpdateParamNotifyMsg msg = null;
        if (UC_COMPONENT_STATUS_UPDATE.equals(paramName) && paramData != null)
        {
            // The data is decoded with the platform default charset and searched as text rather
            // than parsed as XML.
            String xmlString = new String(paramData, Charset.defaultCharset());
            final String BeginStr = "<component>";
            final String EndStr = "</component>";
            
            final String BeginStatus = "<status>";
            final String EndStatus = "</status>";
            
            // The component and status are the integers between the tag pairs, read through
            // StringUtil.findIntElement with 0 as its last argument.
            int component = StringUtil.findIntElement(xmlString, BeginStr, EndStr, 0);
            int status =
                StringUtil.findIntElement(xmlString, BeginStatus, EndStatus, 0);
            
            msg = new ComponentStatusUpdateNotifyMsg(component, status);
            msg.setMsgType(MeetingCommonParam.UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE);
        }
        
        return msg;
    }
    
    /**
     * Sets the SDK log paths, screen density, log levels and device type, then initialises it; it
     * runs on the timer thread as the init task.
     */
    private void confInitSDK()
    {
        int nHmeLevel = 0;
        String m_sConfLogPath =
            ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir())
                + CommonVariables.getIns().getFastLogRelativePath();
        int deviceType = 3;
        
        int nDpi =
            Resources.getSystem().getDisplayMetrics().densityDpi;
        
        int sdkLevel = 0;
        // With the fast-log switch on, both log levels become 2; otherwise both stay 0.
        if (CommonVariables.getIns().getFastLogSwtich())
        {
            sdkLevel = 2;
            nHmeLevel = 2;
        }
        
        Conference.getInstance().setPath(m_sConfLogPath, m_sConfLogPath);
        Conference.getInstance().setDpi(nDpi, nDpi);
        Conference.getInstance().setLogLevel(nHmeLevel, sdkLevel);
        Conference.getInstance().initSDK(true, deviceType);
        
        // Recorded so that the exit task knows exitSDK is needed.
        isConfSDKinited = true;
        
        LogSDK.i("Conference initSDK");
        
    }
    
    /**
     * Starts a session from URI parameters: it always schedules SDK init, then either goes
     * straight to STG networking or pings servers and waits for pingMsgNotify.
     */
    public void requestBestDataMeetingServer(DataconfParams dataconfParams)
    {
        LogSDK.i("requestBestDataMeetingServer enter.");
        confURLData = dataconfParams;
        
        // must init conf sdk first
        startTimerHeartBeat(getInitTimerTask(), 0, 50);
        
        // Firewall mode 0 skips pinging entirely: it starts STG networking with the socket
        // library, selects route 2 and joins or attends right away.
        if (ConfigSDK.getIns().getFireWallMode() == 0)
        {
            Conference.getInstance().Stg_Start("libtup_socket.so",
                10,
                "",
                0,
                "",
                "",
                0,
                "",
                0,
                "",
                "",
                "",
                0);
            
            dataConfPingType = 2;
            isNeedPing = false;
            
            int selfM = confURLData.getM();
            int selfT = confURLData.getT();
            LogSDK.i("MS selfMT: " + selfM + ", " + selfT);
            // With non-zero M and T the data conference is joined directly using these parameters,
            // and the user URI is stored as the bind number sent during creation.
            if (selfM != 0 && selfT != 0)
            {
                LogSDK.i("user uri:" + confURLData.getUserUri());
                ConfigSDK.getIns().setBindNumber(confURLData.getUserUri());
                joinInConference(confURLData);
            }
            else
            {
                // Otherwise the call manager attends through an STG address: the first configured
                // STG server for the network type compared here, or the STG URL from the stored
                // info.
                if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
                {
                    attendConf(ConfigSDK.getIns().getStgServers().get(0).getServerUri());
                }
                else
                {
                    attendConf(ConfigSDK.getIns().getMediaxStgInfo().getStgUrl());
                }
            }
            return;
        }
        else
        {
            // Ping results arrive in pingMsgNotify; the ping task runs once and picks which
            // addresses to ping.
            Conference.getInstance().setPingCallback(this);
            
            LogSDK.i("Conference setPingCallback");
            
            startTimerHeartBeat(getPingTask(), 0, 50);
            
            isNeedPing = true;
            
            // With isNeedPing true, this join task only sends SDK heartbeats until a ping result
            // clears the flag.
            startTimerHeartBeat(getJoinTask(), 0, 50);
        }
        
    }
    
    /**
     * Pings every MCU address in the stored server list and waits for pingMsgNotify; a null split
     * result ends the attempt silently.
     */
    public void requestBestMSServer()
    {
        LogSDK.i("requestBestMSServer enter.");
        
        // Resetting the MCU id to 0 makes the first ping notification's id the MCU ping id.
        pingMcuId = 0;
        
        String serverIp = confURLData.getServerIp();
        LogSDK.i("serverIp: " + serverIp);
        
        String mcuServerIp[] = StringUtil.splitString(serverIp);
        if (null == mcuServerIp)
        {
            LogSDK.i("mcuServerIp is null.");
            return;
        }
        
        int serverIpCount = mcuServerIp.length;
        LogSDK.i("serverIpCount: " + serverIpCount);
        
        // All addresses are passed with the fixed arguments 0 and 10000; the returned code is only
        // logged.
        int nRet = Conference.getInstance().pingIpList(mcuServerIp,
            serverIpCount,
            0,
            10000);
        LogSDK.i("nRet = " + nRet);
    }
    
    /**
     * Pings the SBC addresses; if the list cannot be split it falls back to pinging the MCU list.
     */
    public void requestBestSbcServer(String sbcServerAddress)
    {
        LogSDK.i("requestBestSbcServer enter.");
        
        pingSbcId = 0;
        // Setting the MCU id to -1 keeps SBC ping notifications from being taken as MCU results.
        pingMcuId = -1;
        
        String sbcServerIp = sbcServerAddress;
        LogSDK.i("sbcServers: " + sbcServerIp);
        
        // The raw address string is split into a list of addresses before pinging.
        String sbcServerIpList[] = StringUtil.splitString(sbcServerAddress);
        if (null == sbcServerIpList)
        {
            LogSDK.i("mcuServerIp is null.");
            requestBestMSServer();
            return;
        }
        
        int serverIpCount = sbcServerIpList.length;
        LogSDK.i("serverIpCount: " + serverIpCount);
        
        int nRet = Conference.getInstance().pingIpList(sbcServerIpList,
            serverIpCount,
            0,
            10000);
        LogSDK.i("nRet = " + nRet);
    }
    
    /**
     * Handles ping results: type 2 with an address picks the route and server, types 3 and 4 are
     * failures, and any other type is ignored; a chosen route then leads to join or attend.
     */
    @Override
    public void pingMsgNotify(int sbcId,
        String delayAddress,
        int nType,
        int pingValue1,
        int pingValue2,
        int pingValue3)
    {
        LogSDK.i("pingMsgNotify enter, nType is: " + nType + " pingMcuId: "
            + pingMcuId + " pingSbcId: " + pingSbcId);
        
        // In the MCU phase the first notification sets the id, so later notifications are matched
        // against it.
        if (pingMcuId == 0)
        {
            pingMcuId = sbcId;
        }
        
        // A failure for the MCU ping starts STG networking in firewall mode 1, and otherwise
        // releases the SDK; a failure for an SBC ping falls back to pinging the MCU list.
        if (3 == nType
            || 4 == nType)
        {
            if (pingMcuId == sbcId)
            {
                if (1 == ConfigSDK.getIns().getFireWallMode())
                {
                    LogSDK.i("this is stg mode.");
                    dataConfPingType = 2;
                    isNeedPing = false;
                    
                    Conference.getInstance().Stg_Start("libtup_socket.so",
                        10,
                        "",
                        0,
                        "",
                        "",
                        0,
                        "",
                        0,
                        "",
                        "",
                        "",
                        0);
                }
                else
                {
                    bfcpReinvite();
                    startTimerHeartBeat(getExitTask(), 0, 50);
                    return;
                }
            }
            else
            {
                requestBestMSServer();
                return;
            }
        }
        else if (2 == nType)
        {
            // A result matching the MCU id selects route 0 with that address; otherwise the first
            // SBC result's id is adopted and a matching result selects route 1.
            if (StringUtil.isNotEmpty(delayAddress))
            {
                if (pingMcuId == sbcId)
                {
                    isNeedPing = false;
                    dataConfPingType = 0;
                    
                    confURLData.setServerIp(delayAddress);
                }
                else
                {
                    // Zero means no SBC id is held yet, so the current result's id is adopted.
                    if (pingSbcId == 0)
                    {
                        pingSbcId = sbcId;
                    }
                    
                    if (pingSbcId == sbcId)
                    {
                        isNeedPing = false;
                        dataConfPingType = 1;
                        
                        confURLData.setSbcServerAddress(delayAddress);
                    }
                }
            }
            else
            {
                // A type-2 result with no address re-invites BFCP and releases the SDK.
                if (StringUtil.isStringEmpty(delayAddress))
                {
                    bfcpReinvite();
                    startTimerHeartBeat(getExitTask(), 0, 50);
                }
                return;
            }
        }
        else
        {
            return;
        }
        
        // Clearing the flag lets the join task stop sending SDK heartbeats, and its next run can
        // create the conference.
        isNeedPing = false;
        
        int selfM = confURLData.getM();
        int selfT = confURLData.getT();
        LogSDK.i("MS selfMT: " + selfM + ", " + selfT);
        // With non-zero M and T the data conference is joined directly; otherwise the call manager
        // attends using an STG address for route 2 or the pinged address for routes 0 and 1.
        if (selfM != 0 && selfT != 0)
        {
            LogSDK.i("user uri:" + confURLData.getUserUri());
            ConfigSDK.getIns().setBindNumber(confURLData.getUserUri());
            joinInConference(confURLData);
        }
        else
        {
            // Route 2 here comes from the firewall-mode-1 STG start above.
            if (2 == dataConfPingType)
            {
                if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
                {
                    attendConf(ConfigSDK.getIns().getStgServers().get(0).getServerUri());
                }
                else
                {
                    attendConf(ConfigSDK.getIns().getMediaxStgInfo().getStgUrl());
                }
            }
            else
            {
                attendConf(delayAddress);
            }
        }
    }
    
    /**
     * Builds the join request from the URI parameters and hands it to joinConf; if the conference
     * id, server IP, crypt key or site id is empty it returns without joining.
     */
    public void joinInConference(DataconfParams dataParams)
    {
        LogSDK.i("joinInConference enter.");
        if (dataParams == null)
        {
            LogSDK.e("the dataUrl is null.");
            return;
        }
        
        NewConfMsg confMsg = new NewConfMsg(dataParams);
        
        // The component flag and option are fixed values passed through unchanged to component
        // loading and conference creation.
        confMsg.setComponentFlag(547);
        
        confMsg.setConfLogPath(conferenceLogFilePath);
        confMsg.setConfTempDir(conferenceLTempFilePath);
        LogSDK.i("dataConfResPath: " + dataConfResPath);
        confMsg.setAnnoPath(dataConfResPath);
        
        int option = 136261;
        // STG route 2 uses a different option value from routes 0 and 1.
        if (2 == dataConfPingType)
        {
            option = 136263;
        }
        
        confMsg.setOption(option);
        
        int nDpi =
            Resources.getSystem().getDisplayMetrics().densityDpi;
        
        LogSDK.i("metric densityDpi:" + nDpi);
        confMsg.setxDpi(nDpi);
        confMsg.setyDpi(nDpi);
        
        confMsg.setDeviceType(3);
        
        // With the fast-log switch on, the request gets level 4 and SDK level 2; otherwise both
        // are 0.
        if (CommonVariables.getIns().getFastLogSwtich())
        {
            confMsg.setnHmeLevel(4);
            confMsg.setnSdkLevel(2);
        }
        else
        {
            confMsg.setnHmeLevel(0);
            confMsg.setnSdkLevel(0);
        }
        
        // The request is built first, but it is only queued when all four key fields are present.
        if (TextUtils.isEmpty(dataParams.getConfId())
            || TextUtils.isEmpty(dataParams.getServerIp())
            || TextUtils.isEmpty(dataParams.getCryptKey())
            || TextUtils.isEmpty(dataParams.getSiteId()))
        {
            LogSDK.i("confid, serverip,cryptkey or siteid is null.");
            return;
        }
        
        joinConf(confMsg);
        LogSDK.i("joinInConference leave.");
    }
    
    /**
     * Has the call manager attend the conference through the given address and route; on failure
     * it re-invites BFCP and releases the SDK at once.
     */
    private void attendConf(String serverIp)
    {
        if (callManager == null)
        {
            initCallManager();
        }
        
        // callManager is used right after initCallManager, so the service must be running.
        if (!(callManager.attendConference(serverIp,
            confURLData,
            dataConfPingType)))
        {
            bfcpReinvite();
            
            startTimerHeartBeat(getExitTask(), 0, 50);
        }
    }
    
    /**
     * Asks the call manager to re-invite BFCP, fetching the manager first if needed; it is called
     * on every join or attend failure.
     */
    private void bfcpReinvite()
    {
        if (callManager == null)
        {
            initCallManager();
        }
        
        callManager.bfcpReinvite();
    }
    
    /**
     * Runs confInitSDK once, then cancels itself so the 50 ms schedule does not repeat it.
     */
    private TimerTask getInitTimerTask()
    {
        return new TimerTask() {
            
            @Override
            public void run()
            {
                LogSDK.i("init confSDK");
                confInitSDK();
                cancel();
            }
        };
    }
    
    /**
     * Repeating task: while pinging it sends SDK heartbeats; afterwards its first run with isNew
     * set creates and joins the conference, and every run then sends a conference heartbeat.
     */
    private TimerTask getJoinTask()
    {
        return new TimerTask() {
            
            @Override
            public void run()
            {
                if (isNeedPing)
                {
                    Conference.getInstance().confereceHeartBeat(0);
                }
                else
                {
                    // isNew is cleared before creation, so a failed creation is not retried on the
                    // next tick.
                    if (isNew)
                    {
                        isNew = false;
                        annoAsInit = false;
                        newConf();
                        // A null request here means there was no pending request or creation
                        // failed and releaseConf cleared it.
                        if (newConfMsg == null)
                        {
                            return;
                        }
                        
                        // The data-sharing capability is set with fixed values before the join.
                        conf.asSetDataCapability(33L,
                            10,
                            300,
                            1920,
                            1080,
                            3,
                            1920,
                            1080,
                            3);
                        // Phone settings reuse the conference id as both id and number, and the
                        // host password is the conference id followed by the host key.
                        PhoneConfigInfo info = new PhoneConfigInfo();
                        info.setConfId(newConfMsg.getConfUriData().getConfId());
                        info.setConfNum(newConfMsg.getConfUriData().getConfId());
                        info.setSessFlag("3");
                        info.setServerUrl(newConfMsg.getConfUriData().getSiteUrl());
                        info.setAttendeeNum("20");
                        info.setHostPwd(newConfMsg.getConfUriData().getConfId()
                            + newConfMsg.getConfUriData().getHostKey());
                        
                        conf.setPhoneConfigParam(info);
                        int res = conf.confJoin();
                        
                        LogSDK.i("confJoin: " + res);
                        // A non-zero join result leaves the conference, schedules release and
                        // re-invites BFCP; the release clears newConfMsg.
                        if (res != 0)
                        {
                            LogSDK.i("release conf.");
                            conf.confLeave();
                            releaseConf();
                            
                            bfcpReinvite();
                        }
                    }
                    
                    heartBeat();
                }
                
            }
        };
    }
    
    /**
     * Runs once: firewall modes 1 and 2, or the network type compared here, ping SBC addresses;
     * all other cases ping the MCU list.
     */
    private TimerTask getPingTask()
    {
        return new TimerTask() {
            
            @Override
            public void run()
            {
                LogSDK.i("do ping");
                
                if (1 == ConfigSDK.getIns().getFireWallMode()
                    || 2 == ConfigSDK.getIns().getFireWallMode())
                {
                    requestBestSbcServer(confURLData.getSbcServerAddress());
                }
                else if ("Mediax".equals(ConfigSDK.getIns()
                    .getNetWorkType()))
                {
                    requestBestSbcServer(confURLData.getSbcServerAddress());
                }
                else
                {
                    requestBestMSServer();
                }
                cancel();
            }
        };
    }
    
    /**
     * Releases the conference instance, exits the SDK if it was initialised, stops STG networking
     * for route 2, then cancels the shared timer and all of its tasks.
     */
    private TimerTask getExitTask()
    {
        return new TimerTask() {
            @Override
            public void run()
            {
                LogSDK.i("exitConfSDK and release");
                
                if (conf != null)
                {
                    // The release and the clearing of conf happen under the shared data-conference
                    // lock, so other code holding that lock does not see a half-released instance.
                    synchronized (ConfigSDK.getDataConfLock())
                    {
                        conf.confRelease();
                        conf = null;
                    }
                }
                
                // exitSDK runs only after confInitSDK has run, and the flag is cleared below so it
                // is not called twice.
                if (isConfSDKinited)
                {
                    Conference.getInstance().exitSDK();
                }
                
                if (2 == dataConfPingType)
                {
                    LogSDK.i("release conf stg net.");
                    
                    Conference.getInstance().confStopStgNet();
                }
                
                isConfSDKinited = false;
                
                // Cancelling from inside a running task is allowed by Timer; this run is the last,
                // and the join heartbeat stops with it.
                stopHeartBeat();
                
                cancel();
            }
        };
    }
}
