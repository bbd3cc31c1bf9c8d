/*
 * An empty base class, which DataConfParam extends.
 */
package object;

public class Conf {
}
