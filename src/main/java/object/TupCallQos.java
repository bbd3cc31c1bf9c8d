/*
 * An empty class; it declares no state or behaviour of its own.
 */
package object;

public class TupCallQos {
}
