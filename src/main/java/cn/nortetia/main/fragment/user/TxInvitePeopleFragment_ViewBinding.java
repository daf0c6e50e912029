/*
 * ButterKnife binder that fills the fragment's three bound view fields from the inflated layout
 * and clears them again on unbind.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxInvitePeopleFragment_ViewBinding implements Unbinder {
  private TxInvitePeopleFragment target;

  public TxInvitePeopleFragment_ViewBinding(TxInvitePeopleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is of another type; the quoted field
    // name is used in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxInvitePeopleFragment target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
