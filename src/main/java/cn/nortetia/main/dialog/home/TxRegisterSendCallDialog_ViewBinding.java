/*
 * Binds TxRegisterSendCallDialog to its inflated layout: the content TextView is stored into the
 * target's field, and both the go and cancel views forward clicks to the target's onViewClicked
 * through debouncing listeners. The two clickable views are kept in fields so unbind can detach
 * their listeners.
 */
package cn.nortetia.main.dialog.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxRegisterSendCallDialog_ViewBinding implements Unbinder {
  private TxRegisterSendCallDialog target;

  private View mTvGoView;

  private View mIvCancelView;

  public TxRegisterSendCallDialog_ViewBinding(TxRegisterSendCallDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    // Only a click listener is attached here; the go view is not stored into any field of the
    // target.
    view = Utils.findRequiredView(source, R.id.mTvGo, "method 'onViewClicked'");
    mTvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvCancel, "method 'onViewClicked'");
    mIvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxRegisterSendCallDialog target = this.target;
    // Unbinding works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // Listeners are removed so the views no longer call back into the released dialog.
    mTvGoView.setOnClickListener(null);
    mTvGoView = null;
    mIvCancelView.setOnClickListener(null);
    mIvCancelView = null;
  }
}
