/*
 * A read-only holder for one integer, the audio network level, exposed through a getter.
 */
package object;

public class TupAudioQuality {
    private int audioNetLevel;

    public int getAudioNetLevel() {
        return audioNetLevel;
    }
}
