package com.huawei.util;

import java.io.File;
import java.io.IOException;

/**
 * The daemon logcat process that copies the app's log into a file.
 */
public final class LogUtils {

    private static Process logcatProcess;

    private LogUtils() {
    }

    /**
     * Starts copying the log to android_log.txt in the directory, unless it already runs.
     */
    public static synchronized void startLogCatProcess(String dir) throws IOException {
        if (null != logcatProcess) {
            return;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        logcatProcess = new ProcessBuilder("logcat", "-v", "time", "-f",
                new File(folder, "android_log.txt").getPath()).redirectErrorStream(true).start();
    }

    public static synchronized void stopLogCatProcess() {
        if (null != logcatProcess) {
            logcatProcess.destroy();
            logcatProcess = null;
        }
    }
}
