/*
 * Stateless static helpers for VoIP code: reflective one- and two-argument method calls, mapping
 * of error-code strings to messages, UTF-8 file reading, file deletion and big-endian decoding of
 * bytes. The subByte methods copy a slice out of a larger buffer and hand it to byte2String or
 * anybytes2Integer. Most failures are logged and turned into null, 0 or a default value rather
 * than thrown.
 */
package com.huawei.voip;

import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class VoipUtil
{
  public static final int MIN_ADDRBOOK_BYTES_NUM = 18;
  public static final int MIN_PRESENCE_BYTES_NUM = 11;

  /**
   * The lookup uses arg's exact runtime class, so it finds only a public method whose parameter
   * type is exactly that class. A void or non-Boolean return gives true, and so does any failure,
   * including a null target or arg.
   */
  public static boolean doMethodHasReturn(Object target, String methodName, Object arg) {
    boolean result = true;
    try {
      Method method = target.getClass().getMethod(methodName, new Class[] { arg.getClass() });
      Object ret = method.invoke(target, new Object[] { arg });
      if ((ret instanceof Boolean))
        result = ((Boolean)ret).booleanValue();
    }
    catch (Exception e) {
      LogSDK.e("do method error.");
    }

    return result;
  }

  /**
   * Same exact-class lookup with two arguments; the return value is discarded and failures are
   * only logged.
   */
  public static void doMethod(Object target, String methodName, Object arg1, Object arg2) {
    try {
      Method method = target.getClass().getMethod(methodName, new Class[] { arg1.getClass(), arg2.getClass() });
      method.invoke(target, new Object[] { arg1, arg2 });
    }
    catch (Exception e) {
      LogSDK.e("do method error.");
    }
  }

  /**
   * Empty input and any code not listed map to "Time out"; 801 and 802 share one message.
   */
  public static String parserErrorCode(String code) {
    if (StringUtil.isStringEmpty(code)) {
      return "Time out";
    }

    String str = "Time out";
    if (code.equals("402"))
      str = "AccountNum OverLimit";
    else if (code.equals("403"))
      str = "Account error";
    else if (code.equals("408"))
      str = "register time out";
    else if (code.equals("480"))
      str = "has logined on other device";
    else if (code.equals("499"))
      str = "tcp connect server error";
    else if ((code.equals("801")) || (code.equals("802")))
      str = "Certificate error";
    else if (code.equals("834"))
      str = "Sip TCP connect failed";
    else if (code.equals("835"))
      str = "Sip TLS connect failed";
    else if (code.equals("1001")) {
      str = "License apply failed";
    }
    return str;
  }

  /**
   * Returns null if the path is not a regular file or reading fails. Otherwise it returns the
   * lines joined with their line breaks removed, so lines "a" and "b" yield "ab" and an empty file
   * yields "".
   */
  public static String readFileEx(String filePath) {
    String content = "";
    InputStreamReader inputReader = null;
    BufferedReader bufferedReader = null;
    try {
      File file = new File(filePath);
      if ((!file.isFile()) || (!file.exists())) {
        LogSDK.i("read file:" + filePath + " fail.");
        return null;
      }

      inputReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
      bufferedReader = new BufferedReader(inputReader);
      while (true) {
        String line = bufferedReader.readLine();
        if (line == null)
          break;
        content = content + line;
      }

      return content;
    } catch (Exception e) {
      LogSDK.i("read file:" + filePath + " fail.");
      return null;
    } finally {
      // Both readers are closed separately whether the method returned or failed, and each close
      // error is logged.
      closeInputStreamReader(inputReader);
      closeBufferedReader(bufferedReader);
    }
  }

  /**
   * A null or empty path only logs; a missing file is ignored, and the result of delete is not
   * checked.
   */
  public static void deleteFile(String filePath) {
    if ((filePath == null) || ("".equals(filePath))) {
      LogSDK.e("delete file error. [filePath=" + filePath + "]");
      return;
    }

    File file = new File(filePath);
    if (file.exists())
      file.delete();
  }

  private static void closeInputStreamReader(InputStreamReader reader)
  {
    if (reader != null)
      try {
        reader.close();
      } catch (IOException e) {
        LogSDK.d("close inputStream error.");
      }
  }

  private static void closeBufferedReader(BufferedReader reader) {
    if (reader != null)
      try {
        reader.close();
      } catch (IOException e) {
        LogSDK.d("close bufferedReader error.");
      }
  }

  // Big-endian conversion of up to 4 bytes into an int.
  public static int anybytes2Integer(byte[] bytes)
  {
    // Arrays longer than 4 bytes yield 0, and so does an empty array.
    int length = bytes.length;
    if (length > 4) {
      return 0;
    }
    // Right-aligns the input, so {0x01, 0xFF} becomes {0, 0, 0x01, 0xFF}.
    byte[] padded = { 0, 0, 0, 0 };
    for (int i = 0; i < length; i++) {
      padded[(3 - i)] = bytes[(length - 1 - i)];
    }

    int value = 0;

    for (int n = 0; n < padded.length; n++) {
      byte b = padded[n];
      // Shifting a byte sign-extends it, so each mask keeps only the 8 bits for that position. For
      // example, 0xFF shifted by 0 is -1, and masking with 255 restores 255. The example above
      // gives 0x01FF = 511.
      int shifted = b << (3 - n) * 8;
      switch (n) {
      case 3:
        shifted &= 255;
        break;
      case 2:
        shifted &= 65280;
        break;
      case 1:
        shifted &= 16711680;
        break;
      case 0:
        shifted &= -16777216;
      }

      value |= shifted;
    }

    return value;
  }

  /**
   * Decodes the bytes as UTF-8 text.
   */
  public static String byte2String(byte[] bytes) {
    // The exception for an unsupported charset name is caught, and null is returned instead.
    try {
      return new String(bytes, "UTF-8"); } catch (UnsupportedEncodingException e) {
    }
    return null;
  }

  /**
   * Copies bytes[offset] to bytes[offset+length-1] and decodes them as UTF-8. A length of 0 or
   * less gives null, and a slice running past the array throws ArrayIndexOutOfBoundsException.
   */
  public static String subByte2String(byte[] bytes, int length, int offset)
  {
    if (length <= 0) {
      return null;
    }
    byte[] sub = new byte[length];
    for (int i = 0; i < length; i++)
      sub[i] = bytes[(offset + i)];
    return byte2String(sub);
  }

  /**
   * Same slice copy, decoded as a big-endian int: bytes {9, 0, 42} with length 2 and offset 1 give
   * 42. A length of 0 or less, or above 4, gives 0.
   */
  public static int subByte2Int(byte[] bytes, int length, int offset) {
    if (length <= 0) {
      return 0;
    }
    byte[] sub = new byte[length];
    for (int i = 0; i < length; i++)
      sub[i] = bytes[(offset + i)];
    return anybytes2Integer(sub);
  }
}
