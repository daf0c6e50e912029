/*
 * Binds the recycler, pull-to-refresh layout and loading layout of TxMessageSystemActivity to its
 * fields by id. The one-argument constructor searches the window's decor view, and unbind nulls
 * the three fields and throws if called again.
 */
package cn.nortetia.main.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMessageSystemActivity_ViewBinding implements Unbinder {
  private TxMessageSystemActivity target;

  public TxMessageSystemActivity_ViewBinding(TxMessageSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxMessageSystemActivity_ViewBinding(TxMessageSystemActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, so a layout
    // without these ids fails at bind time rather than later in initListener.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxMessageSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
