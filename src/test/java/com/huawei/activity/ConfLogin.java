package com.huawei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.huawei.app.application.EspaceApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.logic.CallLogic;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.voip.TupManager;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import esx.stub.backend.BackendServer;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The way into the conference screens for the Conf and Meeting tests: the backend stand-in, then
 * the login screen as a user fills it in, up to the HomeActivity that the login opens.
 */
final class ConfLogin {
    static {
        // The service is bound as Android would: created on bind.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    BackendServer backend;
    HomeActivity home;
    ActivityController<HomeActivity> controller;

    /** Logs in as the backend's user 80001001 and opens the home screen the login starts. */
    HomeActivity login() throws Exception {
        // The app's singletons outlive the Application of an earlier test: they start afresh.
        ReflectionHelpers.setStaticField(ConfigApp.class, "instance", null);
        ReflectionHelpers.setStaticField(TupManager.class, "ins", null);
        ((java.util.List<?>) ReflectionHelpers.getField(ActivityStackManager.INSTANCE, "activityStack")).clear();
        // Frames come with the clock only, so that endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        backend = new BackendServer();
        backend.start();
        Urls.INSTANCE.setBASE_URL(backend.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // A Wi-Fi network, named as a device names it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // Privacy statement accepted before; the registration's root and device certificates in place.
        app.getSharedPreferences("firstInstallApp", 0).edit().putBoolean("firstInstall", false).commit();
        for (String name : new String[] {"root_cert_use.pem", "server_cert_use.pem"}) {
            try (InputStream in = ConfLogin.class.getResourceAsStream("conf_login_cert.pem")) {
                Files.copy(in, new File(app.getFilesDir(), name).toPath());
            }
        }
        ConfigApp.getInstance().setprotocolType("UDP");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(300);
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("Esx@1001");
        login.findViewById(R.id.login_btn).performClick();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            idle(20);
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = null;
            }
        }
        Assert.assertNotNull("the login opens the home screen", next);
        controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
        home = controller.get();
        idle(300);
        return home;
    }

    void stop() throws InterruptedException {
        // The app exits as on the exit menu: its service stops with the engine's registration.
        if (EspaceApp.getIns() != null) {
            EspaceApp.getIns().forceStopService();
            idle(500);
        }
        // A call still going ends with the service, as the call's end would leave it.
        CallLogic.getIns().reset();
        if (backend != null) {
            backend.stop();
        }
        // The key store's keys belong to this test's Application.
        KmcManagerUtil.getIns().uninit();
        ShadowChoreographer.setPaused(false);
    }

    /** Subscribes, then runs the main looper until the answer comes there. */
    static <T> T await(io.reactivex.Observable<T> observable) throws InterruptedException {
        final Object[] answer = new Object[1];
        observable.subscribe(t -> answer[0] = t, e -> answer[0] = e);
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            idle(10);
        }
        Assert.assertFalse(String.valueOf(answer[0]), answer[0] instanceof Throwable);
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
    }

    /** Runs the main looper for about ms milliseconds of wall time, so that worker threads and the backend answer. */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
    }
}
