// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the text bar shared by the classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {
    /** States the layout reports, in the order of the titles each bar gives. */
    public static final int PULLING = 0, RELEASE = 1, WORKING = 2, SUCCESS = 3, FAILED = 4;

    protected final TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private final String[] mTitles;

    protected InternalClassics(Context context, String[] titles) {
        super(context);
        mTitles = titles;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setTextColor(0xff666666);
        addView(mTitleText);
        onStateChanged(PULLING);
    }

    @SuppressWarnings("unchecked")
    public T setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return (T) this;
    }

    /** Called by the refresh layout; shows the title of the state. */
    public void onStateChanged(int state) {
        // States arrive as int indexes into the titles; the library passes RefreshState values
        // instead.
        mTitleText.setText(mTitles[state]);
    }
}
