/*
 * Changes the password from the settings screen through the engine path while a UPortal address is
 * set. The test logs in, opens the settings screen from the home screen, sets the address and only
 * then opens the password form. A wrong old password must produce the old-password error dialog. A
 * correct one must produce the success dialog, whose relogin button brings the login screen back,
 * after which the new password must log in. change() fills and submits the form, and logIn() runs
 * a whole login screen and closes it again.
 */
package com.huawei.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.huawei.common.ConfigSDK;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Password change in the settings through the engine (CVoip.changePassword) where the server has a UPortal: a wrong old password is refused, then the user logs in again with the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class SettingsEnginePasswordTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void engineChangesThePasswordAndTheUserLogsInWithIt() throws Exception {
        Intent first = logIn("Esx@1003");
        assertNotNull(first);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, first).setup().get();
        // The UPortal address that an authorize answer of a UPortal server carries.
        ConfigSDK.getIns().setuPotalAddr("127.0.0.1");
        SettingActivityEx screen = LoginTestEnv.settingsRow(home, R.id.setting_item, SettingActivityEx.class);
        screen.findViewById(R.id.passwordBtn).performClick();

        // This old password is not the one used to log in, so the refusal dialog is expected.
        change(screen, "Esx@1004");
        final String refused = screen.getString(R.string.change_password_style_tip_old_error);
        // The answer arrives asynchronously, so waitUntil polls until a dialog with this message
        // text exists.
        assertTrue(LoginTestEnv.waitUntil(() -> LoginTestEnv.dialogWith(refused) != null));
        // The refusal is dismissed before the second attempt is made.
        LoginTestEnv.clickText(LoginTestEnv.dialogWith(refused), screen.getString(R.string.ok));

        change(screen, "Esx@1003");
        final String success = screen.getString(R.string.set_password_success);
        assertTrue(LoginTestEnv.waitUntil(() -> LoginTestEnv.dialogWith(success) != null));
        // It is the relogin button, not an OK button, that must lead back to the login screen.
        LoginTestEnv.clickText(LoginTestEnv.dialogWith(success), screen.getString(R.string.relogin));
        assertNotNull(LoginTestEnv.waitForStart(screen, LoginActivity.class));
        // The new password typed in change() must now be accepted by a fresh login screen.
        assertNotNull(logIn("Yantai@2028"));
    }

    /** Types the old password given and the new one twice, and saves. */
    private static void change(SettingActivityEx screen, String oldPassword) {
        ((EditText) screen.findViewById(R.id.edt_oldpassword)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.edt_newpassword)).setText("Yantai@2028");
        ((EditText) screen.findViewById(R.id.edt_confirmpassword)).setText("Yantai@2028");
        // The confirm layout is the form's clickable save control.
        screen.findViewById(R.id.service_setting_confirm_layout).performClick();
    }

    /** Logs in as 80001003 at the login screen and gives the home screen it starts (null if the login fails). */
    private static Intent logIn(String password) throws InterruptedException {
        // setup() takes the login screen through create, start and resume, so its views exist
        // before they are filled.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001003");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // A null result means no home screen was started, which is how a failed login shows here.
        Intent home = LoginTestEnv.waitForStart(login, HomeActivity.class);
        loginScreen.pause().stop().destroy(); // the home screen, once shown, closes the login screen
        return home;
    }
}
