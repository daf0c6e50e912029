/*
 * Binds the five annotated views of TxHomeNearFragment into its fields from the inflated layout,
 * and clears them again on unbind.
 */
package cn.nortetia.main.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

import net.center.blurview.ShapeBlurView;

public class TxHomeNearFragment_ViewBinding implements Unbinder {
  private TxHomeNearFragment target;

  /**
   * Each lookup requires the view to exist with the given type; otherwise it throws, naming the
   * field in the message.
   */
  public TxHomeNearFragment_ViewBinding(TxHomeNearFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.blurBgView = Utils.findRequiredViewAsType(source, R.id.blurBgView, "field 'blurBgView'", ShapeBlurView.class);
    target.mTvOnlyOpenVip = Utils.findRequiredViewAsType(source, R.id.mTvOnlyOpenVip, "field 'mTvOnlyOpenVip'", TextView.class);
  }

  /**
   * Can run once: a second call throws because target is already cleared. Nulling the fields drops
   * the fragment's view references.
   */
  @Override
  public void unbind() {
    TxHomeNearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.blurBgView = null;
    target.mTvOnlyOpenVip = null;
  }
}
