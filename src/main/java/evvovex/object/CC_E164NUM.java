/*
 * The number text and its length are set by separate calls, and setNum does not update numLen.
 */
package evvovex.object;

public class CC_E164NUM {
    private String num;
    private int numLen;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumLen(int numLen) {
        this.numLen = numLen;
    }
}
