package com.huawei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.util.AppUtil;
import com.huawei.util.localbroadcast.LocBroadcast;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import esx.stub.backend.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the login-side tests share: the backend stand-in the app's server setting points at, the
 * device the app runs on (a Wi-Fi network, a storage card, the permissions granted, the privacy statement agreed),
 * and waiting for what a job brings. The login-side tests take it as a rule; the other helpers set up the same device.
 */
public final class LoginTestEnv extends ExternalResource {
    /**
     * Named (it is no package of the app) in the login-side tests' @Config, so that they run in a
     * sandbox of their own: the app's singletons they leave behind reach no other test.
     */
    static final String SANDBOX = "esx.logintests";

    /** What the call and conference tests grant besides: the camera and the microphone. */
    static final String[] MEDIA = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    BackendServer backend;

    @Override
    protected void before() throws Exception {
        backend = new BackendServer();
        device(backend);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The device the app's tests run on, in one place for all helpers: the app's singletons afresh, services
     * bound as Android binds them, the backend stand-in as the app's server, the privacy statement agreed,
     * the phone and storage permissions (and those given) granted, a Wi-Fi network.
     */
    static void device(BackendServer backend, String... permissions) throws Exception {
        reset();
        System.setProperty("robolectric.bindRealServices", "true");
        // Frames come with the clock only, so that the endless loading animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        serve(backend);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("firstInstallApp", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false).commit();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(app).grantPermissions(permissions);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Starts the backend stand-in and points the app's server setting at it. */
    public static BackendServer serve(BackendServer backend) throws Exception {
        backend.start();
        Urls.INSTANCE.setBASE_URL(backend.url());
        return backend;
    }

    /** The app's singletons outlive the Application of an earlier test: start them afresh. */
    public static void reset() {
        ReflectionHelpers.setStaticField(ConfigApp.class, "instance", null);
        ((java.util.List<?>) ReflectionHelpers.getField(ActivityStackManager.INSTANCE, "activityStack")).clear();
        // The screens of an earlier test listen no more (the add-attendee broadcast reached each home screen).
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(LocBroadcast.getInstance(), "receivers")).clear();
        // The tap guard keeps its last tap time, while each test's clock starts afresh.
        ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Another app installed on the device, as the context it sends its broadcasts from. */
    static Context otherApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo other = new android.content.pm.PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        return app.createPackageContext(other.packageName, 0);
    }

    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in with a password and opens the home screen that the login starts. */
    static ActivityController<HomeActivity> loginToHome(String account, String password) throws InterruptedException {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent home = waitForStart(login, HomeActivity.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        idle();
        return controller;
    }

    /** The home screen's settings tab, then one of its rows: builds the screen that the row starts. */
    static <T extends Activity> T settingsRow(Activity home, int row, Class<T> screen) throws InterruptedException {
        home.findViewById(R.id.settingField).performClick();
        idle();
        home.findViewById(row).performClick();
        Intent started = waitForStart(home, screen);
        if (started == null) {
            throw new AssertionError("the settings row did not open " + screen.getSimpleName());
        }
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Opens the login screen's settings menu and taps one of its items. */
    static void tapMenu(LoginActivity login, int item) {
        login.findViewById(R.id.login_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    /** Runs what the main looper has due, frames included (a pending frame holds back the messages behind it). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most thirty seconds. */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Waits until the activity (or the app) starts the screen named, and gives its intent. */
    static Intent waitForStart(final Activity from, final Class<?> screen) throws InterruptedException {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The latest dialog on screen that shows the text (the update offer may come up at any time). */
    static Dialog dialogWith(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && texts(shown.get(i)).contains(text)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the view of the dialog that shows the text. */
    static void clickText(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a dialog shows, one after another. */
    static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
