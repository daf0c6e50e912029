/*
 * Connects TxAccountCancelDialog to its inflated layout. The constructor looks up the phone and
 * code views into the dialog's fields and routes both the close and confirm clicks to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners; a second
 * call throws IllegalStateException.
 */
package cn.nortetia.main.dialog.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.text.TxPwdEditText;
import com.xg.shuimi.R;

public class TxAccountCancelDialog_ViewBinding implements Unbinder {
  private TxAccountCancelDialog target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f090560;

  private View view7f090722;

  @UiThread
  public TxAccountCancelDialog_ViewBinding(TxAccountCancelDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.mPwdEt, "field 'mPwdEt'", TxPwdEditText.class);
    view = Utils.findRequiredView(source, R.id.mTvClose, "method 'onViewClicked'");
    view7f090560 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while a previous click is
    // still being handled, so onViewClicked is not fired twice by a double tap.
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
    TxAccountCancelDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mPwdEt = null;

    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
  }
}
