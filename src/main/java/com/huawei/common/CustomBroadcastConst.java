/*
 * Holds the action strings that tag the app's broadcast Intents, plus the permission string those
 * broadcasts use. Every field of an interface is implicitly public, static and final, and string
 * literals make these compile-time constants, so each class that reads one copies the value in
 * when it is compiled; after changing a value, recompile every user. A sender and a receiver pair
 * up only when both use exactly the same string, compared case-sensitively, so each value must
 * stay unique and code should refer to the constant rather than retype the text.
 */
package com.huawei.common;

/**
 * Custom broadcast reception action constants
 * <p>
 * The action name naming rules are
 * app name / module name / operation
 *
 */
public interface CustomBroadcastConst
{
    /**
     * The action name of the associated socket and service
     */
    String ACTION_LOGIN_RESPONSE = "com.huawei.TEMobile.service.login";
    /**
     * In this group the last segment names the operation; a receiver that filters on a hand-typed
     * spelling will not see an Intent sent with the constant if the two differ in any character.
     */
    String ACTION_KICKOFF_NOTIFY = "com.huawei.TEMobile.service.kickoff";
    String ACTION_SET_STATUS_RESPONSE = "com.huawei.TEMobile.service.setstatus";
    String ACTION_GET_SMC_PARAM_NOTIFY = "com.huawei.TEMobile.getsmcparam.notify";
    String ACTION_GET_CALLLOG = "com.huawei.TEMobile.service.getCallLog";
    /**
     * Action matching is case-sensitive: this value contains "DelCallLog" with capitals, so a
     * filter registered for "com.huawei.TEMobile.service.delcalllog" would never fire; use the
     * constant.
     */
    String ACTION_DELET_CALLLOG = "com.huawei.TEMobile.service.DelCallLog";
    String ACTION_GET_VOICE_MAIL_LIST = "com.huawei.TEMobile.service.getVoiceMialList";
    String ACTION_DELET_VOICE_MAIL = "com.huawei.TEMobile.service.deletVoiceMail";
    String ACTION_FORWARD_VOICE_MAIL = "com.huawei.TEMobile.service.forwardVoiceMail";
    String ACTION_CHECKVERSION_RESPONSE = "com.huawei.TEMobile.service.checkversion";
    /**
     * This value and the config, speaker, address book config and message-log actions below have a
     * different second segment from most values here, so copying the usual prefix by hand produces
     * an action nothing sends.
     */
    String ACTION_BULLETIN_PUSH_NOTIFY = "com.huawie.TEMobile.service.bulletinPushNotify";
    String ACTION_CONFIG_CHANGE_NOTIFY = "com.huawie.TEMobile.service.configChangeNotify";
    String ACTION_CONFIG_SPEAKER_NOTIFY = "com.huawie.TEMobile.service.speakerNotify";
    String ACTION_GETADDRESSBOOK_CONFIG = "com.huawie.TEMobile.service.getaddressbookconfig";
    String ACTION_SEARCE_CONTACT_RESPONSE = "com.huawei.TEMobile.service.search";
    String ACTION_SEND_MESSAGE_RESPONSE = "com.huawei.TEMobile.service.sendmessage";
    String ACTION_MARK_READ = "com.huawie.TEMobile.service.markmsgread";
    String ACTION_GET_MESSAGE_LOG = "com.huawie.TEMobile.service.getmsglog";
    String ACTION_DEL_MESSAGE_LOG = "com.huawie.TEMobile.service.delmsglog";
    /**
     * These CTC_ names use the service segment, while most CTC_ names further down use module.ctc;
     * the field prefix does not tell which string a receiver must register for.
     */
    String CTC_PUSH_DATACONF_INFO = "com.huawei.TEMobile.service.conf_url";
    String CTC_CONF_NOTIFY_PUSH = "com.huawei.TEMobile.conf_notify";
    String ACTION_CERTIFICATE_NOTIFY = "com.huawei.TEMobile.certificate.notify";

