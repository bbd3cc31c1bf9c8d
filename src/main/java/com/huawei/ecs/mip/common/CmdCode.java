/*
 * Defines the command codes carried in a message ID and maps raw integers back to them. Each
 * constant's integer is packed into bits 8 to 23 of a MsgId value. The high byte of that integer
 * also reads back as the message class: 0x1xx maps to 1, 0x2xx to 2, 0x3xx to 3, 0x4xx to 4 and
 * 0xFFxx to 255. So a new code's range decides its MsgClass. Lookups go through a map that the
 * static block fills once, after all constants exist.
 */
package com.huawei.ecs.mip.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Command codes.
 */
public enum CmdCode
{
    /**
     * Application version check.
     */
    CC_VersionCheck(1),
    
    /**
     * Login step1.
     */
    CC_GetEPersonList(0x100),
    /**
     * Login step 2.
     */
    CC_Login(0x101),
    /**
     * Get local contacts.
     */
    CC_LocalContactsSync(0x102),
    /**
     * The remaining 0x1xx codes fall in class 1, because MsgId.getMsgClass takes bits 16 to 23,
     * which hold the code's high byte.
     */
    CC_PersonalContactsSync(0x103),
    CC_FullSync(0x104),
    CC_PartialSync(0x105),
    CC_PartialSync2(0x106),
    /**
     * Get group info.
     */
    CC_GetGroupInfo(0x107),
    CC_QueryCorpContacts(0x108),
    CC_AddCorpFriend(0x109),
    /**
     * Get department info.
     */
    CC_GetCorpDeptInfo(0x10A),
    CC_SendGroupSMS(0x10B),
    CC_GetInCallForward(0x10C),
    CC_SetInCallForward(0x10D),
    CC_GetForwardNumber(0x10E),
    CC_SetForwardNumber(0x10F),
    CC_QueryMobile(0x110),
    CC_QueryNewsList(0x111),
    CC_QueryNews(0x112),
    CC_SetCountry(0x113),
    CC_QueryCountry(0x114),
    CC_GetSensitive(0x115),
    CC_GetCallLog(0x116),
    CC_DelCallLog(0x117),
    CC_GetLocation(0x118),
    CC_SetLocation(0x119),
    CC_GetVoiceMailList(0x11A),
    CC_ForwardVoiceMail(0x11B),
    CC_DelVoiceMail(0x11C),
    CC_KeyExchange(0x11D),
    CC_MarkRead(0x11E),
    CC_GetMsgLog(0x11F),
    CC_DelMsgLog(0x120),
    CC_GetConfig(0x121),
    CC_AddGroup(0x122),
    CC_AddMember(0x123),
    CC_DelMember(0x124),
    CC_MarkGroup(0x125),
    CC_AddContactGroup(0x126),
    CC_DelContactGroup(0x127),
    
    /**
     * In 0x2xx codes the high byte is 2, which MsgClass maps to MC_Conference.
     */
    CC_CreateConferenceCTC(0x201),
    CC_StopConferenceCTC(0x202),
    CC_AddConferenceMember(0x203),
    CC_RemoveConferenceMember(0x204),
    CC_ModifyMemberRight(0x205),
    CC_GetConferenceList(0x206),
    CC_GetMemberInfo(0x207),
    CC_CTD(0x208),
    CC_JoinMediaX(0x209),
    CC_ViewMediaX(0x20A),
    CC_Upgrade(0x20C),
    CC_ReportType(0x20D),
    CC_ConfControl(0x20F),
    CC_SelectSite(0x210),
    
