/*
 * Connects the illume gift dialog's four fields to the layout and routes clicks on mTvClick,
 * mTvHint and mIvClose to the single onViewClicked. mTvContent is cast to
 * QMUISpanTouchFixTextView, so the layout must use that view type or the lookup throws. Each click
 * handler uses ButterKnife's debouncing listener, which ignores extra clicks that come in quick
 * succession. The three clicked views are stored in fields so unbind can remove their listeners,
 * and unbind also nulls the dialog's fields. A second unbind call throws.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.xg.shuimi.R;

public class TxMessageIllumeGiftDialog_ViewBinding implements Unbinder {
  private TxMessageIllumeGiftDialog target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View mTvClickView;

  private View mTvHintView;

  private View mIvCloseView;

  public TxMessageIllumeGiftDialog_ViewBinding(final TxMessageIllumeGiftDialog target,
      View source) {
    this.target = target;

    View view;
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.mIvHint, "field 'mIvHint'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", QMUISpanTouchFixTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvClick, "field 'mTvClick' and method 'onViewClicked'");
    target.mTvClick = Utils.castView(view, R.id.mTvClick, "field 'mTvClick'", TextView.class);
    mTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvHint is both a field and a click target, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.mTvHint, "field 'mTvHint' and method 'onViewClicked'");
    target.mTvHint = Utils.castView(view, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    mTvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvClose has only a click binding, with no field on the dialog.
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
    TxMessageIllumeGiftDialog target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHint = null;
    target.mTvContent = null;
    target.mTvClick = null;
    target.mTvHint = null;

    // Detaching the listeners drops the anonymous callbacks that hold the dialog.
    mTvClickView.setOnClickListener(null);
    mTvClickView = null;
    mTvHintView.setOnClickListener(null);
    mTvHintView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
