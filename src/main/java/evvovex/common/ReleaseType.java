/*
 * Release types; only the remote side value is defined.
 */
package evvovex.common;

public enum ReleaseType {
    SIDE_REMOTE;
}
