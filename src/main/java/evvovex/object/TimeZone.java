/*
 * Time zone choices for a Mediax booking; only the default exists.
 */
package evvovex.object;

public enum TimeZone {
    TIMEZONE_DEFAULT;
}
