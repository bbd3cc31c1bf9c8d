/*
 * Checks a kick-off by a login on another device. A password login reaches home, and the test
 * waits until the app reports itself online. Then TupCallManager delivers the kick-off notice and
 * the status must turn offline. The notice restarts HomeActivity. Pausing and resuming the
 * existing home controller then makes it start LoginActivity with isKickOffNotify set. A login
 * screen built from that intent must show a dialog with the module_error_6 text.
 */
package com.huawei.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.app.application.EspaceApp;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import tupsdk.TupCallManager;

/**
 * Kicked off by a login elsewhere: the engine's notice takes the user offline, and the login
 * screen the user is sent back to shows the notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginKickOffTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void kickedOffUserSeesTheNoticeAtLogin() throws Exception {
        ActivityController<HomeActivity> home = LoginTestEnv.loginToHome("80001004", "Esx@1004");
        // The notice is sent only once the status is online, so the later wait for offline shows a
        // real change of state.
        assertTrue(LoginTestEnv.waitUntil(() -> "online".equals(EspaceApp.getIns().getOnlineStatus())));

        // The engine reports that the account was logged in on another device.
        TupCallManager.kickOff("192.0.2.7");
        assertTrue(LoginTestEnv.waitUntil(() -> "offline".equals(EspaceApp.getIns().getOnlineStatus())));

        // The notice brings the home screen to the front, which sends the user back to the login screen.
        assertNotNull(LoginTestEnv.waitForStart(home.get(), HomeActivity.class));
        // The started HomeActivity intent is only consumed. This pause and resume of the existing
        // instance is what leads it to start the login screen.
        home.pause().resume();
        Intent back = LoginTestEnv.waitForStart(home.get(), LoginActivity.class);
        assertTrue(back.getBooleanExtra("isKickOffNotify", false));
        // Built from the intent it was started with, so the isKickOffNotify extra reaches the new
        // screen.
        LoginActivity notice = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertNotNull(LoginTestEnv.dialogWith(notice.getString(R.string.module_error_6)));
    }
}
