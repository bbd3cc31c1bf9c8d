/*
 * Holds two audio fallback levels, each a codec name paired with a bandwidth. The fields are set
 * one at a time through setters, and the class has no getters.
 */
package object;

public class AudioBandLimit {
    private String lowerAudioCodec;
    private int lowerBandWidth;
    private String lowestAudioCodec;
    private int lowestBandWidth;

    public void setLowerAudioCodec(String lowerAudioCodec) {
        this.lowerAudioCodec = lowerAudioCodec;
    }

    public void setLowerBandWidth(int lowerBandWidth) {
        this.lowerBandWidth = lowerBandWidth;
    }

    public void setLowestAudioCodec(String lowestAudioCodec) {
        this.lowestAudioCodec = lowestAudioCodec;
    }

    public void setLowestBandWidth(int lowestBandWidth) {
        this.lowestBandWidth = lowestBandWidth;
    }
}
