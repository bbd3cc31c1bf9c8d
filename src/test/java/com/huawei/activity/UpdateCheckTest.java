/*
 * Follows an update offer from the login screen to the installer. The offer dialog is found by the
 * version text it shows, and its confirm button is pressed. The service start the app then
 * requests is captured and run by hand, because Robolectric records service starts without running
 * them. The test waits for a view intent with the Android package-archive type and checks that the
 * file in the app's downloads folder is not empty.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.icbc.esx.R;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Update check at the login screen: the backend offers a newer version, the user takes it, it is downloaded into the app's files and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class UpdateCheckTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        LoginActivity login = LoginTestEnv.openLogin();
        assertTrue(LoginTestEnv.waitUntil(() -> LoginTestEnv.dialogWith("V2.0.0") != null));
        Dialog offer = LoginTestEnv.dialogWith("V2.0.0");
        offer.findViewById(com.yantai.esx.R.id.bt_confirm).performClick();
        // Android starts the downloader's service that the app asks for (Robolectric only records the request).
        final Intent[] service = new Intent[1];
        // The assignment inside the lambda stores each poll's result, so the loop ends with the
        // first service request recorded.
        assertTrue(LoginTestEnv.waitUntil(() -> (service[0] = shadowOf(login.getApplication()).getNextStartedService()) != null));
        // create() followed by startCommand() runs the service the way a start would, with flags 0
        // and start id 1.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service[0]).create().startCommand(0, 1);
        // The file is built from the same downloads folder and is read only after the installer
        // intent has appeared.
        final File apk = new File(login.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk/esx-update.apk");
        final Intent[] installer = new Intent[1];
        assertTrue(LoginTestEnv.waitUntil(() -> (installer[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // A missing file also fails this check, since File.length() returns 0 for it.
        assertTrue(apk.length() > 0);
    }
}
