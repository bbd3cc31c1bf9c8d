/*
 * An empty class; it declares no fields, constructors or methods.
 */
package object;

public class TupMsgWaitInfo {
}
