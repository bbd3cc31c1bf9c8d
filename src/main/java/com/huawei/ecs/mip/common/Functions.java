/*
 * Gathers static byte helpers: ZIP compression of a single buffer, a repeating 8-byte XOR
 * transform, Base64 and UTF-8 conversion. zip stores the data as one entry named "0", and unZip
 * reads back only the first entry, capped near 100 MiB. Failures from I/O come back as null, but
 * an oversized archive throws. The private close helpers ignore null streams and swallow
 * IOException, so the finally blocks never throw.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Common helper functions.
 */
public class Functions
{
    /**
     * UTF-8
     */
    public static final String CHARSET = "UTF-8";
    
    // 1K buffer.
    private static final int BUFFER = 1024;
    // 100M - limit to huge. File being unzipped cannot be larger than this code.
    private static final int TOOBIG = 0x6400000;
    
    /**
     * Constructor.
     */
    private Functions()
    {
        // The private constructor keeps the class from being instantiated, since every member is
        // static.
        ;
    }
    
    /**
     * Compress a buffer.
     * @param buffer Buffer to be compressed.
     * @return Compressed result.
     */
    public static byte[] zip(final byte[] buffer)
    {
        // An empty input returns null, not an empty array, so callers must null-check.
        if (buffer == null || buffer.length == 0)
        {
            return null;
        }
        
        ByteArrayOutputStream bos = null;
        ZipOutputStream zos = null;
        byte[] newBuf = null;
        try
        {
            bos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(bos);
            // Only one entry is written, and unZip reads only the first entry, so the two
            // functions are paired.
            ZipEntry entry = new ZipEntry("0");
            zos.putNextEntry(entry);
            zos.setMethod(ZipOutputStream.DEFLATED);
            zos.write(buffer);
            // finish writes the entry trailer and central directory. Without it, toByteArray would
            // return an incomplete archive.
            zos.finish();
            
            newBuf = bos.toByteArray();
        }
        catch (IOException e)
        {
            newBuf = null;
        }
        finally
        {
            closeZipOutputStream(zos);
            zos = null;
            closeByteArrayOutputStream(bos);
            bos = null;
        }
        
        return newBuf;
    }
    
    /**
     * Decompress a buffer.
     * @param buffer Buffer to be decompressed.
     * @return Decompressed result.
     */
    public static byte[] unZip(final byte[] buffer)
    {
        if (buffer == null || buffer.length == 0)
        {
            return null;
        }
        
        ByteArrayInputStream bis = null;
        ZipInputStream zis = null;
        ByteArrayOutputStream bos = null;
        byte[] newBuf = null;
        try
        {
            bos = new ByteArrayOutputStream();
            bis = new ByteArrayInputStream(buffer);
            zis = new ZipInputStream(bis);
            byte[] one = new byte[BUFFER];
            
            int sum = 0;
            int len = 0;
            // For input that is not a ZIP, no entry is opened and read returns -1 at once. The
            // result is then an empty array rather than null.
            zis.getNextEntry();
            // The loop stops once sum reaches TOOBIG (0x6400000 = 104857600 bytes) or the entry
            // ends, reading 1024 bytes at a time.
            while (sum < TOOBIG)
            {
                len = zis.read(one);
                if (len == -1)
                {
                    break;
                }
                else
                {
                    sum += len;
                    bos.write(one, 0, len);
                }
            }
            
            // 返回解压结果
            newBuf = bos.toByteArray();
            
            // IllegalStateException is not caught by the IOException handler. It reaches the
            // caller after the finally block closes the streams.
            if (sum > TOOBIG)
            {
                throw new IllegalStateException("File being unzipped is huge.");
            }
        }
        catch (IOException ioe)
        {
            newBuf = null;
        }
        finally
        {
            closeByteArrayOutputStream(bos);
            bos = null;
            closeByteArrayInputStream(bis);
            bis = null;
            closeZipInputStream(zis);
            zis = null;
        }
        
        return newBuf;
    }
    