    /**
     * Query and set actions for the same setting are separate strings, so a receiver that wants
     * both results must register both actions; one IntentFilter may list several.
     */
    String ACTION_QUERY_CALLFORWARD_RESPONSE = "com.huawei.TEMobile.service.querycallforwardpolicy";
    String ACTION_SET_CALLFORWARD_RESPONSE = "com.huawei.TEMobile.service.setcallforwardpolicy";
    String ACTION_QUERY_TRANSPHONE_RESPONSE = "com.huawei.TEMobile.service.querytransphone";
    String ACTION_SET_TRANSPHONE_RESPONSE = "com.huawei.TEMobile.service.settransphone";
    String ACTION_SET_HEADPHOTO = "com.huawei.TEMobile.service.set_headphoto";
    String ACTION_VIEW_HEADPHOTO = "com.huawei.TEMobile.service.view_headphoto";
    String ACTION_SET_SIGNATURE_RESPONSE = "com.huawei.TEMobile.service.setsignature";
    String ACTION_GET_NEWSDETAIL = "com.huawei.TEMobile.service.getnewsdetail";
    String ACTION_GET_NEWSLIST = "com.huawei.TEMobile.service.getnewslist";
    String ACTION_SEND_MANAGETEMPGROUP = "com.huawei.TEMobile.service.send_managetempgroup";
    String ACTION_SEND_TEMPGROUPCHAT = "com.huawei.TEMobile.service.send_tempgroupchat";
    String ACTION_NOTIFY_MANAGETEMPGROUP = "com.huawei.TEMobile.service.notify_managetempgroup";
    String ACTION_CONNECT_TO_SERVER = "com.huawei.TEMobile.service.connecttoserver";
    /**
     * Unlike most values, this one has no service or module segment; matching uses the whole
     * string, so both sides must use the constant.
     */
    String ACTION_SVN_AUTHENTICATION_RESPONSE = "com.huawei.TEMobile.SvnAuthenticationError";
    String ACTION_HB_TYPE_REMOVE_FRIEND = "com.huawei.TEMobile.action.removefriend";
    String ACTION_HB_TYPE_FRIEND_INVITE = "com.huawei.TEMobile.action.friendinvite";
    String ACTION_CALL_TO_CONF_SUCCESS = "com.huawei.TEMobile.action.call_to_conf_success";
    String ACTION_MEDIAX_CHANGE_PASS_RESULT = "com.huawei.TEMobile.mediax.changepass.result";
    String ACTION_GROUPSEND_ACCEPTJOININGROUP = "com.huawei.TEMobile.action.acceptjoiningroup";
    String ACTION_GROUPNOTIFY_REQUESTJOINGROUP = "com.huawei.TEMobile.action.requestjoingroup";
    String ACTION_GROUPSEND_REJECTJOININ = "com.huawei.TEMobile.action.rejectjoiningroup";
    String ACTION_P2P_CONF_CONTROL_RESPONSE = "com.huawei.TEMobile.service.p2p_conf_control";
    String ACTION_SENDMAININVITEATTENDEE_RESPONSE = "com.huawei.TEMobile.service.sendmailinviteattendee";
    String ACTION_QUERYCONFMEMBER_RESPONSE = "com.huawei.TEMobile.service.queryconf_member";
    String ACTION_QUERYCONFINFO_RESPONSE = "com.huawei.TEMobile.service.queryconfinfo";
    String ACTION_TERMINATE_NOTIFY = "com.huawei.TEMobile.service.terminate";
    /**
     * The explicit public final static modifiers change nothing, since every interface field
     * already has them; it behaves like its neighbours.
     */
    public final static String ACTION_CTD_CALL_RESPONSE = "com.huawei.TEMobile.service.ctdcall";


    /**
     * The action name of module events in app
     * <p>
     * Broadcast of channels between APP modules
     *
     */
    String CTC_QUERY_CONF_LIST = "com.huawei.TEMobile.module.ctc.query_conf_list";
    String CTD_STATUS_PUSH = "com.huawei.TEMobile.module.ctd.status";
    String UPDATE_CONTACT_VIEW = "com.huawei.TEMobile.module.update_contact_view";
    /**
     * Within this group the segment after TEMobile varies between module and service; it has no
     * effect on delivery, only the exact full string does.
     */
    String DEVICE_NETSTATUSCHANGED_NOTIFY = "com.huawei.TEMobile.service.netstatuschanged";
    String ACTION_REFRESHLICENSEFAILED_NOTIFY = "com.huawei.TEMobile.service.refreshlicensefailed";
    String ACTION_MATCH_MOBILE = "com.huawei.TEMobile.service.matchmobile";//匹配手机通讯录联系人对应的eSpace ID
    String BACK_TO_LOGIN_VIEW = "com.huawei.TEMobile.module.back_to_login_view";
    String ACTION_LOGINOUT_SUCCESS = "com.huawei.TEMobile.module.login_out_success";//登出成功

