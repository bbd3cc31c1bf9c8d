package com.huawei.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The end of the conference-list query: 2099-12-30 12:12:12 in seconds, as the unsigned 32 bits the engine reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {
    @Test
    public void endTimeIsTheLastDateOfTheList() {
        long seconds = DateUtil.getEndTime() & 0xFFFFFFFFL;
        assertEquals("2099-12-30 12:12:12", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L)));
    }
}
