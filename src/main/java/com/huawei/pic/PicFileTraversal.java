/*
 * Pairs a folder name with a list of picture paths. The list is final and created once, and
 * getFilecontent returns that same list, so callers add paths to it in place.
 */
package com.huawei.pic;

import java.util.ArrayList;

/**
 * 一个图片文件夹：文件夹名与其中图片的路径
 */
public class PicFileTraversal
{
    private String filename;

    private final ArrayList<String> filecontent = new ArrayList<String>();

    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public ArrayList<String> getFilecontent()
    {
        return filecontent;
    }
}
