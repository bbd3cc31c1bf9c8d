/*
 * Checks the error report from the login screen's menu from start to end. A log containing Chinese
 * text is written into the app's log folder, the menu item must open the settings screen with its
 * subpage extra, and the send button must start a chooser wrapping a send intent. The zip that
 * intent names is then located in external storage, and the log's entry is extracted and compared
 * byte for byte with what was written. Logging is switched on before the login screen opens.
 */
package com.huawei.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        // A log written in Chinese goes into the archive byte for byte.
        File logDir = new File(login.getFilesDir(), "log");
        // mkdirs creates the log folder, which a fresh sandbox may not have yet.
        logDir.mkdirs();
        File log = new File(logDir, "chinese.log");
        byte[] text = "登录成功 会议 80001001\n".getBytes(StandardCharsets.UTF_8);
        Files.write(log.toPath(), text);
        LoginTestEnv.tapMenu(login, R.id.err_report);
        Intent report = LoginTestEnv.waitForStart(login, SettingActivityEx.class);
        // The default of -1 makes a missing extra fail this check instead of passing as 0.
        assertEquals(0, report.getIntExtra("showSubSetting", -1));
        SettingActivityEx screen = Robolectric.buildActivity(SettingActivityEx.class, report).setup().get();
        screen.findViewById(R.id.send_err_view).performClick();

        final Intent[] chooser = new Intent[1];
        assertTrue(LoginTestEnv.waitUntil(() -> {
            // Each poll takes the next started activity, and only one with the chooser action is
            // kept, so other started screens are passed over.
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
            File unzipped = File.createTempFile("chinese", ".log");
            // createTempFile reserves only a name, and the file is deleted because Files.copy
            // refuses to overwrite an existing target.
            unzipped.delete();
            // The entry is looked up by the log's canonical absolute path, so the archive must
            // name its entries that way.
            Files.copy(logs.getInputStream(logs.getEntry(log.getCanonicalPath())), unzipped.toPath());
            assertArrayEquals(text, Files.readAllBytes(unzipped.toPath()));
        }
    }
}
