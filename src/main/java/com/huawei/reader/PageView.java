/*
 * Shows one document page as a low-resolution bitmap fitted to the parent, with an optional
 * high-resolution bitmap of the visible region laid over it. It also reports finished bitmaps to
 * the owning ReaderView. setPage must run first: it computes the fitted size and starts a
 * background render, showing a centred spinner until that render ends. addHQ later renders the
 * visible region at a larger size into a second ImageView; removeHQ and layout-size changes drop
 * that overlay. Detaching cancels both renders, shuts down the notify executor and recycles the
 * low-resolution bitmap.
 */
package com.huawei.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.utils.DeviceUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * PageView类主要用于绘制和管理PageView，reader界面通过PageAdapter获取该类对象以显示内容
 * 
 */
public class PageView extends ViewGroup {
    private static final String TAG = "PageView";

    private static final int PROGRESS_DIALOG_DELAY = 200;

    private Context context;

    private ReadDoc readDoc;

    // 当前PageView所在的ReaderView
    private ReaderView readerView;

    // lowBitmap绘制的线程信息
    private AsyncTask<Void, Void, Bitmap> drawMinTask;

    // hiBitmap绘制的线程信息
    private AsyncTask<Void, Void, Bitmap> drawZoomTask;

    // 当前父视图的区域
    private Rect parentArea;

    // 当前父视图的大小
    private Point parentSize;

    // hiBitmap所在的区域
    private Rect zoomArea;

    // 当前正在显示的hiBitmap区域
    private Rect showingZoomArea;

    // 当前正在显示的hiBitmap大小
    private Point showingZoomSize;

    // lowBitmap显示的区域
    private ImageView minView;

    // hiBitmap显示的区域
    private ImageView zoomView;

    /**
     * Last low-resolution result; it is recycled when replaced or on detach.
     */
    private Bitmap minBitmap;

    /**
     * Set by setPage and read by background renders when they run. notifyReaderStop compares it
     * with the reader's current page.
     */
    private int curPageNum;

    /**
     * Non-null only while the low-resolution render is pending; while it exists, onLayout lays out
     * nothing else.
     */
    private ProgressBar busyProgressBar;

    /**
     * Fitted page size. onMeasure uses it for UNSPECIFIED specs, and addHQ treats a request of
     * exactly this size as no zoom.
     */
    private Point minSize;

    /**
     * View size when the zoom region was computed; onLayout keeps the overlay only while the size
     * still matches.
     */
    private Point zoomViewSize;

    private final Handler handler = new Handler();

    /**
     * Single-thread executor that delivers high-resolution results off the UI thread.
     */
    private ExecutorService notifyThreadPool;

    // 是否已经通知了模糊bitmap
    private boolean isNotifyFuzzyBitmap = false;

    /**
     * @param context
     *            上下位 对象，主要获取进度条相关的控制
     */
    public PageView(Context context, ReadDoc readDoc, ReaderView readerView) {
        super(context);
        this.context = context;
        this.readDoc = readDoc;
        this.readerView = readerView;
        if (this.notifyThreadPool == null) {
            notifyThreadPool = Executors.newSingleThreadExecutor();
        }

    }

    /**
     * Cancelling both tasks first means no pending onPostExecute can install a bitmap after
     * minBitmap is recycled. shutdown still lets queued notifications finish.
     */
    protected void onDetachedFromWindow() {

        if (drawMinTask != null) {
            drawMinTask.cancel(true);
            drawMinTask = null;
        }

        if (drawZoomTask != null) {
            drawZoomTask.cancel(true);
            drawZoomTask = null;
        }

        if (notifyThreadPool != null) {
            if (!notifyThreadPool.isShutdown()) {
                notifyThreadPool.shutdown();
            }

        }
        notifyThreadPool = null;

        destroyBitmap(minBitmap);
        super.onDetachedFromWindow();

    }

    /**
     * 设置当前显示的页索引值、宽、高，并平将其缩放到控件的大小
     * 
     * @param pageNum
     *            设置要显示的具体页数
     * @param parentW
     *            父窗口的宽度，一般是指getView时的父对象的宽度
     * @param parentH
     *            父窗口的高度，同parentW
     */
    public void setPage(int pageNum, int parentW, int parentH) {

        // Created once, so repeated setPage calls on the same view reuse it.
        if (minView == null) {
            minView = new ImageView(context);
            addView(minView);
        }

        curPageNum = pageNum;
        float pageW = readDoc.getPageWidth(curPageNum);
        float pageH = readDoc.getPageHeight(curPageNum);
        //按比例缩放
        float ratio = Math.min(parentW / pageW, parentH / pageH);
        parentSize = new Point(parentW, parentH);
        minSize = new Point((int) (pageW * ratio), (int) (pageH * ratio));
        //绘制
        drawMinBitmap(minSize.x, minSize.y);
        // Needed so onMeasure picks up the new minSize.
        requestLayout();
    }

