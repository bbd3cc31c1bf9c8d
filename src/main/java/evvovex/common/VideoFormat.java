/*
 * Video format choices; only the BUTT value is declared here.
 */
package evvovex.common;

public enum VideoFormat {
    CC_VIDEO_FORMAT_RESOLFOR_BUTT;
}
