/*
 * Binds TxTeenagerActivity's icon, text and button, and sends debounced clicks on the button to
 * onViewClicked. The button's view is also kept in mTvOpenView, so unbind can detach its listener,
 * which captures the activity. Each lookup throws if its id is missing or of the wrong type, so
 * layout mismatches fail at bind time. unbind throws on a second call.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxTeenagerActivity_ViewBinding implements Unbinder {
  private TxTeenagerActivity target;

  private View mTvOpenView;

  public TxTeenagerActivity_ViewBinding(TxTeenagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxTeenagerActivity_ViewBinding(final TxTeenagerActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.mIvIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.mTvText, "field 'mTvText'", TextView.class);
    // The button is the only clickable view, so it is the only one whose view is kept here.
    view = Utils.findRequiredView(source, R.id.mTvOpen, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.mTvOpen, "field 'mTvOpen'", TextView.class);
    mTvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxTeenagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
    target.mTvOpen = null;

    // The listener is detached before the reference is dropped, so the button no longer holds the
    // captured activity.
    mTvOpenView.setOnClickListener(null);
    mTvOpenView = null;
  }
}
