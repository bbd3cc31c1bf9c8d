/*
 * Pull-to-refresh ListView. A TextView header starts collapsed at a negative top padding. Dragging
 * down while the first row is visible opens it to half the finger distance. Releasing once it
 * reaches headerHeight pins it open and calls onRefresh until completeRefresh collapses it.
 * Scroll-state changes are passed to an optional listener.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.icbc.esx.R;

/**
 * 下拉刷新列表：在顶部下拉超过头部高度后松手即刷新，completeRefresh 收起头部
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 下拉刷新监听
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 滚动状态监听
     */
    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    private final TextView headerView;
    private final int headerHeight;
    private OnRefreshListener onRefreshListener;
    private OnScrollStateChangedListener onScrollStateChangedListener;
    private boolean refreshable = true;
    private boolean refreshing;
    /**
     * -1 means there is no usable start point, because the first row was not showing when the
     * finger went down.
     */
    private float downY = -1;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Header height is 48 dp; at density 2 it is 96 px.
        headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setHeight(headerHeight);
        setHeaderPadding(-headerHeight);
        // Added as a header that is not selectable, and before setOnScrollListener.
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);
    }

    private void setHeaderPadding(int top) {
        headerView.setPadding(0, top, 0, 0);
        // The height follows the padding: a top of -96 gives height 0, and a top of 0 gives the
        // full 96 px.
        headerView.setHeight(headerHeight + top);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        this.onScrollStateChangedListener = listener;
    }

    /**
     * 是否允许下拉刷新（加载更多时关闭）
     */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * 刷新结束，收起头部
     */
    public void completeRefresh() {
        refreshing = false;
        setHeaderPadding(-headerHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a refresh is running, or with pulling turned off or no listener, touches go
        // straight to ListView.
        if (refreshable && !refreshing && onRefreshListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Starts a pull mid-gesture when the list scrolls back to its first row.
                    if (downY < 0 && getFirstVisiblePosition() == 0) {
                        downY = ev.getY();
                    }
                    // Halved finger distance: with downY 100 and the finger at 300, pulled is 100.
                    // At headerHeight 96 this shows the release text.
                    float pulled = downY < 0 ? 0 : (ev.getY() - downY) / 2;
                    if (pulled > 0) {
                        setHeaderPadding((int) pulled - headerHeight);
                        headerView.setText(pulled >= headerHeight ? R.string.home_refresh_release
                                : R.string.home_refresh_pull);
                        // Consuming the move stops the list from scrolling while the header is
                        // pulled open.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float total = downY < 0 ? 0 : (ev.getY() - downY) / 2;
                    downY = -1;
                    // Only ACTION_UP can start a refresh. A cancel, or a pull shorter than
                    // headerHeight, falls through and collapses the header.
                    if (total >= headerHeight && ev.getAction() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        // Padding 0 leaves the header fully open while the refresh runs.
                        setHeaderPadding(0);
                        headerView.setText(R.string.home_refreshing);
                        onRefreshListener.onRefresh();
                        return true;
                    }
                    setHeaderPadding(-headerHeight);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollStateChangedListener != null) {
            onScrollStateChangedListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
