package com.hn.library.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.hn.library.refresh.indicator.PtrIndicator;

/**
 * Pull-to-refresh container: pulling the content down past the header's height calls
 * {@link PtrHandler#onRefreshBegin}, pulling it up past the footer's height calls
 * {@link PtrDefaultHandler2#onLoadMoreBegin} (when the mode and the handler allow it).
 * {@link #refreshComplete()} ends either and moves the content back.
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEIGHT_TO_REFRESH = 1.2f;
    private static final int SCROLL_DURATION = 200;

    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private Mode mMode = Mode.BOTH;
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mPinContent;
    private boolean mPullToRefresh;
    private boolean mDisableWhenHorizontalMove;
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private final int mTouchSlop;

    private boolean mLoadingMore;
    private boolean mPulling;
    private boolean mPreventForHorizontal;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private float mPos;
    private ValueAnimator mScroller;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return mStatus;
    }

    public int getOffsetToRefresh() {
        View v = mLoadingMore ? mFooterView : mHeaderView;
        return v == null ? 0 : (int) (v.getMeasuredHeight() * RATIO_OF_HEIGHT_TO_REFRESH);
    }

    /**
     * Ends a refresh or a load-more and moves the content back to its place.
     */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        PtrUIHandler ui = currentUIHandler();
        if (ui != null) {
            ui.onUIRefreshComplete(this, true);
        }
        if (!mPtrIndicator.isUnderTouch()) {
            scrollTo(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                return;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mHeaderView && child != mFooterView) {
            mContent = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxH = 0;
        int maxW = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
            maxW = Math.max(maxW, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pos = mPtrIndicator.getCurrentPos();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int y = top + lp.topMargin + Math.max(pos, 0) - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left + lp.leftMargin, y, left + lp.leftMargin + mHeaderView.getMeasuredWidth(),
                    y + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int y = top + lp.topMargin + (mPinContent ? 0 : pos);
            mContent.layout(left + lp.leftMargin, y, left + lp.leftMargin + mContent.getMeasuredWidth(),
                    y + mContent.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int y = b - t - getPaddingBottom() + lp.topMargin + Math.min(pos, 0);
            mFooterView.layout(left + lp.leftMargin, y, left + lp.leftMargin + mFooterView.getMeasuredWidth(),
                    y + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mMode == Mode.NONE || mPtrHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mPulling = mPtrIndicator.getCurrentPos() != 0;
                mPreventForHorizontal = false;
                mPtrIndicator.setUnderTouch(true);
                if (mScroller != null) {
                    mScroller.cancel();
                }
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                float moveX = Math.abs(ev.getX() - mDownX);
                if (mDisableWhenHorizontalMove && !mPulling && !mPreventForHorizontal
                        && moveX > mTouchSlop && moveX > Math.abs(ev.getY() - mDownY)) {
                    mPreventForHorizontal = true;
                }
                if (mPreventForHorizontal) {
                    return super.dispatchTouchEvent(ev);
                }
                if (!mPulling) {
                    if (mStatus != PTR_STATUS_INIT || dy == 0) {
                        return super.dispatchTouchEvent(ev);
                    }
                    if (dy > 0 && canRefresh()) {
                        mLoadingMore = false;
                    } else if (dy < 0 && canLoadMore()) {
                        mLoadingMore = true;
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                    mPulling = true;
                    mPos = 0;
                    sendCancelEvent(ev);
                }
                float next = mPos + dy / RESISTANCE;
                movePos(mLoadingMore ? Math.min(0, next) : Math.max(0, next));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.setUnderTouch(false);
                if (mPulling || mPtrIndicator.getCurrentPos() != 0) {
                    mPulling = false;
                    onRelease();
                    sendCancelEvent(ev);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private boolean canRefresh() {
        return (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    private boolean canLoadMore() {
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mPtrHandler instanceof PtrDefaultHandler2
                && ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
    }

    private void sendCancelEvent(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private PtrUIHandler currentUIHandler() {
        View v = mLoadingMore ? mFooterView : mHeaderView;
        return v instanceof PtrUIHandler ? (PtrUIHandler) v : null;
    }

    private void movePos(float pos) {
        mPos = pos;
        int to = (int) pos;
        if (to == mPtrIndicator.getCurrentPos()) {
            return;
        }
        mPtrIndicator.setOffsetToRefresh(getOffsetToRefresh());
        mPtrIndicator.setCurrentPos(to);
        PtrUIHandler ui = currentUIHandler();
        if (mStatus == PTR_STATUS_INIT && to != 0) {
            mStatus = PTR_STATUS_PREPARE;
            if (ui != null) {
                ui.onUIRefreshPrepare(this);
            }
        }
        requestLayout();
        if (ui != null) {
            ui.onUIPositionChange(this, mPtrIndicator.isUnderTouch(), mStatus, mPtrIndicator);
        }
        if (to == 0 && !mPtrIndicator.isUnderTouch()) {
            tryToReset();
        }
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            PtrUIHandler ui = currentUIHandler();
            if (ui != null) {
                ui.onUIRefreshBegin(this);
            }
            View v = mLoadingMore ? mFooterView : mHeaderView;
            int keep = v == null ? 0 : v.getMeasuredHeight();
            scrollTo(mLoadingMore ? -keep : keep);
            if (mLoadingMore) {
                ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
            } else {
                mPtrHandler.onRefreshBegin(this);
            }
        } else if (mStatus == PTR_STATUS_LOADING) {
            View v = mLoadingMore ? mFooterView : mHeaderView;
            int keep = v == null ? 0 : v.getMeasuredHeight();
            scrollTo(mLoadingMore ? -keep : keep);
        } else {
            scrollTo(0);
        }
    }

    private void tryToReset() {
        if (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) {
            mStatus = PTR_STATUS_INIT;
            PtrUIHandler ui = currentUIHandler();
            if (ui != null) {
                ui.onUIReset(this);
            }
        }
    }

    private void scrollTo(final int to) {
        if (mScroller != null) {
            mScroller.cancel();
        }
        if (mPtrIndicator.getCurrentPos() == to) {
            if (to == 0) {
                tryToReset();
            }
            return;
        }
        mScroller = ValueAnimator.ofFloat(mPtrIndicator.getCurrentPos(), to);
        mScroller.setDuration(SCROLL_DURATION);
        mScroller.addUpdateListener(animation -> movePos((Float) animation.getAnimatedValue()));
        mScroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                movePos(to);
            }
        });
        mScroller.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mScroller != null) {
            mScroller.cancel();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
