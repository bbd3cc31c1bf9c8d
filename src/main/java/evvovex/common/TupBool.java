/*
 * Unlike common.TupBool it has no end marker, so ordinal() is always 0 or 1.
 */
package evvovex.common;

/**
 * Yes/no flag of the conference engine; the engine's tagged text sends it as 0 or 1.
 */
public enum TupBool {
    TUP_FALSE, TUP_TRUE;

    /**
     * The flag for a number from the engine: 1 is TUP_TRUE, anything else TUP_FALSE.
     */
    public static TupBool getByIndex(int index) {
        // getByIndex(2) and getByIndex(-1) both give TUP_FALSE, so no number passed in can make
        // this throw.
        return index == 1 ? TUP_TRUE : TUP_FALSE;
    }
}
