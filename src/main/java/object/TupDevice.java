/*
 * A read-only device entry: an integer index and a name.
 */
package object;

public class TupDevice {
    private int index;
    private String strName;

    public int getIndex() {
        return index;
    }

    public String getStrName() {
        return strName;
    }
}
