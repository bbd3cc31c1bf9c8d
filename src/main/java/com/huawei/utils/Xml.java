/*
 * Creates and releases XmlPullParser instances for stream parsing. Creation logs and returns null
 * when no parser can be made, so callers must check the result. close detaches the parser before
 * closing the stream, accepts either argument as null, and logs failures rather than throwing, so
 * it can sit in a finally block.
 */
package com.huawei.utils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * XmlPullParser的创建与释放
 */
public final class Xml
{
    private Xml()
    {
    }

    /**
     * 新建一个不处理命名空间的解析器，失败返回null
     */
    public static XmlPullParser getXmlPullParserInstance()
    {
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace processing off, prefixed tags come through with their prefix as part
            // of the name.
            factory.setNamespaceAware(false);
            return factory.newPullParser();
        }
        catch (XmlPullParserException e)
        {
            Log.eSDK("create XmlPullParser failed");
            return null;
        }
    }

    /**
     * 关闭输入流并断开解析器与它的联系
     */
    public static void close(InputStream is, XmlPullParser parser)
    {
        if (null != parser)
        {
            try
            {
                parser.setInput(null);
            }
            catch (XmlPullParserException e)
            {
                Log.eSDK("reset XmlPullParser failed");
            }
        }
        // The stream is closed even when resetting the parser failed.
        if (null != is)
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                Log.eSDK("close stream failed");
            }
        }
    }
}
