package com.hn.library.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that logs, rather than crashes on, the "Inconsistency detected" index error
 * a list throws when its data changes during a layout pass.
 */
public class TxWrapGridLayoutManager extends GridLayoutManager {

    public TxWrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TxWrapGridLayout", "onLayoutChildren", e);
        }
    }
}
