/*
 * Video protocol choices; only the BUTT value is declared here.
 */
package evvovex.common;

public enum VideoProtocol {
    CC_VIDEO_PROTO_BUTT;
}
