/*
 * Video profile choices, BP or HP, with BP at ordinal 0.
 */
package common;

public enum VideoProfileType {
    BP, HP;
}
