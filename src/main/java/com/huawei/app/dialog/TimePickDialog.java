/*
 * Lets the user pick a start date and time on three wheels: day index counted from the epoch, hour
 * 0 to 23, and minute index 0 to 11 in 5-minute steps. onCreate lays out the view, adds
 * tap-to-scroll listeners, attaches adapters and presets the wheels to the next quarter hour, in
 * that order, since each step needs the one before. Confirm builds a "yyyy-MM-dd HH:mm" string; if
 * DateUtil.hasPast reports it as past, DateUtil's current time is sent instead. The result goes to
 * the OnConfirmListener.
 */
package com.huawei.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.huawei.app.view.wheel.AbstractWheel;
import com.huawei.app.view.wheel.AbstractWheelView;
import com.huawei.app.view.wheel.CommonInterface;
import com.huawei.app.view.wheel.WheelView;
import com.huawei.app.view.wheel.adapter.CustomNumericWheelAdapter;
import com.huawei.app.view.wheel.adapter.NumericWheelAdapter;
import com.huawei.common.LogUI;
import com.huawei.util.DateUtil;
import com.huawei.util.NumberCastUtil;
import com.icbc.esx.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 时间选择controller
 */

public class TimePickDialog extends Dialog implements View.OnClickListener {

    public interface OnConfirmListener {
        /**
         * 确定时间
         *
         * @param time 时间
         */
        void onConfirmStartTime(String time);
    }

    private Context context;
    private WheelView wheelDate;
    private WheelView wheelHour;
    private WheelView wheelMin;
    private OnConfirmListener onConfirmListener;

    public TimePickDialog(Context context) {
        // The custom theme sets how the dialog's window looks.
        super(context, R.style.Theme_custom_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before listeners and adapters are attached, and the adapters must be
        // set before setCurrentTime selects items.
        initComp();
        initListeners();
        bind();
        setCurrentTime();

        super.onCreate(savedInstanceState);
    }

    private void initComp() {
        setContentView(R.layout.book_conf_time_picker_dialog);

        wheelDate = (WheelView) findViewById(R.id.wheel_date);
        wheelHour = (WheelView) findViewById(R.id.wheel_hour);
        wheelMin = (WheelView) findViewById(R.id.wheel_min);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);

        initWheelsStyle();
    }

    /**
     * Hour and minute wrap, so 23 scrolls on to 0; the date wheel is a bounded range of days and
     * does not wrap.
     */
    private void initWheelsStyle() {
        initWheelStyle(wheelDate);
        // not cycle for date
        wheelDate.setCyclic(false);

        initWheelStyle(wheelHour);
        initWheelStyle(wheelMin);
    }

    /**
     * Each wheel shows three items with a black selection divider.
     */
    private void initWheelStyle(AbstractWheelView wheel) {
        wheel.setCyclic(true);
        final int visibleCount = 3;
        wheel.setVisibleItems(visibleCount);
        final float active = 0.8f;
        final float passive = 0.6f;
        wheel.setActiveCoeff(active);
        wheel.setPassiveCoeff(passive);

        Drawable drawable = new ColorDrawable(Color.BLACK);
        wheel.setSelectionDivider(drawable);
    }

    private void initListeners() {
        // Tapping any visible item scrolls that wheel to it with animation.
        CommonInterface.OnWheelClickedListener listener = new CommonInterface.OnWheelClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        };

        wheelDate.addClickingListener(listener);
        wheelHour.addClickingListener(listener);
        wheelMin.addClickingListener(listener);
    }

    private void bind() {
        // date wheel
        int days = 2147483645;

        // Each index is a day count from the epoch shown as a date, e.g. 0 gives 1970-01-01 and 1
        // gives 1970-01-02.
        wheelDate.setViewAdapter(new CustomNumericWheelAdapter(context, 0, days, new NumericWheelAdapter.IntParamFunction<String>() {
            private Date mDate = new Date();

            @Override
            public String apply(int data) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The index counts local days from the epoch, so the date is read in UTC, where the
                // day's first millisecond falls on that same date.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                // mDate is reused by this adapter on every call, and only its time is replaced.
                mDate.setTime(TimeUnit.DAYS.toMillis(data));
                return sdf.format(mDate);
            }
        }));

        // hour wheel
        wheelHour.setViewAdapter(new CustomNumericWheelAdapter(context, 0, 23));

        // min wheel
        wheelMin.setViewAdapter(new CustomNumericWheelAdapter(context, 0, 11, "%02d", true));
    }

    /**
     * 设置为当前时间的下一个刻度
     */
    public void setCurrentTime() {
        // Example: at 10:07, minute index 3 gives 10:15; at 10:50 the hour goes up to 11 and the
        // minute index is 0, giving 11:00.
        Calendar cal = Calendar.getInstance();
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        cal.get(Calendar.MINUTE);
        int minute = cal.get(Calendar.MINUTE);
        int mins = 0;
        // The minute wheel steps by 5 minutes: index 3 is :15, 6 is :30, 9 is :45.
        if (minute >= 0 && minute < 15) {
            mins = 3;
        } else if (minute >= 15 && minute < 30) {
            mins = 6;
        } else if (minute >= 30 && minute < 45) {
            mins = 9;
        } else if (minute >= 45 && minute < 60) {
            hourOfDay++;
            mins = 0;
        }
        // 本地粗略算一个提前量
        cal.add(Calendar.MINUTE, 15);
        // Local time in epoch milliseconds is turned into whole days, the same unit as the date
        // wheel's index.
        wheelDate.setCurrentItem(NumberCastUtil.getInt(TimeUnit.MILLISECONDS.toDays(
                cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET))));
        // The date index comes from the calendar after the 15-minute shift, while hour and minute
        // come from values read before it.
        wheelHour.setCurrentItem(hourOfDay);
        wheelMin.setCurrentItem(mins);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_cancle == id) {
            dismiss();
        } else if (R.id.btn_sure == id) {
            // The dialog closes first, so it closes even when no listener is set.
            dismiss();
            if (null == onConfirmListener) {
                return;
            }

            int currentDays = wheelDate.getCurrentItem();
            int currentHour = wheelHour.getCurrentItem();
            int currentMin = wheelMin.getCurrentItem();
            // Example: hour 9 and minute index 3 give the date text followed by " 09:15".
            String s = ((NumericWheelAdapter) wheelDate.getViewAdapter()).getItemText(
                    currentDays)
                    + " "
                    + String.format("%02d", currentHour)
                    + ":"
                    + String.format("%02d", currentMin * 5);

            // When the time is past, the wheels are also moved back to the next quarter hour.
            if (DateUtil.hasPast(s)) {
                // 若用户自己调节的时间早于当前系统时间，就自动跳转到下一选项
                String ss = DateUtil.getCurrentTime();
                setCurrentTime();
                s = ss;
            }
            onConfirmListener.onConfirmStartTime(s);
        } else {
            // unexpected click
            LogUI.i("unexpected click view id:" + id);
        }
    }

    /**
     * The listener is read when confirm is tapped, so it may be set after the dialog is shown.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
