/*
 * Binds the list, refresh layout and loading layout of TxMessageIntimateFragment by id from the
 * source view, and clears them again in unbind, which may run only once.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMessageIntimateFragment_ViewBinding implements Unbinder {
  private TxMessageIntimateFragment target;

  public TxMessageIntimateFragment_ViewBinding(TxMessageIntimateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxMessageIntimateFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
