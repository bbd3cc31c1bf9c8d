/*
 * Shows image items as a grid of thumbnails with a selection mark, loading bitmaps through a 200
 * by 200 PicLruCach with PicBean entries from the shared PictureUtil.picBeanMap. A full bind
 * through the framework getView tags the image view with its path and shows a loading drawable.
 * The two-argument getView, used by updateSingleRow, redraws only the selection state of a visible
 * cell, so its loaded bitmap stays. Scroll tracking needs setScrollListener; onScroll then records
 * the visible range, and showImage loads bitmaps on the first scroll with visible cells and
 * whenever scrolling stops.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.huawei.app.ui.ImgShowActivityPath;
import com.huawei.common.LogUI;
import com.huawei.pic.PicBean;
import com.huawei.pic.PicImgCallBack;
import com.huawei.pic.PicLruCach;
import com.huawei.pic.PictureUtil;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *
 *图片展示适配器
 */
public class ImgShowAdapter extends BaseAdapter implements AbsListView.OnScrollListener
{
    private static class Holder
    {
        private ImageView imageView;
        
        private View imageCheckView ;
        
        private CheckBox imgViewSelect;
        
        public Holder()
        {
            super();
        }
        
        @Override
        public String toString()
        {
            return "Holder [imageView=" + imageView + ", imageCheckView=" + imageCheckView + ", imgViewSelect="
                + imgViewSelect + "]";
        }
    }
    
    /**
     * 图片回调
     */
    private static class ImgCallBack implements PicImgCallBack
    {
        
        @Override
        public void resultPicImgCallBack(ImageView imgView, Bitmap bitmap)
        {
            // A bitmap is applied only when both the view and the bitmap are non-null.
            if (null != imgView && null != bitmap)
            {
                imgView.setImageBitmap(bitmap);
            }
        }
        
    }
    
    /**
     * Width and height given to the cache's Size.
     */
    private static final int IMG_WIDTH_HEIGHT = 200;
    
    private Context context;
    
    private List<ImgShowActivityPath> data;
    
    /**
     * Holds the view most recently looked up in showImage.
     */
    private ImageView mImageView;
    
    private PicLruCach piclru;
    
    private AbsListView mGridView;
    
    private int mFirstVisibleItem;
    
    private int mVisibleItemCount;
    
    private boolean hasChange = false;
    
    /**
     * Lets the first onScroll with visible cells load images before any scroll has stopped.
     */
    private boolean isFirstEnter = true;
    
    private Map<String, PicBean> picBeanMap = new HashMap<String, PicBean>(0);
    
    /**
     * 构造函数
     *
     * 
     */
    public ImgShowAdapter(Context context, List<ImgShowActivityPath> data, AbsListView mGridView)
    {
        this.context = context.getApplicationContext();
        this.data = data;
        this.mGridView = mGridView;
        
        // The empty default map is replaced by the static PictureUtil map itself, so entries added
        // to that map later are seen here.
        picBeanMap = PictureUtil.picBeanMap;
        piclru = new PicLruCach(new PicLruCach.Size(IMG_WIDTH_HEIGHT, IMG_WIDTH_HEIGHT));
    }
    
    /**
     * The constructor does not register the adapter, so until this or an equivalent call no scroll
     * callback reaches it and showImage does not run.
     */
    public void setScrollListener()
    {
        if (null != mGridView)
        {
            mGridView.setOnScrollListener(this);
        }
    }
    
    @Override
    public int getCount()
    {
        return data.size();
    }
    
