/*
 * Screen capture settings: the captured screen's width and height and a capture frame rate, all
 * integers set through setters.
 */
package object;

public class VideoScrnCapInfo {
    private int scrnCapFrameRate;
    private int scrnHeight;
    private int scrnWidth;

    public void setScrnCapFrameRate(int scrnCapFrameRate) {
        this.scrnCapFrameRate = scrnCapFrameRate;
    }

    public void setScrnHeight(int scrnHeight) {
        this.scrnHeight = scrnHeight;
    }

    public void setScrnWidth(int scrnWidth) {
        this.scrnWidth = scrnWidth;
    }
}
