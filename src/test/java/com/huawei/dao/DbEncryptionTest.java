/*
 * Checks that DbEncryption turns the same text into a different cipher text on each call, with
 * neither containing the plain text, and that unEncrypt restores both. The app and ConfigSDK's
 * shared preferences are set before the first encrypt call.
 */
package com.huawei.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import com.huawei.application.BaseApp;
import com.huawei.common.ConfigSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbEncryptionTest {
    @Test
    public void encryptedTextDecryptsAgainWithAFreshVectorEachTime() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.setApp(app);
        ConfigSDK.getIns().setSharPrefr(app.getSharedPreferences("config", Context.MODE_PRIVATE));

        String first = DbEncryption.encrypt("s3cret-Pass");
        String second = DbEncryption.encrypt("s3cret-Pass");
        assertFalse(first.contains("s3cret-Pass"));
        // Two calls on equal input differ, so each output carries something random beside the
        // cipher text.
        assertNotEquals(first, second);
        assertEquals("s3cret-Pass", DbEncryption.unEncrypt(first));
        assertEquals("s3cret-Pass", DbEncryption.unEncrypt(second));
    }
}
