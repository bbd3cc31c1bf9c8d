package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.dialog.ChairmanPwdDialog;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.view.DragExpandListView;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The conference-wide controls of a running conference's roster. */
@RunWith(RobolectricTestRunner.class)
public class ConfControlsTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    @After
    public void stop() throws Exception {
        // The user leaves the conference, so that its chairman and lock state end with the call.
        CommonManager.getInstance().getVoip().closeCall();
        HomeLogin.idle(500);
    }

    /** Books conference 100001 on the backend, joins it as video and opens its roster. */
    private HomeActivity joinAndOpenRoster() throws Exception {
        HomeActivity home = session.login();
        ConfLogin.await(ConfService.INSTANCE.createConf("周会", 60, 1, "", "",
                ConfigApp.getInstance().getCertification(), ConfigApp.getInstance().getUserToken(), "512K", ""));
        return join(home, "100001*123456", R.id.dial_video_layout);
    }

    /**
     * 80001004 books conference 100001 on the backend (password 2468, chairman password 1357) with the user and
     * 80001003; the user joins it by the dial pad's button given and opens its roster.
     */
    private HomeActivity joinOthersConference(int dial) throws Exception {
        HomeActivity home = session.login();
        ConfLogin.othersConference();
        return join(home, "100001*2468", dial);
    }

    private static HomeActivity join(HomeActivity home, String number, int dial) throws Exception {
        ((EditText) home.findViewById(R.id.edit_dial_number)).setText(number);
        home.findViewById(dial).performClick();
        HomeLogin.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall());
        // The call screen names the conference (with its access code) once the server has told of it.
        assertTrue(LoginTestEnv.waitUntil(() -> ((TextView) home.findViewById(R.id.video_call_TxtView)).getText().toString().contains("(100001")));
        ConfLogin.openRoster(home);
        return home;
    }

    /** The roster's chairman button, its password dialog filled in and confirmed. */
    private static TextView applyChairman(HomeActivity home) throws InterruptedException {
        return applyChairman(home, "123456");
    }

    private static TextView applyChairman(HomeActivity home, String password) throws InterruptedException {
        TextView chairman = home.findViewById(R.id.oper_chairman);
        chairman.performClick();
        ChairmanPwdDialog dialog = (ChairmanPwdDialog) ShadowDialog.getLatestDialog();
        dialog.chairPwd.setText(password);
        dialog.findViewById(R.id.btn_sure).performClick();
        HomeLogin.idle(500);
        return chairman;
    }

    @Test
    public void applyAndReleaseChairman() throws Exception {
        HomeActivity home = joinAndOpenRoster();
        TextView chairman = applyChairman(home);
        assertEquals("释放主席", chairman.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_mute_all).getVisibility());

        chairman.performClick();
        ((IOSStyleDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeLogin.idle(2000);
        assertEquals("申请主席", chairman.getText().toString());
        assertEquals("释放主席成功", ((TextView) home.findViewById(R.id.tip_display)).getText().toString());
        // The roster no longer shows a chairman.
        ConferenceListAdapter sites = (ConferenceListAdapter) ((DragExpandListView) home.findViewById(R.id.conf_list_listview)).getExpandableListAdapter();
        for (int i = 0; i < sites.getGroupCount(); i++) {
            assertEquals(sites.getItem(i).getName(), 0, sites.getItem(i).getIsChair());
        }
    }

    /** A conference that another user booked with chairman password 1357 refuses the chair for 9999, grants it for 1357. */
    @Test
    public void chairmanPasswordOfABookedConference() throws Exception {
        HomeActivity home = joinOthersConference(R.id.dial_video_layout);
        applyChairman(home, "9999");
        assertFalse(CallLogic.getIns().isChairman());
        assertNotNull(LoginTestEnv.dialogWith(home.getString(R.string.chairman_pwd_err)));

        applyChairman(home, "1357");
        assertTrue(CallLogic.getIns().isChairman());
    }

    /** Books conference 100001 on the backend, joins it and takes the chair. */
    private HomeActivity bookAndChair() throws Exception {
        HomeActivity home = joinAndOpenRoster();
        applyChairman(home);
        return home;
    }

    @Test
    public void chairmanMutesAllAndLocks() throws Exception {
        HomeActivity home = bookAndChair();
        ConferenceListAdapter sites = ConfLogin.addMember(home, "李娜");

        TextView muteAll = home.findViewById(R.id.tv_mute_all);
        // The user's own site keeps its microphone (the call mutes it by the settings five seconds after joining).
        int ownMute = sites.getItem(1).getIsMute();
        muteAll.performClick();
        HomeLogin.idle(500);
        assertEquals(1, sites.getItem(2).getIsMute());
        assertEquals(ownMute, sites.getItem(1).getIsMute());
        assertEquals("取消静音", muteAll.getText().toString());
        muteAll.performClick();
        HomeLogin.idle(500);
        assertEquals(0, sites.getItem(2).getIsMute());
        assertEquals("一键静音", muteAll.getText().toString());

        TextView tip = home.findViewById(R.id.tip_display);
        home.findViewById(R.id.lock_meeting).performClick();
        HomeLogin.idle(500);
        assertTrue(CallLogic.getIns().isMeetingLocked());
        assertEquals(home.getString(R.string.conf_lock_success), tip.getText().toString());
        home.findViewById(R.id.lock_meeting).performClick();
        HomeLogin.idle(500);
        assertFalse(CallLogic.getIns().isMeetingLocked());
        assertEquals(home.getString(R.string.conf_unlock_success), tip.getText().toString());
    }

    @Test
    public void broadcastAndRollCallASite() throws Exception {
        HomeActivity home = bookAndChair();
        ConferenceListAdapter sites = ConfLogin.addMember(home, "李娜");
        View controls = sites.getChildView(2, 0, true, null, home.findViewById(R.id.conf_list_listview));
        controls.findViewById(R.id.confrence_broadcast_hall).performClick();
        HomeLogin.idle(1000);
        assertEquals(1, sites.getItem(2).getIsAutoBroad());
        controls.findViewById(R.id.confrence_call_hall).performClick();
        HomeLogin.idle(1000);
        assertEquals(1, sites.getItem(2).getIsAutoView());
    }

    @Test
    public void chairmanEndsTheConference() throws Exception {
        // Another user's conference, joined by audio: the user takes the chair with its chairman password.
        HomeActivity home = joinOthersConference(R.id.dial_audio_layout);
        applyChairman(home, "1357");
        assertTrue(CallLogic.getIns().isChairman());

        // The chairman's hang-up offers to end the conference for everyone.
        home.findViewById(R.id.audio_call_cancel_button).performClick();
        home.endConfDialog.findViewById(R.id.end_conf).performClick();
        ((IOSStyleDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_CLOSE));
        HomeLogin.idle(500);
        assertFalse(CommonManager.getInstance().getVoip().isInConfCall());
        assertEquals(View.GONE, home.findViewById(R.id.call_frag_layout).getVisibility());
    }
}
