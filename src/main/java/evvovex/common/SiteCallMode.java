/*
 * How sites are called when a conference is booked: ORDER or IMMEDIATE.
 */
package evvovex.common;

public enum SiteCallMode {
    ORDER, IMMEDIATE;
}
