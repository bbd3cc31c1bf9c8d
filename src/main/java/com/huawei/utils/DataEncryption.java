/*
 * Wraps the AES class into byte-level and string-level encrypt and decrypt helpers, and passes a
 * key to the proxy's crypt-type setting. The string encryptor prepends a vector from
 * KmcManagerUtil to the Base64 of the ciphertext. The string decryptor either takes the first 16
 * characters back off as the vector or, for encryption version 1 and below or short input, uses
 * the KMC data encryption vector instead. Nothing here throws: the byte-level methods return null
 * on failure, and the string-level methods fall back to their input.
 */
package com.huawei.utils;

import com.huawei.common.ConfigSDK;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mtk.util.AES;

public final class DataEncryption
{
    public static final String ENCRYPT_VECTOR = "7B6D6A04";
    public static final String SHA256_ALGORITHM = "SHA-256";
    
    private DataEncryption()
    {
    }
    
    /**
     * AES加密
     * 
     * @param pw
     *            密钥
     * @param iv1
     *            初始向量
     * @param toEncry
     *            待加密的数据
     * @return 返回加密后的数据，如果密钥为空或数据为空，返回null
     */
    public static byte[] aesEncrypt(String pw, String iv1, byte[] toEncry)
    {
        // A null iv1 is not rejected here; it throws inside the try block and the method returns
        // null. The String overload relies on the null result to return the plaintext unchanged.
        if (toEncry == null || StringUtil.isStringEmpty(pw))
        {
            return null;
        }
        try
        {
            byte[] pwBytes = pw.getBytes();
            byte[] vecotr = iv1.getBytes();
            AES aes = new AES(pwBytes, vecotr);
            return aes.encrypt(toEncry);
        }
        catch (Exception e)
        {
        }
        // This is reached when building the AES object or encrypting throws.
        return null;
    }
    
    /**
     * AES解密
     * 
     * @param pw
     *            密钥
     * @param iv1
     *            初始向量
     * @param toDecrypt
     *            待解密的数据
     * @return 返回解密后的数据，如果密钥为空或数据为空，返回null
     */
    public static String aesUnEncrypt(String pw, String iv1, byte[] toDecrypt)
    {
        // Unlike aesEncrypt, an empty key passes this check; only nulls are rejected.
        if (pw == null || iv1 == null || toDecrypt == null)
        {
            return null;
        }
        try
        {
            byte[] pwBytes = pw.getBytes();
            byte[] vecotr = iv1.getBytes();
            AES aes = new AES(pwBytes, vecotr);
            byte[] result = aes.decrypt(toDecrypt);
            // Only the prefix of the decrypted buffer that getValidSize reports is kept, and it
            // becomes a string in the platform default charset.
            int validLength = AES.getValidSize(result);
            return new String(result, 0, validLength);
        }
        catch (Exception e)
        {
        }
        return null;
    }
    
    /**
     * 明文加密
     *
     * @param pw
     *            密钥
     * @param toEncry
     *            待加密的数据
     * @return 返回向量加上Base64编码的加密数据，加密失败时返回原数据
     */
    public static String aesEncrypt(String pw, String toEncry)
    {
        if (toEncry != null)
        {
            // The decryptor reads the first 16 characters back as the vector, so a round trip
            // works when this vector string is 16 characters long.
            String iv = KmcManagerUtil.getIns().getVectorStr();
            byte[] bytes = toEncry.getBytes();
            byte[] result = aesEncrypt(pw, iv, bytes);
            if (result != null)
            {
                toEncry = iv + com.huawei.ecs.mtk.util.Base64.encode(result);
            }
        }
        return toEncry;
    }
    
    /**
     * 明文解密
     *
     * @param pw
     *            密钥
     * @param toDecrypt
     *            待解密的数据
     * @return 返回解密后的数据，数据为空时返回原数据，解密失败时返回去掉向量后的数据
     */
    public static String aesUnEncrypt(String pw, String toDecrypt)
    {
        if (StringUtil.isStringEmpty(toDecrypt))
        {
            return toDecrypt;
        }
        String iv;
        // Version 1 and below data carries no vector prefix, so the whole string is treated as
        // Base64 ciphertext.
        if (ConfigSDK.getIns().getEncriptionVersion() <= 1)
        {
            iv = KmcManagerUtil.getIns().getKMCDataEncryptionVector();
        }
        else
        {
            int len = toDecrypt.length();
            // Input shorter than 16 characters cannot hold a prefix, so it is handled like the old
            // format.
            if (len < 16)
            {
                iv = KmcManagerUtil.getIns().getKMCDataEncryptionVector();
            }
            else if (len == 16)
            {
                iv = toDecrypt.substring(0, 16);
                // Exactly 16 characters is a vector alone, which leaves an empty ciphertext to
                // decode.
                toDecrypt = "";
            }
            else
            {
                iv = toDecrypt.substring(0, 16);
                toDecrypt = toDecrypt.substring(16);
            }
        }
        
        byte[] bytes = com.huawei.ecs.mtk.util.Base64.decode(toDecrypt);
        String result = aesUnEncrypt(pw, iv, bytes);
        // A failed decrypt returns the text after the prefix is stripped, not the original input.
        // For example, a 20-character input yields its last 4 characters.
        if (result == null)
        {
            result = toDecrypt;
        }
        return result;
    }
    
    /**
     * 设置加密类型
     * 
     * @param type
     *            加密类型
     * @param init
     *            初始化值(加密密钥)
     **/
    public static void setEncryptType(int type, String init)
    {
        if (init == null)
        {
            return;
        }
        // The key is init plus 16 random characters, so it differs on every call, while init alone
        // is passed as the second argument.
        String key = init + StringUtil.getSecureRandomString(16);
        try
        {
            com.huawei.ecs.mip.proxy.Proxy.setCryptType(type, key.getBytes(), init.getBytes());
        }
        catch (Exception e)
        {
        }
    }
}
