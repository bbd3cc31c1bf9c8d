/*
 * Empty type with no fields or methods of its own.
 */
package evvovex.object;

public class ConfHall {
}
