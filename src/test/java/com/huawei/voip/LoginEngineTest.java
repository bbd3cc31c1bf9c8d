/*
 * Runs a whole login through the service's ServiceProxy and reads its outcome from the broadcasts
 * the app sends. The login helper sets up a connected WiFi network, points both certificate paths
 * at one test resource, stores the password encrypted with DbEncryption and starts the service. An
 * accepted account ends with a login broadcast whose result is 1, a registered SIP account and a
 * version string on the CallManager. An empty account ends with a connecttoserver broadcast
 * carrying the error text, and nothing is registered.
 */
package com.huawei.voip;

import static com.huawei.voip.CallEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.dao.DbEncryption;
import com.huawei.service.eSpaceService;
import com.huawei.voip.data.LoginInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A MediaX login through ServiceProxy: its commands go to the login engine stand-in as JSON and are answered through LoginNotifyCallback. */
@RunWith(RobolectricTestRunner.class)
public class LoginEngineTest {
    private static Intent broadcast(String action) {
        Intent last = null;
        // Robolectric keeps every broadcast sent; the last one with the action is returned, or
        // null if there is none.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** Logs in on WiFi with the given account; the server and device certificates are valid. */
    private static eSpaceService login(String name, String password) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before login starts, the shadow ConnectivityManager is given a connected entry of type
        // TYPE_WIFI.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The certificate is found on the class path next to this class; if it is absent,
        // getResource returns null and toURI throws NullPointerException.
        String cert = new File(LoginEngineTest.class.getResource("root_cert.pem").toURI()).getPath();
        LoginInfo login = new LoginInfo();
        login.setNetTypeStr("Mediax");
        login.setServerIP("127.0.0.1");
        login.setLoginName(name);
        // The password is handed to the login already encrypted with DbEncryption.
        login.setLoginPwd(DbEncryption.encrypt(password));
        login.setCertPath(cert);
        login.setDeviceCerPath(cert);
        // startedService undoes any earlier registration, so the status checked below comes from
        // this login.
        eSpaceService service = CallEngineTest.startedService();
        service.getServiceProxy().login(login);
        return service;
    }

    @Test
    public void mediaxLoginIsAuthorizedThenRegistersItsSipAccount() throws Exception {
        eSpaceService service = login("alice", "secret");
        await(() -> broadcast("com.huawei.TEMobile.service.login") != null);
        // The result is read with default 0, so a broadcast without the extra fails the check.
        assertEquals(1, broadcast("com.huawei.TEMobile.service.login").getIntExtra("result", 0));
        assertEquals(CallManager.State.REGISTED, service.callManager.getStatus());
        assertEquals("alice", service.callManager.getVoipConfig().getVoipNumber());
        assertEquals("V6R6C00", service.callManager.mediaXVersion);
    }

    @Test
    public void refusedAuthorizationEndsTheLoginWithItsReason() throws Exception {
        // An empty account name is refused.
        eSpaceService service = login("", "secret");
        await(() -> broadcast("com.huawei.TEMobile.service.connecttoserver") != null);
        assertEquals("account or password error",
                broadcast("com.huawei.TEMobile.service.connecttoserver").getStringExtra("error"));
        // After the refusal the status remains UNREGISTE.
        assertEquals(CallManager.State.UNREGISTE, service.callManager.getStatus());
    }
}
