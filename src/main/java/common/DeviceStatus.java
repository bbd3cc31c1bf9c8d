/*
 * Device connection states, as connected and disconnected pairs for BLUETH and NOR.
 */
package common;

public enum DeviceStatus {
    BLUETHCON, BLUETHDISCON, NORCON, NORDISCON;
}
