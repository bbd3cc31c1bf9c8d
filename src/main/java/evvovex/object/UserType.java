/*
 * User types for a Mediax booking; only the mobile value exists.
 */
package evvovex.object;

public enum UserType {
    USER_TYPE_MOBILE;
}