    /**
     * In 0x3xx codes the high byte is 3, which MsgClass maps to MC_InstanceMessage.
     */
    CC_LoginIM(0x301),
    CC_SetSelfStateAndSign(0x302),
    CC_QueryFriends(0x303),
    CC_AddFriend(0x304),
    CC_RemoveFriend(0x305), 
    CC_AcceptFriend(0x306),
    CC_RejectFriend(0x307),
    CC_ListFriendInfo(0x308), 
    CC_QueryOnlineFriends(0x309),
    CC_Chat(0x30A), 
    CC_SendGroupMsg(0x30B), 
    CC_QueryGroups(0x30C), 
    CC_QueryGroupMembers(0x30D), 
    CC_AcceptJoinInGroup(0x30E),
    CC_RejectJoinInGroup(0x30F),
    CC_LogoutIM(0x311),
    CC_Heartbeat(0x312),
    CC_SetPersonalState(0x313),
    CC_SendTempGroupMsg(0x314),
    CC_SendTempGroupAdminMsg(0x315),
    CC_ViewFriendHeadImage(0x316),
    CC_SetSelfHeadImage(0x317),
    CC_SMS(0x318),
    CC_InviteFriend(0x319),
    CC_News(0x31A),
    
    /**
     * In 0x4xx codes the high byte is 4, which MsgClass maps to MC_NotifyMessage.
     */
    CC_FriendStateChanged(0x401),
    CC_FriendAdding(0x402),
    CC_FriendRemoved(0x403),
    CC_FriendAddResult(0x404),
    CC_GroupChangedNotify(0x405),
    CC_RequestJoinInGroupNotify(0x406),
    CC_GetIM(0x407),
    CC_SMSNotify(0x408),
    CC_GroupMessageNotify(0x409),
    CC_CTDStateNotify(0x40B),
    CC_CTCState(0x40C),
    CC_FriendRelationChanged(0x40D),
    CC_GroupMemberChangedNotify(0x40E),
    CC_ChatResult(0x40F),
    CC_GroupMsgResultNotify(0x410),
    CC_KickOffNotify(0x411),
    CC_TempGroupNotify(0x412),
    CC_TempGroupAdminNotify(0x413),
    CC_CTCFieldNotify(0x414),
    CC_IPPhoneStateNotify(0x415),
    CC_ConfNotify(0x416),
    CC_ChatMsgReadNotify(0x417),
    CC_ChatMsgInputNotify(0x418),
    CC_ConfUserInfoNotify(0x419),
    CC_ConfigChangeNotify(0x41A),
    CC_SpeakerNotify(0x41B),
    
    /**
     * In 0xFFxx codes the high byte is 0xFF, which is MC_Internal, so MsgFactory's file dumps skip
     * the message classes registered under them.
     */
    CC_TcpConnected(0xFF01),
    CC_TcpClosed(0xFF02),
    CC_TcpTimedout(0xFF03),
    CC_TcpUnreachable(0xFF04),
    
    CC_FileUpload(0xFF11),
    CC_FileDownload(0xFF12),
    CC_FileRemove(0xFF13),
    CC_FileList(0xFF14),
    
    /**
     * Inside a MsgId this packs as -1 & 0xFFFF = 0xFFFF. That key is not in the map, so getCmdCode
     * on such an ID returns null rather than CC_Unknown.
     */
    CC_Unknown(-1);
    
    /**
     * @return Integer value.
     */
    public int value()
    {
        return value_;
    }
    
    /**
     * The constructor cannot use valueMap_, because enum constants are built before the other
     * static fields are initialised.
     */
    private CmdCode(final int value)
    {
        value_ = value;
    }
    
    /**
     * 获取枚举类型
     * @param value - 值。
     * @return 枚举类型。
     */
    public static CmdCode get(final int value)
    {
        // Returns null for any integer that no constant carries, and does not fall back to
        // CC_Unknown as MsgClass.get does. Example: get(0x101) gives CC_Login, while get(0x20B)
        // gives null.
        return valueMap_.get(value);
    }
    
    /**
     * This must be declared before the static block below, since the initialisers run in textual
     * order after the constants.
     */
    private static final Map<Integer, CmdCode> valueMap_ = new HashMap<Integer, CmdCode>();
    private final int value_;
    /**
     * Constant values must stay distinct, because a duplicate would replace the earlier constant
     * in the map, and get would then return only the later one.
     */
    static
    {
        for (CmdCode cmd : CmdCode.values())
        {
            valueMap_.put(cmd.value(), cmd);
        }
    }
}
