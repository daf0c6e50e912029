/*
 * Binds the coin hint dialog's views. The constructor looks up mTvTime and both buttons in the
 * inflated layout and routes their clicks to onViewClicked, and unbind undoes this once.
 * ButterKnife.bind in the dialog returns this object, and the dialog's onDestroyView calls unbind.
 */
package cn.nortetia.main.callUser.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxCallCoinEnoughHintMeDialog_ViewBinding implements Unbinder {
  private TxCallCoinEnoughHintMeDialog target;

  private View mTvRechargeView;

  private View mTvCancelView;

  @UiThread
  public TxCallCoinEnoughHintMeDialog_ViewBinding(TxCallCoinEnoughHintMeDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    // The description string names the bound method in the error raised when the id is absent from
    // the layout. DebouncingOnClickListener filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.mTvRecharge, "method 'onViewClicked'");
    mTvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    mTvCancelView = view;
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
    TxCallCoinEnoughHintMeDialog target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;

    mTvRechargeView.setOnClickListener(null);
    mTvRechargeView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}
