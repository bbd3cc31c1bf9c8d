/*
 * Reply modes for a re-INVITE without SDP; only one mode is defined.
 */
package common;

public enum ReInviteNoSdpReplyMode {
    CALL_E_REINVITE_NOSDP_REPLY_STARTCALL_CAP;
}
