/*
 * Binds the violation dialog's two text views, the message and the countdown, to its fields; there
 * are no click targets. unbind nulls both fields and throws IllegalStateException if called a
 * second time. The dialog calls it from onDestroyView.
 */
package cn.nortetia.main.callUser.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxCallViolationHintDialog_ViewBinding implements Unbinder {
  private TxCallViolationHintDialog target;

  @UiThread
  public TxCallViolationHintDialog_ViewBinding(TxCallViolationHintDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxCallViolationHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTime = null;
  }
}
