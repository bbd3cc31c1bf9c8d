/*
 * Reminder choices for a Mediax booking; only the none value exists.
 */
package evvovex.object;

public enum Reminder {
    REMINDER_TYPE_NONE;
}
