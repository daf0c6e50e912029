/*
 * Connects TxWithDrawSuccessActivity to its layout for ButterKnife. The constructor finds the
 * required mTvKnow view and sends its debounced clicks to onViewClicked. unbind removes that
 * listener and clears both references. It may run only once, since a second call finds target null
 * and throws IllegalStateException.
 */
package cn.nortetia.main.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxWithDrawSuccessActivity_ViewBinding implements Unbinder {
  private TxWithDrawSuccessActivity target;

  private View viewTvKnow;

  public TxWithDrawSuccessActivity_ViewBinding(TxWithDrawSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TxWithDrawSuccessActivity_ViewBinding(final TxWithDrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvKnow, "method 'onViewClicked'");
    viewTvKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TxWithDrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
  }
}
