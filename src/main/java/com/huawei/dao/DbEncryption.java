/*
 * Encrypts and decrypts single column values with AES through DataEncryption, taking key material
 * from KmcManagerUtil. encrypt puts the vector in front of the Base64 ciphertext, so that under
 * encryption version 2 or above unEncrypt can split it back off the first 16 characters. Under
 * version 1 or below, and for values shorter than 16 characters, unEncrypt decrypts with the
 * vector KmcManagerUtil supplies instead.
 */
package com.huawei.dao;

import com.huawei.common.ConfigSDK;
import com.huawei.ecs.mtk.util.Base64;
import com.huawei.utils.DataEncryption;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.utils.StringUtil;

public class DbEncryption {
    /**
     * KMC组件中AES第一层对称加解密的密钥【16】，生产环境使用KMC组件生成并保存
     */
    public static final String ENCRYPT_KEY = "YOUR_16_BYTE_KEY";

    /**
     * KMC组件中AES第一层对称加解密的加密向量vector【16】，生产环境使用KMC组件生成并保存
     */
    public static final String ENCRYPT_VECTOR = "YOUR_16_BYTE_IV_";

    public static String encrypt(String encryptStr) {
        String result = encryptStr;
        // Null input comes back as null; if aesEncrypt returns null, the plain input is returned
        // unchanged.
        if (encryptStr != null) {
            String vectorStr = KmcManagerUtil.getIns().getVectorStr();
            byte[] b
                    = DataEncryption.aesEncrypt(KmcManagerUtil.getIns().getKmcKStr(),
                    vectorStr, encryptStr.getBytes());
            if (b != null) {
                result = vectorStr + Base64.encode(b);

            }
        }
        return result;
    }

    public static String unEncrypt(String unEncryptStr) {
        // Null or empty values are returned as they are, without decryption.
        if (StringUtil.isStringEmpty(unEncryptStr)) {
            return unEncryptStr;
        }
        String vector;
        String encrypt;
        if (ConfigSDK.getIns().getEncriptionVersion() <= 1) {
            vector = KmcManagerUtil.getIns().getKMCEncryptionVector();
            encrypt = unEncryptStr;
        }
        else // version >= 2
        {
            int length = unEncryptStr.length();
            if (length < 16) {
                vector = KmcManagerUtil.getIns().getKMCEncryptionVector();
                encrypt = unEncryptStr;
            }
            else if (length == 16) // encrypt string's length is 0
            {
                // A value of exactly 16 characters is taken as the vector alone, leaving an empty
                // string to decrypt.
                vector = unEncryptStr.substring(0, 16);
                encrypt = "";
            }
            else {
                // E.g. a 40-character value gives a vector of characters 0 to 15 and a
                // 24-character Base64 ciphertext.
                vector = unEncryptStr.substring(0, 16);
                encrypt = unEncryptStr.substring(16);
            }
        }
        String decrypted
                = DataEncryption.aesUnEncrypt(KmcManagerUtil.getIns().getKMCEncryptionK(),
                vector, Base64.decode(encrypt));
        // When decryption returns null, the method falls back to the part that was passed for
        // decryption, not to the whole input.
        String entity = encrypt;
        if (decrypted != null) {
            entity = decrypted;
        }
        return entity;
    }
}
