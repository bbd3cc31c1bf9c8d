/*
 * Caches decoded thumbnails in memory, keyed by a cleaned form of the image path, and decodes
 * missing ones on a lazily created pool of five threads. getBitmap answers from the cache at once;
 * on a miss it returns null, decodes on the pool, hands the result to the callback through a
 * Handler, and then stores it. getCompressImage picks the sample size from the optional display
 * Size, the file size and the device brand. After clearCach or cancelExcuter drop the pool, the
 * next getBitmap builds a new one.
 */
package com.huawei.pic;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片缓存工具类<br/>
 * 
 */
public final class PicLruCach
{
    private static final String TAG = "PicLruCach";
    
    /**
     * 
     * 图片显示的宽高，小于该宽高的图片不进行压缩
     */
    public static class Size
    {
        public int width;
        
        public int height;
        
        public Size(int width, int height)
        {
            this.width = width;
            this.height = height;
        }
    }
    
    /**
     * Cache budgets are fractions of the VM heap limit; with a 256 MB limit they are 32, about 21
     * and 16 MB, and the constructors that take no maxSize use SMALL_MEMORY.
     */
    public static final int LARGE_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 8);
    
    public static final int MID_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 12);
    
    public static final int SMALL_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 16);
    
    /**
     * 本地内存大小
     */
    private int maxSize = MID_MEMORY;
    
    /**
     * 图片缓存对象
     */
    private LruCache<String, Bitmap> imgCach;
    
    /**
     * 线程池对象
     */
    private ExecutorService pool;
    
    /**
     * When null, getCompressImage never chooses sample size 1, because its display-size check is
     * skipped.
     */
    private Size size;
    
    /**
     * 缓存初始化
     * 
     * @param maxSize 本地图片缓存最大值，单位：byte
     * @param size 本地图片宽高属性，为能达到缩略图的图片数据的缓存做属性初始化参数
     */
    public PicLruCach(int maxSize, Size size)
    {
        this.maxSize = maxSize;
        // sizeOf returns each bitmap's byte count, so maxSize limits the total bytes held.
        this.imgCach = new LruCache<String, Bitmap>(maxSize)
        {
            @Override
            protected int sizeOf(String key, Bitmap value)
            {
                // A 100x100 RGB_565 bitmap has 200 row bytes, so it counts as 20,000 bytes against
                // maxSize.
                return value.getRowBytes() * value.getHeight();
            }
        };
        this.size = size;
    }
    
    /**
     * 缓存初始化
     * 
     * @param maxSize 本地图片缓存最大值，单位：byte
     */
    public PicLruCach(int maxSize)
    {
        this(maxSize, null);
    }
    
    public PicLruCach(Size size)
    {
        this(SMALL_MEMORY, size);
    }
    
    public PicLruCach()
    {
        this(SMALL_MEMORY);
    }
    
    /**
     * 获取线程池对象
     * 
     * @return 线程池对象
     */
    public ExecutorService getThreadPool()
    {
        // Locking on the ExecutorService class object serializes lazy creation across every
        // PicLruCach instance, not only this one.
        synchronized (ExecutorService.class)
        {
            if (pool == null)
            {
                pool = Executors.newFixedThreadPool(5);
            }
        }
        return pool;
    }
    
    /**
     * 获取本地图片
     * 
     * @param picBean 要抽取压缩的文件
     * @param imageView 图片控件对象
     * @param callBack 回调接口
     * @return bitmap
     */
    public Bitmap getBitmap(final PicBean picBean, final ImageView imageView, final PicImgCallBack callBack)
    {
        /**
         * 入参校验
         */
        if (picBean == null)
        {
            Log.e(TAG, "inpur param picBean is null.");
            return null;
        }
        final String path = picBean.getPath();
        // Every non-word character is dropped, so /sdcard/a.jpg becomes the key sdcardajpg.
        String subPath = path.replaceAll("[^\\w]", "");
        Bitmap bitmap = imgCach.get(subPath);
        
        final String subPathUnf = subPath;
        
        if (bitmap != null)
        {
            return bitmap;
        }
        
        // Handler() binds to the calling thread's Looper, so getBitmap must run on a thread that
        // has one, such as the UI thread; the callback then runs there and receives null when
        // decoding failed.
        final Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                callBack.resultPicImgCallBack(imageView, (Bitmap) msg.obj);
            }
        };
        getThreadPool().execute(new Runnable()
        {
            
            @Override
            public void run()
            {
                // 启动线程压缩图片
                Bitmap tp = getCompressImage(picBean);
                Message msg = handler.obtainMessage();
                msg.obj = tp;
                handler.sendMessage(msg);
                // The bitmap is cached only after the message is sent, so a second getBitmap for
                // the same path before this line runs still misses and schedules another decode.
                addBitmapToMemory(subPathUnf, tp);
            }
        });
        
        return null;
    }
    
    /**
     * 将缩略图加在到缓存
     * 
     * @param imgPath 缓存键
     * @param bitmap 缩略图
     */
    private void addBitmapToMemory(String imgPath, Bitmap bitmap)
    {
        
        /**
         * 入参校验
         */
        if (imgPath == null || bitmap == null)
        {
            Log.e(TAG, "inpur param imgPath or bitmap is null.");
            return;
        }
        
        // The first bitmap stored for a key is kept, so a duplicate decode from a concurrent
        // request is not cached.
        if (imgCach.get(imgPath) == null)
        {
            imgCach.put(imgPath, bitmap);
        }
    }
    
    /**
     * 
     * 清除缓存并关闭线程池
     */
    public void clearCach()
    {
        if (imgCach != null)
        {
            imgCach.evictAll();
        }
        if (pool != null && !pool.isShutdown())
        {
            pool.shutdown();
        }
        pool = null;
    }
    
    /**
     * 
     * 取消线程池中的任务
     */
    public void cancelExcuter()
    {
        if (pool != null && !pool.isShutdown())
        {
            // Queued decodes never run, so their callbacks never fire; decodes already running are
            // interrupted but may still finish.
            pool.shutdownNow();
            pool = null;
        }
    }
    
    /**
     * 压缩图片，并返回压缩后的bitmap对象
     * 
     * @return 抽点压缩的bitmap对象
     */
    private Bitmap getCompressImage(PicBean bean)
    {
        // Sample size 3 is the default, and the checks below are tried in order, so a picture
        // smaller than the display Size gets 1 even when its file is over 1.5 MB.
        int compression = 3;
        if (bean == null)
        {
            Log.e(TAG, "bean is null.");
            return null;
        }
        
        // 如果小于默认显示大小，则不压缩
        if (this.size != null && bean.getWidth() < this.size.width && bean.getHeight() < this.size.height)
        {
            compression = 1;
        }
        else if (bean.getSize() > 1572864L)
        { // 如果大于1.5M
            // 1572864 bytes is 1.5 x 1024 x 1024; a 4000x3000 photo of 2 MB decodes at sample 16,
            // about 250x187.
            compression = 16;
        }
        else if (Build.BRAND.equals("Xiaomi"))
        {
            compression = 4;
        }
        // 默认采用RGB_565图片格式
        Bitmap.Config config = Bitmap.Config.RGB_565;
        
        return PictureUtil.getCompressImage(bean, compression, config);
    }
    
}
