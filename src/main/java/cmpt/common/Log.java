/*
 * Passes a debug message unchanged to Android's debug-level log under the given tag.
 */
package cmpt.common;

/**
 * Debug log of the certificate helper; it writes to the Android log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
