/*
 * Media result types; only the data decode success value is defined.
 */
package common;

public enum MediaType {
    CALL_E_DECODE_SUCCESS_DATA;
}
