/*
 * Connects the clear/delete dialog's three text fields to the layout and routes clicks on mTvClick
 * and mIvClose to onViewClicked. Both handlers use ButterKnife's debouncing listener, which
 * ignores extra clicks that come in quick succession. The clicked views are kept in fields so
 * unbind can detach their listeners.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMessageClearAndDeleteDialog_ViewBinding implements Unbinder {
  private TxMessageClearAndDeleteDialog target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View mTvClickView;

  private View mIvCloseView;

  public TxMessageClearAndDeleteDialog_ViewBinding(final TxMessageClearAndDeleteDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    // One lookup serves both the field and the click binding; the view is then cast to TextView.
    view = Utils.findRequiredView(source, R.id.mTvClick, "field 'mTvClick' and method 'onViewClicked'");
    target.mTvClick = Utils.castView(view, R.id.mTvClick, "field 'mTvClick'", TextView.class);
    mTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvClose has no field in the dialog, only a click handler, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxMessageClearAndDeleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvClick = null;

    // Removing the listeners means the views no longer point at the dialog through the anonymous
    // callbacks.
    mTvClickView.setOnClickListener(null);
    mTvClickView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
