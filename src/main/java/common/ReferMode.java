/*
 * Refer modes of the call engine's configuration; only one value is defined.
 */
package common;

public enum ReferMode {
    CALL_E_CFG_REFER_MODE_USE_PAST_AV;
}
