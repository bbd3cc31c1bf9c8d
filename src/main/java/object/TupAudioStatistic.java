/*
 * An empty class with no fields, methods or superclass beyond Object.
 */
package object;

public class TupAudioStatistic {
}
