/*
 * Connects the dialog's annotated fields to views in its inflated layout and routes taps on seven
 * views to onViewClick; unbind undoes both. The constructor runs from the bind call in
 * onCreateView, and unbind runs from onDestroyView.
 */
package cn.nortetia.main.turnTable.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.viewpager.TxTurnNoScrollViewPager;
import com.xg.shuimi.R;

/**
 * Keeps each clickable view so that unbind can detach its listener after the dialog's fields are
 * cleared.
 */
public class TxTurnTableDialog_ViewBinding implements Unbinder {
  private TxTurnTableDialog target;
  private View fenroNorView;
  private View luxuryTurnView;
  private View turnStoreView;
  private View luckyListView;
  private View turnRewardRecordView;
  private View turnRuleView;
  private View turnCloseView;
  /**
   * Each lookup throws if the id is missing from the layout, and the cast throws if the view has
   * another type; the message names the field or method.
   */
  public TxTurnTableDialog_ViewBinding(final TxTurnTableDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvFenroNor, "field 'mIvFenroNor' and method 'onViewClick'");
    target.mIvFenroNor = Utils.castView(view, R.id.mIvFenroNor, "field 'mIvFenroNor'", ImageView.class);
    fenroNorView = view;
    // Every tap on this view goes to the shared onViewClick, which tells buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvLuxuryTurn, "field 'mIvLuxuryTurn' and method 'onViewClick'");
    target.mIvLuxuryTurn = Utils.castView(view, R.id.mIvLuxuryTurn, "field 'mIvLuxuryTurn'", ImageView.class);
    luxuryTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTurnStore, "field 'mIvTurnStore' and method 'onViewClick'");
    target.mIvTurnStore = Utils.castView(view, R.id.mIvTurnStore, "field 'mIvTurnStore'", ImageView.class);
    turnStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", TxTurnNoScrollViewPager.class);
    target.mLuxuryBg = Utils.findRequiredViewAsType(source, R.id.mLuxuryBg, "field 'mLuxuryBg'", RelativeLayout.class);
    target.mLuckyBg = Utils.findRequiredViewAsType(source, R.id.mLuckyBg, "field 'mLuckyBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvLuckyList, "field 'mIvLuckyList' and method 'onViewClick'");
    target.mIvLuckyList = Utils.castView(view, R.id.mIvLuckyList, "field 'mIvLuckyList'", ImageView.class);
    luckyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTurnRewardRecord, "field 'mIvTurnRewardRecord' and method 'onViewClick'");
    target.mIvTurnRewardRecord = Utils.castView(view, R.id.mIvTurnRewardRecord, "field 'mIvTurnRewardRecord'", ImageView.class);
    turnRewardRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTurnRule, "field 'mIvTurnRule' and method 'onViewClick'");
    target.mIvTurnRule = Utils.castView(view, R.id.mIvTurnRule, "field 'mIvTurnRule'", ImageView.class);
    turnRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.mTvNotice, "field 'mTvNotice'", TextView.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.mLlNotice, "field 'mLlNotice'", LinearLayout.class);
    // The close button has a handler but no field, so nothing on the dialog is assigned for it.
    view = Utils.findRequiredView(source, R.id.mIvTurnClose, "method 'onViewClick'");
    turnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TxTurnTableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog's null checks see that its views are gone.
    target.mIvFenroNor = null;
    target.mIvLuxuryTurn = null;
    target.mIvTurnStore = null;
    target.mViewPager = null;
    target.mLuxuryBg = null;
    target.mLuckyBg = null;
    target.mIvLuckyList = null;
    target.mIvTurnRewardRecord = null;
    target.mIvTurnRule = null;
    target.mTvNotice = null;
    target.mLlNotice = null;

    // Listeners are detached so the views no longer reach the dialog through them.
    fenroNorView.setOnClickListener(null);
    fenroNorView = null;
    luxuryTurnView.setOnClickListener(null);
    luxuryTurnView = null;
    turnStoreView.setOnClickListener(null);
    turnStoreView = null;
    luckyListView.setOnClickListener(null);
    luckyListView = null;
    turnRewardRecordView.setOnClickListener(null);
    turnRewardRecordView = null;
    turnRuleView.setOnClickListener(null);
    turnRuleView = null;
    turnCloseView.setOnClickListener(null);
    turnCloseView = null;
  }
}
