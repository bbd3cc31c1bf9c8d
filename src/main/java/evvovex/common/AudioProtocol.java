/*
 * Audio protocol choices; only the BUTT value is declared here.
 */
package evvovex.common;

public enum AudioProtocol {
    CC_AUDIO_PROTOCOL_BUTT;
}
