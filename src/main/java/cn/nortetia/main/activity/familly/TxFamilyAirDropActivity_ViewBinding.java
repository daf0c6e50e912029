/*
 * Binds the loading layout, pull-to-refresh frame and recycler view that TxFamilyAirDropActivity
 * uses. Each is found by id in the given source view, which is the window's decor view by default,
 * and unbind nulls them again and may run only once.
 */
package cn.nortetia.main.activity.familly;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxFamilyAirDropActivity_ViewBinding implements Unbinder {
  private TxFamilyAirDropActivity target;

  public TxFamilyAirDropActivity_ViewBinding(TxFamilyAirDropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxFamilyAirDropActivity_ViewBinding(TxFamilyAirDropActivity target, View source) {
    this.target = target;

    // Each lookup throws when its view is missing or of the wrong type, so the layout must contain
    // all three ids.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TxFamilyAirDropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mRefresh = null;
    target.mRecycler = null;
  }
}
