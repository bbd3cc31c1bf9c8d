/*
 * Conference encryption choice: none, must or auto, at ordinals 0 to 2.
 */
package evvovex.object;

public enum ConfEncryptMode {
    ENCRYPT_MODE_NONE, ENCRYPT_MODE_MUST, ENCRYPT_MODE_AUTO;
}
