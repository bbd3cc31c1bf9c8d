/*
 * Empty base type; it adds no fields or methods to Object.
 */
package evvovex.object;

public class BaseObject {
}
