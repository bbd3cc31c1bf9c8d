// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around one content view; pulled down at the top it refreshes, pulled up at the bottom it loads more, until the app finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableOverScrollDrag = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mState = IDLE;
    /** Pulled distance: above 0 the header shows, below 0 the footer. */
    private float mSpinner;
    private float mDownY;
    private int mDragDirection;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        removeView(mHeader);
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        removeView(mFooter);
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether the content moves down with the header. */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    /** Whether the content can be pulled past its ends when that end's action is off. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** The footer here always moves with the content, and there is no no-more-data state to differ in. */
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * This stub swaps the header to its success or failure state and drops it back at once. The
     * library instead shows that state for a moment and then animates the content back.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == REFRESHING) {
            mHeader.onStateChanged(success ? InternalClassics.SUCCESS : InternalClassics.FAILED);
            mState = IDLE;
            moveSpinner(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == LOADING) {
            mFooter.onStateChanged(success ? InternalClassics.SUCCESS : InternalClassics.FAILED);
            mState = IDLE;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            if (getChildAt(i) != mHeader && getChildAt(i) != mFooter) {
                mContent = getChildAt(i);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, unspecified);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mContent.getMeasuredWidth(),
                    getPaddingTop() + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
        }
        moveSpinner(mSpinner);
    }

    /** Whether a pull can start in a direction: 1 pulls the header down, -1 pulls the footer up. */
    private boolean canPull(int direction) {
        if (mState != IDLE || mContent == null || mContent.canScrollVertically(-direction)) {
            return false;
        }
        boolean action = direction > 0 ? mEnableRefresh && mHeader != null : mEnableLoadMore && mFooter != null;
        return action || mEnableOverScrollDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    private void startDragIfPulled(float dy) {
        if (mDragDirection == 0 && Math.abs(dy) > mTouchSlop) {
            int direction = dy > 0 ? 1 : -1;
            if (canPull(direction)) {
                mDragDirection = direction;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                startDragIfPulled(dy);
                if (mDragDirection != 0) {
                    // Here the pull follows exactly half the finger's travel, while the library
                    // damps the pull more the further it goes.
                    float spinner = dy * 0.5f;
                    moveSpinner(mDragDirection > 0 ? Math.max(0, spinner) : Math.min(0, spinner));
                    showPullState();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showPullState() {
        if (mSpinner > 0 && mHeader != null) {
            mHeader.onStateChanged(mSpinner >= mHeader.getHeight() ? InternalClassics.RELEASE : InternalClassics.PULLING);
        } else if (mSpinner < 0 && mFooter != null) {
            mFooter.onStateChanged(-mSpinner >= mFooter.getHeight() ? InternalClassics.RELEASE : InternalClassics.PULLING);
        }
    }

    private void release() {
        if (mSpinner > 0 && mEnableRefresh && mHeader != null && mSpinner >= mHeader.getHeight()) {
            mState = REFRESHING;
            // The spinner jumps straight to the header height here, where the library animates it
            // there.
            moveSpinner(mHeader.getHeight());
            mHeader.onStateChanged(InternalClassics.WORKING);
            // With no refresh listener, this stub stays in the refreshing state until
            // finishRefresh is called, whereas the library ends the refresh by itself after a
            // delay.
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mSpinner < 0 && mEnableLoadMore && mFooter != null && -mSpinner >= mFooter.getHeight()) {
            mState = LOADING;
            moveSpinner(-mFooter.getHeight());
            mFooter.onStateChanged(InternalClassics.WORKING);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            moveSpinner(0);
        }
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        if (mHeader != null) {
            mHeader.setTranslationY(Math.max(0, spinner));
        }
        if (mFooter != null) {
            mFooter.setTranslationY(Math.min(0, spinner));
        }
        if (mContent != null) {
            mContent.setTranslationY(spinner > 0 && !mEnableHeaderTranslationContent ? 0 : spinner);
        }
    }
}
