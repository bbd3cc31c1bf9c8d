/*
 * Tests the chairman's conference roster. Each test books a conference with two other sites on the
 * backend, joins it by video from the dial pad, waits for the chair and opens the roster. The
 * fields join sets are shared by the helpers and the tests: the home activity, the roster view,
 * its ConferenceListAdapter and the access code, which the hand-up test reuses. Site controls are
 * reached by building a row's child view from the adapter and clicking an id in it. Confirmations
 * go through the latest dialog's positive button. After each test the call is closed, so the next
 * test starts outside a conference.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.adapter.HandUpListAdapter;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.LoginBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.view.DragExpandListView;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.logic.CallLogic;
import com.huawei.util.SecurityUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The conference roster: the sites the engine reports and the controls of each site. */
@RunWith(RobolectricTestRunner.class)
public class ConfRosterTest {
    /**
     * Logs in before each test; join takes the home activity from its login.
     */
    @Rule
    public final ConfLogin session = new ConfLogin();
    /**
     * Stays null until join runs, which is how stop knows whether there is a call to close.
     */
    private HomeActivity home;
    private DragExpandListView roster;
    private ConferenceListAdapter sites;
    /**
     * The access code returned by booking, needed again when another site raises its hand.
     */
    private String accessCode;

    @After
    public void stop() throws Exception {
        // The user hangs up: the call's end clears its chair, which the next test's call must not inherit.
        if (home != null) {
            CommonManager.getInstance().getVoip().closeCall();
        }
    }

