package com.hn.library.refresh.indicator;

/**
 * Tracks the pull distance of a PtrFrameLayout (positive down, negative up).
 */
public class PtrIndicator {
    private int mCurrentPos;
    private int mLastPos;
    private int mOffsetToRefresh;
    private boolean mUnderTouch;

    public void setCurrentPos(int pos) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    /**
     * The pull distance without its direction.
     */
    public int getCurrentPosY() {
        return Math.abs(mCurrentPos);
    }

    public int getLastPosY() {
        return Math.abs(mLastPos);
    }

    public void setOffsetToRefresh(int offset) {
        mOffsetToRefresh = offset;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public boolean isOverOffsetToRefresh() {
        return mOffsetToRefresh > 0 && getCurrentPosY() >= mOffsetToRefresh;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }

    public void setUnderTouch(boolean underTouch) {
        mUnderTouch = underTouch;
    }

    public boolean isUnderTouch() {
        return mUnderTouch;
    }
}
