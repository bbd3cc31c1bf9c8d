/*
 * The hardware acceleration choice for decoding and for encoding, each an HdacceleType set
 * independently.
 */
package object;

import common.HdacceleType;

public class HdacceleRate {
    private HdacceleType decode;
    private HdacceleType encode;

    public void setDecode(HdacceleType decode) {
        this.decode = decode;
    }

    public void setEncode(HdacceleType encode) {
        this.encode = encode;
    }
}
