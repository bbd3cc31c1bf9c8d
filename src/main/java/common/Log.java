/*
 * Callers pass tag and message through unchanged, and the private constructor keeps the class from
 * being instantiated.
 */
package common;

/**
 * Debug log of the call-engine configuration classes; it writes to the Android log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
