/*
 * Fills the fragment's three view fields by id from its root view and fails if any view is missing
 * or has another type. unbind sets them back to null, and a second unbind throws.
 */
package cn.nortetia.main.fragment.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxFamilyMemberFragment_ViewBinding implements Unbinder {
    private TxFamilyMemberFragment target;

    public TxFamilyMemberFragment_ViewBinding(TxFamilyMemberFragment target, View source) {
        this.target = target;

        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TxFamilyMemberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast instead of nulling the fields
        // again.
        this.target = null;

        target.mLoadLayout = null;
        target.mRefresh = null;
        target.mRecycler = null;
    }
}
