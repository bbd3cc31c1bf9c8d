/*
 * Lists a directory's entries by asking a native call for an XML listing and pulling file and dir
 * names out of it. list canonicalizes the path, stores it in curPath, and passes "." instead of
 * the root "/" to the native call. listFiles then turns each name into a File by joining it to
 * curPath, and the filtered overload keeps only entries the FileFilter accepts. Because the join
 * reads curPath, list must have run in the same call before the names are joined.
 */
package com.huawei.util;

import com.huawei.common.LogUI;
import com.huawei.utils.StringUtil;
import com.huawei.utils.Xml;

import dorranex.TEComFunc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 文件管理者类，通过原生接口获取一个目录下的文件和文件目录对象
 */
public class FileManager
{
    /**
     * 当前目录，会根据当前目录来获取当前目录下所有文件和文件目录对象
     */
    private String curPath;

    /**
     * 获取指定文件目录下所有的文件和文件目录名称
     * @param path 文件目录
     * @return 目录下的文件和文件目录名称
     */
    public String[] list(File path)
    {
        if (path == null)
        {
            return new String[0];
        }

        try
        {
            // The canonical form resolves "." and ".." segments; it is kept in curPath so
            // listFiles can prefix each returned name.
            curPath = path.getCanonicalPath();
        }
        catch (IOException e)
        {
            return new String[0];
        }

        // A regular file yields no entries, unless its canonical path is "/".
        if (path.isFile() && !"/".equals(curPath))
        {
            return new String[0];
        }

        // For example, new File("/tmp/..") canonicalizes to "/", so the native call receives "."
        // rather than "/".
        if ("/".equals(curPath))
        {
            return getFileFromNative(".");
        }
        else
        {
            return getFileFromNative(curPath);
        }
    }

    /**
     * 根据指定的过滤条件过滤出所有的文件和文件目录
     * @param path 文件目录
     * @param filter 过滤条件
     * @return 指定过滤条件后的文件目录下文件对象
     */
    public File[] listFiles(File path, FileFilter filter)
    {
        File[] files = listFiles(path);
        if (filter != null && files != null)
        {
            // Capacity is the unfiltered count; accepted files keep their original order.
            List<File> fileList = new ArrayList<File>(files.length);
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                if (filter.accept(file))
                {
                    fileList.add(file);
                }
            }

            files = fileList.toArray(new File[fileList.size()]);
        }

        return files;
    }

    /**
     * 获取指定文件目录下所有的文件和文件目录对象
     * @param path 文件目录
     * @return 当前目录下所有的文件和文件目录对象
     */
    public File[] listFiles(File path)
    {
        String[] files = list(path);
        if (files == null)
        {
            return null;
        }
        File[] allFiles = new File[files.length];
        for (int i = 0; i < files.length; i++)
        {
            // For example, curPath "/data/logs" and name "a.txt" give "/data/logs/a.txt".
            allFiles[i] = fileNameToFile(curPath + "/" + files[i]);
        }
        return allFiles;
    }

    /**
     * 将一个文件名称转化为指定的文件
     * @param absoluteFileName 文件的绝对路径
     * @return 指定的文件对象
     */
    private File fileNameToFile(String absoluteFileName)
    {
        return new File(absoluteFileName);
    }

    /**
     * 通过原生接口获取目录列表的XML，并解析出其中的文件和文件目录名称
     * @param path 文件目录
     * @return String[]
     */
    private String[] getFileFromNative(String path)
    {
        if (path == null)
        {
            return new String[0];
        }

        // The native result is an XML string; a null or empty result leaves fileList empty, so an
        // empty array is returned.
        String result = TEComFunc.getIns().getFileList(path);
        List<String> fileList = new ArrayList<String>(0);
        parseMsg(result, fileList);
        return fileList.toArray(new String[fileList.size()]);
    }

    private void parseMsg(String content, List<String> fileList)
    {
        XmlPullParser pullParser = null;
        ByteArrayInputStream is = null;
        if (content == null || "".equals(content))
        {
            LogUI.w("the xml content is null");
            return;
        }

        try
        {
            // Every '&' is escaped so that a bare ampersand in a name does not stop the parser.
            String xmlContent = content.replaceAll("&", "&amp;");
            is = new ByteArrayInputStream(xmlContent.getBytes("UTF-8"));

            pullParser = Xml.getXmlPullParserInstance();
            if (pullParser == null)
            {
                // Without a parser nothing is added, so the caller gets an empty array.
                return;
            }

            pullParser.setInput(is, "UTF-8");
            int event = pullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT)
            {
                switch (event)
                {
                    case XmlPullParser.START_TAG:
                        String nodeName = pullParser.getName();
                        if (!StringUtil.isStringEmpty(nodeName))
                        {
                            if ("file".equals(nodeName))
                            {
                                // nextText returns the element's text and moves to its END_TAG, so
                                // the next() at the loop's end continues after the element.
                                fileList.add(pullParser.nextText());
                            }
                            else if ("dir".equals(nodeName))
                            {
                                String dirName = pullParser.nextText();
                                if (".".equals(dirName) || "..".equals(dirName))
                                {
                                    // This break only leaves the switch, skipping the add, so dir
                                    // entries "." and ".." are dropped while file entries are
                                    // never filtered.
                                    break;
                                }

                                fileList.add(dirName);
                            }
                        }
                        break;

                    default:
                        break;
                }
                event = pullParser.next();
            }
        }
        catch (XmlPullParserException e)
        {
            // Names collected before the error stay in fileList, so a malformed listing yields a
            // partial result.
            LogUI.e("parse xml Exception.");
        }
        catch (IOException e)
        {
            LogUI.e("parse xml Exception.");
        }
        finally
        {
            // Runs on every exit after the stream is created, including the early return when no
            // parser is available.
            Xml.close(is, pullParser);
        }
    }
}
