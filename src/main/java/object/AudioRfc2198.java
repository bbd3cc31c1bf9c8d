/*
 * Holds RFC 2198 redundant-audio settings: a redundancy level, a payload type and a TupBool
 * switch, each set through its own setter.
 */
package object;

import common.TupBool;

public class AudioRfc2198 {
    private int redLevel;
    private int redPt;
    private TupBool bSwitch;

    public void setRedLevel(int redLevel) {
        this.redLevel = redLevel;
    }

    public void setRedPt(int redPt) {
        this.redPt = redPt;
    }

    public void setbSwitch(TupBool bSwitch) {
        this.bSwitch = bSwitch;
    }
}
