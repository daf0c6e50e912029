package com.hn.library.view.scollorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose header scrolls away (up to scrollMaxY) before the page below it
 * scrolls; pulling down brings the header back once the page is at its top.
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    private OnScrollListener mOnScrollListener;
    private int mMaxY;
    private boolean mIsScroller = true;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setScrollMaxY(int maxY) {
        mMaxY = Math.max(0, maxY);
        if (getScrollY() > mMaxY) {
            scrollTo(0, mMaxY);
        }
        requestLayout();
    }

    public void setIsScroller(boolean isScroller) {
        mIsScroller = isScroller;
    }

    /**
     * True when the header is fully shown and the page is at its top.
     */
    public boolean isCanPullToRefresh() {
        return getScrollY() == 0 && mHelper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && mMaxY > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mMaxY, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsScroller || mMaxY <= 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean up = dy < 0;
                    mDragging = up ? getScrollY() < mMaxY : getScrollY() > 0 && mHelper.isTop();
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsScroller) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (mLastY - ev.getY());
                mLastY = ev.getY();
                scrollTo(0, getScrollY() + delta);
                return true;
            default:
                mDragging = false;
                return true;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, mMaxY));
        if (target != getScrollY()) {
            super.scrollTo(x, target);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t, mMaxY);
        }
    }
}
