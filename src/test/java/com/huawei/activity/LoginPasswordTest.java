/*
 * Logs in with a password under Robolectric in a sandbox of its own (LoginTestEnv.SANDBOX), using
 * the LoginTestEnv rule for the backend, network and permissions. Each test types an account and
 * password, taps login, and then waits on the main looper for the outcome. The outcome is checked
 * through the started activity, ConfigApp's registration flag, shared preferences, toasts or
 * dialogs. Two tests also send broadcasts from another installed package and check that they
 * change nothing.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Password login: REST login at the backend stand-in, registration through the engine stand-in, then home. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginPasswordTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    /**
     * Opens a fresh login screen, fills both fields and taps login, leaving all waiting to the
     * caller.
     */
    private static LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = LoginTestEnv.openLogin();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void rightPasswordRegistersAndOpensHome() throws Exception {
        LoginActivity login = typeAndLogin("80001001", "Esx@1001");
        // waitForStart gives null if no HomeActivity intent appears within thirty seconds, so a
        // null here means the login never reached home.
        assertNotNull(LoginTestEnv.waitForStart(login, HomeActivity.class));
        assertTrue(ConfigApp.getInstance().isRegistered());
        // The login flag in the loginStatus preferences may be written after home starts, so it is
        // polled rather than read once.
        assertTrue(LoginTestEnv.waitUntil(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("loginStatus", 0).getBoolean("IS_LOGIN_STATUS", false)));
    }

    @Test
    public void otherAppsSettingsNoticeLeavesTheLoginSettings() throws Exception {
        LoginTestEnv.loginToHome("80001001", "Esx@1001");
        ConfigApp config = ConfigApp.getInstance();
        String number = config.getLoginEspaceNumber();
        String sip = config.getSipUri();
        String password = config.getPwd();
        // A parameter notice carrying another account, server and password, sent from a different
        // package. The number, SIP URI and password read before it must be unchanged afterwards.
        LoginTestEnv.otherApp().sendBroadcast(new Intent("com.huawei.TEMobile.getsmcparam.notify")
                .putExtra("notify getsmcparam result", 0).putExtra("notify loginuri", "80001009")
                .putExtra("notify serverip", "sip.example.org").putExtra("notify paswd", "Esx@1009"));
        LoginTestEnv.idle();
        assertEquals(number, config.getLoginEspaceNumber());
        assertEquals(sip, config.getSipUri());
        assertEquals(password, config.getPwd());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = typeAndLogin("80001001", "Esx@1002");
        // Another app sends a login result while this login runs: it logs nobody in.
        LoginTestEnv.otherApp().sendBroadcast(new Intent("com.huawei.TEMobile.service.login").putExtra("result", 1));
        // The toast text is compared as a literal string and polled, since it comes only after the
        // login request answers.
        assertTrue(LoginTestEnv.waitUntil(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // No activity was started, so the login screen stays current.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ConfigApp.getInstance().isRegistered());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = typeAndLogin("80001001", "");
        // Checked without waiting. The refusal dialog is already showing right after the tap,
        // before any request could answer.
        assertNotNull(LoginTestEnv.dialogWith(login.getString(R.string.userorpasswrong)));
        assertFalse(ConfigApp.getInstance().isRegistered());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
