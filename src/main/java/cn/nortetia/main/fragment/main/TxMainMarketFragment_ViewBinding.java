/*
 * Binds the market screen's recycler, refresh layout and loading layout by id into the fragment's
 * fields. It also sends debounced clicks on the publish button to onViewClicked. unbind nulls the
 * fields and removes the click listener.
 */
package cn.nortetia.main.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMainMarketFragment_ViewBinding implements Unbinder {
  private TxMainMarketFragment target;

  /**
   * The publish button has no field on the fragment, so its view is kept here only for unbind to
   * detach the listener.
   */
  private View mTvSendView;

  public TxMainMarketFragment_ViewBinding(final TxMainMarketFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvSend, "method 'onViewClicked'");
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TxMainMarketFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;

    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
  }
}