    /**
     * 在当前页，增加局部高分辩率的view
     * @param w 宽
     * @param h 高
     * @param parentView 父视图
     */
    public void addHQ(int w, int h, ViewGroup parentView) {
        if (w <= 0 || h <= 0 || minSize == null) {
            return;
        }

        // At exactly the fitted size no extra detail is needed, so the existing low-resolution
        // bitmap is reported instead.
        if (w == minSize.x && h == minSize.y) {
            notifyReaderStop(minBitmap);
            return;
        }

        // Refreshed because drawZoomBitmap clips the overlay region to the parent's current
        // bounds.
        parentSize.x = parentView.getWidth();
        parentSize.y = parentView.getHeight();
        if (zoomView == null) {
            zoomView = new ImageView(context);
            addView(zoomView);
        }

        //获取在当前历史区域矩阵框内的高分bitmap
        drawZoomBitmap(w, h);
    }

    /**
     * 去除局部hd视图
     */
    public void removeHQ() {
        // Clearing showingZoomArea makes a later addHQ for the same region render again instead of
        // being skipped.
        if (drawZoomTask != null) {
            drawZoomTask.cancel(true);
            drawZoomTask = null;
        }

        showingZoomArea = null;
        if (zoomView == null) {
            return;
        }
        zoomView.setImageBitmap(null);

    }

    //测量VIEW的大小
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w;
        int h;

