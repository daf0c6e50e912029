/*
 * Connects TxChargeSelectDialog to its inflated layout. The constructor fills the wheel and title
 * fields and routes the cancel and confirm clicks to onViewClicked. unbind nulls the fields and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package cn.nortetia.main.dialog.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.wheel.WheelPickView;
import com.xg.shuimi.R;

public class TxChargeSelectDialog_ViewBinding implements Unbinder {
  private TxChargeSelectDialog target;

  /**
   * The clicked views are held so that unbind can remove their listeners.
   */
  private View view7f090548;

  private View view7f090722;

  @UiThread
  public TxChargeSelectDialog_ViewBinding(TxChargeSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mWheel = Utils.findRequiredViewAsType(source, R.id.mWheel, "field 'mWheel'", WheelPickView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    view7f090548 = view;
    // The debouncing listener ignores a second click while the first is still being handled, which
    // keeps a double tap from confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSure, "method 'onViewClicked'");
    view7f090722 = view;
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
    TxChargeSelectDialog target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheel = null;
    target.mTvTitle = null;

    view7f090548.setOnClickListener(null);
    view7f090548 = null;
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
  }
}
