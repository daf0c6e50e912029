/*
 * Connects the manual-verification fragment's fields to views in its inflated layout and sends
 * taps on five views to its onViewClicked: the rule text, three photo slots and the commit button.
 * unbind clears the fields and all five listeners.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxRealNameFragment_ViewBinding implements Unbinder {
  private TxRealNameFragment target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View mTvRuleView;

  private View mRlFrontView;

  private View mRlReverseView;

  private View mRlHandView;

  private View mTvCommitView;

  public TxRealNameFragment_ViewBinding(final TxRealNameFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or has the
    // wrong type, so binding fails at once rather than leaving a field null.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", TxEditText.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.mEtCard, "field 'mEtCard'", TxEditText.class);
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.mIvFront, "field 'mIvFront'", FrescoImageView.class);
    target.mIvReverse = Utils.findRequiredViewAsType(source, R.id.mIvReverse, "field 'mIvReverse'", FrescoImageView.class);
    target.mIvHand = Utils.findRequiredViewAsType(source, R.id.mIvHand, "field 'mIvHand'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvRule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.mTvRule, "field 'mTvRule'", TextView.class);
    mTvRuleView = view;
    // The debouncing listener drops a repeated tap that comes in before the first one is handled,
    // so one tap on commit or a slot starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.mCbAgree, "field 'mCbAgree'", CheckBox.class);
    // The three photo slots and the commit button have no field in the fragment; they are looked
    // up only to attach click listeners.
    view = Utils.findRequiredView(source, R.id.mRlFront, "method 'onViewClicked'");
    mRlFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlReverse, "method 'onViewClicked'");
    mRlReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlHand, "method 'onViewClicked'");
    mRlHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCommit, "method 'onViewClicked'");
    mTvCommitView = view;
    // Commit goes through the same onViewClicked, where the view id selects validation and
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxRealNameFragment target = this.target;
    // target is cleared before anything is released, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object survives.
    target.mEtName = null;
    target.mEtCard = null;
    target.mIvFront = null;
    target.mIvReverse = null;
    target.mIvHand = null;
    target.mTvRule = null;
    target.mCbAgree = null;

    // All five listeners capture target, so each one is removed to break the reference from its
    // view back to the fragment.
    mTvRuleView.setOnClickListener(null);
    mTvRuleView = null;
    mRlFrontView.setOnClickListener(null);
    mRlFrontView = null;
    mRlReverseView.setOnClickListener(null);
    mRlReverseView = null;
    mRlHandView.setOnClickListener(null);
    mRlHandView = null;
    mTvCommitView.setOnClickListener(null);
    mTvCommitView = null;
  }
}
