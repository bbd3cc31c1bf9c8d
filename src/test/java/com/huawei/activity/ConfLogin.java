package com.huawei.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.huawei.logic.CallLogic;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.voip.TupManager;
import com.icbc.esx.R;

import esx.stub.backend.BackendServer;

import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The way into the conference screens for the Conf and Meeting tests: the device of LoginTestEnv with
 * the camera and the microphone granted, then the login screen as a user fills it in, up to the HomeActivity
 * that the login opens. A rule of the tests: after each, stop().
 */
final class ConfLogin extends ExternalResource {
    BackendServer backend;
    HomeActivity home;
    ActivityController<HomeActivity> controller;

    /** Logs in as the backend's user 80001001 and opens the home screen the login starts. */
    HomeActivity login() throws Exception {
        return login("Mediax");
    }

    /** The same on a network of the type given ("SMC" or "Mediax"), as an earlier login has stored it. */
    HomeActivity login(String netType) throws Exception {
        // The engine's singleton outlives the Application of an earlier test too: it starts afresh.
        ReflectionHelpers.setStaticField(TupManager.class, "ins", null);
        backend = new BackendServer();
        LoginTestEnv.device(backend, LoginTestEnv.MEDIA);
        Application app = RuntimeEnvironment.getApplication();
        // The registration's root and device certificates in place.
        for (String name : new String[] {"root_cert_use.pem", "server_cert_use.pem"}) {
            try (InputStream in = ConfLogin.class.getResourceAsStream("conf_login_cert.pem")) {
                Files.copy(in, new File(app.getFilesDir(), name).toPath());
            }
        }
        ConfigApp.getInstance().setprotocolType("UDP");
        ConfigApp.getInstance().setNetTypeStr(netType);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeLogin.idle(300);
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("Esx@1001");
        login.findViewById(R.id.login_btn).performClick();
        Intent next = LoginTestEnv.waitForStart(login, HomeActivity.class);
        Assert.assertNotNull("the login opens the home screen", next);
        controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
        home = controller.get();
        HomeLogin.idle(300);
        return home;
    }

    @Override
    protected void after() {
        try {
            stop();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void stop() throws InterruptedException {
        // The app exits as on the exit menu: its service stops with the engine's registration.
        if (EspaceApp.getIns() != null) {
            EspaceApp.getIns().forceStopService();
            HomeLogin.idle(500);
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

    /** The call screen's "attendees" item opens the roster of its conference. */
    static void openRoster(HomeActivity home) throws InterruptedException {
        ViewGroup menu = home.findViewById(R.id.menu_bar_layout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (item instanceof ViewGroup && "与会者".equals(((TextView) ((ViewGroup) item).getChildAt(1)).getText().toString())) {
                item.performClick();
            }
        }
        HomeLogin.idle(500);
        Assert.assertTrue(home.findViewById(R.id.conf_list_view_layout).isShown());
    }

    /** Subscribes, then runs the main looper until the answer comes there. */
    static <T> T await(io.reactivex.Observable<T> observable) throws InterruptedException {
        final Object[] answer = new Object[1];
        observable.subscribe(t -> answer[0] = t, e -> answer[0] = e);
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            HomeLogin.idle(10);
        }
        Assert.assertFalse(String.valueOf(answer[0]), answer[0] instanceof Throwable);
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
    }

}
