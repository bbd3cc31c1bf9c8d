/*
 * Drives the home screen's list of booked conferences under Robolectric against a live backend.
 * Each test logs in through the ConfLogin rule, books a conference with ConfService, opens the
 * list and acts on its first row through ConfOperationSelectDialog. Modifying opens
 * ModifyConfActivity while the home screen is paused, and the home screen is resumed afterwards so
 * its list shows the backend's new state. The checks cover a new theme and start time, a
 * voice-to-video change with its password, the picker's opening time, a name with an underscore,
 * and refusal to cancel another user's conference. clockAt changes the JVM's default time zone, so
 * its caller restores it.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.app.dialog.ConfOperationSelectDialog;
import com.huawei.app.dialog.TimePickDialog;
import com.huawei.app.net.bean.ConfBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.view.wheel.AbstractWheel;
import com.huawei.app.view.wheel.adapter.NumericWheelAdapter;
import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A booked conference in the home screen's conference list: 修改 gives it a new theme and a start time picked on
 * TimePickDialog's wheels, 删除 cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfModifyTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    /** The conference names on the list's rows. */
    private static List<String> names(ListView list) {
        // Only the rows the ListView has laid out are read, and children without a tv_conf_name
        // view, such as a header, are skipped, so an empty list gives an empty result.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_conf_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static String tomorrow() {
        // A start time one day from now in the current default zone, so a booking made with it
        // lies in the future.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
    }

    /** Taps the first row (below the pull-down header, which a layout may leave out while it is collapsed) and chooses one of ConfOperationSelectDialog's operations. */
    private static void operation(ListView list, int operation) throws InterruptedException {
        // The child index of the first data row is the header count less the first visible
        // position: with one header at position 0 it is child 1, and with the header scrolled out
        // (first visible 1) it is child 0.
        list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.meeting_list_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfOperationSelectDialog);
        dialog.findViewById(operation).performClick();
        // Gives the operation's request, and any screen it opens, a second to finish before the
        // caller checks the result.
        HomeLogin.idle(1000);
    }

    @Test
    public void modifyThenCancelFromTheList() throws Exception {
        HomeActivity home = session.login();
        String me = ConfigApp.getInstance().getCertification();
        String token = ConfigApp.getInstance().getUserToken();
        // Booked before the list is opened, so the list loads this conference as its only row.
        ConfLogin.await(ConfService.INSTANCE.createScheduleConf("周例会", tomorrow(), 60, 1, "1234", "80001002", me, token,
                "512K", "5678"));
        home.findViewById(R.id.meeting_list_tv).performClick();
        HomeLogin.idle(1000);
        View page = home.findViewById(R.id.meetting_list_Layout_portrait);
        ListView list = page.findViewById(R.id.listview);
        assertEquals(Arrays.asList("周例会"), names(list));
        assertFalse(page.findViewById(R.id.tv_no_meetting).isShown());

        operation(list, R.id.tvModifyConf);
        // The home screen is paused while ModifyConfActivity is in front, as Android does before
        // showing its next activity.
        session.controller.pause();
        ModifyConfActivity modify = HomeLogin.next(home, ModifyConfActivity.class);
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
        // Only a change in the shown text is checked, not the exact new date.
        assertNotEquals(before, after);

        modify.findViewById(R.id.tvConfirm).performClick();
        HomeLogin.idle(1000);
        assertEquals("会议修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // Resuming the home screen and waiting lets its list reload from the backend and show the
        // new theme.
        session.controller.resume();
        HomeLogin.idle(1000);
        assertEquals(Arrays.asList("周例会（改）"), names(list));

        // Deleting the only row leaves the list hidden and the empty-list notice shown.
        operation(list, R.id.tvDeleteConf);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(page.findViewById(R.id.tv_no_meetting).isShown());
    }

    /** The device's zone is set so many minutes east of UTC that its clock reads the time of day given now. */
    private static void clockAt(int hour, int minute) {
        // Minutes to add to UTC, reduced to 0..1439; Java's % keeps a negative sign, so 1440 is
        // added and the value reduced again. For a target of 10:37 (637) with UTC at 15:00 (900):
        // 637 - 900 = -263, then 1177, giving GMT+19:37, and 15:00 plus 19:37 is 10:37 the next
        // day.
        long offset = ((hour * 60 + minute - System.currentTimeMillis() / 60000 % 1440) % 1440 + 1440) % 1440;
        // The offset is always east of UTC, at most 23:59, so the zone's date may be one day after
        // UTC's.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT+%02d:%02d", offset / 60, offset % 60)));
    }

    /** The text a wheel of the picker shows at its centre. */
    private static String shown(Dialog picker, int wheel) {
        AbstractWheel shown = picker.findViewById(wheel);
        // Reads the adapter's text for the current item, taking every wheel asked to use a
        // NumericWheelAdapter.
        return ((NumericWheelAdapter) shown.getViewAdapter()).getItemText(shown.getCurrentItem());
    }

    /** With the clock at the time given, 修改 of the first row and its start time: the picker opens on today at the time expected. */
    private void assertPickerOpensOn(HomeActivity home, ListView list, int hour, int minute, String expected) throws Exception {
        clockAt(hour, minute);
        operation(list, R.id.tvModifyConf);
        session.controller.pause();
        ModifyConfActivity modify = HomeLogin.next(home, ModifyConfActivity.class);
        modify.findViewById(R.id.tvStartTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The expected date is formatted in the default zone that clockAt has just set, so it is
        // the shifted clock's date, not UTC's.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " " + expected,
                shown(picker, R.id.wheel_date) + " " + shown(picker, R.id.wheel_hour) + ":" + shown(picker, R.id.wheel_min));
        // Cancelling the picker and leaving without saving returns to the unchanged list, so each
        // call starts from the same first row.
        picker.findViewById(R.id.btn_cancle).performClick();
        modify.findViewById(R.id.about_back_btn).performClick();
        session.controller.resume();
        HomeLogin.idle(1000);
    }

    /** The start-time picker opens on the clock's next quarter hour and on the clock's date, also just after midnight. */
    @Test
    public void thePickerOpensOnTheNextQuarterHour() throws Exception {
        HomeActivity home = session.login();
        String me = ConfigApp.getInstance().getCertification();
        ConfLogin.await(ConfService.INSTANCE.createScheduleConf("周例会", tomorrow(), 60, 1, "1234", "80001002", me,
                ConfigApp.getInstance().getUserToken(), "512K", "5678"));
        home.findViewById(R.id.meeting_list_tv).performClick();
        HomeLogin.idle(1000);
        ListView list = home.findViewById(R.id.meetting_list_Layout_portrait).findViewById(R.id.listview);
        // clockAt changes the zone for the whole JVM; the finally block restores it even when an
        // assertion fails, so later tests run in the real zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            // Expected rounding: 10:37 goes to 10:45, 10:12 to 10:15, and 00:05 to 00:15 on the
            // same date.
            assertPickerOpensOn(home, list, 10, 37, "10:45");
            assertPickerOpensOn(home, list, 10, 12, "10:15");
            assertPickerOpensOn(home, list, 0, 5, "00:15");
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aVoiceConferenceBecomesVideo() throws Exception {
        HomeActivity home = session.login();
        String me = ConfigApp.getInstance().getCertification();
        String token = ConfigApp.getInstance().getUserToken();
        // The 0 books a voice conference, as the type label checked below shows.
        ConfLogin.await(ConfService.INSTANCE.createScheduleConf("电话会", tomorrow(), 60, 0, "1234", "80001002", me, token,
                "512K", "5678"));
        home.findViewById(R.id.meeting_list_tv).performClick();
        HomeLogin.idle(1000);
        ListView list = home.findViewById(R.id.meetting_list_Layout_portrait).findViewById(R.id.listview);

        operation(list, R.id.tvModifyConf);
        session.controller.pause();
        ModifyConfActivity modify = HomeLogin.next(home, ModifyConfActivity.class);
        TextView type = modify.findViewById(R.id.tvConfType);
        assertEquals("语音会议", type.getText().toString());
        type.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.video_item).performClick();
        // Choosing the video item closes the type picker at once.
        assertFalse(picker.isShowing());
        // A password with a leading zero is sent as typed.
        ((EditText) modify.findViewById(R.id.etConfPwd)).setText("0123");
        modify.findViewById(R.id.tvConfirm).performClick();
        HomeLogin.idle(1000);
        assertEquals("会议修改成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps the conference as video, with the password.
        ConfBean conf = ConfLogin.await(ConfService.INSTANCE.queryConfList(1, 10, me, token)).getData().get(0);
        // The type has changed from the booked 0 to 1.
        assertEquals(1, conf.getConferenceType());
        assertEquals("0123", conf.getConfPwd());
    }

    @Test
    public void aNameWithAnUnderscoreShowsWhole() throws Exception {
        HomeActivity home = session.login();
        String me = ConfigApp.getInstance().getCertification();
        String token = ConfigApp.getInstance().getUserToken();
        ConfLogin.await(ConfService.INSTANCE.createScheduleConf("项目_评审", tomorrow(), 60, 1, "1234", "80001002", me, token,
                "512K", "5678"));
        home.findViewById(R.id.meeting_list_tv).performClick();
        HomeLogin.idle(1000);
        ListView list = home.findViewById(R.id.meetting_list_Layout_portrait).findViewById(R.id.listview);
        // The underscore must not cut the name short on its row.
        assertEquals(Arrays.asList("项目_评审"), names(list));
    }

    @Test
    public void cancellingAnotherUsersConferenceIsRefused() throws Exception {
        HomeActivity home = session.login();
        // 80001003 books a conference from its own client, with the user among its sites.
        ConfLogin.await(ConfService.INSTANCE.createScheduleConf("部门会", tomorrow(), 60, 1, "1234", "80001001", "80001003",
                ConfLogin.token("80001003", "Esx@1003"), "512K", "5678"));
        home.findViewById(R.id.meeting_list_tv).performClick();
        HomeLogin.idle(1000);
        ListView list = home.findViewById(R.id.meetting_list_Layout_portrait).findViewById(R.id.listview);

        operation(list, R.id.tvDeleteConf);
        assertEquals("无权限取消该会议", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the row in place.
        assertEquals(Arrays.asList("部门会"), names(list));
    }
}
