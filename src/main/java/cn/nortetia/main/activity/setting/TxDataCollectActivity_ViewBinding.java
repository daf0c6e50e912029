/*
 * Looks up the list and the loading layout for TxDataCollectActivity, casting each to its field
 * type. On unbind it clears both fields, and it throws if unbind runs a second time.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxDataCollectActivity_ViewBinding implements Unbinder {
    private TxDataCollectActivity target;

    public TxDataCollectActivity_ViewBinding(TxDataCollectActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TxDataCollectActivity_ViewBinding(TxDataCollectActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
    }

    @Override
    public void unbind() {
        TxDataCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mLoading = null;
    }
}
