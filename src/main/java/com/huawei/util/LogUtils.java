/*
 * Scans /proc for numeric entries and kills each process whose command line starts with logcat and
 * whose real uid is this app's uid, never the current process. read returns at most the first 1024
 * bytes of a file, or an empty string on failure, so an entry that cannot be read is skipped
 * rather than killed.
 */
package com.huawei.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The app's own logcat processes (those that copy the log into files).
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Stops every logcat process that runs under the app's uid, before the app exits.
     */
    public static void stopLogCatProcess() {
        // If /proc cannot be listed, nothing is stopped.
        File[] processes = new File("/proc").listFiles();
        if (null == processes) {
            return;
        }
        int myPid = android.os.Process.myPid();
        for (File dir : processes) {
            int pid;
            try {
                // Entries without a numeric name, such as self, are not process directories and
                // are skipped.
                pid = Integer.parseInt(dir.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            // The uid check restricts killing to this app's own logcat processes; the current
            // process is always excluded.
            if (pid == myPid || !read(new File(dir, "cmdline")).startsWith("logcat")
                    || getUid(read(new File(dir, "status"))) != android.os.Process.myUid()) {
                continue;
            }
            android.os.Process.killProcess(pid);
        }
    }

    /**
     * The real uid from the "Uid:" line of /proc/PID/status, or -1.
     */
    private static int getUid(String status) {
        for (String line : status.split("\n")) {
            if (line.startsWith("Uid:")) {
                // Example: "Uid:\t10123\t10123\t10123\t10123" gives 10123, the first of the real,
                // effective, saved and filesystem uids.
                String[] fields = line.substring(4).trim().split("\\s+");
                try {
                    return Integer.parseInt(fields[0]);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    private static String read(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int n = in.read(buffer);
            // Decoded as UTF-8; one read may return fewer bytes than the file holds.
            return n <= 0 ? "" : new String(buffer, 0, n, "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }
}
