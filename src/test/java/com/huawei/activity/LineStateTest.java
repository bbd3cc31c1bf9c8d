/*
 * Logs in and moves the home screen's line between registered and unregistered. The state is read
 * from the call manager held by the app's service, and the online status from the app. Offline and
 * online are chosen from the self-status popup by item text. Logout goes through the settings tab
 * and a confirmation dialog found by its message, and must end on the login screen with
 * registration and online status cleared.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.huawei.voip.CallManager;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's line state: offline and online again through the self-status menu, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class LineStateTest {
    @Rule
    public final HomeLogin env = new HomeLogin();

    /**
     * Read afresh on each call, so waitUntil sees each change as it happens.
     */
    private static CallManager.State line() {
        return EspaceApp.getIns().getmService().getCallManager().getStatus();
    }

    @Test
    public void offlineAndBackOnline() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        // The login leaves the line registered, which is the starting point for both switches.
        assertEquals(CallManager.State.REGISTED, line());
        TextView tip = (TextView) home.findViewById(R.id.conf_fragment_net_tip);

        choose(home, R.string.home_status_offline);
        // Unregistering completes asynchronously, so it is waited for; the status and the tip are
        // checked after it.
        assertTrue(LoginTestEnv.waitUntil(() -> CallManager.State.UNREGISTE == line()));
        assertEquals("offline", EspaceApp.getIns().getOnlineStatus());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(home.getString(R.string.home_offline_tip), tip.getText().toString());

        choose(home, R.string.home_status_online);
        // The line state and the online status are waited for together, since either may change
        // last.
        assertTrue(LoginTestEnv.waitUntil(() -> CallManager.State.REGISTED == line()
                && "online".equals(EspaceApp.getIns().getOnlineStatus())));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void logoutOpensTheLoginScreen() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        home.findViewById(R.id.settingField).performClick();
        HomeLogin.idle(50);
        home.findViewById(R.id.logout_app_btn).performClick();
        // The confirmation dialog is found by its message, and the label given on the next line is
        // the button that confirms.
        Dialog confirm = LoginTestEnv.dialogWith(home.getString(R.string.rusuretologout));
        assertNotNull(confirm);
        LoginTestEnv.clickText(confirm, "退出登录");
        assertNotNull(LoginTestEnv.waitForStart(home, LoginActivity.class));
        // The home screen finishes itself as it starts the login screen.
        assertTrue(home.isFinishing());
        assertEquals(CallManager.State.UNREGISTE, line());
        assertFalse(ConfigApp.getInstance().isRegistered());
        assertEquals("offline", EspaceApp.getIns().getOnlineStatus());
    }

    /** Opens the self-status menu from the home screen's self view and picks the item. */
    private static void choose(HomeActivity home, int item) {
        // Every menu item is cast to TextView and matched on its whole text. An unknown item fails
        // with that text.
        home.findViewById(R.id.selfField).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup items = (ViewGroup) menu.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (home.getString(item).contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + home.getString(item));
    }
}
