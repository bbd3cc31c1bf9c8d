/*
 * Provides string encryption helpers in two families. AES uses CBC mode with PKCS5 padding and
 * produces uppercase hex. RSA uses PKCS#1 padding and produces Base64, and works in both
 * directions: public-key encrypt with private-key decrypt, and private-key encrypt with public-key
 * decrypt. Each one-argument overload forwards to its two-argument form with a built-in key. The
 * RSA methods cut data into fixed-size chunks, run each chunk through its own doFinal and join the
 * results, so the chunk sizes must match the key size. Failures are printed and reported as null
 * for AES or as an empty string for RSA.
 */
package com.huawei.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {
    /**
     * Set by genKeyPair to the Base64 (DEFAULT flags) X.509 encoding of the newly generated public
     * key, and replaced on every call.
     */
    private static String rsaPublicKey; // 公钥
    /**
     * Set by genKeyPair to the Base64 (DEFAULT flags) PKCS#8 encoding of the newly generated
     * private key, paired with rsaPublicKey.
     */
    private static String rsaPrivateKey; // 私钥
    // 为本构建生成的占位 RSA 密钥对（512 位）
    public static final String AppRSAPublicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJC/zE2Mxefl456dl7Vp3U8PbKY7GP6XQOzg0ocnmhnNlzJgq1cGUxxnIfEK1ZqnkmaWuHW68eNLIG1OO/j6nWUCAwEAAQ==";
    /**
     * Base64 PKCS#8 private key paired with AppRSAPublicKey. The one-argument private-key methods
     * use it, so their output round-trips with the public-key methods only while both constants
     * stay a matching pair.
     */
    private static final String AppRSAPrivateKey = "MIIBVAIBADANBgkqhkiG9w0PDVQOMWXVCG2kqoL5RzKERzYGaN/WWWvF4+Cjbx1WbFhhEx0axflQ/yaO5OAFkmuiDj1QOtTuTkSKDAvz7BeStqqFHvm6ixgn73wjwI88+NfoTXWNZZCMXnLl5OMPBvuyKnrYD+wfvCO8EJoXdbepcirYbkDLLTUlrTiw5Pdd55trGUSSGUSSWcXNmxGhopxJOSVSSImKVCs6PrAPyOBma+ulDDqJ60itRTv5GLXxnK5aPduQYAzl/MNNV8MNWUN5f3w6TYSY7CIIqjqrX9K+1+XsL6hBeGCbhDMlUtr61lRrOSeVhprFisA78N+ciX7lCJo/940bEm1ekqleX3nKzsRTKRFtJUuV+s1GVKvlvQanvSJzJ9B9X+QmxCI+g0qB52xq9qYhNAhaxu6FQC7ZOipeMF/mnqciMRwMqibTK2SZvnnIkcx=";

    // 加密字节数据限制
    private static final int MAX_ENCRYPT_BLOCK = 53;
    // 解密字节数据限制
    private static final int MAX_DECRYPT_BLOCK = 64;


    /**
     * Default key for the one-argument AES methods. Its string bytes are used directly as the AES
     * key, so their count must be 16, 24 or 32, or cipher init fails and the methods return null.
     */
    public static final String ROOT_KEY = "YOUR_AES_ROOTKEY";
    /**
     * Its bytes form the CBC IV for both encryption and decryption. CBC needs exactly 16 bytes,
     * and decryption recovers the text only with the same IV that encryption used.
     */
    public static final String VIPARA = "1269571569321021";
    /**
     * Charset name applied to AES plaintext on both the encrypt and decrypt sides, so non-ASCII
     * text survives the round trip.
     */
    public static final String bm = "utf-8";

    /**
     * Writes each byte as two uppercase hex digits. Masking with 0xFF stops negative bytes from
     * sign-extending, so (byte)-5 gives "FB" rather than "FFFFFFFB".
     */
    private static String byte2HexStr(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int n = 0; n < b.length; n++) {
            String stmp = Integer.toHexString(b[n] & 0xFF);
            // toHexString drops leading zeros, so 0x0A yields "a". The padding zero turns it into
            // "0A", keeping every byte at exactly two characters, which str2ByteArray relies on.
            if (stmp.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder
                    .append((stmp.toUpperCase()));
        }
        return stringBuilder.toString();
    }

    /**
     * Reverses byte2HexStr by reading two hex digits per byte, in either case. An odd trailing
     * character is ignored, and a non-hex pair throws NumberFormatException.
     */
    private static byte[] str2ByteArray(String b) {
        byte[] bytes = new byte[b.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int parseInt = Integer.valueOf(b.substring(2 * i, 2 * i + 2), 16);
            // Values 128 to 255 wrap to negative bytes here. For example "FB" parses to 251 and
            // becomes -5, restoring the original byte.
            bytes[i] = (byte) parseInt;
        }
        return bytes;
    }

    /**
     * 使用默认key来加密(AES加密)
     *
     * @param input 待加密字符串
     * @return 十六进制形式的密文
     */
    public static String aesEncrypt(String input) {
        // Output decrypts only through aesDecrypt with the same ROOT_KEY and VIPARA.
        return aesEncrypt(input, ROOT_KEY);
    }

    /**
     * 使用默认key来解密(AES解密)
     *
     * @param base64Input 已经变成16进制字符串的Aes字符串
     * @return 明文
     */
    public static String aesDecrypt(String base64Input) {
        return aesDecrypt(base64Input, ROOT_KEY);
    }


    /**
     * AES加密
     *
     * @param input         待加密字符串
     * @param hexStringKey  用来加密的key秘钥
     * @return 十六进制形式的密文
     */
    public static String aesEncrypt(String input, String hexStringKey) {
        // Null or empty input returns null without touching the cipher, so an empty string never
        // produces ciphertext.
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        try {
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            // The key string's bytes are used as-is, not parsed as hex, and are taken in the
            // platform default charset rather than bm.
            SecretKeySpec skeySpec = new SecretKeySpec(hexStringKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // PKCS5 padding rounds up to the next multiple of 16 and always adds at least one
            // byte. So 5 input bytes give 16 ciphertext bytes (32 hex characters), while 16 input
            // bytes give 32 bytes (64 characters).
            byte[] encrypted = cipher.doFinal(input.getBytes(bm));
            return byte2HexStr(encrypted);
        } catch (Exception e) {
            // Any failure, such as a key of the wrong length, is printed and reported as null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES解密
     *
     * @param hexStringAes 已经变成16进制字符串的Aes字符串
     * @param hexStringKey  用来解密的key秘钥
     * @return 明文
     */
    public static String aesDecrypt(String hexStringAes, String hexStringKey) {
        if (TextUtils.isEmpty(hexStringAes)) {
            return null;
        }

        try {
            // Hex decoding happens inside the try, so malformed hex also ends in a null result.
            byte[] encrypted1 = str2ByteArray(hexStringAes);
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(hexStringKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // A ciphertext whose length is not a multiple of 16 throws here. A wrong key or IV
            // usually fails the padding check. Both cases give null.
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 生成公钥和私钥
     */
    public static void genKeyPair() {
        // Each call makes a new random 512-bit pair and overwrites both static fields. If
        // generation fails, the fields keep their earlier values.
        try {
            // KeyPairGenerator类用于生成公钥和私钥对，基于RSA算法生成对象
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
            // 初始化密钥对生成器，密钥大小为512位
            keyPairGen.initialize(512,new SecureRandom());
            // 生成一个密钥对，保存在keyPair中
            KeyPair keyPair = keyPairGen.generateKeyPair();
            // 得到私钥
            RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
            // 得到公钥
            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            // 得到公钥字符串
            rsaPublicKey = Base64.encodeToString(publicKey.getEncoded(),Base64.DEFAULT);
            // 得到私钥字符串
            rsaPrivateKey = Base64.encodeToString(privateKey.getEncoded(),Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 使用指定公钥进行加密
     * @param input 待加密字符串
     * @return base64形式的密文
     */
    public static String rsaPublicKeyEncrypt(String input) {
        // Uses AppRSAPublicKey, so the result is readable by the one-argument
        // rsaPrivateKeyDecrypt.
        return rsaPublicKeyEncrypt(input,AppRSAPublicKey);
    }

    /**
     * 使用指定私钥进行解密
     * @param base64Input base64形式的密文
     * @return 明文
     */
    public static String rsaPrivateKeyDecrypt(String base64Input) {
        // Expects Base64 produced with AppRSAPublicKey, for example by the one-argument
        // rsaPublicKeyEncrypt.
        return rsaPrivateKeyDecrypt(base64Input,AppRSAPrivateKey);
    }

    /**
     * 使用指定私钥加密
     * @param input 待加密字符串
     * @return base64形式的密文
     */
    public static String rsaPrivateKeyEncrypt(String input) {
        // Uses AppRSAPrivateKey, so the one-argument rsaPublicKeyDecrypt reverses it.
        return rsaPrivateKeyEncrypt(input,AppRSAPrivateKey);
    }

    /**
     * 使用指定公钥解密
     * @param base64Input base64形式的密文
     * @return 明文
     */
    public static String rsaPublicKeyDecrypt(String base64Input) {
        // Expects Base64 produced with AppRSAPrivateKey by the one-argument rsaPrivateKeyEncrypt.
        return rsaPublicKeyDecrypt(base64Input,AppRSAPublicKey);
    }

    /**
     * RSA公钥加密
     *
     * @param str
     *            加密字符串
     * @param publicKey
     *            base64编码的公钥
     * @return 密文，出错时为空字符串
     */
    public static String rsaPublicKeyEncrypt(String str, String publicKey) {
        // Starts empty, so any failure, including a null str or a malformed key, returns an empty
        // string rather than null.
        String outStr = "";
        try {
            byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
            // The key must be Base64 of an X.509 SubjectPublicKeyInfo. A non-RSA key fails the
            // cast, which also lands in the catch.
            RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            //RSA加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            byte[] data = str.getBytes("UTF-8");
            // An empty str skips the loop and returns Base64 of zero bytes, an empty string, which
            // matches the failure result.
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // Recomputing the offset from the chunk count matches adding the chunk size,
                // because every chunk except the last is exactly MAX_ENCRYPT_BLOCK.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            // DEFAULT flags add line breaks to the text, so callers that compare or transmit the
            // string must allow for them.
            outStr = Base64.encodeToString(encryptedData,Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }

    /**
     * RSA私钥解密
     *
     * @param str
     *            加密字符串
     * @param pk
     *            base64编码的私钥
     * @return 明文
     */
    public static String rsaPrivateKeyDecrypt(String str,String pk) {
        // Input must be Base64 of whole 64-byte RSA blocks, as rsaPublicKeyEncrypt produces. Each
        // block is decrypted on its own and the plaintexts are joined in order.
        String outStr = "";
        try {

            // The decode runs inside the try, so a null str ends as an empty string.
            byte[] inputByte = Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT);
            byte[] decoded = Base64.decode(pk, Base64.DEFAULT);
            RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decoded));
            //RSA解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            int inputLen = inputByte.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                // MAX_DECRYPT_BLOCK equals the 64-byte block of a 512-bit key. A trailing partial
                // block, or a block from a different key, throws in doFinal and the method returns
                // the empty string.
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(inputByte, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(inputByte, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            outStr = new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outStr;
    }

    /**
     * Mirrors rsaPublicKeyEncrypt but encrypts with a PKCS#8 private key, so only
     * rsaPublicKeyDecrypt with the matching public key reverses it. It uses the same 53-byte
     * chunking and returns the empty string on failure.
     */
    public static String rsaPrivateKeyEncrypt(String str,String pk) {
        String outStr = "";
        try {

            // The key must be Base64 of PKCS#8 DER. Anything else throws and yields the empty
            // string.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(pk, Base64.DEFAULT)));
            //RSA加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] data = str.getBytes("UTF-8");
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            outStr = Base64.encodeToString(encryptedData,Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }

    /**
     * Reverses rsaPrivateKeyEncrypt: the Base64 text is decoded, cut into 64-byte blocks, each
     * block is decrypted with the X.509 public key, and the outputs are joined.
     */
    public static String rsaPublicKeyDecrypt(String str,String pk) {
        String outStr = "";
        try {
            byte[] inputByte = Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT);
            byte[] decoded = Base64.decode(pk, Base64.DEFAULT);
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            //RSA解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            int inputLen = inputByte.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                // Same rule as the private-key decrypt: the ciphertext length must be a multiple
                // of 64, or decryption fails and the empty string is returned.
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(inputByte, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(inputByte, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            outStr = new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }


    /**
     * Runs both RSA round trips with the built-in key pair on a long JSON sample. The sample is
     * far over 53 bytes, so it exercises the multi-block path, and each decoded line should print
     * the input again.
     */
    public static void main(String[] args) {
        String strStr = "[{\"adminName\":\"7\",\"deptCode\":\"2996\",\"deptName\":\"区政府办公室\",\"firstChar\":\"D\",\"id\":136,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"区政府办公室\",\"sipAccount\":\"100000000001\",\"sipNum\":\"100000000001\",\"userLoginId\":\"100000000001\",\"userName\":\"东林镇会议室1\"},{\"adminName\":\"7\",\"deptCode\":\"2998\",\"deptName\":\"区政府办公室\",\"firstChar\":\"T\",\"id\":162,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"区政府办公室\",\"sipAccount\":\"100000000002\",\"sipNum\":\"100000000002\",\"userLoginId\":\"100000000002\",\"userName\":\"南湖街道会议室1\"},{\"adminName\":\"7\",\"deptCode\":\"2986\",\"deptName\":\"区政府办公室\",\"firstChar\":\"W\",\"id\":69,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"区政府办公室\",\"sipAccount\":\"100000000003\",\"sipNum\":\"100000000003\",\"userLoginId\":\"100000000003\",\"userName\":\"西山街道会议室1\"},{\"adminCode\":\"\",\"adminName\":\"7\",\"deptCode\":\"3008\",\"deptName\":\"市政府办公室\",\"firstChar\":\"W\",\"id\":6440,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"市政府办公室\",\"sipAccount\":\"100000000004\",\"sipNum\":\"100000000004\",\"userLoginId\":\"100000000004\",\"userName\":\"张三\"},{\"adminCode\":\"\",\"adminName\":\"7\",\"deptCode\":\"2982\",\"deptName\":\"市委办公室\",\"firstChar\":\"W\",\"id\":6455,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"市委办公室\",\"sipAccount\":\"100000000005\",\"sipNum\":\"100000000005\",\"userLoginId\":\"100000000005\",\"userName\":\"李四\"},{\"adminCode\":\"\",\"adminName\":\"7\",\"deptCode\":\"3008\",\"deptName\":\"市政府办公室\",\"firstChar\":\"W\",\"id\":6439,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"市政府办公室\",\"sipAccount\":\"100000000006\",\"sipNum\":\"100000000006\",\"userLoginId\":\"100000000006\",\"userName\":\"赵六\"},{\"adminName\":\"7\",\"deptCode\":\"2998\",\"deptName\":\"区政府办公室\",\"firstChar\":\"W\",\"id\":152,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"区政府办公室\",\"sipAccount\":\"100000000007\",\"sipNum\":\"100000000007\",\"userLoginId\":\"100000000007\",\"userName\":\"北岭街道会议室1\"},{\"adminCode\":\"\",\"adminName\":\"7\",\"deptCode\":\"2982\",\"deptName\":\"市委办公室\",\"firstChar\":\"W\",\"id\":6454,\"networkType\":1,\"scIp\":\"172.30.206.5\",\"shortName\":\"市委办公室\",\"sipAccount\":\"100000000008\",\"sipNum\":\"100000000008\",\"userLoginId\":\"100000000008\",\"userName\":\"孙七\"}]";

        String rsaEncodeStr = rsaPublicKeyEncrypt(strStr);

        System.out.println("rsaEncodeStr = " + rsaEncodeStr);

        // Takes the Base64 output directly, since the decrypt methods decode the DEFAULT-flag
        // text, line breaks included.
        String rsaDecodeStr = rsaPrivateKeyDecrypt(rsaEncodeStr);
        System.out.println("rsaDecodeStr = " + rsaDecodeStr);

        String rsaEncodeStr2 = rsaPrivateKeyEncrypt(strStr);
        System.out.println("rsaEncodeStr2 = " + rsaEncodeStr2);

        // Decrypts with AppRSAPublicKey, the counterpart of the private key used one step earlier.
        String rsaDecodeStr2 = rsaPublicKeyDecrypt(rsaEncodeStr2);
        System.out.println("rsaDecodeStr2 = " + rsaDecodeStr2);
    }


}
