// Stand-in for the native RSA library behind com.huawei.util.NativeRSAUtil: one RSA key pair made at start-up, used with the JDK's RSA (PKCS#1 padding).
package enginestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@Implements(className = "com.huawei.util.NativeRSAUtil")
public class ShadowNativeRSAUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static KeyPair keys;

    private static synchronized KeyPair keys() throws GeneralSecurityException {
        if (keys == null) {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            keys = gen.generateKeyPair();
        }
        return keys;
    }

    private static byte[] run(int mode, Key key, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(mode, key);
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, UTF8);
    }

    @Implementation
    protected String decrypt_RSA_by_private_key(byte[] bytes) throws GeneralSecurityException {
        return text(run(Cipher.DECRYPT_MODE, keys().getPrivate(), bytes));
    }

    @Implementation
    protected byte[] encrypt_RSA_by_private_key(String str) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, keys().getPrivate(), str == null ? null : str.getBytes(UTF8));
    }

    @Implementation
    protected byte[] encrypt_RSA_by_public_key(String str) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, keys().getPublic(), str == null ? null : str.getBytes(UTF8));
    }

    @Implementation
    protected String decrypt_RSA_by_public_key(byte[] bytes) throws GeneralSecurityException {
        return text(run(Cipher.DECRYPT_MODE, keys().getPublic(), bytes));
    }
}
