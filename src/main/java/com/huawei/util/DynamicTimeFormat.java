/*
 * Subclass of SimpleDateFormat that overrides only the Date formatting path. On each call it picks
 * a sub-pattern by comparing the date with the current time.
 */
package com.huawei.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Refresh-time label: the time of day for today, "昨天" plus time for yesterday, the month and day
 * within this year and the full date before; the result is put into the given pattern ("更新于 %s").
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private static final long serialVersionUID = 4373066409468401587L;

    /**
     * A String.format pattern with one %s, which receives the chosen date text.
     */
    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        // format below does not use this pattern; it applies only to parsing and other inherited
        // methods.
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String text;
        // The year is compared first, so the day-of-year tests below only ever compare days of the
        // same year; 31 Dec of last year therefore shows the full date, not "昨天".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            text = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            // Only exactly one day earlier in the same year; the difference is taken from
            // day-of-year numbers.
            text = "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else {
            // Also covers later days of this year, where the difference is negative.
            text = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        // pos is ignored; the filled-in pattern is appended to toAppendTo, and that buffer is
        // returned.
        return toAppendTo.append(String.format(Locale.CHINA, pattern, text));
    }
}
