/*
 * Covers the conference tab with two end-to-end tests. The first saves two local contacts through
 * ContactDialogActivity, ticks both in the create pane and books an instant conference. It then
 * answers the call the conference places, checks the roster and hangs up through the prompt the
 * call screen asks. The second has another user book a conference for the user, refreshes the
 * tab's empty panel to show it and joins it with the join button. Both tests get their session
 * from the ConfLogin rule.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.view.DragExpandListView;
import com.huawei.common.CommonManager;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An instant conference from the conference tab with two local contacts ticked, booked through the conference engine. */
@RunWith(RobolectricTestRunner.class)
public class ConfCreateTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    /** A local contact, made from the contacts menu. */
    private static void newContact(HomeActivity home, String name, String number) throws Exception {
        // Opens the create-contact entry of the contacts menu; HomeLogin.next gives the activity
        // that the menu starts.
        HomeLogin.menu(home, R.id.create_contact);
        ContactDialogActivity create = HomeLogin.next(home, ContactDialogActivity.class);
        ((EditText) create.findViewById(R.id.nameEditView)).setText(name);
        ((EditText) create.findViewById(R.id.et_num1)).setText(number);
        // Saves the contact with its name and first number only.
        create.findViewById(R.id.btn_create_sure).performClick();
    }

    @Test
    public void instantConferenceWithTickedContacts() throws Exception {
        HomeActivity home = session.login();
        // The contacts tab is opened first, so that the contacts menu is available.
        home.findViewById(R.id.contactsField).performClick();
        HomeLogin.idle(300);
        newContact(home, "王强", "80001003");
        newContact(home, "刘洋", "80001004");

        // The conference tab's create pane: both contacts ticked, the count follows.
        home.findViewById(R.id.confField).performClick();
        HomeLogin.idle(300);
        home.findViewById(R.id.conf_fragment_create_btn).performClick();
        HomeLogin.idle(300);
        ListView contacts = home.findViewById(R.id.contacts_fragment_list);
        // Ticks rows 0 and 1 of the create pane's list. This relies on the two new contacts being
        // the only rows shown there.
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        contacts.performItemClick(contacts.getChildAt(1), 1, 1);
        HomeLogin.idle(100);
        // The selection counter follows each tick; with two rows ticked it reads 已选择 2 位与会者.
        assertEquals("已选择 2 位与会者", ((TextView) home.findViewById(R.id.conf_fragment_selected)).getText().toString());

        // OK books the conference; the conference calls the user in, who answers.
        home.findViewById(R.id.conf_fragment_ok_btn).performClick();
        // The conference calls the user, so an incoming-call screen is started. Robolectric does
        // not build started activities, so the test builds CallComingActivity from the intent it
        // caught and answers by video.
        Intent coming = LoginTestEnv.waitForStart(home, CallComingActivity.class);
        Robolectric.buildActivity(CallComingActivity.class, coming).setup().get()
                .findViewById(R.id.call_coming_answer_video).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall()));
        assertTrue(LoginTestEnv.waitUntil(() -> home.findViewById(R.id.call_frag_layout).getVisibility() == View.VISIBLE));
        // The call screen names the conference (the user's, with its ID) once the server has told of it.
        assertTrue(LoginTestEnv.waitUntil(() -> ((TextView) home.findViewById(R.id.video_call_TxtView)).getText()
                .toString().startsWith("80001001的会议(")));

        // The roster: the user's site and the two ticked.
        ConfLogin.openRoster(home);
        // Gives the roster time to fill in from the server before the adapter is read.
        HomeLogin.idle(1500);
        ConferenceListAdapter sites = (ConferenceListAdapter) ((DragExpandListView) home
                .findViewById(R.id.conf_list_listview)).getExpandableListAdapter();
        StringBuilder names = new StringBuilder();
        // Collects every group's name, the multi-picture entry's included, so the check below does
        // not depend on the order of the sites. On failure the assertion message shows the names
        // that were found.
        for (int i = 0; i < sites.getGroupCount(); i++) {
            names.append(sites.getItem(i).getName()).append(' ');
        }
        // The roster must hold the user's own name and both ticked contacts.
        assertTrue(names.toString(), names.toString().contains("张伟") && names.toString().contains("王强")
                && names.toString().contains("刘洋"));

        // The call screen's hang-up asks once, and its OK ends the call. (The home screen's alert dialog is one,
        // shown again with each prompt: the shown-dialogs list has it once per show.)
        home.findViewById(R.id.audio_call_cancel_button).performClick();
        // HomeActivity shows one alert dialog again for each prompt, so the shown-dialogs list can
        // hold it more than once. distinct() reduces it to one entry, and the count of showing
        // dialogs with the prompt must be exactly 1.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().distinct()
                .filter(d -> d.isShowing() && LoginTestEnv.texts(d).contains("确定挂断吗？")).count());
        // Taps 确定 (OK) in the hang-up prompt, which ends the call.
        LoginTestEnv.clickText(LoginTestEnv.dialogWith("确定挂断吗？"), "确定");
        assertTrue(LoginTestEnv.waitUntil(() -> !CommonManager.getInstance().getVoip().isInConfCall()));
    }

    /** The conference tab's next conference comes from the engine's list; its join button joins it. */
    @Test
    public void nextConferenceShownAndJoined() throws Exception {
        HomeActivity home = session.login();
        // 80001004 books conference 100001 with the user among its sites, so it appears in the
        // user's list of conferences.
        ConfLogin.othersConference();
        home.findViewById(R.id.confField).performClick();
        HomeLogin.idle(300);
        // 暂无会议，点击刷新: the panel shows the conference booked for the user, with its time.
        home.findViewById(R.id.conf_fragment_no_meeting).performClick();
        TextView title = home.findViewById(R.id.conf_fragment_meeting_title);
        // The panel fills in asynchronously, so the test waits for the title before reading the
        // time.
        assertTrue(LoginTestEnv.waitUntil(() -> "周会".contentEquals(title.getText())));
        assertTrue(((TextView) home.findViewById(R.id.conf_fragment_meeting_time)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
        // Its join button joins the conference: the call screen names it.
        home.findViewById(R.id.conf_fragment_join_btn).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall()));
        assertTrue(LoginTestEnv.waitUntil(() -> ((TextView) home.findViewById(R.id.video_call_TxtView)).getText().toString().contains("(100001")));
    }
}
