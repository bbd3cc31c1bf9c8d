/*
 * Tests calls placed from the dial tab. A number is typed, a call button pressed and the
 * confirmation dialog accepted, after which the test polls CallLogic's status for the engine's
 * answer. The call screen's menu bar is searched by label with item, which callAndHangUp also uses
 * so that other tests in the package can place and end an audio call in one step. One test covers
 * the audio menu, the call record and redialling the last number. The other covers a video call
 * and an audio call's request to upgrade to video.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.huawei.common.CommonManager;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tupsdk.TupCallManager;

/** Dial tab: a number is dialled, the engine connects it, the call screen shows, hang up, a record. */
@RunWith(RobolectricTestRunner.class)
public class DialCallTest {
    @Rule
    public final HomeLogin env = new HomeLogin();

    /**
     * Sets the dial field and presses the given call button; the short idle lets the confirmation
     * dialog appear before callers take it as the latest.
     */
    private static void dial(HomeActivity home, String number, int button) throws InterruptedException {
        ((EditText) home.findViewById(R.id.edit_dial_number)).setText(number);
        home.findViewById(button).performClick();
        HomeLogin.idle(50);
    }

    /** Dials the number on the dial tab, waits until it connects and hangs up through the menu bar. */
    static void callAndHangUp(HomeActivity home, String number) throws InterruptedException {
        home.findViewById(R.id.dialField).performClick();
        dial(home, number, R.id.dial_audio_layout);
        // Every call from the dial tab waits on this confirmation; without it nothing is dialled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));
        item(home.findViewById(R.id.menu_bar_layout), "挂断").performClick();
        // Waiting for the closed state keeps a following call from starting while this one is
        // still ending.
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_CLOSE));
    }

    /** The menu bar item whose text is the one given. */
    static View item(ViewGroup menu, String text) {
        // Scans direct children only: an item is a group whose second child is a TextView with
        // exactly this label, and its first child is not looked at.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1
                    && ((ViewGroup) child).getChildAt(1) instanceof TextView
                    && text.contentEquals(((TextView) ((ViewGroup) child).getChildAt(1)).getText())) {
                return child;
            }
        }
        // Fails the test with the label, so a renamed item shows plainly in the report.
        throw new AssertionError("no menu item " + text);
    }

    @Test
    public void audioCallConnectsHangsUpAndIsRecorded() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        home.findViewById(R.id.dialField).performClick();
        dial(home, "80001003", R.id.dial_audio_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));
        assertEquals(View.VISIBLE, home.findViewById(R.id.call_frag_layout).getVisibility());

        // The number the engine dialled for this call id, kept to compare with the redial below.
        String dialled = TupCallManager.dialledNumber(Integer.parseInt(CommonManager.getInstance().getVoip().getCallId()));

        // The menu bar: the speaker goes quiet, the keypad opens, then the call is hung up.
        ViewGroup menu = home.findViewById(R.id.menu_bar_layout);
        // The speaker item mutes the output, as isOratorMute then reports.
        item(menu, "扬声器").performClick();
        assertTrue(CommonManager.getInstance().getVoip().isOratorMute());
        item(menu, "键盘").performClick();
        // The keypad opens as a popup window of the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        item(menu, "挂断").performClick();
        HomeLogin.idle(50);
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_CLOSE));
        // The record is written after the call ends, so it is polled; the stored number may carry
        // a prefix, hence endsWith.
        assertTrue(LoginTestEnv.waitUntil(() -> !DataManager.getIns().getCallRecords().isEmpty()));
        assertTrue(DataManager.getIns().getCallRecords().get(0).getNumber().endsWith("80001003"));

        // An empty number brings back the last one dialled; calling it dials the same number again.
        dial(home, "", R.id.dial_audio_layout);
        assertEquals("80001003", ((EditText) home.findViewById(R.id.edit_dial_number)).getText().toString());
        home.findViewById(R.id.dial_audio_layout).performClick();
        HomeLogin.idle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));
        // The redial gives the engine the same dialled string as the first call.
        assertEquals(dialled, TupCallManager.dialledNumber(Integer.parseInt(CommonManager.getInstance().getVoip().getCallId())));
    }

    @Test
    public void videoCallConnectsAndAudioCallAsksForVideo() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        home.findViewById(R.id.dialField).performClick();
        dial(home, "80001003", R.id.dial_video_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Video dialling reaches the videoing state instead of talking.
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_VIDEOING));
        item(home.findViewById(R.id.menu_bar_layout), "挂断").performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_CLOSE));

        dial(home, "80001004", R.id.dial_audio_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));
        item(home.findViewById(R.id.menu_bar_layout), "转视频").performClick();
        // The upgrade goes out: the call waits for video to start.
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_VIDEOINIT));
    }
}
