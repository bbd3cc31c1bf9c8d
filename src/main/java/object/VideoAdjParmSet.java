/*
 * One row of the list that VideoAdjTable holds. It records a width and height, a bandwidth, a
 * minimum and maximum bit rate, a minimum and maximum frame rate, and an adjusted bit rate. The
 * setters store values unchanged, so nothing here keeps minimums at or below maximums or sizes
 * positive.
 */
package object;

public class VideoAdjParmSet {
    private int adjustBitRate;
    private int bandWidth;
    private int height;
    private int maxBitRate;
    private int maxFrameRate;
    private int minBitRate;
    private int minFrameRate;
    private int width;

    public void setAdjustBitRate(int adjustBitRate) {
        this.adjustBitRate = adjustBitRate;
    }

    public void setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxBitRate(int maxBitRate) {
        this.maxBitRate = maxBitRate;
    }

    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    public void setMinBitRate(int minBitRate) {
        this.minBitRate = minBitRate;
    }

    public void setMinFrameRate(int minFrameRate) {
        this.minFrameRate = minFrameRate;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
