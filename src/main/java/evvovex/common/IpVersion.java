/*
 * IP version choices; only the V4 value is defined.
 */
package evvovex.common;

public enum IpVersion {
    CC_IP_V4;
}
