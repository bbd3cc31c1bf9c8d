package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Error report from the login screen's menu: the logs are zipped and offered to a chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class SettingsErrorReportTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void logsAreZippedAndOfferedToAChooser() throws Exception {
        ConfigApp.getInstance().setLogSwitch(true);
        LoginActivity login = LoginTestEnv.openLogin();
        LoginTestEnv.tapMenu(login, R.id.err_report);
        Intent report = LoginTestEnv.waitForStart(login, SettingActivityEx.class);
        assertEquals(0, report.getIntExtra("showSubSetting", -1));
        SettingActivityEx screen = Robolectric.buildActivity(SettingActivityEx.class, report).setup().get();
        screen.findViewById(R.id.send_err_view).performClick();

        final Intent[] chooser = new Intent[1];
        assertTrue(LoginTestEnv.waitUntil(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser[0] = next;
            }
            return chooser[0] != null;
        }));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(zip);
        // The file provider shares external storage under "external".
        File file = new File(Environment.getExternalStorageDirectory(), zip.getPath().substring("/external/".length()));
        try (ZipFile logs = new ZipFile(file)) {
            assertTrue(logs.size() > 0);
        }
    }
}
