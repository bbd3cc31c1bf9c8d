/*
 * Attendee kinds used by MediaxAttendee: H323 at ordinal 0, normal at ordinal 1.
 */
package evvovex.object;

public enum AttendeeType {
    ATTENDEE_TYPE_H323, ATTENDEE_TYPE_NORMAL;
}
