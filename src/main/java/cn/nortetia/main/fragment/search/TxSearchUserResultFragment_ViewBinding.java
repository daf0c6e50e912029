/*
 * Binds the four layout views that the search result fragment needs, through Butterknife, and
 * clears them in unbind. The constructor fails if any id is missing or has the wrong type.
 */
package cn.nortetia.main.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxSearchUserResultFragment_ViewBinding implements Unbinder {
  private TxSearchUserResultFragment target;

  public TxSearchUserResultFragment_ViewBinding(TxSearchUserResultFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mRlAccostAnim = Utils.findRequiredViewAsType(source, R.id.mRlAccostAnim, "field 'mRlAccostAnim'", TxAccostAnimLayout.class);
  }

  @Override
  public void unbind() {
    TxSearchUserResultFragment target = this.target;
    // A second call finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the destroyed view tree.
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.mRlAccostAnim = null;
  }
}
