/*
 * Binds TxMatchRabActivity's recycler, pull-to-refresh frame and loading layout by id through
 * ButterKnife. The constructor throws if any of them is missing or has the wrong type. unbind
 * clears those three fields, and it throws if it is called a second time.
 */
package cn.nortetia.main.callUser.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMatchRabActivity_ViewBinding implements Unbinder {
  private TxMatchRabActivity target;

  public TxMatchRabActivity_ViewBinding(TxMatchRabActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public TxMatchRabActivity_ViewBinding(TxMatchRabActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxMatchRabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