    /**
     * Books a conference with 80001002 and 80001003 on the backend, joins it by video from the dial pad (its
     * booker gets the chair with the booked chairman password) and opens its roster.
     */
    private void join() throws Exception {
        home = session.login();
        // Password 123456 goes into the dial string. 654321 is the chairman password, which gives
        // the booker the chair. The two numbers become the other booked sites.
        accessCode = ConfLogin.await(ConfService.INSTANCE.createConf("周会", 60, 1, "123456", "80001002,80001003",
                ConfigApp.getInstance().getCertification(), ConfigApp.getInstance().getUserToken(), "512K",
                "654321")).getData();
        ((EditText) home.findViewById(R.id.edit_dial_number)).setText(accessCode + "*123456");
        // The dial string is the access code, a star and the password, so an access code of 100001
        // would become 100001*123456.
        home.findViewById(R.id.dial_video_layout).performClick();
        HomeLogin.idle(100);
        // Video dialling asks for confirmation first; the idle lets that dialog show before it is
        // taken as the latest one.
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.btn_sure).performClick();
        // Not asserted, because the chair check below fails in its place if the call never starts.
        LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall());
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().isChairman()));
        ConfLogin.openRoster(home);
        roster = home.findViewById(R.id.conf_list_listview);
        // The adapter is kept so that rows and their data can be read directly, without scrolling
        // them into view.
        sites = (ConferenceListAdapter) roster.getExpandableListAdapter();
    }

    /** Clicks a control of the site at the position in its row's control bar. */
    private void click(int position, int control) throws Exception {
        // Builds a fresh child view for the row from the adapter rather than finding one on
        // screen, so a collapsed group still yields its control bar. The idle lets the click's
        // posted work run on the main looper.
        sites.getChildView(position, 0, true, null, roster).findViewById(control).performClick();
        HomeLogin.idle(100);
    }

    private void confirm() {
        ((IOSStyleDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void rosterShowsTheSitesAndMutesOne() throws Exception {
        join();
        // The video call's multi-picture entry first, then the sites: the user's own and the booked ones, under
        // the names that the conference's site list gives their numbers.
        assertEquals(4, sites.getGroupCount());
        // Group 0 is the multi-picture entry, so the user's own site is position 1 and the booked
        // sites are 2 and 3, the positions that click is given.
        assertEquals(home.getString(R.string.conference_ctrl_multy), sites.getItem(0).getName());
        assertEquals("张伟", sites.getItem(1).getName());
        assertEquals("李娜", sites.getItem(2).getName());
        assertEquals("王强", sites.getItem(3).getName());
        // A person already in the conference cannot be ticked in the picker: its count stays unset.
        SelectPeopleActivity picker = ConfLogin.pick(home, "李娜");
        assertEquals("选择号码", ((TextView) picker.findViewById(R.id.tv_select_number)).getText().toString());

        click(1, R.id.confrence_closemic_hall);
        // Muting waits for the engine, so the idle comes before reading the adapter's mute flag,
        // where 1 means muted.
        HomeLogin.idle(400);
        assertEquals(1, sites.getItem(1).getIsMute());
    }

    @Test
    public void hangUpCallBackAndRemoveASite() throws Exception {
        join();
        click(2, R.id.confrence_hangup_hall);
        confirm();
        // joinConf drops to 0 once the site has left; confirm must follow click because the
        // hang-up asks first.
        assertTrue(LoginTestEnv.waitUntil(() -> sites.getItem(2).getJoinConf() == 0));
        // A site out of the conference stays listed for the chairman, its hang-up turned into a call.
        View call = sites.getChildView(2, 0, true, null, roster).findViewById(R.id.confrence_hangup_hall);
        // The control's second child is its label, which now reads as a call.
        assertEquals(home.getString(R.string.conf_call), ((TextView) ((LinearLayout) call).getChildAt(1)).getText());

        // Clicking the same control now calls the site back, and joinConf returns to 1.
        call.performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> sites.getItem(2).getJoinConf() == 1));

        // Removing also asks for confirmation; afterwards the group count drops from 4 to 3.
        click(2, R.id.confrence_remove_hall);
        confirm();
        // Gone from the roster: the multi-picture entry, the user's own site and the other booked one are left.
        assertTrue(LoginTestEnv.waitUntil(() -> sites.getGroupCount() == 3));
    }

    @Test
    public void watchASite() throws Exception {
        join();
        // Position 2 is the first booked site, not the user's own.
        click(2, R.id.confrence_watchcof_hall);
        HomeLogin.idle(300);
        // The watched site's row shows the watch mark; the user's own does not.
        assertEquals(View.VISIBLE, sites.getGroupView(2, false, null, roster)
                .findViewById(R.id.conf_watch_attendee).getVisibility());
        assertEquals(View.GONE, sites.getGroupView(1, false, null, roster)
                .findViewById(R.id.conf_watch_attendee).getVisibility());
    }

    @Test
    public void handUpListShowsARaisedHand() throws Exception {
        join();
        // The site 80001003 raises its hand from its own client.
        LoginBean other = ConfLogin.await(RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .login("80001003", SecurityUtil.aesEncrypt("Esx@1003", "AES_ROOT_KEY_PLACEHOLDER"), "", "", "",
                        Urls.INSTANCE.getAPP_TYPE(), "1", "1"));
        // Sent with that site's number and token and the booked conference's access code.
        ConfLogin.await(ConfService.INSTANCE.handUp("80001003", accessCode, other.getData().get(0).getToken(), "80001003"));

        View handUps = home.findViewById(R.id.img_handup_list);
        assertEquals(View.VISIBLE, handUps.getVisibility());
        handUps.performClick();
        RecyclerView list = home.findViewById(R.id.handup_list_listview);
        HandUpListAdapter raised = (HandUpListAdapter) list.getAdapter();
        // The list fills after it opens, so its count is awaited rather than read at once.
        assertTrue(LoginTestEnv.waitUntil(() -> raised.getItemCount() == 1));
        // The raised hand carries the site's name from the site list, not its number.
        assertEquals("王强", raised.getData().get(0).getSiteName());
    }

    @Test
    public void copyAttendeeInfo() throws Exception {
        join();
        home.findViewById(R.id.oper_more).performClick();
        // The copy entry lives in the popup window opened by the more button, taken as the latest
        // popup the application shows.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCopyInfo).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard may be filled after the click returns, hence the wait.
        assertTrue(LoginTestEnv.waitUntil(clipboard::hasPrimaryClip));
        // One line a site: name, number and state.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The separator between fields comes from a string resource, so the expected lines are
        // built from it rather than from a literal.
        String tab = home.getString(R.string.infotip);
        // A joined site shows as in the meeting, and a booked site that never joined shows as not
        // joined.
        assertTrue(copied, copied.contains("张伟" + tab + "80001001" + tab + "会议中"));
        assertTrue(copied, copied.contains("王强" + tab + "80001003" + tab + "未入会"));
    }
}
