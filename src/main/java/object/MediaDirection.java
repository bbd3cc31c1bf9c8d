/*
 * Integer direction values for the audio, auxiliary and video streams, one field each, set
 * independently through setters.
 */
package object;

public class MediaDirection {
    private int audioDir;
    private int auxDir;
    private int videoDir;

    public void setAudioDir(int audioDir) {
        this.audioDir = audioDir;
    }

    public void setAuxDir(int auxDir) {
        this.auxDir = auxDir;
    }

    public void setVideoDir(int videoDir) {
        this.videoDir = videoDir;
    }
}
