/*
 * An address with its version. IpVersion has only CC_IP_V4, so enIpVer holds that value or null.
 */
package evvovex.object;

import evvovex.common.IpVersion;

public class IPAddr {
    private IpVersion enIpVer;
    private String ipv4;

    public void setEnIpVer(IpVersion enIpVer) {
        this.enIpVer = enIpVer;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }
}
