package com.hn.library.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that logs, rather than crashes on, the "Inconsistency detected" index error
 * a list throws when its data changes during a layout pass.
 */
public class TxWrapLinearLayoutManager extends LinearLayoutManager {

    public TxWrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TxWrapLinearLayout", "onLayoutChildren", e);
        }
    }
}
