/*
 * Looks up the three views the invisible-list fragment needs in the inflated layout and assigns
 * them to its fields, failing at bind time if any is missing or has another type; unbind nulls
 * them again.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxInvisibleListFragment_ViewBinding implements Unbinder {
    private TxInvisibleListFragment target;

    public TxInvisibleListFragment_ViewBinding(TxInvisibleListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent, naming the quoted field in its
        // message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    }

    @Override
    public void unbind() {
        TxInvisibleListFragment target = this.target;
        // A second unbind throws, so each binding can be released only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
    }
}
