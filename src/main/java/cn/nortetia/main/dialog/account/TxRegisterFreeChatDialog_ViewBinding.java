/*
 * Connects the dialog's annotated fields and click handler to its inflated layout. The constructor
 * looks up the three views by id, assigns them to the target and routes clicks on the receive and
 * close images to onViewClicked; unbind reverses each step.
 */
package cn.nortetia.main.dialog.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxRegisterFreeChatDialog_ViewBinding implements Unbinder {
  private TxRegisterFreeChatDialog target;

  private View mReceiveView;

  private View mCloseView;

  @UiThread
  public TxRegisterFreeChatDialog_ViewBinding(TxRegisterFreeChatDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.mIvReceive, "field 'mIvReceive' and method 'onViewClicked'");
    target.mIvReceive = Utils.castView(view, R.id.mIvReceive, "field 'mIvReceive'", ImageView.class);
    mReceiveView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFreeGiftTime = Utils.findRequiredViewAsType(source, R.id.mTvFreeGiftTime, "field 'mTvFreeGiftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvClose, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
    mCloseView = view;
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
    TxRegisterFreeChatDialog target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvReceive = null;
    target.mTvFreeGiftTime = null;
    target.mIvClose = null;

    // Removing the listeners stops the views from holding the dialog through the captured target
    // after unbinding.
    mReceiveView.setOnClickListener(null);
    mReceiveView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
