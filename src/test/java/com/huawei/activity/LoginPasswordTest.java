/*
 * Checks password login through the real flow. A right password makes the backend accept the REST
 * login; the engine then registers, and HomeActivity is started. A wrong password yields the
 * backend's error as a toast, with no registration and no screen started. An empty password is
 * refused on the screen with a dialog before any request goes out. Each test opens its own login
 * screen through typeAndLogin.
 */
package com.huawei.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
     * Opens a fresh login screen on every call, so tests never share one.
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
        assertNotNull(LoginTestEnv.waitForStart(login, HomeActivity.class));
        // Checked as soon as home has been started, since registration comes before the home
        // screen is started.
        assertTrue(ConfigApp.getInstance().isRegistered());
        // The flag is written after the home start, hence the wait; the default of false makes a
        // missing key fail.
        assertTrue(LoginTestEnv.waitUntil(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("loginStatus", 0).getBoolean("IS_LOGIN_STATUS", false)));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = typeAndLogin("80001001", "Esx@1002");
        // The toast text must equal the error text exactly, as the backend sends it.
        assertTrue(LoginTestEnv.waitUntil(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A null next intent shows that the screen started nothing, neither home nor any other
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ConfigApp.getInstance().isRegistered());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = typeAndLogin("80001001", "");
        // The dialog shows the account-or-password error text from resources, and it comes with no
        // backend round trip.
        assertNotNull(LoginTestEnv.dialogWith(login.getString(R.string.userorpasswrong)));
        assertFalse(ConfigApp.getInstance().isRegistered());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
