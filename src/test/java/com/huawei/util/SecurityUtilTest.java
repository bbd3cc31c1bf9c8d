/*
 * Checks through Robolectric that SecurityUtil's AES helpers turn text into uppercase hex, give
 * different output for different plaintexts, and decrypt back only with the same key. It also
 * checks that the RSA helpers carry a JSON string longer than one block through either key of the
 * pair and back through the other.
 */
package com.huawei.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The password that login sends is AES-encrypted to hex and decrypts back with the same key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityUtilTest {
    @Test
    public void loginPasswordRoundTrips() {
        String key = "AES_ROOT_KEY_PLACEHOLDER";
        String cipher = SecurityUtil.aesEncrypt("Secret#123", key);
        // The cipher text must be uppercase hex, and the + in the pattern also requires it to be
        // non-empty.
        assertTrue(cipher.matches("[0-9A-F]+"));
        // A change of one final character in the plaintext must change the cipher text.
        assertNotEquals(cipher, SecurityUtil.aesEncrypt("Secret#124", key));
        assertEquals("Secret#123", SecurityUtil.aesDecrypt(cipher, key));
        // The overloads without a key argument encrypt and decrypt with a key of their own, so
        // they round-trip only with each other.
        assertEquals("13800000000", SecurityUtil.aesDecrypt(SecurityUtil.aesEncrypt("13800000000")));
        // An empty plaintext gives null, not an empty cipher text.
        assertNull(SecurityUtil.aesEncrypt("", key));
        // A wrong key gives null rather than garbled text or an exception.
        assertNull(SecurityUtil.aesDecrypt(cipher, "0123456789abcdef"));
    }

    /** The app's RSA key pair: text longer than one block goes through either key and back through the other. */
    @Test
    public void rsaRoundTripsThroughBothKeys() {
        String text = "[{\"sipNum\":\"80001001\",\"userName\":\"alice\"},{\"sipNum\":\"80001002\"}]";
        assertEquals(text, SecurityUtil.rsaPrivateKeyDecrypt(SecurityUtil.rsaPublicKeyEncrypt(text)));
        assertEquals(text, SecurityUtil.rsaPublicKeyDecrypt(SecurityUtil.rsaPrivateKeyEncrypt(text)));
    }
}