    /**
     * Get and set actions come in pairs with distinct values, so a receiver for get results does
     * not also see set results.
     */
    String ACTION_GET_COUNTRY = "com.huawei.TEMobile.service.getcountry";
    String ACTION_SET_COUNTRY = "com.huawei.TEMobile.service.setcountry";
    String ACTION_GET_LOCATION = "com.huawei.TEMobile.service.getlocation";
    String ACTION_SET_LOCATION = "com.huawei.TEMobile.service.setlocation";
    String ACTION_GET_SENSITIVE_RESPONSE = "com.huawei.TEMobile.service.getsensitive";


    String CTC_CREATE_CONFERENCE_RESPONSE = "com.huawei.TEMobile.module.ctc.create_conference";
    String ACTION_REDIRECT_REQ = "com.huawei.TEMobile.service.redirect_req";
    /**
     * The action name of the response message from the server
     */
    String CTC_STOP_CONFERENCE_RESPONSE = "com.huawei.TEMobile.module.ctc.stop_conference";
    /**
     * The redirect request and response actions differ only in their last segment, redirect_req
     * versus redirect_res, which is enough for an IntentFilter to keep them apart.
     */
    String ACTION_REDIRECT_RES = "com.huawei.TEMobile.service.redirect_res";
    String ACTION_HTTPERROR_RESPONSE = "com.huawei.TEMobile.service.http_res_error";

    String UPDATE_ENTERPRISE_STATUS = "com.huawei.TEMobile.module.update_enterprise_status";
    /**
     * CTC confnotify
     * Joined the conference
     */
    String CTC_JOIN_CONF = "com.huawei.TEMobile.module.ctc.conference_join";
    /**
     * CTC confnotify
     * Ended the conference
     */
    String CTC_END_CONF_NTF = "com.huawei.TEMobile.module.ctc.conference_end_ntf";
    /**
     * Each CTC conference operation has its own action, so a screen that follows a conference must
     * register every action it cares about.
     */
    String CTC_GET_CONFLIST_RESPONSE = "com.huawei.TEMobile.module.ctc.get_conflist";
    String CTC_GET_CONF_INFO_RESPONSE = "com.huawei.TEMobile.module.ctc.get_conf_info";
    String CTC_GET_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.get_member";
    String CTC_ADD_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.add_member";
    String CTC_DEL_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.del_member";
    String CTC_MODIFY_TALKMODE_RESPONSE = "com.huawei.TEMobile.module.ctc.modify_talkmode";
    /**
     * This value uses the service segment although it sits among module.ctc actions; it is matched
     * only by this exact string.
     */
    String CTC_UPGRADE_CONF = "com.huawei.TEMobile.service.upgrade";

    /**
     * After the CTC conference is started, the CTCManager receives event notifications for conference updates and closings
     */
    String CTC_UPDATE_CONF_STATUS_PUSH = "com.huawei.TEMobile.module.ctc.upate_conf_status";
    String CTC_UPDATE_MEMBERSTATUS_PUSH = "com.huawei.TEMobile.module.ctc.upate_memberstatus";
    /**
     * Like the next two, this uses the service segment, unlike the two module.ctc push actions
     * just above.
     */
    String CTC_PUSH_CONFINFO = "com.huawei.TEMobile.service.confinfo";
    String CTC_REQUEST_RANDOMNUM = "com.huawei.TEMobile.service.randomnum";
    String CTC_REPORT_TERMINAL = "com.huawei.TEMobile.service.reporttype";


    /**
     * CTC site selection broadcast
     */
    String CTC_SELECT_SITE = "com.huawei.TEMobile.ctc.selectSite";

    /**
     * Unlock and lock are separate actions; a component that tracks the lock state needs both
     * registered, or it sees only one of the two transitions.
     */
    String ACTION_UNLOCKAPP_NOTIFY = "com.huawei.TEMobile.service.unlockapp";
    String ACTION_LOCKAPP_NOTIFY = "com.huawei.TEMobile.service.lockapp";
    /**
     * Order and position of constants carry no meaning, so new actions may be added anywhere as
     * long as their values stay distinct.
     */
    String ACTION_REJECT_FRIEND_RESP = "com.huawei.TEMobile.service.regjectFriendResp";

    /**
     * The signature permission (declared and held in the manifest) that the app's receivers of these
     * actions require of the sender, so that only the app itself can send them.
     */
    String BROADCAST_PERMISSION = "com.yantai.esx.permission.BROADCAST";
}
