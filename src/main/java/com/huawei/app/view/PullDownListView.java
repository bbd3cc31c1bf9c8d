/*
 * A ListView that only widens computeVerticalScrollOffset to public, so code outside the view
 * hierarchy can read the list's vertical scroll offset.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullDownListView extends ListView {

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullDownListView(Context context) {
        super(context);
    }

    @Override
    public int computeVerticalScrollOffset() {
        // The result is the inherited estimate, unchanged, not necessarily an exact pixel offset.
        return super.computeVerticalScrollOffset();
    }

}
