/*
 * Attaches the exchange-log dialog's list and loading layout to its fields and routes back-view
 * clicks to its no-argument onViewClicked(). unbind() clears the dialog reference first, so a
 * second call throws; it then nulls both fields and removes the listener.
 */
package cn.nortetia.main.turnTable.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxTurnExChangeLogDialog_ViewBinding implements Unbinder {
  private TxTurnExChangeLogDialog target;

  private View mIvBackView;

  @UiThread
  public TxTurnExChangeLogDialog_ViewBinding(final TxTurnExChangeLogDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
    // The back view is not stored on the dialog; it is kept here so unbind() can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxTurnExChangeLogDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLoadingLayout = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
