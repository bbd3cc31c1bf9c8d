/*
 * Video frame rate choices; only TUP_BUT is declared here.
 */
package evvovex.common;

public enum VideoFrameRate {
    TUP_BUT;
}
