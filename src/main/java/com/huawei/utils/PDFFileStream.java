/*
 * Wraps a read-only RandomAccessFile behind int-returning methods that catch every exception, so
 * errors show up as 0 or false rather than as thrown exceptions. open must succeed before read,
 * seek, tell or get_size are used.
 */
package com.huawei.utils;

import java.io.RandomAccessFile;

public class PDFFileStream
{

    private RandomAccessFile m_impl;

    public PDFFileStream()
    {
        m_impl = null;
    }

    public boolean open(String path)
    {
        try
        {
            // Opened in "r" mode, so write always hits an exception and returns 0.
            m_impl = new RandomAccessFile(path, "r");
            return true;
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public void close()
    {
        try
        {
            if (m_impl != null)
                m_impl.close();
        }
        catch (Exception e)
        {
        }
        m_impl = null;
    }

    public int read(byte abyte0[])
    {
        int i;
        try
        {
            i = m_impl.read(abyte0);
        }
        catch (Exception e)
        {
            android.util.Log.d("read", "read error.");
            return 0;
        }
        // End of file (-1) is reported as 0, the same value as a read error.
        if (i < 0)
            return 0;
        else
            return i;

    }

    public int write(byte abyte0[])
    {
        try
        {
            m_impl.write(abyte0);
            return abyte0.length;
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    public void seek(int i)
    {
        try
        {
            m_impl.seek(i);
        }
        catch (Exception e)
        {
            android.util.Log.d("seek", "seek error.");
        }
    }

    public int tell()
    {
        long l = 0L;
        try
        {
            l = m_impl.getFilePointer();
        }
        catch (Exception e)
        {
            android.util.Log.d("tell", "tell error");
            return 0;
        }
        // Positions above Integer.MAX_VALUE are cast to int and may come out negative; negative
        // results are reported as 0.
        int i = (int)l;
        if (i < 0)
            return 0;
        else
            return i;

    }

    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }

    public int get_size()
    {
        long l = 0L;

        try
        {
            l = m_impl.length();
        }
        catch (Exception e)
        {
            android.util.Log.d("get_size", "get size error.");
            l = 0L;
        }

        int i = (int)l;

        if (i < 0)
            return 0;
        else
            return i;
    }

    /**
     * Returns true no matter how the file was opened.
     */
    public boolean writeable()
    {
        return true;
    }

}
