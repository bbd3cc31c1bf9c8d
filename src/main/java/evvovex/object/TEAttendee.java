/*
 * Holds an attendee's MCU number and terminal number as ints, both 0 until set; getMCUNum reads
 * the field mCUNum.
 */
package evvovex.object;

public class TEAttendee {
    private int mCUNum;
    private int terminalNum;

    public int getMCUNum() {
        return mCUNum;
    }

    public int getTerminalNum() {
        return terminalNum;
    }

    public void setMCUNum(int mCUNum) {
        this.mCUNum = mCUNum;
    }

    public void setTerminalNum(int terminalNum) {
        this.terminalNum = terminalNum;
    }
}
