package com.huawei.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.service.ConfService;
import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Extending a running conference on the backend by a preset time. */
@RunWith(RobolectricTestRunner.class)
public class ConfExtendTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    @Test
    public void extendByThreeQuarters() throws Exception {
        HomeActivity home = session.login();
        String me = ConfigApp.getInstance().getCertification();
        String token = ConfigApp.getInstance().getUserToken();
        BaseDataNoList created = ConfLogin.await(ConfService.INSTANCE.createConf("周会", 60, 1, "", "", me, token,
                "512K", ""));
        String accessCode = created.getData();

        // The chairman's "extend" in the conference controls opens this screen with the conference.
        Intent intent = new Intent(home, ExtendedConfActivity.class);
        intent.putExtra("accessCode", accessCode);
        ExtendedConfActivity extend = Robolectric.buildActivity(ExtendedConfActivity.class, intent).setup().get();
        extend.findViewById(R.id.btn_1_5).performClick();
        extend.findViewById(R.id.extended_sure_btn).performClick();
        HomeLogin.idle(1000);
        assertEquals("延长会议成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The backend answers a second extension with the conference's whole length.
        BaseDataNoList again = ConfLogin.await(ConfService.INSTANCE.prolongConf(me, accessCode, token, 15));
        assertEquals("120", again.getData());
    }
}
