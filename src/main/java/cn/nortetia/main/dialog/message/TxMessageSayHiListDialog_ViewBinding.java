/*
 * Connects the dialog's layout to its fields and click handlers. The constructor looks up the
 * required views by id, assigns the list, refresh and loading views to the dialog, and routes taps
 * on back and add to onViewClicked. unbind reverses all of this and may run only once; a second
 * call throws IllegalStateException.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMessageSayHiListDialog_ViewBinding implements Unbinder {
  private TxMessageSayHiListDialog target;

  /**
   * Kept so unbind can clear their click listeners.
   */
  private View mIvBackView;
  private View mTvAddView;

  public TxMessageSayHiListDialog_ViewBinding(TxMessageSayHiListDialog target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    mIvBackView = view;
    // The debouncing wrapper drops rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAdd, "method 'onViewClicked'");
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
    TxMessageSayHiListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above instead of acting twice.
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
  }
}
