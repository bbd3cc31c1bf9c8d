/*
 * Empty type; it declares no fields or methods.
 */
package evvovex.object;

public class LoginParams {
}
