/*
 * Connects TxForgetCodeActivity's four view fields to views found by id. Taps on mTvGetCode and
 * mIvSure go to onViewClicked through DebouncingOnClickListener, which drops a click that arrives
 * while an earlier one is still being handled. The two clickable views are kept, so unbind can
 * detach their listeners.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxForgetCodeActivity_ViewBinding implements Unbinder {
  private TxForgetCodeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View mTvGetCodeView;

  private View mIvSureView;

  public TxForgetCodeActivity_ViewBinding(TxForgetCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxForgetCodeActivity_ViewBinding(final TxForgetCodeActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TxEditText.class);
    View view;
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.mTvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.mTvGetCode, "field 'mTvGetCode'", TextView.class);
    mTvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSure, "field 'mIvSure' and method 'onViewClicked'");
    target.mIvSure = Utils.castView(view, R.id.mIvSure, "field 'mIvSure'", TextView.class);
    mIvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TxForgetCodeActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.etPwd = null;
    target.mTvGetCode = null;
    target.mIvSure = null;

    // Detaches the listeners, so later taps no longer reach onViewClicked.
    mTvGetCodeView.setOnClickListener(null);
    mTvGetCodeView = null;
    mIvSureView.setOnClickListener(null);
    mIvSureView = null;
  }
}
