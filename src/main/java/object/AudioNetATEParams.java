/*
 * An empty parameter class, with no fields or methods of its own.
 */
package object;

public class AudioNetATEParams {
}