		//当测量模式为UNSPECIFIED的时候，将VIEW的高与宽设置到页面原始的分辩率（用于控制浏览模式的高宽比）
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = minSize.x;
        } else {
            w = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = minSize.y;
        } else {
            h = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // The spinner is centred as a 120x120 box; in a 1080x1440 view that is
        // (480,660)-(600,780).
        if (busyProgressBar != null) {
            int pw = 120;
            int ph = 120;
            busyProgressBar.layout((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h
                    + ph) / 2);
            return;
        } else if (minView != null) {
            minView.layout(0, 0, w, h);
        }

        // A size change since the region was computed invalidates it, so all zoom state is reset
        // and the next addHQ starts over.
        if (zoomView != null || zoomArea != null) {
            // we check again,because it may be different when draw finish.
            if (zoomViewSize != null && zoomViewSize.x == w
                    && zoomViewSize.y == h) {
                zoomView.layout(zoomArea.left, zoomArea.top, zoomArea.right,
                        zoomArea.bottom);
            } else {
                zoomViewSize = null;
                zoomArea = null;
                showingZoomArea = null;
                zoomView.setImageBitmap(null);
            }
        }
    }

    // 绘制bitmap
    private void drawMinBitmap(final int w, final int h) {

        // Only the latest setPage render may reach minView.
        if (drawMinTask != null) {
            drawMinTask.cancel(true);
            drawMinTask = null;
        }

        drawMinTask = new AsyncTask<Void, Void, Bitmap>() {
            protected void onPreExecute() {
                showBusyProgressBar();

            }

            protected Bitmap doInBackground(Void... unused) {
                return readDoc.getPageBitmap(curPageNum, w, h);
            }

            protected void onPostExecute(Bitmap bitmap) {
                hideBusyProgressBar();
                minView.setImageBitmap(bitmap);
                invalidate();
                // The old bitmap is recycled only after minView shows the new one, so a recycled
                // bitmap is never drawn.
                destroyBitmap(minBitmap);
                minBitmap = bitmap;
                notifyReaderStop(minBitmap);
            }
        };

        drawMinTask.execute();
    }

    /**
     * 判断parentview的位置是否发生改变
     */

    public boolean isPosChange() {
        // Compares the bounds saved by the last drawZoomBitmap with the current ones; it returns
        // false before any zoom.
        if (parentArea == null) {
            return false;

        } else if (parentArea.left != getLeft() || parentArea.top != getTop()
                || parentArea.right != getRight()
                || parentArea.bottom != getBottom()) {
            return true;
        }

        return false;
    }

    /**
     * 以绝对的高宽绘制
     */
    private void drawZoomBitmap(final int w, final int h) {

        parentArea = new Rect(getLeft(), getTop(), getRight(), getBottom());
        zoomViewSize = new Point(parentArea.width(), parentArea.height());
        zoomArea = new Rect(0, 0, parentSize.x, parentSize.y);
        // Keeps only the visible part of this view, then makes it view-local. A view at
        // (0,-500,1080,2000) in a 1080x1920 parent yields (0,500,1080,2420).
        boolean ret = zoomArea.intersect(parentArea);
        if (!ret) {
            // if not intersect,we can't draw.
            return;
        } else {
            zoomArea.offset(-parentArea.left, -parentArea.top);
        }

        // The reader gets a snapshot of its current drawing before the high-resolution render
        // starts.
        notifyFuzzyBitmap();

        if (drawZoomTask != null) {
            drawZoomTask.cancel(true);
            drawZoomTask = null;
        }

        drawZoomTask = new AsyncTask<Void, Void, Bitmap>() {
            protected Bitmap doInBackground(Void... unused) {

                // Skips rendering when the region and size equal the ones already shown, so
                // repeated calls for the same area cost nothing.
                if (zoomArea == null || (zoomArea.equals(showingZoomArea)
                        && new Point(w, h).equals(showingZoomSize))
                        || readDoc == null) {
                    return null;
                }
                // Records what is being shown, so an identical later request returns null and
                // costs nothing.
                Bitmap bitmap = readDoc.getPageBitmap(curPageNum, w, h,
                        zoomArea);
                showingZoomSize = new Point(w, h);
                showingZoomArea = zoomArea;
                return bitmap;
            }

            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                // Drops a result whose region no longer matches, for example after a newer request
                // or a layout reset.
                if (zoomArea == null || !zoomArea.equals(showingZoomArea)) {
                    return;
                }

				//添加高清图

                zoomView.setImageBitmap(bitmap);
                zoomView.layout(zoomArea.left, zoomArea.top, zoomArea.right,
                        zoomArea.bottom);
                notifyHDBitmap(bitmap);
            }
        };
        drawZoomTask.execute();
    }

    private void notifyHDBitmap(final Bitmap result) {
        if (result == null || result.isRecycled()) {
            return;
        }

        // Recreated if detach has already cleared it.
        if (notifyThreadPool == null) {
            notifyThreadPool = Executors.newSingleThreadExecutor();
        }

        notifyThreadPool.execute(new Runnable() {
            public void run() {
                notifyReaderStop(result);
            }
        });
    }

    private void notifyFuzzyBitmap() {
        // 低配设备（核数和主频都较低）不通知模糊bitmap
        if (DeviceUtil.getInstance().getNumCores() <= 2
                && DeviceUtil.getInstance().getMaxCpuFreq() <= 1.5) {
            return;
        }

        if (readerView == null) {
            return;
        }

        // Several calls before the handler runs collapse into one capture: the first runnable
        // clears the flag and the others return early.
        isNotifyFuzzyBitmap = true;

        handler.post(new Runnable() {
            public void run() {
                try {

                    if (!isNotifyFuzzyBitmap) {
                        return;
                    }
                    // Toggling the cache discards the old one, so getDrawingCache builds a fresh
                    // capture.
                    readerView.setDrawingCacheEnabled(false);
                    readerView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = readerView.getDrawingCache();

                    isNotifyFuzzyBitmap = false;
                    if (bitmap != null && bitmap.isRecycled()) {
                        Log.w(TAG, "the bitmap has recycled");
                        return;
                    }

                    notifyReaderStop(bitmap);
                } catch (Exception ex) {
                    Log.e(TAG, "get Bitmap error");
                }
            };
        });
    }

    /**
     * Recycles only a live bitmap, so passing null or an already recycled bitmap does nothing.
     */
    private void destroyBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * At most one spinner exists, and it is drawn above the images.
     */
    private void showBusyProgressBar() {
        if (busyProgressBar != null) {
            return;
        }

        busyProgressBar = new ProgressBar(context);
        busyProgressBar.setIndeterminate(true);
        addView(busyProgressBar);

        bringChildToFront(busyProgressBar);
        busyProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideBusyProgressBar() {
        if (busyProgressBar == null){
            return;
        }
            

        removeView(busyProgressBar);
        busyProgressBar = null;
    }

    /**
     * Called from both the UI thread and the notify executor. A bitmap is passed on only while the
     * reader's current page is this view's page.
     */
    private synchronized void notifyReaderStop(Bitmap bitmap) {
        if (readerView == null) {
            return;
        }

        if (readerView.getCurrentPage() != curPageNum) {
            return;
        }

        readerView.notifyReaderStop(bitmap);
    }
}
