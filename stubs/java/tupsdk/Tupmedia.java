// Stand-in for the call engine's media renderer (tupsdk.Tupmedia): no video is drawn here, the calls succeed.
package tupsdk;

public class Tupmedia {
    private static Tupmedia instance;
    private byte[] showBitmap;

    public Tupmedia() {
        instance = this;
    }

    public static synchronized Tupmedia getInstance() {
        if (instance == null) {
            instance = new Tupmedia();
        }
        return instance;
    }

    public int SetShowBitmap(byte[] data, int width, int height) {
        showBitmap = data;
        return 0;
    }

    public int controlRemoteRender(float scale, float x, float y, boolean reset) {
        return 0;
    }
}
