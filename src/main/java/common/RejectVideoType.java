/*
 * Two reject-video types: ordinal 0 is the BUTT value and ordinal 1 is the 603 value.
 */
package common;

public enum RejectVideoType {
    CALL_D_REJECTVIDEOTYPE_BUTT, CALL_D_REJECTVIDEOTYPE_603;
}
