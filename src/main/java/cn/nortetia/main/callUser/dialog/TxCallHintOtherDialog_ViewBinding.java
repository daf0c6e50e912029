/*
 * Binds the hint dialog's message view and routes clicks on the acknowledge button to
 * onViewClicked. That method takes no view argument, so the clicked view is dropped. unbind clears
 * the field and the listener, and it throws if called twice; the dialog calls it from
 * onDestroyView.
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

public class TxCallHintOtherDialog_ViewBinding implements Unbinder {
  private TxCallHintOtherDialog target;

  private View mTvIKnowView;

  @UiThread
  public TxCallHintOtherDialog_ViewBinding(TxCallHintOtherDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    // The description string names the bound method in the error raised when the id is missing.
    // The debouncing listener filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.mTvIKnow, "method 'onViewClicked'");
    mTvIKnowView = view;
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
    TxCallHintOtherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    mTvIKnowView.setOnClickListener(null);
    mTvIKnowView = null;
  }
}
