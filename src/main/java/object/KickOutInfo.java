/*
 * A read-only kick-out notice: an IP address and a TupBool kick-off flag.
 */
package object;

import common.TupBool;

public class KickOutInfo {
    private String ipAddress;
    private TupBool isKickOff;

    public String getIpAddress() {
        return ipAddress;
    }

    public TupBool getIsKickOff() {
        return isKickOff;
    }
}
