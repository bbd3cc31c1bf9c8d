/*
 * Fakes incoming calls through TupCallManager.incomingCall and follows them through
 * CallComingActivity under Robolectric. Every test shares ring: it triggers the call, waits for
 * the app to start the activity, and checks that CallLogic reports an incoming status. It then
 * opens the screen from that very intent and checks the caller number shown. Each test then
 * presses answer or decline and waits for CallLogic's status to change.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tupsdk.TupCallManager;

/** An incoming call, delivered through the engine's notify path: the call-coming screen, answer and decline. */
@RunWith(RobolectricTestRunner.class)
public class CallComingTest {
    @Rule
    public final HomeLogin env = new HomeLogin();

    private CallComingActivity ring(HomeActivity home, String from) throws InterruptedException {
        TupCallManager.incomingCall(from, false);
        // The app starts the screen itself. env.open then builds it from that same intent, so its
        // extras match what the app sent.
        Intent coming = LoginTestEnv.waitForStart(home, CallComingActivity.class);
        assertNotNull(coming);
        assertEquals(CallLogic.STATUS_INCOMMING, CallLogic.getIns().getVoipStatus());
        CallComingActivity screen = env.open(CallComingActivity.class, coming);
        assertEquals(from, ((TextView) screen.findViewById(R.id.call_coming_number)).getText().toString());
        return screen;
    }

    @Test
    public void answerConnectsTheCall() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        CallComingActivity screen = ring(home, "80001003");
        screen.findViewById(R.id.call_coming_answer_audio).performClick();
        assertTrue(screen.isFinishing());
        // TALKING is awaited rather than asserted at once, because the status may change after the
        // click returns.
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));
    }

    @Test
    public void secondCallLeavesTheRingingCall() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        CallComingActivity screen = ring(home, "80001003");
        // A second caller while the first still rings is turned away; the first keeps ringing.
        TupCallManager.incomingCall("80001005", false);
        HomeLogin.idle(500);
        // After the pause the status must still be incoming, and answering must then connect the
        // call that was already ringing.
        assertEquals(CallLogic.STATUS_INCOMMING, CallLogic.getIns().getVoipStatus());
        screen.findViewById(R.id.call_coming_answer_audio).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));
    }

    @Test
    public void declineEndsTheCall() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        CallComingActivity screen = ring(home, "80001004");
        screen.findViewById(R.id.call_coming_decline).performClick();
        assertTrue(screen.isFinishing());
        // Declining must close the screen and bring the status to CLOSE.
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_CLOSE));
    }
}
