/*
 * Hashes a string's default-charset bytes with a named MessageDigest algorithm and renders bytes
 * as uppercase hex. ENCRYPTTYPE builds the algorithm name "MD5", and get16Encrypt returns the
 * middle 16 hex characters of that digest, or null when the algorithm is unavailable.
 */
package com.huawei.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtil
{
    public static final String SHA256 = "SHA-256";
    
    //noinspection SpellCheckingInspection
    public static final StringBuilder ENCRYPTTYPE = new StringBuilder("M").append("D5");
    
    /**
     * Together with ENCRYPT_START_16, this selects characters 8 to 23 of the 32-character MD5 hex
     * string.
     */
    public static final int ENCRYPT_END_16 = 24;
    
    public static final int ENCRYPT_START_16 = 8;
    
    private static final String HEX = "0123456789ABCDEF";
    
    public static byte[] encrypt(String str, String algorithm)
            throws NoSuchAlgorithmException,UnsupportedEncodingException
    {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(str.getBytes());
        byte[] strDigest = md.digest();
        return strDigest;
    }
    
    public static String bytesToHex(byte[] bs)
    {
        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < bs.length; i++)
        {
            stringbuffer.append(byteToHex(bs[i]));
        }
        return stringbuffer.toString();
    }
    
    public static String byteToHex(byte byte1)
    {
        char ac[] = new char[2];
        String s = "";
        // The high nibble is shifted down and masked, which undoes sign extension. For example,
        // (byte)0xAB gives "AB".
        ac[0] = HEX.charAt(byte1 >> 4 & 0x0f);
        ac[1] = HEX.charAt(byte1 & 0x0f);
        s = s + String.valueOf(ac);
        return s;
    }
    
    public static String get16Encrypt(String str)
    {
        String encryptStr = null;
        try
        {
            encryptStr = bytesToHex(encrypt(str, ENCRYPTTYPE.toString()));
            // An MD5 hex string is always 32 characters, so it is always cut to 16 here.
            if (encryptStr != null && encryptStr.length() > ENCRYPT_END_16)
            {
                encryptStr = encryptStr.substring(ENCRYPT_START_16, ENCRYPT_END_16);
            }
        }
        catch (NoSuchAlgorithmException e)
        {
        }
        catch (UnsupportedEncodingException e)
        {
        }
        return encryptStr;
    }
}
