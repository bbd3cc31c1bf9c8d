/*
 * Read-only video statistics: delay, jitter and loss as integers, each exposed through its own
 * getter.
 */
package object;

public class TupVideoStatistic {
    private int videoDelay;
    private int videoJitter;
    private int videoLost;

    public int getVideoDelay() {
        return videoDelay;
    }

    public int getVideoJitter() {
        return videoJitter;
    }

    public int getVideoLost() {
        return videoLost;
    }
}
