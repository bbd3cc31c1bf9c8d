/*
 * Checks the forced password change on a first login. The password login starts
 * PhoneSettingActivity instead of home. The test builds that screen from the started intent, saves
 * a new password and expects it to finish with RESULT_OK. It then hands that result back to the
 * login screen and logs in again with the new password, which must reach HomeActivity. The
 * LoginTestEnv rule supplies the backend and the device, and every wait runs the main looper
 * through its helpers.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** First login: the password must be changed before home; the next login takes the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginFirstPasswordTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    /**
     * Only fills the two fields and taps login; the login runs asynchronously, so callers wait for
     * its outcome with LoginTestEnv.waitForStart.
     */
    private static void login(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001002");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void firstLoginForcesTheChangeThenTheNewPasswordLogsIn() throws Exception {
        LoginActivity login = LoginTestEnv.openLogin();
        login(login, "Esx@1002");
        Intent change = LoginTestEnv.waitForStart(login, PhoneSettingActivity.class);
        // The default of -1 makes a missing extra fail here as well, so the intent must carry the
        // value 5 itself.
        assertEquals(5, change.getIntExtra("showSubSetting", -1));

        PhoneSettingActivity setting = Robolectric.buildActivity(PhoneSettingActivity.class, change).setup().get();
        ((EditText) setting.findViewById(R.id.edt_oldpassword)).setText("Esx@1002");
        ((EditText) setting.findViewById(R.id.edt_newpassword)).setText("Yantai@2026");
        ((EditText) setting.findViewById(R.id.edt_confirmpassword)).setText("Yantai@2026");
        setting.findViewById(R.id.password_save).performClick();
        // Saving finishes the settings screen only after the change is accepted, so the test waits
        // for it rather than checking at once.
        assertTrue(LoginTestEnv.waitUntil(setting::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        // Delivers the settings screen's result to the login screen as Android would on return,
        // before the second login is tried.
        shadowOf(login).receiveResult(change, Activity.RESULT_OK, null);
        login(login, "Yantai@2026");
        assertNotNull(LoginTestEnv.waitForStart(login, HomeActivity.class));
    }
}
