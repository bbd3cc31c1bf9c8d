package com.huawei.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.view.DragExpandListView;
import com.huawei.common.CommonManager;
import com.icbc.esx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The conference roster: the sites the engine reports, and a site's microphone turned off from it. */
@RunWith(RobolectricTestRunner.class)
public class ConfRosterTest {
    private final ConfLogin session = new ConfLogin();

    @After
    public void stop() throws Exception {
        session.stop();
    }

    @Test
    public void rosterShowsTheSitesAndMutesOne() throws Exception {
        HomeActivity home = session.login();
        ((EditText) home.findViewById(R.id.edit_dial_number)).setText("100001*123456");
        home.findViewById(R.id.dial_video_layout).performClick();
        ConfLogin.idle(100);
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.btn_sure).performClick();
        LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall());
        // The call screen's "attendees" item asks the home screen for the roster of its conference.
        HomeActivity.sendHandlerMessage(1162, "100001");
        ConfLogin.idle(500);
        DragExpandListView roster = home.findViewById(R.id.conf_list_listview);
        ConferenceListAdapter sites = (ConferenceListAdapter) roster.getExpandableListAdapter();
        // The video call's multi-picture entry first, then the sites: here the user's own.
        assertEquals(2, sites.getGroupCount());
        assertEquals(home.getString(R.string.conference_ctrl_multy), sites.getItem(0).getName());
        assertEquals("80001001", sites.getItem(1).getName());

        View controls = sites.getChildView(1, 0, true, null, roster);
        controls.findViewById(R.id.confrence_closemic_hall).performClick();
        ConfLogin.idle(500);
        assertEquals(1, sites.getItem(1).getIsMute());
    }
}
