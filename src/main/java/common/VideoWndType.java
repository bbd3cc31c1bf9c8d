/*
 * Kinds of video window: remote, local and bfcp, in that ordinal order.
 */
package common;

public enum VideoWndType {
    remote, local, bfcp;
}
