/*
 * Binds the loading layout, pull-to-refresh frame and RecyclerView of TxOnlineNoticeActivity from
 * its view tree by resource id, throwing if any required view is missing or mistyped. unbind
 * releases them again and may run only once per binding.
 */
package cn.nortetia.main.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxOnlineNoticeActivity_ViewBinding implements Unbinder {
    private TxOnlineNoticeActivity target;

    public TxOnlineNoticeActivity_ViewBinding(TxOnlineNoticeActivity target) {
        // The decor view is used as the search root, so setContentView must have run before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public TxOnlineNoticeActivity_ViewBinding(TxOnlineNoticeActivity target, View source) {
        this.target = target;

        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TxOnlineNoticeActivity target = this.target;
        // target is cleared before the fields, so any later unbind call fails here instead of
        // touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadLayout = null;
        target.mRefresh = null;
        target.mRecycler = null;
    }
}
