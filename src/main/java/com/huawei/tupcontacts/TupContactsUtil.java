/*
 * Static helpers used by the contacts code: reflective two-argument calls, mapping of error codes
 * to text, whole-file reading and file create/delete, and decoding of big-endian integers and
 * UTF-8 text from byte slices. Every method stands alone with no shared state. Failures are mostly
 * logged and turned into null, 0 or a default string instead of being thrown.
 */
package com.huawei.tupcontacts;

import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class TupContactsUtil {

    public static final int MIN_ADDRBOOK_BYTES_NUM = 18;
    public static final int MIN_PRESENCE_BYTES_NUM = 11;

    /**
     * The method is looked up by the exact runtime classes of both arguments through getMethod, so
     * only public methods match. A method declared with primitive or supertype parameters is not
     * found. Any failure, including a null argument, is logged and gives null.
     */
    public static Object doMethodHasReturn(Object invoker, String methodName, Object arg0,
            Object arg1) {
        Object ret = null;
        try {
            Method method = invoker.getClass().getMethod(methodName,
                    new Class[]{arg0.getClass(), arg1.getClass()});
            ret = method.invoke(invoker, new Object[]{arg0, arg1});
        } catch (Exception e) {
            LogSDK.e("do method error.");
        }

        return ret;
    }

    /**
     * Same lookup rules as doMethodHasReturn, but the result is discarded and failures are only
     * logged.
     */
    public static void doMethod(Object invoker, String methodName, Object arg0, Object arg1) {
        try {
            Method method = invoker.getClass().getMethod(methodName,
                    new Class[]{arg0.getClass(), arg1.getClass()});
            method.invoke(invoker, new Object[]{arg0, arg1});
        } catch (Exception e) {
            LogSDK.e("do method error.");
        }
    }

    /**
     * Every code not listed, and null, maps to "Time out". Each check replaces the text only when
     * it matches, so "801" or "802" gives "Certificate error", while "500" keeps "Time out".
     */
    public static String parserErrorCode(String errorCode) {
        String retStr = "Time out";
        if (errorCode == null) {
            return retStr;
        }

        retStr = errorCode.equals("402") ? "AccountNum OverLimit" : retStr;
        retStr = errorCode.equals("403") ? "Account error" : retStr;
        retStr =
                (errorCode.equals("801") || errorCode.equals("802")) ? "Certificate error" : retStr;
        retStr = errorCode.equals("1001") ? "License apply failed" : retStr;

        return retStr;
    }

    /**
     * Lines are joined with no separator, so line breaks are lost; for example "a\nb" reads back
     * as "ab". Returns null if the path is not a regular file or reading throws.
     */
    public static String readFileEx(String filePath) {
        File file;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            file = new File(filePath);
            if (file.isFile() && file.exists()) {
                inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                bufferedReader = new BufferedReader(inputStreamReader);
                String read;
                String returnString = "";
                while ((read = bufferedReader.readLine()) != null) {
                    returnString = returnString + read;
                }
                return returnString;
            }
            LogSDK.i("read file:" + filePath + " fail.");
        } catch (Exception e) {
            LogSDK.i("read file:" + filePath + " fail.");
        } finally {
            // Both readers are closed in finally on every path, and any close error is only
            // logged.
            closeInputStreamReader(inputStreamReader);
            closeBufferedReader(bufferedReader);
        }

        return null;
    }

    public static void deleteFile(String filePath) {
        // An empty path is logged and ignored. Otherwise deletion is tried only when the file
        // exists.
        if (StringUtil.isStringEmpty(filePath)) {
            LogSDK.e("delete file error. " + "[filePath=" + filePath + "]");
            return;
        }

        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private static void closeInputStreamReader(InputStreamReader inputStreamReader) {
        if (inputStreamReader != null) {
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                LogSDK.d("close inputStream error.");
            }
        }
    }

    private static void closeBufferedReader(BufferedReader bufferedReader) {
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                LogSDK.d("close bufferedReader error.");
            }
        }
    }

    /**
     * Reads up to four bytes as a big-endian int, right-aligned. For example {0x01, 0x02} becomes
     * {0,0,1,2}, which gives 258. More than four bytes returns 0, and an empty array also gives 0.
     */
    public static int anybytes2Integer(byte[] bytes) {
        int retVal = 0;
        int bytesLen = bytes.length;
        if (bytesLen > 4) {
            return retVal;
        }

        byte[] fullBytes = new byte[] {0, 0, 0, 0};
        for (int i = 0; i < bytesLen; ++i) {
            fullBytes[(fullBytes.length - 1) - i] = bytes[(bytesLen - 1) - i];
        }

        int temp = 0;
        for (int i = 0; i < fullBytes.length; ++i) {
            // Each byte is sign-extended to int before shifting. So (byte)0xFF at index 2 becomes
            // 0xFFFFFF00, and the mask 0x0000FF00 keeps only 0xFF00, so the high bits cannot spoil
            // the OR.
            temp = fullBytes[i] << (((fullBytes.length - 1) - i) * 8);
            switch(i) {
                case 0:
                    temp = temp & 0xFF000000;
                    break;
                case 1:
                    temp = temp & 0x00FF0000;
                    break;
                case 2:
                    temp = temp & 0x0000FF00;
                    break;
                case 3:
                    temp = temp & 0x000000FF;
                    break;
                default:
                    break;
            }
            retVal = retVal | temp;
        }

        return retVal;
    }

    /**
     * Decodes the bytes as UTF-8 text.
     */
    public static String byte2String(byte[] bytes) { // 二进制转字符串
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Copies length bytes from src starting at offset. A range past the end of src throws
     * ArrayIndexOutOfBoundsException, and a length of zero or less returns null.
     */
    public static String subByte2String(byte[] src, int length, int offset) {
        if (length <= 0) {
            return null;
        }

        byte[] temp = new byte[length];
        for (int i = 0; i < length; ++i) {
            temp[i] = src[offset + i];
        }

        return byte2String(temp);
    }

    /**
     * Same slicing as subByte2String, but a length of zero or less gives 0. Slices longer than
     * four bytes also give 0 through anybytes2Integer.
     */
    public static int subByte2Int(byte[] src, int length, int offset) {
        if (length <= 0) {
            return 0;
        }

        byte[] temp = new byte[length];
        for (int i = 0; i < length; ++i) {
            temp[i] = src[offset + i];
        }

        return anybytes2Integer(temp);
    }

    /**
     * Creates missing parent folders and then the file. An existing file is returned as it is,
     * because createNewFile only reports false then. An IOException during creation gives null, as
     * does an empty path.
     */
    public static File getFile(String savePath) {
        if (StringUtil.isStringEmpty(savePath)) {
            return null;
        }

        File file = new File(savePath);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }

        return file;
    }

}
