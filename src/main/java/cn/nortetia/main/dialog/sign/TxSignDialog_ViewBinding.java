/*
 * Connects TxSignDialog to its inflated layout. The constructor assigns five required views to the
 * dialog's fields and routes clicks on mIvSign, mTvGoVip and mIvClose through debouncing listeners
 * into the single onViewClicked(View), which switches on the view id. The three clicked views are
 * kept here so unbind() can detach their listeners, and unbind() may run only once.
 */
package cn.nortetia.main.dialog.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.xg.shuimi.R;

public class TxSignDialog_ViewBinding implements Unbinder {
  private TxSignDialog target;

  private View mIvSignView;

  private View mTvGoVipView;

  private View mIvCloseView;

  @UiThread
  public TxSignDialog_ViewBinding(final TxSignDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // mIvSign is both a field and a click target, so it is found once and then cast, and the raw
    // view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.mIvSign, "field 'mIvSign' and method 'onViewClicked'");
    target.mIvSign = Utils.castView(view, R.id.mIvSign, "field 'mIvSign'", ImageView.class);
    mIvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignHint = Utils.findRequiredViewAsType(source, R.id.mTvSignHint, "field 'mTvSignHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvGoVip, "field 'mTvGoVip' and method 'onViewClicked'");
    target.mTvGoVip = Utils.castView(view, R.id.mTvGoVip, "field 'mTvGoVip'", SuperTextView.class);
    mTvGoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.mTvVipTitle, "field 'mTvVipTitle'", TextView.class);
    // mIvClose has no field on the dialog; only its click listener is bound.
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
  @CallSuper
  public void unbind() {
    TxSignDialog target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mIvSign = null;
    target.mTvSignHint = null;
    target.mTvGoVip = null;
    target.mTvVipTitle = null;

    // Removing the listeners stops these views from calling into the dialog after its bindings are
    // cleared.
    mIvSignView.setOnClickListener(null);
    mIvSignView = null;
    mTvGoVipView.setOnClickListener(null);
    mTvGoVipView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
