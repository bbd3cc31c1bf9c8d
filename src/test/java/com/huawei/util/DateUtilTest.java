package com.huawei.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Conference times in the seconds the engine reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {
    /** The end of the conference-list query: 2099-12-30 12:12:12, as the unsigned 32 bits the engine reads. */
    @Test
    public void endTimeIsTheLastDateOfTheList() {
        long seconds = DateUtil.getEndTime() & 0xFFFFFFFFL;
        assertEquals("2099-12-30 12:12:12", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L)));
    }

    /** A booked start time goes to the engine to the second, as the home screen's booking sends it. */
    @Test
    public void bookedStartTimeIsSentToTheSecond() {
        long start = DateUtil.getTimeInMillis("2030-01-01 10:01", DateUtil.FMT_YMDHM);
        assertEquals(start / 1000, NumberCastUtil.getInt(DateUtil.getBookConfStartTime("2030-01-01 10:01") / 1000));
    }
}
