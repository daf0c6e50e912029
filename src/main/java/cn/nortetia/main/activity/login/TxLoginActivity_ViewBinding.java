/*
 * Binds the login screen's views to fields of TxLoginActivity and wires eight clickable views to
 * its single onClick method, which receives the clicked view so it can tell them apart. Each
 * clickable view is also kept in a local field so unbind can remove its listener. Three of them,
 * the login rule, privacy rule and help texts, are only click targets and are never stored on the
 * activity. Unbind nulls every activity field, then detaches and drops the listeners, and may be
 * called only once.
 */
package cn.nortetia.main.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.TxEditText;
import com.hn.library.view.text.TxPhoneEditText;
import com.xg.shuimi.R;

public class TxLoginActivity_ViewBinding implements Unbinder {
  private TxLoginActivity target;

  /**
   * These view fields exist only so unbind can clear each listener; none is read anywhere else.
   */
  private View loginView;

  private View wxView;

  private View qqView;

  private View sinaView;

  private View sendCodeView;

  private View loginRuleView;

  private View privateRuleView;

  private View helpView;

  public TxLoginActivity_ViewBinding(TxLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public TxLoginActivity_ViewBinding(final TxLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // method. castView then checks the type before the assignment.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    // Each of the eight listeners is debounced and passes the clicked view to target.onClick, so
    // that handler must branch on the view id. After one listener fires, other debounced clicks
    // are ignored until clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener are looked up and type-checked in one call and are not kept
    // locally.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.mRlRoot, "field 'mRlRoot'", RelativeLayout.class);
    target.mCbRule = Utils.findRequiredViewAsType(source, R.id.mCbRule, "field 'mCbRule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mIvWx, "field 'mIvWx' and method 'onClick'");
    target.mIvWx = Utils.castView(view, R.id.mIvWx, "field 'mIvWx'", ImageView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvQq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = Utils.castView(view, R.id.mIvQq, "field 'mIvQq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSina, "field 'mIvSina' and method 'onClick'");
    target.mIvSina = Utils.castView(view, R.id.mIvSina, "field 'mIvSina'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TxPhoneEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TxEditText.class);
    view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", TxSendVerifyCodeButton.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlThird = Utils.findRequiredViewAsType(source, R.id.mLlThird, "field 'mLlThird'", LinearLayout.class);
    target.mIvLoginText = Utils.findRequiredViewAsType(source, R.id.mIvLoginText, "field 'mIvLoginText'", ImageView.class);
    target.mIvBg1 = Utils.findRequiredViewAsType(source, R.id.mIvBg1, "field 'mIvBg1'", ImageView.class);
    target.mIvBg2 = Utils.findRequiredViewAsType(source, R.id.mIvBg2, "field 'mIvBg2'", ImageView.class);
    target.mIvBg3 = Utils.findRequiredViewAsType(source, R.id.mIvBg3, "field 'mIvBg3'", ImageView.class);
    target.mIvBg4 = Utils.findRequiredViewAsType(source, R.id.mIvBg4, "field 'mIvBg4'", ImageView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    // Bound only for its click, so the error message names just the method.
    view = Utils.findRequiredView(source, R.id.mTvLoginRule, "method 'onClick'");
    loginRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrivateRule, "method 'onClick'");
    privateRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvHelp, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxLoginActivity target = this.target;
    // A second unbind finds target already null and throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogin = null;
    target.mRlRoot = null;
    target.mCbRule = null;
    target.mIvWx = null;
    target.mIvQq = null;
    target.mIvSina = null;
    target.mTvContent = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mBtnSendCode = null;
    target.mLlThird = null;
    target.mIvLoginText = null;
    target.mIvBg1 = null;
    target.mIvBg2 = null;
    target.mIvBg3 = null;
    target.mIvBg4 = null;
    target.tvRegister = null;

    // Listeners are removed through the stored view references because the activity fields were
    // just nulled and three of these views never had a field.
    loginView.setOnClickListener(null);
    loginView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginRuleView.setOnClickListener(null);
    loginRuleView = null;
    privateRuleView.setOnClickListener(null);
    privateRuleView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
