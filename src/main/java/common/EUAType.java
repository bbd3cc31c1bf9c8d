/*
 * EUA types the call engine's settings accept: FTP or LDAP.
 */
package common;

public enum EUAType {
    CALL_E_EUA_TYPE_FTP, CALL_E_EUA_TYPE_LDAP;
}
