/*
 * Logs in with resources for large screens and checks the home screen's tabs and its settings
 * menu. Each tab is clicked in turn, and exactly its own area must be visible. The settings popup
 * is then searched for the help item by text, and the activity it starts is checked.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Home after login: the five tabs, the settings menu and the self-status menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class HomeTabsTest {
    @Rule
    public final HomeLogin env = new HomeLogin();

    private static boolean shown(HomeActivity home, int area) {
        return home.findViewById(area).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsShowTheirAreaAlone() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        // At rest, with no call, neither the call screen nor the attendee list shows.
        assertFalse(shown(home, R.id.call_frag_layout));
        assertFalse(shown(home, R.id.conf_list_view_layout));
        // Pairs of a tab button and the area it should reveal.
        int[][] tabs = {{R.id.dialField, R.id.dialAreaLayout}, {R.id.contactsField, R.id.contactAreaLayout},
                {R.id.callRecordField, R.id.callRecordAreaLayout}, {R.id.settingField, R.id.settingAreaLayout},
                {R.id.confField, R.id.confAreaLayout}};
        for (int[] tab : tabs) {
            home.findViewById(tab[0]).performClick();
            HomeLogin.idle(50);
            for (int[] other : tabs) {
                // other == tab compares array identity, which is true only for the tab just
                // clicked, so every other area must be hidden.
                assertEquals(other == tab, shown(home, other[1]));
            }
        }
    }

    @Test
    public void settingsMenuOpensHelp() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        home.findViewById(R.id.home_selfsetting_layout).performClick();
        // The application's latest popup is the one the click just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        click(menu, home.getString(R.string.home_menu_help));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Every child of the menu's content view is cast to TextView, so the menu must hold only text
     * items. contentEquals compares the characters whatever kind of CharSequence the item shows,
     * such as a styled one.
     */
    private static void click(PopupWindow menu, String text) {
        ViewGroup items = (ViewGroup) menu.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }
}
