/*
 * Books an instant conference with the user as owner and joins it by video using the access code
 * that the booking returns. The user takes the chair with 123456 and opens ExtendedConfActivity
 * from the roster's extend item. The screen is used twice from the same intent: first confirming
 * no extension, then the btn_1_5 preset. The total length that the backend reports after a further
 * direct extension shows how much each pass added. The teardown closes the call while the
 * ConfLogin rule still has the app running.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.dialog.ChairmanPwdDialog;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.service.ConfService;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Extending a running conference on the backend by a preset time. */
@RunWith(RobolectricTestRunner.class)
public class ConfExtendTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    /**
     * Runs inside the ConfLogin rule, before it stops the service and resets CallLogic.
     */
    @After
    public void stop() throws Exception {
        // The user leaves the conference, so that its chairman state ends with the call.
        CommonManager.getInstance().getVoip().closeCall();
        HomeLogin.idle(500);
    }

    @Test
    public void extendByThreeQuarters() throws Exception {
        HomeActivity home = session.login();
        String me = ConfigApp.getInstance().getCertification();
        String token = ConfigApp.getInstance().getUserToken();
        BaseDataNoList created = ConfLogin.await(ConfService.INSTANCE.createConf("周会", 60, 1, "", "", me, token,
                "512K", ""));
        // The booking's data is the access code, which the dial string below needs.
        String accessCode = created.getData();

        // The user joins it by video, opens the call screen's roster and takes the chair.
        ((EditText) home.findViewById(R.id.edit_dial_number)).setText(accessCode + "*123456");
        home.findViewById(R.id.dial_video_layout).performClick();
        HomeLogin.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall());
        ConfLogin.openRoster(home);
        home.findViewById(R.id.oper_chairman).performClick();
        ChairmanPwdDialog dialog = (ChairmanPwdDialog) ShadowDialog.getLatestDialog();
        dialog.chairPwd.setText("123456");
        dialog.findViewById(R.id.btn_sure).performClick();
        HomeLogin.idle(500);

        // The chairman's "extend" in the roster opens this screen with the conference.
        home.findViewById(R.id.entended_meeting).performClick();
        // waitForStart gives the intent that the extend item started. A null intent fails here
        // instead of failing later in buildActivity.
        Intent intent = LoginTestEnv.waitForStart(home, ExtendedConfActivity.class);
        assertNotNull(intent);
        // "No extension", confirmed, leaves the conference's length as it is.
        ExtendedConfActivity none = Robolectric.buildActivity(ExtendedConfActivity.class, intent).setup().get();
        none.findViewById(R.id.btn_noextend).performClick();
        none.findViewById(R.id.extended_sure_btn).performClick();
        HomeLogin.idle(1000);
        ExtendedConfActivity extend = Robolectric.buildActivity(ExtendedConfActivity.class, intent).setup().get();
        extend.findViewById(R.id.btn_1_5).performClick();
        extend.findViewById(R.id.extended_sure_btn).performClick();
        HomeLogin.idle(1000);
        // The latest toast's view is a TextView holding 延长会议成功 (extended successfully).
        assertEquals("延长会议成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The backend answers a second extension with the conference's whole length.
        BaseDataNoList again = ConfLogin.await(ConfService.INSTANCE.prolongConf(me, accessCode, token, 15));
        assertEquals("120", again.getData());
    }
}
