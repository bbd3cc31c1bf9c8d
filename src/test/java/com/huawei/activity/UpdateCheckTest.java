package com.huawei.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;

import com.icbc.esx.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Update check at the login screen: the backend offers a newer version, the user takes it and it is downloaded into the app's files. */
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
        final File apk = new File(login.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk/esx-update.apk");
        assertTrue(LoginTestEnv.waitUntil(() -> apk.length() > 0));
    }
}
