/*
 * Binds the invite-earnings fragment's recycler, refresh frame and loading layout from its
 * inflated view, and `unbind` clears them. Each lookup throws if its view is missing or of the
 * wrong type.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxInviteAwardFragment_ViewBinding implements Unbinder {
    private TxInviteAwardFragment target;

    public TxInviteAwardFragment_ViewBinding(TxInviteAwardFragment target, View source) {
        this.target = target;

        // The layout id `recyclerview` differs from the field name `mRecycler`; the message string
        // names the field for the thrown error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    }

    @Override
    public void unbind() {
        TxInviteAwardFragment target = this.target;
        // Binding state is single use; a second `unbind` throws because the target is already
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
    }
}
