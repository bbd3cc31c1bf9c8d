/*
 * Gives a list parent one newly built PageView per page position, sized to the parent's current
 * width and height. The item count comes from the document's page count.
 */
package com.huawei.reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PageAdapter extends BaseAdapter {
    private Context context;
    
    private ReadDoc readDoc;

    private int pageCount = 0;;
   
    
    public PageAdapter(Context context, ReadDoc readDoc) {
        this.context = context;
        this.readDoc = readDoc;
    }

    public int getCount() {
        return getPageNum();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is not reused. The parent must be a
        // ReaderView or the cast throws.
        PageView view = new PageView(context, readDoc, (ReaderView)parent);
        view.setPage(position, parent.getWidth(), parent.getHeight());
        return view;
    }

   

    /**
     * Returns pageCount when it is positive; otherwise the document is asked on each call.
     */
    private int getPageNum() {
        if (pageCount > 0) {
            return pageCount;
        }
        
        return readDoc.countPages();
    }
    
}
