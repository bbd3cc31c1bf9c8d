/*
 * Checks SMS-code login. The login screen at rest shows only the account form. The SMS tab shows
 * the SMS form, and asking for a code makes the backend record the code it would send to the
 * number. The test waits for that code, types it in and logs in, which must open home with the
 * engine registered.
 */
package com.huawei.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SMS-code login: the code is asked for, arrives at the phone (the backend stand-in keeps it), is typed in, and the user gets home. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginSmsTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void codeRequestedThenEnteredOpensHome() throws Exception {
        LoginActivity login = LoginTestEnv.openLogin();
        // At rest the login screen shows the account form alone: no SMS form, loading or password change.
        for (int pane : new int[] {R.id.rl_sms_login, R.id.loadingLayout, R.id.change_pass_layout}) {
            // isShown is false when the view or any of its parents is not visible, so each pane is
            // checked as the user would see it.
            assertFalse(login.findViewById(pane).isShown());
        }
        login.findViewById(R.id.tv_sms_login).performClick();
        assertTrue(login.findViewById(R.id.rl_sms_login).isShown());
        ((EditText) login.findViewById(R.id.sms_edit_user_name)).setText("13800001001");
        login.findViewById(R.id.sms_code_btn).performClick();
        // The request goes out asynchronously, so the test polls the backend until a code for this
        // number is on record.
        assertTrue(LoginTestEnv.waitUntil(() -> env.backend.sentCode("13800001001") != null));
        ((EditText) login.findViewById(R.id.edit_sms_code)).setText(env.backend.sentCode("13800001001"));
        login.findViewById(R.id.sms_login_btn).performClick();
        assertNotNull(LoginTestEnv.waitForStart(login, HomeActivity.class));
        assertTrue(ConfigApp.getInstance().isRegistered());
    }
}
