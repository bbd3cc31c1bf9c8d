/*
 * Runs HostRun through JUnit; exits 0 on success, else 1.
 */
package esx.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Stand-in for the Android host, for README's start command: runs the app's launch (HostRun) in
 * Robolectric and exits with its outcome.
 */
public final class Host {
    private Host() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(HostRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
