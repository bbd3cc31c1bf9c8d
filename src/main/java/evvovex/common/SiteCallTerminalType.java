/*
 * Terminal kinds for a site call, from CC_sip at ordinal 0 to CC_h323 at ordinal 4.
 */
package evvovex.common;

public enum SiteCallTerminalType {
    CC_sip, CC_isdnVideo, CC_e1, CC_4e1, CC_h323;
}
