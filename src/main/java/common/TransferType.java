/*
 * Transport choices, UDP or TLS, with UDP at ordinal 0.
 */
package common;

public enum TransferType {
    UDP, TLS;
}
