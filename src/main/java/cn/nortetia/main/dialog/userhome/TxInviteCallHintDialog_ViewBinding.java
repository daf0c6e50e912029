/*
 * Connects TxInviteCallHintDialog to its inflated layout. The constructor finds the two required
 * TextViews, stores them in the dialog's fields, and sends their clicks to the dialog's single
 * onViewClicked handler. unbind undoes the bindings so the dialog no longer holds the views.
 */
package cn.nortetia.main.dialog.userhome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxInviteCallHintDialog_ViewBinding implements Unbinder {
  private TxInviteCallHintDialog target;

  private View view1619;

  private View view1622;

  public TxInviteCallHintDialog_ViewBinding(TxInviteCallHintDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.mTvInviteCall, "field 'mTvInviteCall' and method 'onViewClicked'");
    target.mTvInviteCall = Utils.castView(view, R.id.mTvInviteCall, "field 'mTvInviteCall'", TextView.class);
    view1619 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCall, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.mTvCall, "field 'mTvCall'", TextView.class);
    view1622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxInviteCallHintDialog target = this.target;
    // unbind works only once, and a second call throws. The private view fields are kept so that
    // the listeners can be detached here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInviteCall = null;
    target.mTvCall = null;

    view1619.setOnClickListener(null);
    view1619 = null;
    view1622.setOnClickListener(null);
    view1622 = null;
  }
}
