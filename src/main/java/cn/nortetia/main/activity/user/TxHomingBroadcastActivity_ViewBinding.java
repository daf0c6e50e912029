/*
 * Copies the views with ids loading, ptr_refresh and recyclerview from a root view into the
 * activity's matching fields, failing if any is missing or has the wrong type. The one-argument
 * constructor uses the window's decor view as that root. unbind clears those fields.
 */
package cn.nortetia.main.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxHomingBroadcastActivity_ViewBinding implements Unbinder {
  private TxHomingBroadcastActivity target;

  public TxHomingBroadcastActivity_ViewBinding(TxHomingBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxHomingBroadcastActivity_ViewBinding(TxHomingBroadcastActivity target, View source) {
    this.target = target;

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TxHomingBroadcastActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mRefresh = null;
    target.mRecycler = null;
  }
}
