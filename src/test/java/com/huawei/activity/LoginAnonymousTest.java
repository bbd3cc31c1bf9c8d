/*
 * Uses LoginTestEnv alone, without HomeLogin, to log in anonymously from the login screen's menu.
 * It checks that the home screen's intent is started and that the account is marked anonymous and
 * registered. It also checks that a home screen built from that intent sets up without throwing.
 */
package com.huawei.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.common.ConfigApp;
import com.huawei.common.Constant;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Anonymous login from the login screen's menu: registration without an account, then home. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginAnonymousTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void anonymousLoginOpensHome() throws Exception {
        LoginActivity login = LoginTestEnv.openLogin();
        LoginTestEnv.tapMenu(login, R.id.anonymity_login);
        Intent home = LoginTestEnv.waitForStart(login, HomeActivity.class);
        assertNotNull(home);
        assertTrue(Constant.isAnonymousAccount());
        assertTrue(ConfigApp.getInstance().isRegistered());
        // On a fresh install (no SIP server stored) the home screen that the login starts opens.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // Lets the home screen's posted work run, so a failure in it surfaces in this test.
        LoginTestEnv.idle();
    }
}
