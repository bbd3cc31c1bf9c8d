/*
 * Checks that the server settings of the login screen are stored and used by the next login. The
 * test first sets a base URL at which the backend cannot be reached. Then it enters the backend's
 * URL in SetIpDialog and the SIP server, server port and local port in the menu's dialog. It
 * checks ConfigApp after each save. A password login must then reach home, and the engine's VoIP
 * config must carry the SIP values entered.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.huawei.common.ConfigApp;
import com.huawei.service.eSpaceService;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server settings of the login screen: the REST server (SetIpDialog, behind the version label)
 * and the SIP server dialog of the menu; both are stored and the next login uses them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginServerSettingTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void settingsAreStoredAndUsedByTheNextLogin() throws Exception {
        // A base URL other than the backend's: only the value entered in the dialog can let the
        // later login reach the backend.
        Urls.INSTANCE.setBASE_URL("http://127.0.0.1:9/");
        LoginActivity login = LoginTestEnv.openLogin();

        // Tapping the version label is what opens SetIpDialog.
        login.findViewById(R.id.tv_version_name).performClick();
        Dialog setIp = ShadowDialog.getLatestDialog();
        assertTrue(setIp.isShowing());
        ((EditText) setIp.findViewById(R.id.etIp)).setText(env.backend.url());
        setIp.findViewById(R.id.btConfirm).performClick();
        // Confirming stores the URL in ConfigApp at once, before any login.
        assertEquals(env.backend.url(), ConfigApp.getInstance().getHttpIp());

        LoginTestEnv.tapMenu(login, R.id.net_settingTxt);
        // The SIP dialog is found by the text of its save button, since other dialogs may be shown
        // as well.
        Dialog sip = LoginTestEnv.dialogWith(login.getString(R.string.save));
        ((EditText) sip.findViewById(R.id.edit_nc_server_ip)).setText("127.0.0.1");
        ((EditText) sip.findViewById(R.id.edit_nc_server_port)).setText("5070");
        ((EditText) sip.findViewById(R.id.edit_local_sip_port)).setText("5064");
        Thread.sleep(2000); // the dialog takes a save only 2 s after the last tap, as a user types
        LoginTestEnv.clickText(sip, login.getString(R.string.save));
        // Only the two port fields are compared with ConfigApp; the server IP is checked below, on
        // the config the engine used.
        assertEquals("5070", ConfigApp.getInstance().getServerPort());
        assertEquals("5064", ConfigApp.getInstance().getLocalPort());

        Thread.sleep(500); // the screen takes taps this close to the last one for a double tap
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("80001001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("Esx@1001");
        login.findViewById(R.id.login_btn).performClick();
        assertNotNull(LoginTestEnv.waitForStart(login, HomeActivity.class));
        // The VoIP config the call manager built at login carries the SIP port from the local port
        // field, 5064, not the server port, 5070.
        VOIPConfigParamsData registered = eSpaceService.getService().callManager.getVoipConfig();
        assertEquals("127.0.0.1", registered.getServerIp());
        assertEquals("5064", registered.getSipPort());
    }
}
