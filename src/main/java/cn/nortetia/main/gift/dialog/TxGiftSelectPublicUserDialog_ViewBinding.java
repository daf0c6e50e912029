/*
 * Binds the public-user selection dialog's recycler, refresh frame, loading layout and its two
 * text buttons from the inflated view, and routes clicks on mTvAll and mTvAdd to the dialog's
 * onViewClicked. The dialog gets this binding from ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView.
 */
package cn.nortetia.main.gift.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxGiftSelectPublicUserDialog_ViewBinding implements Unbinder {
  private TxGiftSelectPublicUserDialog target;

  /**
   * Kept only so unbind can detach the click listeners from the same views that received them.
   */
  private View mTvAllView;

  private View mTvAddView;

  public TxGiftSelectPublicUserDialog_ViewBinding(final TxGiftSelectPublicUserDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvAll, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.mTvAll, "field 'mTvAll'", TextView.class);
    mTvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAdd, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.mTvAdd, "field 'mTvAdd'", TextView.class);
    mTvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxGiftSelectPublicUserDialog target = this.target;
    // A second unbind throws here instead of reaching the View fields that the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.mTvAll = null;
    target.mTvAdd = null;

    // Clearing the listeners means the views no longer hold the anonymous listeners, which
    // reference the dialog.
    mTvAllView.setOnClickListener(null);
    mTvAllView = null;
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
  }
}
