/*
 * Looks up the recommend fragment's list, refresh container and loading view by id in the given
 * root view and stores them in the fragment's fields, then clears those fields again on unbind.
 */
package cn.nortetia.main.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxHomeRecommendFragment_ViewBinding implements Unbinder {
  private TxHomeRecommendFragment target;

  public TxHomeRecommendFragment_ViewBinding(TxHomeRecommendFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has another type, and the quoted string
    // names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxHomeRecommendFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
