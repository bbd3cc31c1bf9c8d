/*
 * Desktop sharing modes of the call engine; only the data mode is defined.
 */
package common;

public enum DesktopShareMode {
    CALL_E_DESKTOP_SHARE_MODE_DATA;
}
