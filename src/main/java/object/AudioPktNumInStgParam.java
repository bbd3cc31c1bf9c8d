/*
 * Holds two redundancy counts, one for Opus and one for other codecs. They are set through setters
 * and read back only through toString.
 */
package object;

/**
 * Packet redundancy in STG mode; its text form is the tag fragment the call engine reads.
 */
public class AudioPktNumInStgParam {
    private int opusPktRedNum;
    private int otherCodecPktRedNum;

    public void setOpusPktRedNum(int opusPktRedNum) {
        this.opusPktRedNum = opusPktRedNum;
    }

    public void setOtherCodecPktRedNum(int otherCodecPktRedNum) {
        this.otherCodecPktRedNum = otherCodecPktRedNum;
    }

    @Override
    public String toString() {
        // For example, Opus 2 and other 1 give
        // <opusPktRedNum>2</opusPktRedNum><otherCodecPktRedNum>1</otherCodecPktRedNum>, with no
        // enclosing root tag around the pair.
        return "<opusPktRedNum>" + opusPktRedNum + "</opusPktRedNum><otherCodecPktRedNum>" + otherCodecPktRedNum
                + "</otherCodecPktRedNum>";
    }
}
