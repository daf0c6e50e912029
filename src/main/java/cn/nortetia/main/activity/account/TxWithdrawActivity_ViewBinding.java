/*
 * Binds TxWithdrawActivity's eleven view fields and routes clicks from four views to
 * onViewClicked(View), which switches on the view id. Each field is found as a required view and
 * cast to its declared type. The four click views are also kept here so unbind can detach their
 * listeners. unbind nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package cn.nortetia.main.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxWithdrawActivity_ViewBinding implements Unbinder {
  private TxWithdrawActivity target;

  private View viewBtnSendCode;

  private View viewTvChangeAccount;

  private View viewTvExchange;

  private View viewTvRule;

  public TxWithdrawActivity_ViewBinding(TxWithdrawActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TxWithdrawActivity_ViewBinding(final TxWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.mEtAccount, "field 'mEtAccount'", TxEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", TxEditText.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.mLlName, "field 'mLlName'", LinearLayout.class);
    target.mEtVerifi = Utils.findRequiredViewAsType(source, R.id.mEtVerifi, "field 'mEtVerifi'", TxEditText.class);
    // mBtnSendCode is both a field and a click target, so it is found once, cast, and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", TxSendVerifyCodeButton.class);
    viewBtnSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the activity's switch on getId picks the branch; the
        // debouncing base class drops rapid repeat clicks.
        target.onViewClicked(p0);
      }
    });
    target.mLlYzm = Utils.findRequiredViewAsType(source, R.id.mLlYzm, "field 'mLlYzm'", LinearLayout.class);
    target.mTvHintContent = Utils.findRequiredViewAsType(source, R.id.mTvHintContent, "field 'mTvHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvChangeAccount, "field 'mTvChangeAccount' and method 'onViewClicked'");
    target.mTvChangeAccount = Utils.castView(view, R.id.mTvChangeAccount, "field 'mTvChangeAccount'", TextView.class);
    viewTvChangeAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbRule = Utils.findRequiredViewAsType(source, R.id.mCbRule, "field 'mCbRule'", CheckBox.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // mTvExchange and mTvRule have no field in the activity, so only this listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.mTvExchange, "method 'onViewClicked'");
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRule, "method 'onViewClicked'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of working on
    // already-nulled fields.
    this.target = null;

    target.mTvMoney = null;
    target.mEtAccount = null;
    target.mEtName = null;
    target.mLlName = null;
    target.mEtVerifi = null;
    target.mBtnSendCode = null;
    target.mLlYzm = null;
    target.mTvHintContent = null;
    target.mTvChangeAccount = null;
    target.mCbRule = null;
    target.mScrollView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewBtnSendCode.setOnClickListener(null);
    viewBtnSendCode = null;
    viewTvChangeAccount.setOnClickListener(null);
    viewTvChangeAccount = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
