/*
 * Serves a list of PicBean images as the pages of a ReadDoc: page count and page size come from
 * each bean's stored width and height, and getPageBitmap decodes the image file. renderPage picks
 * a sample size from pixel count and file size for a whole-page request, or from zoom ratio and
 * file size for a clipped one, which it also scales and crops. Decoding runs under one static lock
 * shared by every instance, and the last decoded bitmap stays in minBitmap until releaseResource
 * recycles it.
 */
package com.huawei.pic;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.reader.ReadDoc;

import java.util.List;

/**
 * 图片文档读取<br/>
 * 
 */
public class PicReadDoc implements ReadDoc
{
    /**
     * 720p
     */
    private static final long RESOLUTION720P = 1280 * 720;
    
    /**
     * 1080p
     */
    private static final long RESOLUTION1080P = 1920 * 1200;
    
    /**
     * 数据锁
     */
    private static final byte[] datalock = new byte[] {};
    
    /**
     * 图片集合
     */
    private List<PicBean> imgList;
    
    /**
     * 返回的缩小后的位图对象
     */
    private Bitmap minBitmap;
    
    /**
     * The caller's list itself is kept, so releaseResource empties the caller's list too.
     */
    public PicReadDoc(List<PicBean> imgPathList)
    {
        this.imgList = imgPathList;
    }
    
    @Override
    public void releaseResource()
    {
        if (imgList != null)
        {
            imgList.clear();
        }
        imgList = null;
        if (minBitmap != null && !minBitmap.isRecycled())
        {
            // A bitmap returned earlier by a whole-page getPageBitmap is this same object, so it
            // becomes unusable after release.
            minBitmap.recycle();
        }
        minBitmap = null;
    }
    
    @Override
    public synchronized int countPages()
    {
        if (imgList != null)
        {
            return imgList.size();
        }
        return 0;
    }
    
    @Override
    public synchronized float getPageWidth(int index)
    {
        if (imgList != null && imgList.size() > 0)
        {
            // index must lie within the list; an empty or released list returns 0.
            return imgList.get(index).getWidth();
        }
        return 0;
    }
    
    @Override
    public synchronized float getPageHeight(int index)
    {
        if (imgList != null && imgList.size() > 0)
        {
            return imgList.get(index).getHeight();
        }
        return 0;
    }
    
    @Override
    public Bitmap getPageBitmap(int mPageNo, int mClipWidth, int mClipHeight)
    {
        return getPageBitmap(mPageNo, mClipWidth, mClipHeight, null);
    }
    
    @Override
    public Bitmap getPageBitmap(int mPageNo, int mClipWidth, int mClipHeight, Rect mClipRange)
    {
        return renderPage(mPageNo, mClipWidth, mClipHeight, mClipRange);
    }
    
    private Bitmap renderPage(int pageNo, int mClipWidth, int mClipHeight, Rect clipRange)
    {
        
        if (imgList == null)
        {
            return null;
        }
        
        PicBean pictBean = imgList.get(pageNo);
        
        if (pictBean == null)
        {
            return null;
        }
        // datalock is static, so renders from all PicReadDoc instances run one at a time.
        synchronized (datalock)
        {
            int definitionLevel = 1; // 清晰度等级
            
            // The bounds are 1280 x 720 = 921,600 and 1920 x 1200 = 2,304,000 pixels; a 4000 x
            // 3000 image has 12,000,000 pixels and gets level 4.
            long resolution = (long) (pictBean.getWidth() * pictBean.getHeight());
            
            // 720P < 图片分辨率 <= 1080p
            if (resolution <= RESOLUTION1080P && resolution > RESOLUTION720P)
            {
                definitionLevel = 2;
            }
            else if (resolution > RESOLUTION1080P)
            { // 图片分辨率 > 1080p
                definitionLevel = 4;
            }
            else
            { // 图片分辨率 <= 720p
                definitionLevel = 1;
            }
            int sample = 1; // 获取压缩比例
            // Counts whole 512 KB units of the file size: a 2 MB file gives 2048 / 512 = 4.
            int imageSize = (int) (pictBean.getSize() / 1024) / 512;
            
            boolean mischief = false;
            // A clip exactly the size of the output needs no zoom, so it is decoded like a whole
            // page.
            if (null == clipRange)
            {
                // 整页显示
                mischief = true;
            }
            else if (mClipHeight == clipRange.bottom - clipRange.top && mClipWidth == clipRange.right - clipRange.left)
            {
                // 裁剪区域与显示大小一致，按整页处理
                mischief = true;
            }
            
            // 根据图片大小和分辨率判断压缩比例
            if (mischief)
            {
                switch (imageSize)
                {
                    case 0: // <512K
                        sample = 0;
                        break;
                    case 1: // 512K~1.5M
                    case 2:
                        sample = 1;
                        break;
                    case 3: // 1.5M~3M
                    case 4:
                    case 5:
                        sample = 2;
                        break;
                    default:
                        sample = 4;
                        break; // >=3M
                }
                
                // Files under 512 KB always decode at sample 1; otherwise the larger of the two
                // levels wins, so a 4000 x 3000 image of 2 MB uses max(4, 2) = 4.
                minBitmap =
                    PictureUtil.getCompressImage(pictBean,
                        sample == 0 ? 1 : (definitionLevel > sample ? definitionLevel : sample),
                        Bitmap.Config.ARGB_8888);
            }
            else
            {
                // 根据裁剪放大比例和图片大小判断压缩比例
                float ratioMax =
                    Math.max((float) mClipHeight / (clipRange.bottom - clipRange.top), (float) mClipWidth
                        / (clipRange.right - clipRange.left));
                // ratioMax is output size over clip size on the larger axis, so a 400-pixel clip
                // shown at 600 gives 1.5; only files of 2.5 MB or more (imageSize above 4) are
                // sampled down, and any other zoom or smaller file decodes at full resolution.
                boolean isSmall = ratioMax >= 1.5f && ratioMax <= 2.0f && imageSize > 4 ? true : false;
                boolean isBigThanNormal = ratioMax > 1 && ratioMax < 1.5f && imageSize > 4 ? true : false;
                
                if (isBigThanNormal)
                {
                    minBitmap = PictureUtil.getCompressImage(pictBean, 4, Bitmap.Config.ARGB_8888);
                }
                else if (isSmall)
                {
                    minBitmap = PictureUtil.getCompressImage(pictBean, 2, Bitmap.Config.ARGB_8888);
                }
                else
                {
                    minBitmap = PictureUtil.getCompressImage(pictBean, 1, Bitmap.Config.ARGB_8888);
                }
                
                // The decoded image is stretched to the output size and clipRange is then cut from
                // that scaled bitmap, so the clip must fit within mClipWidth x mClipHeight or
                // createBitmap throws.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(minBitmap, mClipWidth, mClipHeight, false);
                if (scaledBitmap == null)
                {
                    return null;
                }
                
                return Bitmap.createBitmap(scaledBitmap, clipRange.left, clipRange.top, clipRange.right - clipRange.left,
                    clipRange.bottom - clipRange.top);
            }
            return minBitmap;
        }
    }
    
}
