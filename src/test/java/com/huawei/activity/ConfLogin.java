/*
 * JUnit rule and helpers that the conference tests share. login() starts a fresh stub backend and
 * a device with media permissions. It puts the registration certificates in place, fills in
 * LoginActivity as a user would and builds the HomeActivity that the login starts. after() undoes
 * this in order: service, CallLogic, backend, key store, choreographer. The static helpers open
 * the roster, add a member through SelectPeopleActivity and book a conference as another user with
 * that user's own token. await() turns an RxJava Observable into its value by pumping the main
 * looper.
 */
package com.huawei.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.LoginBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.view.DragExpandListView;
import com.huawei.common.ConfigApp;
import com.huawei.logic.CallLogic;
import com.huawei.util.SecurityUtil;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.voip.TupManager;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import esx.stub.backend.BackendServer;

import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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
    /**
     * Stays null until login() runs; stop() checks for that, so a test that never logs in still
     * tears down.
     */
    BackendServer backend;
    HomeActivity home;
    /**
     * Kept so that tests can pause and resume the home screen around an activity that they build
     * by hand.
     */
    ActivityController<HomeActivity> controller;

    /** Logs in as the backend's user 80001001 and opens the home screen the login starts. */
    HomeActivity login() throws Exception {
        // The engine's singleton outlives the Application of an earlier test too: it starts afresh.
        ReflectionHelpers.setStaticField(TupManager.class, "ins", null);
        backend = new BackendServer();
        LoginTestEnv.device(backend, LoginTestEnv.MEDIA);
        Application app = RuntimeEnvironment.getApplication();
        // The registration's root and device certificates in place.
        for (String name : new String[] {"root_cert_use.pem", "server_cert_use.pem"}) {
            // The same resource is copied under both certificate names. Files.copy without options
            // fails if the target file already exists.
            try (InputStream in = ConfLogin.class.getResourceAsStream("conf_login_cert.pem")) {
                Files.copy(in, new File(app.getFilesDir(), name).toPath());
            }
        }
        // Set before the login screen is built, so the registration that the login starts uses
        // UDP.
        ConfigApp.getInstance().setprotocolType("UDP");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeLogin.idle(300);
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("Esx@1001");
        login.findViewById(R.id.login_btn).performClick();
        // Fails with a clear message if the login never starts the home screen; the controller is
        // set up from the caught intent.
        Intent next = LoginTestEnv.waitForStart(login, HomeActivity.class);
        Assert.assertNotNull("the login opens the home screen", next);
        controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
        home = controller.get();
        HomeLogin.idle(300);
        return home;
    }

    /**
     * after() cannot throw checked exceptions, so an interrupt during teardown fails the test as
     * an AssertionError.
     */
    @Override
    protected void after() {
        try {
            stop();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The service stops first, while the backend is still up, so the engine's registration can
     * end. CallLogic is reset after that, and the backend after CallLogic. The choreographer is
     * unpaused last, whatever state a test left it in.
     */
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

    /** The call screen's "attendees" item (与会者) opens the roster of its conference. */
    static void openRoster(HomeActivity home) throws InterruptedException {
        // Scans the call screen's menu bar for the item whose second child reads 与会者. Items that
        // are not ViewGroups are skipped, and the cast assumes that child is a TextView.
        ViewGroup menu = home.findViewById(R.id.menu_bar_layout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (item instanceof ViewGroup && "与会者".equals(((TextView) ((ViewGroup) item).getChildAt(1)).getText().toString())) {
                item.performClick();
            }
        }
        HomeLogin.idle(500);
        // Fails at once if no item matched or the roster did not open.
        Assert.assertTrue(home.findViewById(R.id.conf_list_view_layout).isShown());
    }

    /**
     * The roster's 更多 -> 添加成员, as a chairman taps it: in the picker the app opens, the person of the
     * user's department named is picked and confirmed, and shows in the roster. Gives the roster's sites.
     */
    static ConferenceListAdapter addMember(HomeActivity home, String name) throws InterruptedException {
        pick(home, name).findViewById(R.id.bt_confirm).performClick();
        ConferenceListAdapter sites = (ConferenceListAdapter) ((DragExpandListView) home.findViewById(R.id.conf_list_listview))
                .getExpandableListAdapter();
        // The roster lists the new site after the multi-picture entry and the user's own site.
        Assert.assertTrue(LoginTestEnv.waitUntil(() -> sites.getGroupCount() == 3 && name.equals(sites.getItem(2).getName())));
        return sites;
    }

    /** The roster's 更多 -> 添加成员: in the picker the app opens, the person of the user's department named is tapped. */
    static SelectPeopleActivity pick(HomeActivity home, String name) throws InterruptedException {
        home.findViewById(R.id.oper_more).performClick();
        // 更多 opens a popup window, and its 添加成员 entry starts the picker.
        Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvAddMember).performClick();
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class,
                LoginTestEnv.waitForStart(home, SelectPeopleActivity.class)).setup().get();
        RecyclerView people = picker.findViewById(R.id.rv_all);
        Assert.assertTrue(LoginTestEnv.waitUntil(() -> people.getAdapter().getItemCount() > 0));
        // Lays the list out by hand at 1000 by 3000, so that its rows exist as children to search;
        // before that the loop below would find no rows.
        people.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 1000, 3000);
        for (int i = 0; i < people.getChildCount(); i++) {
            View row = people.getChildAt(i);
            // Every row with the given name is tapped; no tap happens if no row matches, and
            // confirming is left to the caller.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_people_name)).getText())) {
                row.findViewById(R.id.cl_content).performClick();
            }
        }
        return picker;
    }

    /** 80001004 books conference 100001 on the backend (password 2468, chairman password 1357) with the user and 80001003. */
    static void othersConference() throws InterruptedException {
        // Booked as 80001004 with that user's own token, so the user is a site but not the owner:
        // password 2468, chairman password 1357.
        await(ConfService.INSTANCE.createConf("周会", 60, 1, "2468", "80001001,80001003", "80001004",
                token("80001004", "Esx@1004"), "512K", "1357"));
    }

    /** Another user logs in to the backend from its own client: its token. */
    static String token(String user, String password) throws InterruptedException {
        // Logs in the other user directly against the backend API, with the password encrypted as
        // the client sends it; the first entry's token is returned.
        LoginBean login = await(RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .login(user, SecurityUtil.aesEncrypt(password, "AES_ROOT_KEY_PLACEHOLDER"), "", "", "",
                        Urls.INSTANCE.getAPP_TYPE(), "1", "1"));
        return login.getData().get(0).getToken();
    }

    /** Subscribes, then runs the main looper until the answer comes there. */
    static <T> T await(io.reactivex.Observable<T> observable) throws InterruptedException {
        // A one-element array, because the lambdas can only write to an effectively final holder.
        // An error is stored there too.
        final Object[] answer = new Object[1];
        observable.subscribe(t -> answer[0] = t, e -> answer[0] = e);
        // Up to 1000 rounds of idle(10), about ten seconds of looper time. The loop ends early
        // once either callback has stored something.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            HomeLogin.idle(10);
        }
        // An error fails the test with its text. If no answer came, the null passes this check and
        // null is returned.
        Assert.assertFalse(String.valueOf(answer[0]), answer[0] instanceof Throwable);
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
    }

}
