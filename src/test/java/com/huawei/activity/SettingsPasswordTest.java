/*
 * Changes the password from the phone settings screen reached from the home screen, and checks
 * that saving ends at the login screen with the session ended. The test fills the old password and
 * the matching new pair, saves, and waits for the login screen to start. It then reads three
 * markers: the application's password-changed flag, the registration state and the stored login
 * status.
 */
package com.huawei.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Password change in the settings: the backend takes the new password, the app logs out and the login screen comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class SettingsPasswordTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void changedPasswordLogsOutToLogin() throws Exception {
        HomeActivity home = LoginTestEnv.loginToHome("80001001", "Esx@1001").get();
        PhoneSettingActivity setting = LoginTestEnv.settingsRow(home, R.id.password_item, PhoneSettingActivity.class);
        ((EditText) setting.findViewById(R.id.edt_oldpassword)).setText("Esx@1001");
        ((EditText) setting.findViewById(R.id.edt_newpassword)).setText("Yantai@2027");
        ((EditText) setting.findViewById(R.id.edt_confirmpassword)).setText("Yantai@2027");
        setting.findViewById(R.id.password_save).performClick();

        Intent back = LoginTestEnv.waitForStart(setting, LoginActivity.class);
        assertNotNull(back);
        // These checks run only after the login screen has started, so they see the state after
        // the logout.
        assertTrue(EspaceApp.getIns().isPwdChangeFlag());
        assertFalse(ConfigApp.getInstance().isRegistered());
        // The default of true makes a missing key fail this check, so only a stored false passes.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("loginStatus", 0)
                .getBoolean("IS_LOGIN_STATUS", true));
    }
}
