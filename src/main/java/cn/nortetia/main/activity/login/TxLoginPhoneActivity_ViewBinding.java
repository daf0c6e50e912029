/*
 * Fills TxLoginPhoneActivity's annotated view fields from its layout and sends taps on the login
 * and send-code views to its onClick. The one-argument constructor uses the window's decor view as
 * the root to search. Each lookup is required, so a missing or wrongly typed view throws instead
 * of leaving a null field. unbind clears the fields and listeners and may run only once.
 */
package cn.nortetia.main.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxLoginPhoneActivity_ViewBinding implements Unbinder {
  private TxLoginPhoneActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view2131298686;

  private View view2131296805;

  public TxLoginPhoneActivity_ViewBinding(TxLoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxLoginPhoneActivity_ViewBinding(final TxLoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2131298686 = view;
    // A debouncing listener drops a tap that comes too soon after another, so the login cannot be
    // triggered twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.mRlRoot, "field 'mRlRoot'", RelativeLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TxEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TxEditText.class);
    view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", TxSendVerifyCodeButton.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxLoginPhoneActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogin = null;
    target.mRlRoot = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mBtnSendCode = null;

    view2131298686.setOnClickListener(null);
    view2131298686 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}
