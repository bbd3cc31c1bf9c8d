/*
 * Joins conference 100001 from the dial pad by typing its access code and password joined by a
 * star, pressing video and confirming the join dialog. It then checks the number that the call
 * screen shows as dialled and that the conference call is on. The class runs with Robolectric's
 * large screen qualifier.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.common.CommonManager;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Joining a conference by its ID and password from the dial pad, through JoinConfDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class ConfJoinTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    @Test
    public void joinByIdAndPassword() throws Exception {
        HomeActivity home = session.login();
        ((EditText) home.findViewById(R.id.edit_dial_number)).setText("100001*123456");
        home.findViewById(R.id.dial_video_layout).performClick();
        HomeLogin.idle(100);
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.btn_sure).performClick();
        // The wait result is not checked here; the conference-call flag is asserted after the
        // number.
        LoginTestEnv.waitUntil(() -> CommonManager.getInstance().getVoip().isInConfCall());
        // The call goes to the conference (with the network's prefix), and its control is on.
        TextView remote = home.findViewById(R.id.remote_number);
        // The shown number is the typed string with 99 in front, for example 100001*123456 becomes
        // 99100001*123456. The text is trimmed before it is compared.
        assertEquals("99100001*123456", remote.getText().toString().trim());
        assertTrue(CommonManager.getInstance().getVoip().isInConfCall());
    }
}
