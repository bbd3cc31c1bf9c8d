/*
 * A read-only holder for one integer, read through getUnSupportConevne.
 */
package object;

public class TupUnSupportConvene {
    private int unSupportConevne;

    public int getUnSupportConevne() {
        return unSupportConevne;
    }
}
