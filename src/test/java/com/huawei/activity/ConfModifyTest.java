package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.dialog.TimePickDialog;
import com.huawei.app.net.bean.BaseData;
import com.huawei.app.net.bean.ConfBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.view.wheel.AbstractWheel;
import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Modifying a booked conference: a new theme and a start time picked on TimePickDialog's wheels. */
@RunWith(RobolectricTestRunner.class)
public class ConfModifyTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    @Test
    public void modifyThemeAndStartTime() throws Exception {
        HomeActivity home = session.login();
        String me = ConfigApp.getInstance().getCertification();
        String token = ConfigApp.getInstance().getUserToken();
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        ConfLogin.await(ConfService.INSTANCE.createScheduleConf("周例会", tomorrow, 60, 1, "1234", "80001002", me, token,
                "512K", "5678"));
        ConfBean booked = ConfLogin.await(ConfService.INSTANCE.queryConfList(1, 10, me, token)).getData().get(0);
        booked.setShowTime(booked.getBeginTime());

        Intent intent = new Intent(home, ModifyConfActivity.class);
        intent.putExtra(ModifyConfActivity.Companion.getFILED_CONF_BEAN(), booked);
        ModifyConfActivity modify = Robolectric.buildActivity(ModifyConfActivity.class, intent).setup().get();
        ((EditText) modify.findViewById(R.id.etConfTheme)).setText("周例会（改）");
        TextView startTime = modify.findViewById(R.id.tvStartTime);
        String before = startTime.getText().toString();
        startTime.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof TimePickDialog);
        // Two days on, on the date wheel.
        AbstractWheel date = picker.findViewById(R.id.wheel_date);
        date.setCurrentItem(date.getCurrentItem() + 2);
        picker.findViewById(R.id.btn_sure).performClick();
        String after = startTime.getText().toString();
        assertNotEquals(before, after);

        modify.findViewById(R.id.tvConfirm).performClick();
        HomeLogin.idle(1000);
        assertEquals("会议修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        ConfBean changed = ConfLogin.await(ConfService.INSTANCE.queryConfList(1, 10, me, token)).getData().get(0);
        assertEquals("周例会（改）", changed.getName());
    }
}
