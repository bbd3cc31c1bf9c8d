/*
 * Authentication types the call engine's settings accept; only the local type is defined.
 */
package common;

public enum AuthType {
    CALL_E_AUTH_TYPE_LOCAL;
}
