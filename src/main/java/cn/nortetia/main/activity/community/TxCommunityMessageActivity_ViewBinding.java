/*
 * Fills the four bound view fields of TxCommunityMessageActivity by looking up their ids under a
 * root view. Each lookup is required and checked against the field's type. unbind() sets the
 * fields back to null and drops the target, so a second unbind throws.
 */
package cn.nortetia.main.activity.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxCommunityMessageActivity_ViewBinding implements Unbinder {
    private TxCommunityMessageActivity target;

    public TxCommunityMessageActivity_ViewBinding(TxCommunityMessageActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TxCommunityMessageActivity_ViewBinding(TxCommunityMessageActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        TxCommunityMessageActivity target = this.target;
        // Clearing the target first makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
        target.mTvHint = null;
    }
}
