/*
 * A JUnit rule that brings up a backend and the test device before each test and logs in through
 * the real login screen. It tracks every screen it opens so that after() can destroy them, stop
 * the backend and reset process-wide state for the next test. login() needs the backend that
 * before() or serve() has set. open() puts each controller at the front so that teardown runs
 * newest first. idle() is the shared way to let posted work run, and it advances both real time
 * and the looper clock.
 */
package com.huawei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.icbc.esx.R;

import java.time.Duration;

import esx.stub.backend.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the home, call and contacts tests share, as a rule of theirs: the device of LoginTestEnv with the camera and
 * the microphone granted, and the way into HomeActivity that the app takes: the login screen, account and password.
 */
final class HomeLogin extends ExternalResource {
    /**
     * Replaced by serve(); after() stops whichever server is current.
     */
    BackendServer backend;
    final Application app = RuntimeEnvironment.getApplication();
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @Override
    protected void before() throws Exception {
        // A new server for every test, so no backend state carries from one test to the next.
        backend = new BackendServer();
        LoginTestEnv.device(backend, LoginTestEnv.MEDIA);
    }

    /** Opens a screen; after() ends it again, so that no screen of this test outlives it. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Inserted at the front so that after() walks the list newest first.
        screens.add(0, controller);
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            try {
                // If tearing down one screen fails, the failure is swallowed so the remaining
                // screens still close and the backend still stops.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that has finished itself already
            }
        }
        backend.stop();
        // The key store of this test's app goes with it: the next test starts its key utility afresh.
        ReflectionHelpers.setStaticField(com.huawei.utils.KmcManagerUtil.class, "ins", null);
        // System properties outlive the test in the shared JVM, so this one is cleared to keep it
        // from reaching the next test.
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Logs in as the user given and opens the home screen that the login starts. */
    HomeActivity login(String account, String password) throws Exception {
        // Opened through open() with no intent, so after() destroys it as well.
        LoginActivity login = open(LoginActivity.class, null);
        // The certificates the login screen copies from the app's assets, where the build has none.
        copyIfMissing("home_root_cert.pem", "root_cert_use.pem");
        copyIfMissing("home_device_cert.pem", "server_cert_use.pem");
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Null when the login never starts the home screen within the wait, which becomes an
        // explicit failure.
        Intent home = LoginTestEnv.waitForStart(login, HomeActivity.class);
        if (home == null) {
            throw new AssertionError("login did not open the home screen");
        }
        HomeActivity activity = open(HomeActivity.class, home);
        // Gives the home screen's posted start-up work 200 ms to run before the caller looks at
        // it.
        idle(200);
        return activity;
    }

    /** Logs in and opens the contacts tab of the home screen. */
    HomeActivity loginToContacts(String account, String password) throws Exception {
        HomeActivity home = login(account, password);
        // Clicked directly, without the throttle wait that GroupScreenBase.click() adds.
        home.findViewById(R.id.contactsField).performClick();
        idle(1500);
        return home;
    }

    /** Serves the data file given (users, departments) in place of the stand-in's own. */
    void serve(java.io.File data) throws Exception {
        // The old server is stopped before its successor starts. LoginTestEnv.serve returns the
        // server actually in use, and that becomes the one after() stops.
        backend.stop();
        backend = LoginTestEnv.serve(new BackendServer(data));
    }

    /** The MENU key on the home screen, then the given entry of the menu that pops up. */
    static void menu(HomeActivity home, int entry) throws InterruptedException {
        // The MENU key is delivered straight to onKeyDown, bypassing the view hierarchy. The popup
        // it opens is then the application's latest popup window.
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // An entry id that the popup lacks gives null here and a NullPointerException.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        idle(300);
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one. Screens
        // built here are not tracked, so after() does not destroy them.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private void copyIfMissing(String resource, String name) throws java.io.IOException {
        java.io.File file = new java.io.File(app.getFilesDir(), name);
        if (!file.exists()) {
            // The relative name resolves against this class's package on the test classpath. A
            // file that already exists is never overwritten.
            try (java.io.InputStream in = HomeLogin.class.getResourceAsStream(resource)) {
                java.nio.file.Files.copy(in, file.toPath());
            }
        }
    }

    /** Runs the main looper (and its clock) for the time given. */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // The clock goes on by the time given too: a message behind a pending frame waits for it.
        long clockEnd = android.os.SystemClock.uptimeMillis() + ms;
        // Each round moves the clock 10 ms and sleeps at least 5 ms. So idle(200) runs 20 to 40
        // rounds and the clock ends 200 to 400 ms later; whichever of the two ends later decides.
        // Being a do-while, it runs one round even for 0.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < clockEnd);
    }
}