    @Override
    public ImgShowActivityPath getItem(int position)
    {
        return data.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * 提供给外界调用的刷新接口
     * 其他地方调用使用父类getView(int position, View convertView, ViewGroup parent)
     */
    public View getView(int position, View convertView)
    {
        // Passing isUpdate true keeps the image view's tag and bitmap and refreshes only the
        // selection visuals.
        return subGetView(position, convertView, true);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return subGetView(position, convertView, false);
    }

    /**
     * Shared by both getView forms; a convertView with a Holder tag is reused, otherwise imgsitem
     * is inflated.
     */
    private View subGetView(int position, View convertView, boolean isUpdate)
    {
    	View view = convertView;
        Holder holder;
        ImgShowActivityPath imgPath = getItem(position);
        if (view != null && view.getTag() != null && view.getTag() instanceof Holder)
        {
            holder = (Holder) view.getTag();
        }
        else
        {
            view = LayoutInflater.from(context).inflate(R.layout.imgsitem, null);
            holder = new Holder();
            holder.imageCheckView = view.findViewById(R.id.imagecheckBox);
            holder.imageView = (ImageView)view.findViewById(R.id.imageView);
            holder.imgViewSelect = (CheckBox)view.findViewById(R.id.imgcheckselect);
            view.setTag(holder);
        }
        
        // Only full binds reset the tag and the placeholder; the tag must follow the current item
        // because showImage finds cells by path.
        if (!isUpdate)
        {
            holder.imageView.setTag(imgPath.getImgPath());
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.tp_loading_circle));
        }
        // Both views follow the item's isSelected: selected cells get the selected background on
        // the check box, and others the translucent one.
        holder.imageCheckView.setSelected(imgPath.isSelected());
        holder.imgViewSelect.setBackgroundResource(imgPath.isSelected() ? R.drawable.te_mobile_contact_selected
            : R.drawable.translucent);
        return view;
    }
    
    /**
     * 单行更新接口。
     * 
     * @param imgItem imgItem
     */
    public void updateSingleRow(ImgShowActivityPath imgItem)
    {
        if (null == imgItem)
        {
            LogUI.e("imgItem is null");
            return;
        }
        
        // The item is matched by path, not identity, and only among visible positions; a cell out
        // of view is bound normally when it scrolls back in.
        if (null != mGridView)
        {
            String imgpath = imgItem.getImgPath();
            if (StringUtil.isStringEmpty(imgpath))
            {
                LogUI.e("clickedImgpath is null or enpty");
                return;
            }
            int start = mGridView.getFirstVisiblePosition();
            int end = mGridView.getLastVisiblePosition();
            
            for (int i = start; i <= end; i++)
            {
                ImgShowActivityPath item = getItem(i);
                if (imgpath.equals(item.getImgPath()))
                {
                    // Children are indexed from the first visible position: if cells 20 to 31 are
                    // visible and the path is at 23, child 3 is rebound in place.
                    getView(i, mGridView.getChildAt(i - start));
                    break;
                }
            }
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // State changes with no scroll since the last idle load are ignored; otherwise idle
        // triggers showImage for the recorded range, and any other state cancels the cache's
        // pending tasks.
        if (!hasChange)
            return;
        if (scrollState == SCROLL_STATE_IDLE)// 图片停止滚
        {
            hasChange = false;
            showImage(mFirstVisibleItem, mVisibleItemCount);
        }
        else
            piclru.cancelExcuter();// 滚动中，取消图片加载任务
        
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
        hasChange = true;
        
        if (isFirstEnter && visibleItemCount > 0)// 首次进入时主动加载可见项的图片
        {
            showImage(mFirstVisibleItem, mVisibleItemCount);
            isFirstEnter = false;
        }
    }
    
    private void showImage(int firstVisibleItem, int visibleItemCount)
    {
        // Covers positions firstVisibleItem up to firstVisibleItem + visibleItemCount - 1.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++)
        {
            String currentUrl = data.get(i).getImgPath();
            PicBean pb = picBeanMap.get(currentUrl);
            
            // Looked up by the path tag that subGetView sets on full binds.
            mImageView = (ImageView) mGridView.findViewWithTag(currentUrl);
            PicImgCallBack callBack = new ImgCallBack();// 回调
            Bitmap bitmap = piclru.getBitmap(pb, mImageView, callBack);// 从缓存获取图片
            // A cached bitmap is shown at once; otherwise the cell gets the loading drawable.
            if (bitmap != null)
            {
                mImageView.setImageBitmap(bitmap);
            }
            else
            {
                mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.tp_loading_circle));
            }
        }
    }
    
}
