package com.hn.library.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps them onto the next row when a row is full (tag clouds).
 * Scrolls vertically when the rows are taller than the list.
 */
public class TxFlowLayoutManager extends RecyclerView.LayoutManager {
    private int mScrollY;
    private int mTotalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mTotalHeight = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int cw = w + lp.leftMargin + lp.rightMargin;
            int ch = h + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + cw > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            layoutDecorated(child, left, top, left + w, top + h);
            x += cw;
            rowHeight = Math.max(rowHeight, ch);
        }
        mTotalHeight = y + rowHeight + getPaddingBottom();
        mScrollY = Math.max(0, Math.min(mScrollY, mTotalHeight - getHeight()));
        offsetChildrenVertical(-mScrollY);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mTotalHeight - getHeight());
        int target = Math.max(0, Math.min(mScrollY + dy, max));
        int moved = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
