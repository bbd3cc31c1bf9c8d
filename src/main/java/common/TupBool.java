/*
 * Ordinals run 0 for TUP_FALSE, 1 for TUP_TRUE and 2 for TUP_BUT, so this order must be kept.
 */
package common;

/**
 * Yes/no flag of the call engine's settings and events; TUP_BUT marks the end of the range.
 */
public enum TupBool {
    TUP_FALSE, TUP_TRUE, TUP_BUT;
}
