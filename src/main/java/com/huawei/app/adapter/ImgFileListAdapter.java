/*
 * Adapts album-folder rows to a scrolling list and loads their cover images lazily; each row is a
 * map holding an image path, a folder name and a file count. getView fills only the texts, shows a
 * loading drawable and tags the photo view with its image path. As its own scroll listener, the
 * adapter records the visible range in onScroll. When scrolling stops, or on the first scroll that
 * reports visible rows, listShowImage finds each visible row's view by tag and asks the PicLruCach
 * for its bitmap. Any other scroll state cancels pending loads.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.pic.PicBean;
import com.huawei.pic.PicImgCallBack;
import com.huawei.pic.PicLruCach;
import com.icbc.esx.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册文件目录适配器
 *
 * 
 */
public class ImgFileListAdapter extends BaseAdapter implements AbsListView.OnScrollListener
{
    /**
     * Keys read from each row map in listdata: count and name fill the texts, and the path tags
     * the photo view and keys listpicBeanMap.
     */
    private String filecountKey = "filecount";
    
    private String filenameKey = "filename";
    
    private String imgPathKey = "imgpath";
    
    private static class Holder
    {
        private ImageView photoImgview;
        
        private TextView filecountTextview;
        
        private TextView filenameTextView;
        
        public Holder()
        {
            super();
        }
        
        public ImageView getPhotoImgview()
        {
            return photoImgview;
        }
        
        public void setPhotoImgview(ImageView photoImgview)
        {
            this.photoImgview = photoImgview;
        }
        
        public TextView getFilecountTextview()
        {
            return filecountTextview;
        }
        
        public void setFilecountTextview(TextView filecountTextview)
        {
            this.filecountTextview = filecountTextview;
        }
        
        public TextView getFilenameTextView()
        {
            return filenameTextView;
        }
        
        public void setFilenameTextView(TextView filenameTextView)
        {
            this.filenameTextView = filenameTextView;
        }
        
    }
    
    private Context context;
    
    private List<HashMap<String, String>> listdata;
    
    private PicLruCach picCach;
    
    /**
     * The list this adapter registers on, and the list that listShowImage searches by tag.
     */
    private AbsListView mListView;
    
    /**
     * Visible range from the latest onScroll, used once scrolling settles.
     */
    private int listFirstVisibleItem;
    
    private int listVisibleItemCount;
    
    private ImageView listImageView;
    
    /**
     * Set by every onScroll and cleared when an idle state triggers a load, so an idle
     * notification without movement loads nothing.
     */
    private boolean listHasChange = false;

    /**
     * PicBean per image path, looked up in listShowImage; the constructor replaces this empty map
     * with the caller's map.
     */
    private Map<String, PicBean> listpicBeanMap = new HashMap<String, PicBean>(0);
    
    /**
     * Stays true until the first onScroll that reports visible rows, so those rows load without
     * waiting for a scroll to stop.
     */
    private boolean islistFirstEnter = true;

    /**
     * 构造函数
     *
     */
    public ImgFileListAdapter(Context context, List<HashMap<String, String>> listdata,
        Map<String, PicBean> listpicBeanMap, AbsListView mListView)
    {
        // Only the application context is kept; it inflates rows and loads the placeholder
        // drawable.
        this.context = context.getApplicationContext();// 获取程序级的context，用来缓存图片
        this.listdata = listdata;
        this.mListView = mListView;
        // The list reports its visible range through onScroll, which drives all image loading in
        // this adapter.
        this.mListView.setOnScrollListener(this);// 注册监听滚动事件
        // Cache sized for 200 by 200 images.
        picCach = new PicLruCach(new PicLruCach.Size(200, 200));// 创建缓存实例
        this.listpicBeanMap = listpicBeanMap;
    }
    
    /**
     * 获取数组数量
     *
     */
    @Override
    public int getCount()
    {
        return listdata.size();
    }
    
    /**
     * 获取某个项目
     *
     */
    @Override
    public Object getItem(int position)
    {
        return listdata.get(position);
    }
    
    /**
     * 获取项目ID
     *
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * 布局相关
     *
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
         View view = convertView;
        Holder holder;
        if (view != null && view.getTag() != null && view.getTag() instanceof Holder)
        {
            holder = (Holder) view.getTag();
        }
        else
        {
            holder = new Holder();
            
            view = LayoutInflater.from(context).inflate(R.layout.imgfileadapter, null);
            
            holder.setPhotoImgview((ImageView) view.findViewById(R.id.filephoto_imgview));
        
            holder.setFilecountTextview((TextView) view.findViewById(R.id.filecount_textview));
        
            holder.setFilenameTextView((TextView) view.findViewById(R.id.filename_textview));
        
            view.setTag(holder);
        }
        // 可以用来标示某个view,即定义view的一个tag
        holder.getPhotoImgview().setTag(listdata.get(position).get(imgPathKey));
        holder.getFilenameTextView().setText(listdata.get(position).get(filenameKey));
        holder.getFilecountTextview().setText(listdata.get(position).get(filecountKey));
        // Every bind resets the photo to the loading drawable, so a recycled row does not keep the
        // previous folder's cover until listShowImage runs.
        holder.getPhotoImgview().setImageDrawable(context.getResources().getDrawable(R.drawable.tp_loading_circle));
        
        return view;
    }
    
    /**
     * 图片回调
     */
    private static class PictureImgCallBack implements PicImgCallBack
    {
        
        @Override
        public void resultPicImgCallBack(ImageView imgView, Bitmap bitmap)
        {
            // Sets the bitmap on the view that was passed to getBitmap together with this
            // callback.
            imgView.setImageBitmap(bitmap);
        }
        
    }
    
    /**
     * 滚动状态
     *
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Example: after rows 10 to 15 scroll into view and the list goes idle, listShowImage(10,
        // 6) runs; a second idle without movement returns here.
        if (!listHasChange)
            return;
        if (scrollState == SCROLL_STATE_IDLE)// 图片停止滚
        {
            listHasChange = false;
            listShowImage(listFirstVisibleItem, listVisibleItemCount);
        }
        else
            picCach.cancelExcuter();// 滚动中，取消图片加载任务
    }
    
    /**
     * 滚动
     *
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        listFirstVisibleItem = firstVisibleItem;
        listVisibleItemCount = visibleItemCount;
        listHasChange = true;
        
        if (islistFirstEnter && visibleItemCount > 0)// 首次进入时主动加载可见项的图片
        {
            listShowImage(listFirstVisibleItem, listVisibleItemCount);
            islistFirstEnter = false;
        }
    }
    
    /**
     * 显示图片
     *
     */
    private void listShowImage(int firstVisibleItem, int visibleItemCount)
    {
        // Walks positions firstVisibleItem to firstVisibleItem + visibleItemCount - 1; for
        // example, 10 and 6 cover rows 10 to 15.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++)
        {
            String currentUrl = listdata.get(i).get(imgPathKey);
            PicBean pb = listpicBeanMap.get(currentUrl);
            
            // The view is found through the path tag set in getView, which ties the bitmap to the
            // row now showing this path.
            listImageView = (ImageView) mListView.findViewWithTag(currentUrl);
            PicImgCallBack callBack = new PictureImgCallBack();// 回调
            Bitmap bitmap = picCach.getBitmap(pb, listImageView, callBack);// 从缓存获取图片
            // A cached bitmap is shown at once; otherwise the loading drawable is set.
            if (bitmap != null)
            {
                listImageView.setImageBitmap(bitmap);
            }
            else
            {
                listImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.tp_loading_circle));
            }
        }
    }

}
