// Stand-in for the conference engine's tag helper (evvovex.sdk.TupParser): the same tag search and number parsing as common.TupParser.
package evvovex.sdk;

public final class TupParser {
    private TupParser() {
    }

    public static String findStringElement(String data, String start, String end, String defaultValue) {
        return common.TupParser.findStringElement(data, start, end, defaultValue);
    }

    public static int stringToInt(String str, int defaultValue) {
        return common.TupParser.stringToInt(str, defaultValue);
    }
}
