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

/** Password change in the settings through the engine (CVoip.changePassword) where the server has a UPortal: then log in again. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class SettingsEnginePasswordTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void engineChangesThePasswordAndTheUserLogsInAgain() throws Exception {
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001003");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("Esx@1003");
        login.findViewById(R.id.login_btn).performClick();
        assertNotNull(LoginTestEnv.waitForStart(login, HomeActivity.class));
        loginScreen.pause().stop().destroy(); // the home screen, once shown, closes the login screen
        // The UPortal address that an authorize answer of a UPortal server carries.
        ConfigSDK.getIns().setuPotalAddr("127.0.0.1");

        Intent settings = new Intent(login, SettingActivityEx.class).putExtra("showSubSetting", 1);
        SettingActivityEx screen = Robolectric.buildActivity(SettingActivityEx.class, settings).setup().get();
        screen.findViewById(R.id.passwordBtn).performClick();
        ((EditText) screen.findViewById(R.id.edt_oldpassword)).setText("Esx@1003");
        ((EditText) screen.findViewById(R.id.edt_newpassword)).setText("Yantai@2028");
        ((EditText) screen.findViewById(R.id.edt_confirmpassword)).setText("Yantai@2028");
        screen.findViewById(R.id.service_setting_confirm_layout).performClick();

        final String success = screen.getString(R.string.set_password_success);
        assertTrue(LoginTestEnv.waitUntil(() -> LoginTestEnv.dialogWith(success) != null));
        LoginTestEnv.clickText(LoginTestEnv.dialogWith(success), screen.getString(R.string.relogin));
        assertNotNull(LoginTestEnv.waitForStart(screen, LoginActivity.class));
    }
}
