/*
 * Seeds what an earlier session of one account would leave: a database named after it, an entry in
 * the user-info preferences and the last account. It then clears data through the login screen's
 * menu and its confirmation dialog. The database and the last account are waited for as the
 * clearing finishes, and the preferences are checked once both are done.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Clear data from the login screen's menu: the accounts' databases, settings and the last account go. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginClearDataTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void clearDataRemovesTheAccountsData() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // What an earlier session of account 80001001 left: its database, user info and last account.
        app.openOrCreateDatabase("_$80001001", Context.MODE_PRIVATE, null).close();
        // commit() writes synchronously, so the preferences hold the entry before the login screen
        // opens.
        app.getSharedPreferences("userinfo_config", Context.MODE_PRIVATE).edit().putString("80001001", "x").commit();
        ConfigApp.getInstance().setLoginEspaceNumber("80001001");

        LoginActivity login = LoginTestEnv.openLogin();
        LoginTestEnv.tapMenu(login, R.id.clearTxt);
        // The dialog is found by its sure-clear message and confirmed with the OK label.
        LoginTestEnv.clickText(LoginTestEnv.dialogWith(login.getString(R.string.sureclear)), login.getString(R.string.ok));
        assertTrue(LoginTestEnv.waitUntil(() -> !Arrays.asList(app.databaseList()).contains("_$80001001")));
        assertTrue(LoginTestEnv.waitUntil(() -> "".equals(ConfigApp.getInstance().getLoginEspaceNumber())));
        // Checked without a wait, so this relies on the preferences being cleared no later than
        // the database and the last account.
        assertEquals(0, app.getSharedPreferences("userinfo_config", Context.MODE_PRIVATE).getAll().size());
    }
}
