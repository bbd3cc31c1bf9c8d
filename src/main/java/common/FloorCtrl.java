/*
 * Floor control settings; the only value sends and receives.
 */
package common;

public enum FloorCtrl {
    SEND_AND_RECEIVE;
}
