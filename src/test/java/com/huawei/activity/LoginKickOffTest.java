package com.huawei.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.huawei.app.application.EspaceApp;
import com.huawei.service.eSpaceService;
import com.icbc.esx.R;

import common.TupBool;
import object.KickOutInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Kicked off by a login elsewhere: the engine's notice takes the user offline, and the login
 * screen the user is sent back to shows the notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginKickOffTest {
    private LoginTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new LoginTestEnv();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void kickedOffUserSeesTheNoticeAtLogin() throws Exception {
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001004");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("Esx@1004");
        login.findViewById(R.id.login_btn).performClick();
        assertNotNull(LoginTestEnv.waitForStart(login, HomeActivity.class));
        assertTrue(LoginTestEnv.waitUntil(() -> "online".equals(EspaceApp.getIns().getOnlineStatus())));
        loginScreen.pause().stop().destroy(); // the home screen, once shown, closes the login screen

        // The engine reports that the account was logged in on another device.
        KickOutInfo kick = new KickOutInfo();
        ReflectionHelpers.setField(kick, "ipAddress", "192.0.2.7");
        ReflectionHelpers.setField(kick, "isKickOff", TupBool.TUP_TRUE);
        eSpaceService.getService().callManager.getTupManager().onBeKickedOut(kick);
        assertTrue(LoginTestEnv.waitUntil(() -> "offline".equals(EspaceApp.getIns().getOnlineStatus())));

        // What the home screen does when it comes to the front after the notice.
        EspaceApp.getIns().backToLogin(true);
        Intent back = LoginTestEnv.waitForStart(login, LoginActivity.class);
        assertTrue(back.getBooleanExtra("isKickOffNotify", false));
        LoginActivity notice = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertNotNull(LoginTestEnv.dialogWith(notice.getString(R.string.module_error_6)));
    }
}
