/*
 * Voice control types; PressPrint is the only one, and VoiceCtrlParam stores it.
 */
package evvovex.common;

public enum VoiceCtrlType {
    PressPrint;
}
