/*
 * Pages a caller-supplied list of ready-made views in a ViewPager. instantiateItem adds the view
 * at a position to the pager and returns that same view as the page key, destroyItem removes it,
 * and isViewFromObject matches a page to its key by identity. No paging state is saved or
 * restored.
 */
package com.huawei.app.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ContactPagerAdapter extends PagerAdapter {
    
    private List<View> viewPageData;
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        // With no list or no container nothing is removed; the container is cast to ViewPager, so
        // any other container type throws.
        if (null == viewPageData) {
            return;
        }
        
        if (null == container) {
            return;
        }
        
        ((ViewPager)container).removeView(viewPageData.get(position));
    }
    
    @Override
    public void finishUpdate(View arg0) {
        
    }
    
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    
    @Override
    public int getCount() {
        return null == viewPageData ? 0 : viewPageData.size();
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        if (null == viewPageData) {
            return null;
        }
        
        if (null == container) {
            return null;
        }
        
        ((ViewPager)container).addView(viewPageData.get(position));
        // The view itself is the key that isViewFromObject later compares.
        return viewPageData.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }
    
    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores what it is given.
        return null;
    }
    
    public List<View> getViewPageData() {
        return viewPageData;
    }
    
    public void setViewPageData(List<View> viewPageData) {
        // Does not refresh the pager; the caller must call notifyDataSetChanged after replacing
        // the list.
        this.viewPageData = viewPageData;
    }
}
