/*
 * Shows one page at a time from an Adapter, centred in this view. Both touch hooks feed a
 * GestureDetector. A horizontal fling of at least 50 pixels becomes a page change through
 * setDisplayView, and a confirmed single tap becomes onReaderClick for every listener.
 * setDisplayView is the only path that swaps the child. A size change reposts it, so the current
 * page is rebuilt at the new size.
 */
package com.huawei.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分页阅读视图：一次显示适配器的一页，左右滑动翻页，点击通知监听者
 */
public class ReaderView extends android.view.ViewGroup
{
    /**
     * Minimum horizontal gap, in pixels, between a fling's down and up events. Down at x 300 and
     * up at x 220 gives 80, so the page turns; up at 260 gives 40, which is ignored.
     */
    private static final int MIN_FLING_DISTANCE = 50;

    /**
     * Copy-on-write, so a listener may register or unregister while a notification loop is
     * iterating.
     */
    private final List<ReaderChangeListener> listeners = new CopyOnWriteArrayList<ReaderChangeListener>();

    private final GestureDetector gestureDetector;

    private Adapter adapter;

    private View currentView;

    private int currentPage;

    public ReaderView(Context context)
    {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                // Returning true claims the gesture, so the detector keeps getting the later
                // events needed for flings and taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                for (ReaderChangeListener listener : listeners)
                {
                    listener.onReaderClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                // e1 can be null when the detector missed the down event; such a fling is ignored.
                if (null == e1 || Math.abs(e2.getX() - e1.getX()) < MIN_FLING_DISTANCE)
                {
                    return false;
                }
                // A leftward fling goes to the next page and a rightward one to the previous. At
                // either end setDisplayView drops the index, but the fling still counts as
                // handled.
                setDisplayView(e2.getX() < e1.getX() ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter)
    {
        this.adapter = adapter;
        // Only resets the index; the old page view stays attached until setDisplayView is called.
        currentPage = 0;
    }

    /**
     * 显示第page页，超出范围时不变
     */
    public void setDisplayView(int page)
    {
        if (null == adapter || page < 0 || page >= adapter.getCount())
        {
            return;
        }
        currentPage = page;
        if (null != currentView)
        {
            removeView(currentView);
        }
        // convertView is null, so the adapter builds a fresh view on every page change.
        currentView = adapter.getView(page, null, this);
        addView(currentView);
        requestLayout();
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public void regReaderChangeListener(ReaderChangeListener listener)
    {
        if (null != listener && !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void unregReaderChangeListener(ReaderChangeListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * 视图大小变化后，按当前大小重新绘制当前页的高清内容
     */
    public void resetHQ()
    {
        if (currentView instanceof PageView)
        {
            PageView pageView = (PageView) currentView;
            pageView.removeHQ();
            pageView.addHQ(pageView.getWidth(), pageView.getHeight(), this);
        }
    }

    /**
     * 当前页绘制完成，通知监听者
     */
    public void notifyReaderStop(Bitmap bitmap)
    {
        for (ReaderChangeListener listener : listeners)
        {
            listener.onReaderStop(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Every event reaches the detector even when a child will handle it. Returning false never
        // steals the stream from children.
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (null != currentView)
        {
            // AT_MOST lets the page be smaller than the view; onLayout then centres it.
            currentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // 页面按视图大小缩放，大小变化后重新生成当前页
        if (w > 0 && h > 0 && (w != oldw || h != oldh))
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    setDisplayView(currentPage);
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        if (null == currentView)
        {
            return;
        }
        int w = currentView.getMeasuredWidth();
        int h = currentView.getMeasuredHeight();
        // Offsets are relative to this view, so its own width r-l is used. A width of 1080 with an
        // 800-wide child gives left 140. A wider child gets a negative offset and overflows both
        // sides equally.
        int left = (r - l - w) / 2;
        int top = (b - t - h) / 2;
        currentView.layout(left, top, left + w, top + h);
    }
}