    /**
     * Encrypt.
     * @param buffer Buffer to be encrypted.
     * @param key Password.
     * @return Encrypted buffer.
     */
    public static byte[] encryptPrivate(final byte[] buffer, final byte[] key)
    {
        // A null key, or one shorter than 8 bytes, returns the input array itself untransformed.
        // Only the first 8 key bytes are ever used.
        if (buffer == null || key == null || key.length < 8)
        {
            return buffer;
        }
        
        byte[] newBuf = new byte[buffer.length];
        int i = 0;
        byte[] b = key;
        int keyIndex = 0;
        for (i = 0; i < buffer.length; i ++)
        {
            // Byte i is XORed with key[i % 8]. Example: with key bytes k0..k7, byte 9 uses k1.
            newBuf[i] = (byte)(buffer[i] ^ b[keyIndex]);
            keyIndex ++;
            
            if (keyIndex >= 8)
            {
                keyIndex = 0;
            }
        }
        
        return newBuf;
    }
    
    /**
     * Decrypt.
     * @param buffer Buffer to be decrypted.
     * @param key Password.
     * @return Decrypted buffer.
     */
    public static byte[] decryptPrivate(final byte[] buffer, final byte[] key)
    {
        // XOR with the same key is its own inverse, so applying the transform twice restores the
        // original.
        return encryptPrivate(buffer, key);
    }
    
    /**
     * BASE64 encoder.
     * @param buffer Buffer to be encoded.
     * @return Encoded string, never be null.
     */
    public static String base64(final byte[] buffer)
    {
        return Base64.encode(buffer);
    }
    
    /**
     * BASE64 decoder.
     * @param base64str Base64 encoded string.
     * @return Real data.
     */
    public static byte[] unbase64(final String base64str)
    {
        return Base64.decode(base64str);
    }
    
    /**
     * Buffer to string.
     * @param buffer Buffer.
     * @return String, or null fail to convert.
     */
    public static String fromUtf8(final byte[] buffer)
    {
        try
        {
            int len = buffer.length;
            // Trailing NUL bytes are dropped before decoding. Example: {0x41, 0x00, 0x00} becomes
            // "A". A null buffer throws NullPointerException, which is not caught.
            while (len > 0 && buffer[len - 1] == 0x00)
            {
                len -= 1;
            }
            
            return new String(buffer, 0, len, CHARSET);
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.beginError().p(e).end();
        }
        
        return null;
    }
    
    /**
     * String to buffer.
     * @param str String.
     * @return Buffer, or null on fail.
     */
    public static byte[] toUtf8(final String str)
    {
        try
        {
            // A null string throws NullPointerException. Only UnsupportedEncodingException is
            // turned into a null return.
            return str.getBytes(CHARSET);
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.beginError().p(e).end();
        }
        
        return null;
    }
    
    private static void closeZipOutputStream(final ZipOutputStream zos)
    {
        try
        {
            if (zos == null)
            {
                return;
            }
            zos.close();
        }
        catch (IOException e)
        {
        }
    }
    
    private static void closeByteArrayOutputStream(final ByteArrayOutputStream bos)
    {
        try
        {
            if (bos == null)
            {
                return;
            }
            bos.close();
        }
        catch (IOException e)
        {
        }
    }
    
    private static void closeByteArrayInputStream(final ByteArrayInputStream bis)
    {
        try
        {
            if (bis == null)
            {
                return;
            }
            bis.close();
        }
        catch (IOException e)
        {
        }
    }
    
    private static void closeZipInputStream(final ZipInputStream zis)
    {
        try
        {
            if (zis == null)
            {
                return;
            }
            // The open entry is closed before the stream itself, and any IOException from either
            // call is ignored.
            zis.closeEntry();
            zis.close();
        }
        catch (IOException e)
        {
        }
    }
}
