// Stand-in for the call engine's parameter helper (tupsdk.TupParser): checks values and builds the tag fragments of the media settings.
package tupsdk;

import android.util.Log;

/**
 * Checks reject only an empty string or a number below -1, logging the function name; the builders
 * join values as "<name>value</name>" fragments in parameter order.
 */
public final class TupParser {
    private TupParser() {
    }

    public static boolean checkString(String param, String funcName) {
        if ("".equals(param)) {
            Log.d("tupsdk", funcName + " param is wrong");
            return false;
        }
        return true;
    }

    public static boolean checkInt(int param, String funcName) {
        if (param < -1) {
            Log.d("tupsdk", funcName + " param is wrong");
            return false;
        }
        return true;
    }

    private static String tag(String name, int value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    public static String getPortRangeData(int min, int max) {
        return tag("min", min) + tag("max", max);
    }

    public static String getVideoLevelData(int thdardfsUp, int thdardfsDown, int fluencyUp, int fluencyDown) {
        return tag("thdardfsUp", thdardfsUp) + tag("thdardfsDown", thdardfsDown) + tag("fluencyUp", fluencyUp)
                + tag("fluencyDown", fluencyDown);
    }

    public static String getVideoFramesizeData(int cif, int vga, int p720) {
        return tag("CIF", cif) + tag("VGA", vga) + tag("720P", p720);
    }

    public static String getVideoDatarateData(int cif, int vga, int p720, int p1080) {
        return tag("CIF", cif) + tag("VGA", vga) + tag("720P", p720) + tag("1080P", p1080);
    }

    public static String getVideoFramerateData(int u, int h) {
        return tag("U", u) + tag("H", h);
    }

    public static String getVideoArsData(int rate, int rateMin, int rateMax, int pktlossHigh, int pktlossLow, int delay,
            int notifyInterval) {
        return tag("rate", rate) + tag("rateMin", rateMin) + tag("rateMax", rateMax) + tag("pktlossHigh", pktlossHigh)
                + tag("pktlossLow", pktlossLow) + tag("delay", delay) + tag("notifyInterval", notifyInterval);
    }
}
