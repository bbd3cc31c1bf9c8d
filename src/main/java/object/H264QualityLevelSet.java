/*
 * One H.264 entry for a quality level table. It holds a codec name, payload type, priority, packet
 * mode, profile and a TupBool level-asymmetry flag. Values enter only through setters, and
 * H264QualityLevelTable's constructor accepts a list of these entries.
 */
package object;

import common.TupBool;
import common.VideoProfileType;

public class H264QualityLevelSet {
    private String codecName;
    private TupBool levelAsymmetry;
    private int packetMode;
    private int priority;
    private VideoProfileType profileIdc;
    private int pt;

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setLevelAsymmetry(TupBool levelAsymmetry) {
        this.levelAsymmetry = levelAsymmetry;
    }

    public void setPacketMode(int packetMode) {
        this.packetMode = packetMode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProfileIdc(VideoProfileType profileIdc) {
        this.profileIdc = profileIdc;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }
}
