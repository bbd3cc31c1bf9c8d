/*
 * Drives two routes back into a running conference, with the ConfLogin rule logging in before each
 * test. The first route books a conference on the backend and answers the engine's incoming call.
 * The user then logs out mid-call, and the test checks that the next login offers that conference
 * exactly once and dials it with its password when accepted. The second route resolves an openapp
 * link to the home activity and hands it to the running one as a new intent. Both routes read the
 * dialled string through dialled, which waits for a conference call before looking at the screen.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.service.ConfService;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tupsdk.TupCallManager;

/** Back into a conference: the one the user left, offered at the next login, and the one an openapp link names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class ConfRejoinTest {
    /**
     * Logs in before each test; its controller field is what the link test delivers the new intent
     * through.
     */
    @Rule
    public final ConfLogin session = new ConfLogin();

    /**
     * Reads the remote number only once the engine reports a conference call, so the check sees
     * the call's screen and not an earlier state; the text is trimmed for the exact comparisons
     * below.
     */
    private static String dialled(HomeActivity home) throws InterruptedException {
        assertTrue(LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall()));
        return ((TextView) home.findViewById(R.id.remote_number)).getText().toString().trim();
    }

    @Test
    public void leftConferenceIsOfferedAtTheNextLogin() throws Exception {
        HomeActivity home = session.login();
        // Booking returns the conference's access code in getData; 654321 is the password that the
        // rejoin string must carry later.
        BaseDataNoList created = ConfLogin.await(ConfService.INSTANCE.createConf("周会", 60, 1, "654321", "",
                ConfigApp.getInstance().getCertification(), ConfigApp.getInstance().getUserToken(), "512K", ""));
        String confId = created.getData();
        // The conference calls the user in; the user answers.
        TupCallManager.incomingCall(confId, false);
        // The incoming call starts CallComingActivity from home, and the test builds that activity
        // from the captured intent so that its answer button can be clicked.
        Intent coming = LoginTestEnv.waitForStart(home, CallComingActivity.class);
        Robolectric.buildActivity(CallComingActivity.class, coming).setup().get()
                .findViewById(R.id.call_coming_answer_audio).performClick();
        // The call must be talking before logout, so that logging out hits the in-call warning
        // handled below.
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));

        // The user logs out in the middle of it, which cuts the call, while the conference goes on.
        home.findViewById(R.id.settingField).performClick();
        home.findViewById(R.id.logout_app_btn).performClick();
        // There are two confirmations: the logout question, then a second dialog found by its
        // in-call text, whose positive button goes ahead and cuts the call.
        LoginTestEnv.clickText(LoginTestEnv.dialogWith(home.getString(R.string.rusuretologout)), "退出登录");
        ((IOSStyleDialog) LoginTestEnv.dialogWith(home.getString(R.string.audio_talking)))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reaching the login screen means the session ended while the conference still runs on the
        // backend.
        assertNotNull(LoginTestEnv.waitForStart(home, LoginActivity.class));

        // At the next login the app offers the conference, once, and joins it when the user agrees.
        HomeActivity again = LoginTestEnv.loginToHome("80001001", "Esx@1001").get();
        // Gives the offer dialog time to appear; counting afterwards catches a duplicate offer as
        // well as a missing one.
        HomeLogin.idle(500);
        String offer = "您有会议正在召开,是否参加?";
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> LoginTestEnv.texts(d).contains(offer)).count());
        LoginTestEnv.clickText(LoginTestEnv.dialogWith(offer), "确定");
        // Joining dials 99, the access code, a star and the password, so an access code of 100001
        // with password 654321 would become 99100001*654321.
        assertEquals("99" + confId + "*654321", dialled(again));
    }

    @Test
    public void openappLinkJoinsItsConference() throws Exception {
        HomeActivity home = session.login();
        // The link carries the conference id and the meeting password as query parameters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("openapp://thisapp?confId=100001&meetingPwd=123456"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Android finds the home screen for the link, and hands it to the one running (single task).
        assertEquals(HomeActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Delivered to the already created home activity as a new intent rather than as a fresh
        // launch.
        session.controller.newIntent(link);
        // confId 100001 and meetingPwd 123456 give 99 + 100001 + * + 123456.
        assertEquals("99100001*123456", dialled(home));
    }
}
