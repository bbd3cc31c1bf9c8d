package com.huawei.utils;

import java.io.UnsupportedEncodingException;

/**
 * Base64编解码（无换行的标准字母表）
 */
public final class Base64
{
    private Base64()
    {
    }

    public static String encode(byte[] data)
    {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码为UTF-8字符串
     */
    public static String decode(String data) throws UnsupportedEncodingException
    {
        return new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), "UTF-8");
    }
}
