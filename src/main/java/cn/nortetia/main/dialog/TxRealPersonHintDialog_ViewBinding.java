/*
 * Binds TxRealPersonHintDialog's views for ButterKnife. The constructor looks up the hint text
 * view and the go and close views, stores the text view in the dialog's field and routes clicks on
 * both views to onViewClicked. unbind undoes all of this once.
 */
package cn.nortetia.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxRealPersonHintDialog_ViewBinding implements Unbinder {
  private TxRealPersonHintDialog target;

  private View view7f0905e3;

  private View view7f090288;

  @UiThread
  public TxRealPersonHintDialog_ViewBinding(final TxRealPersonHintDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, naming the field or method in
    // the message.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvGo, "method 'onViewClicked'");
    view7f0905e3 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxRealPersonHintDialog target = this.target;
    // A second unbind throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;

    view7f0905e3.setOnClickListener(null);
    view7f0905e3 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
  }
}
