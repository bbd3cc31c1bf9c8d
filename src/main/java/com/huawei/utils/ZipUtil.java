/*
 * Resolves a file's canonical path. It falls back to the absolute path when resolution throws
 * IOException, and returns an empty string for null.
 */
package com.huawei.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件路径工具
 */
public final class ZipUtil
{
    private ZipUtil()
    {
    }

    /**
     * 规范路径，取不到时用绝对路径；file为null时返回空串
     */
    public static String getCanonicalPath(File file)
    {
        if (null == file)
        {
            return "";
        }
        try
        {
            return file.getCanonicalPath();
        }
        catch (IOException e)
        {
            // The absolute path leaves "." and ".." segments and symlinks unresolved.
            return file.getAbsolutePath();
        }
    }
}
