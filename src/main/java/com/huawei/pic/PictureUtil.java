/*
 * Scans the MediaStore for image files, filters them, sorts them newest first, groups them by
 * parent folder name and decodes them at a chosen sample size. getAllImages stores a context and
 * runs getImg on a new thread over external and internal storage; getImg fills the caller's list
 * and then posts the local "picRec" broadcast, which tells callers the scan has ended.
 * getLocalImgFileList turns a scanned list into one PicFileTraversal per folder and records each
 * path's bean in the static picBeanMap, which grows until clearPicBeanMap. getCompressImage is the
 * decoder that PicLruCach and PicReadDoc call.
 */
package com.huawei.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PictureUtil
{
    private final static String TAG = "PictureUtil";
    
    public static final int ERROR = -1;
    
    public static final int SUCCESS = 0;
    
    /**
     * 8 x 1024 x 1024 = 8,388,608 bytes; getImg skips files larger than this.
     */
    public static final int MAX_SIZE = 1024 * 1024 * 8; // 8M
    
    /**
     * Maps each image path to its PicBean; getLocalImgFileList fills it, and this static field
     * shares it with every caller.
     */
    public static Map<String, PicBean> picBeanMap;
    
    private static Context mContext;
    
    /**
     * 
     * 在新线程中加载外部存储和内部存储中的所有图片
     * @param contentResolver ContentProvider对象
     * @param vessel 添加所有参数的集合
     * @param mContext 用于发送加载完成广播的上下文
     * @return 　获取图片的状态码
     * 
     */
    public static int getAllImages(final ContentResolver contentResolver, final List<PicBean> vessel,
            Context mContext)
    {
        // This context is kept in a static field; getImg later uses it to send the "picRec"
        // broadcast, and sends none while it is unset.
        PictureUtil.mContext = mContext;
        // The context is stored before this check, so even an ERROR return leaves it set for later
        // scans.
        if (contentResolver == null)
        {
            return ERROR;
        }
        // 开启线程加载
        new Thread(new Runnable()
        {
            
            @Override
            public void run()
            {
                // With isAll true both storages are queried, so the uri argument matters only when
                // isAll is false.
                getImg(contentResolver, vessel, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true);
            }
        }).start();
        // SUCCESS only means the thread started; vessel is filled on that thread, so it should be
        // read after the picRec broadcast.
        return SUCCESS;
    }
    
    /**
     * 仅外部存储
     * 
     * @param contentResover
     * @param list
     */
    public static void getImgInExternal(ContentResolver contentResover, List<PicBean> list)
    {
        getImg(contentResover, list, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }
    
    /**
     * 仅内部存储
     * 
     * @param contentResolver
     * @param list
     */
    public static void getImgInternal(ContentResolver contentResolver, List<PicBean> list)
    {
        getImg(contentResolver, list, MediaStore.Images.Media.INTERNAL_CONTENT_URI, false);
    }
    
    /**
     * 根据路径获得图片所在文件夹的名称 如果 imgPath 为： /storage/emulated/0/DCIM/081207165806264EfbY9991.jpg 则返回的字符串是 DCIM
     * 
     * @param path 图片路径
     * @return 　图片所在文件夹的名称
     */
    
    public static String getfileinfo(String path)
    {
        String[] temp = path.split("/");
        int size;
        
        if (temp != null)
        {
            size = temp.length;
            // Takes the second-to-last segment: /sdcard/a.jpg splits into "", sdcard, a.jpg and
            // gives sdcard, while a path with no slash has one segment and throws
            // ArrayIndexOutOfBoundsException.
            return temp[size - 2];
        }
        
        return null;
    }
    
    /**
     * 转换并且存储从本地获取的文件数据 存储获取的文件数据的对应关系 picBeanMap，picBeanMap 为全局变量，可以合理地在程序结束时清除存储的数据
     * 
     * @param getImages 图片集合
     * @return 一个包含(文件名,(文件名-imagePath) ) 的List ,一个PicBean 的对应关系
     */
    public static List<PicFileTraversal> getLocalImgFileList(List<PicBean> getImages)
    {
        if (picBeanMap == null)
        {
            picBeanMap = new HashMap<String, PicBean>(0);
        }
        List<PicFileTraversal> middlePathList = new ArrayList<PicFileTraversal>();
        
        if (getImages == null)
        {
            return middlePathList;
        }
        
        // The TreeSet removes duplicate folder names and sorts them alphabetically, which sets the
        // order of the returned list.
        Set<String> pathSet = new TreeSet<String>();// 自动排序
        for (int i = 0; i < getImages.size(); i++)
        {
            String fileName = getfileinfo(getImages.get(i).getPath()); // 获取所有的图片
            pathSet.add(fileName);
        }
        
        String[] dirname = pathSet.toArray(new String[]
        {});
        
        // 根据图片的路径把路径相同图片文件加入到同一个 PicFileTraversal 的 filecontent的 List 中
        for (int i = 0; i < dirname.length; i++)
        {
            PicFileTraversal folderscantraversal = new PicFileTraversal();
            folderscantraversal.setFilename(dirname[i]);
            middlePathList.add(folderscantraversal);
            // Grouping compares folder names only, so images in /a/DCIM and /b/DCIM share one
            // entry; every image is checked once per folder.
            for (int j = 0; j < getImages.size(); j++)
            {
                if (middlePathList.get(i).getFilename().equals(getfileinfo(getImages.get(j).getPath())))
                {
                    // 去除重复数据
                    if (!middlePathList.get(i).getFilecontent().contains(getImages.get(j).getPath()))
                    {
                        middlePathList.get(i).getFilecontent().add(getImages.get(j).getPath());
                        // A path seen twice is added once to its folder and keeps its first bean
                        // in picBeanMap.
                        picBeanMap.put(getImages.get(j).getPath(), getImages.get(j));
                    }
                    
                }
            }
        }
        return middlePathList;
    }
    
    /**
     * 获取扫描指定路径下的图片列表
     * 
     * @param contentResolver ContentResolver
     * @param imgLit pictureBean的集合
     * @param uri 　内容提供者的uri
     * @param isAll 为true时扫描外部存储和内部存储
     * @return 　获取图片的状态码
     * 
     */
    protected static int getImg(ContentResolver contentResolver, List<PicBean> imgLit, Uri uri,
            boolean isAll)
    {
        Cursor cursor = null;
        List<PicBean> imgList;
        // With no list supplied, results go to a local list that is sorted and then dropped, so
        // only the status and the broadcast reach the caller.
        if (imgLit == null)
        {
            imgList = new ArrayList<PicBean>();
        }
        else
        {
            imgList = imgLit;
        }
        String[] projection = new String[]
        {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        List<Uri> uris = new ArrayList<Uri>();
        if (isAll)
        {
            uris.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            uris.add(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        }
        else
        {
            uris.add(uri);
        }
        try
        {
            for (Uri uriEle : uris)
            {
                cursor = contentResolver.query(uriEle, projection, null, null, null);
                
                if (cursor == null)
                {
                    // Returning here skips any remaining URI, so an empty external result means
                    // internal storage is not queried, though the finally block still sorts and
                    // broadcasts.
                    return ERROR;
                }
                if (cursor.getCount() == 0)
                {
                    Log.e(TAG, "cursor.getCount() == 0.");
                    return ERROR;
                }
                
                // 开始遍历查询系统自带的数据库,查询出指定位置的图片
                cursor.moveToFirst();
                // The do-while reads the first row before testing moveToNext; the empty case has
                // already returned above.
                do
                {
                    PicBean picturesBean = new PicBean();
                    
                    // 获取到图片保存的路径
                    picturesBean.setPath(cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)));
                    
                    // 获取到图片以字节计算的大小
                    picturesBean.setSize(cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.SIZE)));
                    // 获取图片的名称,包含 扩展名
                    picturesBean.setDisplayname(cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
                    // 获取到图片最后一次修改的时间
                    picturesBean.setDateModified(cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 只解析图片宽高，不加载图片内容
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, decodeFile reads only the header, and outWidth
                    // and outHeight stay -1 when the file cannot be decoded, which the filter
                    // below rejects.
                    BitmapFactory.decodeFile(picturesBean.getPath(), options);
                    picturesBean.setWidth(options.outWidth);
                    picturesBean.setHeight(options.outHeight);
                    // Position 0 marks internal storage and 1 external; the check compares Uri
                    // references, which match because uriEle comes from the same constants.
                    picturesBean.setPosition(uriEle == MediaStore.Images.Media.INTERNAL_CONTENT_URI ? 0 : 1);
                    // 判断imageBean，bitmap对象是否扫描到数据
                    if (picturesBean.getPath() == null || "".equals(picturesBean.getPath())
                        || picturesBean.getSize() > MAX_SIZE || picturesBean.getWidth() == -1
                        || picturesBean.getHeight() == -1)
                    {
                        // In a do-while, continue jumps to the moveToNext test, so a rejected row
                        // is skipped without ending the scan.
                        continue;
                    }
                    
                    // 添加到队列
                    imgList.add(picturesBean);
                    
                } while (cursor != null && cursor.moveToNext());
                
                // 关闭本次查询的游标，再查询下一个uri
                closeCursor(cursor);
                cursor = null;
            }
            return SUCCESS;
        }
        catch (Exception e)
        {
            Log.e(TAG, "getRealImagePath error.");
            // A failure partway still reports SUCCESS, and the rows added before it stay in the
            // list.
            return SUCCESS;
        }
        finally
        {
            // The finally block always sorts newest first and, once a context has been set, sends
            // the "picRec" broadcast, even after ERROR or an exception.
            Collections.sort(imgList, new ImageComparator());
            // This closes a cursor left open by an early return or an exception; the loop nulls
            // the cursor after each normal close, so it is not closed twice.
            closeCursor(cursor);
            if (mContext != null)
            {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("picRec"));
            }
        }
    }
    
    /**
     * 压缩图片
     * 
     * @param bean 压缩的图片
     * @param comprassion 压缩比例
     * @param config 图片格式
     * @return Bitmap
     * 
     */
    public static Bitmap getCompressImage(PicBean bean, int comprassion, Bitmap.Config config)
    {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 引入options是为了满足更多的需求，比如解析位图时不需要解析真像只需要解析高宽
        // 但这种方法不是很可靠可能会解析不了特定图片格式
        options.inJustDecodeBounds = true;
        // This bounds-only pass returns null and fills only the size fields of options; the real
        // decode below replaces bitmap.
        bitmap = BitmapFactory.decodeFile(bean.getPath(), options);
        // 压缩后读取
        options.inJustDecodeBounds = false;
        // comprassion becomes inSampleSize: 4 keeps about one pixel in four along each axis, so a
        // 4000 x 3000 file yields about 1000 x 750.
        options.inSampleSize = comprassion;
        options.inPreferredConfig = config;
        options.inPurgeable = true;
        // 防止内存溢出 这里通过系统回收保证内存够用
        options.inInputShareable = true;
        try
        {
            bitmap = BitmapFactory.decodeFile(bean.getPath(), options);
        }
        catch (Exception e)
        {
            Log.e(TAG, "BitmapFactory.decodeFile error." + e);
        }
        // Null when the file is missing or cannot be decoded, or when decodeFile threw; callers
        // receive that null.
        return bitmap;
    }
    
    /**
     * 关闭游标
     * 
     * @param cursor
     * 
     */
    private static void closeCursor(Cursor cursor)
    {
        if (cursor != null)
        {
            cursor.close();
        }
    }
    
    public static void clearPicBeanMap()
    {
        if (picBeanMap != null)
        {
            picBeanMap.clear();
            // Nulling the map makes the next getLocalImgFileList start a new, empty one.
            picBeanMap = null;
        }
    }
    
}
