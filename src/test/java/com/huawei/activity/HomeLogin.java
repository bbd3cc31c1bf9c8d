package com.huawei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import java.time.Duration;

import esx.stub.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the home and call tests share: the backend stand-in, a device with Wi-Fi and the permissions
 * granted, and the way into HomeActivity that the app takes: the login screen, account and password.
 */
final class HomeLogin {
    final BackendServer backend = new BackendServer();
    final Application app = RuntimeEnvironment.getApplication();
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    HomeLogin() throws Exception {
        // The app's singletons outlive the Application of an earlier test: start them afresh.
        ReflectionHelpers.setStaticField(ConfigApp.class, "instance", null);
        ((java.util.List<?>) ReflectionHelpers.getField(ActivityStackManager.INSTANCE, "activityStack")).clear();
        System.setProperty("robolectric.bindRealServices", "true");
        // Frames come with the clock only, so that endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        backend.start();
        Urls.INSTANCE.setBASE_URL(backend.url());
        app.getSharedPreferences("firstInstallApp", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false).commit();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Opens a screen; close() ends it again, so that no screen of this test outlives it. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(0, controller);
        return controller.get();
    }

    void close() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that has finished itself already
            }
        }
        backend.stop();
        // The key store of this test's app goes with it: the next test starts its key utility afresh.
        ReflectionHelpers.setStaticField(com.huawei.utils.KmcManagerUtil.class, "ins", null);
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Logs in as the user given and opens the home screen that the login starts. */
    HomeActivity login(String account, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // The certificates the login screen copies from the app's assets, where the build has none.
        copyIfMissing("home_root_cert.pem", "root_cert_use.pem");
        copyIfMissing("home_device_cert.pem", "server_cert_use.pem");
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent home = LoginTestEnv.waitForStart(login, HomeActivity.class);
        if (home == null) {
            throw new AssertionError("login did not open the home screen");
        }
        HomeActivity activity = open(HomeActivity.class, home);
        // Android hands a sticky broadcast to a new receiver after onCreate; Robolectric does it
        // during registerReceiver, before the home screen can take messages: hand it over again.
        Intent loggedIn = app.registerReceiver(null, new android.content.IntentFilter("com.huawei.TEMobile.service.login"));
        if (loggedIn != null) {
            app.sendBroadcast(loggedIn);
        }
        idle(200);
        return activity;
    }

    private void copyIfMissing(String resource, String name) throws java.io.IOException {
        java.io.File file = new java.io.File(app.getFilesDir(), name);
        if (!file.exists()) {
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
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < clockEnd);
    }
}
