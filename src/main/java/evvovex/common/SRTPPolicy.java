/*
 * SRTP use: not used, must or auto, at ordinals 0, 1 and 2.
 */
package evvovex.common;

public enum SRTPPolicy {
    CC_SRTP_NOTUSED, CC_SRTP_USED_MUST, CC_SRTP_USED_AUTO;
}
