/*
 * The setters accept any int without a check, so a caller can store -1 again to mark the pair
 * unknown, and the two values change independently.
 */
package dorranex;

/**
 * A site's MCU number (M) and terminal number (T) in a conference; -1 while not known.
 */
public class MTNumberContainer {
    private int mNumber = -1;
    private int tNumber = -1;

    public int getmNumber() {
        return mNumber;
    }

    public int gettNumber() {
        return tNumber;
    }

    public void setmNumber(int mNumber) {
        this.mNumber = mNumber;
    }

    public void settNumber(int tNumber) {
        this.tNumber = tNumber;
    }
}
