/*
 * Connects TxRechargeActivity's view fields to the views in its layout and routes clicks on five
 * views to onViewClicked. The constructor finds each id under the source view, checks its type and
 * assigns the field; each clickable view is also kept in a view-prefixed field. unbind reverses
 * this once: it nulls every view field, removes the five listeners and clears target, so a second
 * call throws.
 */
package cn.nortetia.main.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

public class TxRechargeActivity_ViewBinding implements Unbinder {
  private TxRechargeActivity target;

  private View view7f090570;

  private View view7f09066b;

  private View view7f0906d1;

  private View view7f0906f3;

  private View view7f090722;

  /**
   * The one-argument form binds against the window's decor view, so the activity's content view
   * must already be set.
   */
  public TxRechargeActivity_ViewBinding(TxRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxRechargeActivity_ViewBinding(final TxRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.mTvCoinName, "field 'mTvCoinName'", TextView.class);
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.mTvCoinNum, "field 'mTvCoinNum'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mCbRule = Utils.findRequiredViewAsType(source, R.id.mCbRule, "field 'mCbRule'", CheckBox.class);
    // mTvCoinQuesion is both a field and a click target, so the found view is cast for the field
    // and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.mTvCoinQuesion, "field 'mTvCoinQuesion' and method 'onViewClicked'");
    target.mTvCoinQuesion = Utils.castView(view, R.id.mTvCoinQuesion, "field 'mTvCoinQuesion'", TextView.class);
    view7f090570 = view;
    // Repeated quick clicks are debounced, and the clicked view is passed on so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCoinRecharge = Utils.findRequiredViewAsType(source, R.id.mTvCoinRecharge, "field 'mTvCoinRecharge'", TextView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvRechargeName, "field 'mTvRechargeName' and method 'onViewClicked'");
    target.mTvRechargeName = Utils.castView(view, R.id.mTvRechargeName, "field 'mTvRechargeName'", TextView.class);
    view7f0906d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerHint = Utils.findRequiredViewAsType(source, R.id.mRecyclerHint, "field 'mRecyclerHint'", RecyclerView.class);
    target.mLlwx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'mLlwx'", LinearLayout.class);
    target.mLlZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'mLlZfb'", LinearLayout.class);
    target.mCbZfb = Utils.findRequiredViewAsType(source, R.id.mCbZfb, "field 'mCbZfb'", CheckBox.class);
    target.mCbWx = Utils.findRequiredViewAsType(source, R.id.mCbWx, "field 'mCbWx'", CheckBox.class);
    // mTvMyBill, mTvRule and mTvSure have no activity field; only their listener is set, and the
    // view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.mTvMyBill, "method 'onViewClicked'");
    view7f09066b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRule, "method 'onViewClicked'");
    view7f0906f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSure, "method 'onViewClicked'");
    view7f090722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TxRechargeActivity target = this.target;
    // target is the marker of a live binding; it is cleared before anything else, so a second
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvCoinName = null;
    target.mTvCoinNum = null;
    target.mRecycler = null;
    target.mCbRule = null;
    target.mTvCoinQuesion = null;
    target.mTvCoinRecharge = null;
    target.mFrame = null;
    target.mTvRechargeName = null;
    target.mRecyclerHint = null;
    target.mLlwx = null;
    target.mLlZfb = null;
    target.mCbZfb = null;
    target.mCbWx = null;

    // Removing the listeners drops each view's reference to the activity held by the anonymous
    // classes.
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
    view7f09066b.setOnClickListener(null);
    view7f09066b = null;
    view7f0906f3.setOnClickListener(null);
    view7f0906f3 = null;
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
  }
}
