/*
 * Variant of the shared popup menu that spans the parent's width with content height and installs
 * its own adapter subclass, whose getView returns MenuAdapter's view unchanged.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.app.packagegroup.MenuAdapter;
import com.huawei.app.packagegroup.MenuItem;

import java.util.List;

public class ContactAddPopWindow extends CommPopWindow {

    /**
     * CommPopWindow's private adapter stays null here, so show skips its line-position step.
     */
    private MenuAdapter adapter;

    private Context mContext;

    public ContactAddPopWindow(Context context) {
        super(context, true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
    }

    @Override
    public CommPopWindow setMenuItems(List<MenuItem> items) {
        adapter = new ContactAddAdapter(mContext, items);
        initMenuListView(adapter);
        return this;
    }

    private static class ContactAddAdapter extends MenuAdapter {
        ContactAddAdapter(Context context, List<MenuItem> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

}
