// Stand-in for the native common-functions library (dorranex.TEComFunc): directory listing as tagged text and AES decryption, done with the JDK.
package dorranex;

import java.io.File;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class TEComFunc {
    private static final TEComFunc INS = new TEComFunc();

    private TEComFunc() {
    }

    public static TEComFunc getIns() {
        return INS;
    }

    /** Lists a directory as {@code <fileList><dir>..</dir><file>..</file></fileList>}; "" when it cannot be read. */
    public String getFileList(String path) {
        File[] entries = path == null ? null : new File(path).listFiles();
        if (entries == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("<fileList>");
        for (File f : entries) {
            String tag = f.isDirectory() ? "dir" : "file";
            sb.append('<').append(tag).append('>').append(f.getName()).append("</").append(tag).append('>');
        }
        return sb.append("</fileList>").toString();
    }

    /**
     * Decrypts hex text with AES (ECB, PKCS5 padding) under the key text, cut or zero-padded to
     * 16 bytes; "" when it does not decrypt.
     */
    public String aesDecrypt(String cipherHex, String key) {
        if (cipherHex == null || key == null || cipherHex.length() % 2 != 0) {
            return "";
        }
        Charset utf8 = Charset.forName("UTF-8");
        try {
            byte[] data = new byte[cipherHex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(cipherHex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(utf8), 16), "AES"));
            return new String(cipher.doFinal(data), utf8);
        } catch (NumberFormatException e) {
            return "";
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
