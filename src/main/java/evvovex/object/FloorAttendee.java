/*
 * Holds an attendee's M and T numbers and its volumn as ints. All three start at 0, and the
 * setters store any int unchanged.
 */
package evvovex.object;

public class FloorAttendee {
    private int m;
    private int t;
    private int volumn;

    public int getM() {
        return m;
    }

    public int getT() {
        return t;
    }

    public int getVolumn() {
        return volumn;
    }

    public void setM(int m) {
        this.m = m;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setVolumn(int volumn) {
        this.volumn = volumn;
    }
}
