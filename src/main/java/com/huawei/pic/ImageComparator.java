/*
 * Orders PicBean items newest first by parsing each item's date-modified text as a long, and
 * PictureUtil.getImg sorts its scanned list with it. A value that fails to parse is logged and
 * makes the pair compare as equal.
 */
package com.huawei.pic;

import android.util.Log;

import java.util.Comparator;

/**
 * 
 * PicBean比较器，按修改时间倒序排列
 * 
 */
public class ImageComparator implements Comparator<PicBean>
{
    /**
     * 
     * 比较两个PicBean的修改时间
     * @param lhs PicBean对象1
     * @param rhs PicBean对象2
     * @return 修改时间较新的排在前面
     */
    @Override
    public int compare(PicBean lhs, PicBean rhs)
    {
        long a;
        long b;
        try
        {
            a = Long.valueOf(lhs.getDateModified());
            b = Long.valueOf(rhs.getDateModified());
            // Returning 1 when lhs is older, for example lhs 100 and rhs 200, puts the item
            // modified at 200 first.
            if (a < b)
            {
                return 1;
            }
            else if (a > b)
            {
                return -1;
            }
            else
            {
                return 0;
            }
        }
        catch (NumberFormatException e)
        {
            Log.e("ImageComparator", "get NumberFormatException when transfare DateModified to long");
        }
        return 0;
    }
    
}
