/*
 * A conference member's role: chairman at ordinal 0, attendee at ordinal 1.
 */
package evvovex.common;

public enum ConfRole {
    CONF_ROLE_CHAIRMAN, CONF_ROLE_ATTENDEE;
}
