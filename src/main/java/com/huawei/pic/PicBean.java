/*
 * Holds one local picture's metadata as plain fields, each filled through a setter. displayname
 * and position have no getter, so toString is the only place their values are read.
 */
package com.huawei.pic;

/**
 * 本地图片的信息
 */
public class PicBean
{
    private String path;

    /**
     * A long, so sizes beyond the int range fit without overflow.
     */
    private long size;

    private String displayname;

    /**
     * Kept as text rather than a number, exactly as the setter received it.
     */
    private String dateModified;

    private int width;

    private int height;

    /**
     * 0内部存储，1外部存储
     */
    private int position;

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public void setDisplayname(String displayname)
    {
        this.displayname = displayname;
    }

    public String getDateModified()
    {
        return dateModified;
    }

    public void setDateModified(String dateModified)
    {
        this.dateModified = dateModified;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public String toString()
    {
        // Fields that are still null print as the text null, because string concatenation converts
        // them that way.
        return "PicBean[" + displayname + ", " + path + ", position " + position + "]";
    }
}
