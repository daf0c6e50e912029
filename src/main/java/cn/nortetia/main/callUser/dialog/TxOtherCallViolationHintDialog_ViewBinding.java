/*
 * Binds the notice's message view to mTvContent and routes clicks on ivClose to onclick through a
 * debouncing listener that filters rapid repeat clicks. The dialog calls unbind from
 * onDestroyView, and unbind clears both the field and the click listener.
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

public class TxOtherCallViolationHintDialog_ViewBinding implements Unbinder {
  private TxOtherCallViolationHintDialog target;

  private View ivCloseView;

  @UiThread
  public TxOtherCallViolationHintDialog_ViewBinding(TxOtherCallViolationHintDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onclick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxOtherCallViolationHintDialog target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
