/*
 * Connects a TxGiftDialog to its inflated layout. The constructor looks up each required view by
 * id and stores it in the dialog's matching field. It also gives nine views a click listener that
 * forwards to the dialog's onViewClicked. Each clicked view is also kept in a private field of
 * this object, so unbind can later detach the listeners and clear every reference it set. The
 * constructor runs once before the dialog uses its views, and unbind may run only once after it.
 */
package cn.nortetia.main.gift.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.group.TxRelativeLayout;
import com.xg.shuimi.R;

public class TxGiftDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this object fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private TxGiftDialog target;

  /**
   * view6ce through view381 hold the nine clickable views so unbind can remove their listeners.
   * The views for mIvSelectNum and mLLBottom are held only here, because the dialog has no field
   * for them.
   */
  private View view6ce;

  private View viewb47;

  private View viewef5;

  private View view99a;

  private View view8db;

  private View view453;

  private View view79c;

  private View view33f;

  private View view381;

  /**
   * source must be the root that contains every id looked up below. A missing id makes the lookup
   * throw, with the quoted field and method description in the message, so the order of lookups
   * decides only which missing view is reported first.
   */
  public TxGiftDialog_ViewBinding(final TxGiftDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view of the wrong class fails here rather
    // than at first use.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCoinNum, "field 'mTvCoinNum' and method 'onViewClicked'");
    target.mTvCoinNum = Utils.castView(view, R.id.mTvCoinNum, "field 'mTvCoinNum'", TextView.class);
    view6ce = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every listener here calls the same
    // onViewClicked, so that method must branch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvToRecharge, "field 'mTvToRecharge' and method 'onViewClicked'");
    target.mTvToRecharge = Utils.castView(view, R.id.mTvToRecharge, "field 'mTvToRecharge'", TextView.class);
    viewb47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    viewef5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSendNum = Utils.findRequiredViewAsType(source, R.id.mTvSendNum, "field 'mTvSendNum'", EditText.class);
    target.mLlPer = Utils.findRequiredViewAsType(source, R.id.mLlPer, "field 'mLlPer'", LinearLayout.class);
    target.mTvSendContent = Utils.findRequiredViewAsType(source, R.id.mTvSendContent, "field 'mTvSendContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlDoubleHit, "field 'mLlDoubleHit' and method 'onViewClicked'");
    target.mLlDoubleHit = Utils.castView(view, R.id.mLlDoubleHit, "field 'mLlDoubleHit'", RelativeLayout.class);
    view99a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressCircle.class);
    target.mTvDoubleHit = Utils.findRequiredViewAsType(source, R.id.mTvDoubleHit, "field 'mTvDoubleHit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlSendUser, "field 'mLlSendUser' and method 'onViewClicked'");
    target.mLlSendUser = Utils.castView(view, R.id.mLlSendUser, "field 'mLlSendUser'", LinearLayout.class);
    view8db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSendUser = Utils.findRequiredViewAsType(source, R.id.mTvSendUser, "field 'mTvSendUser'", TextView.class);
    target.mRecyclerUser = Utils.findRequiredViewAsType(source, R.id.mRecyclerUser, "field 'mRecyclerUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mRlBoxHint, "field 'mRlBoxHint' and method 'onViewClicked'");
    target.mRlBoxHint = Utils.castView(view, R.id.mRlBoxHint, "field 'mRlBoxHint'", RelativeLayout.class);
    view453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mViewEmptyDismiss, "field 'mViewEmptyDismiss' and method 'onViewClicked'");
    // mViewEmptyDismiss is typed as a plain View, so it is stored without a cast.
    target.mViewEmptyDismiss = view;
    view79c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvBlindBox = Utils.findRequiredViewAsType(source, R.id.mIvBlindBox, "field 'mIvBlindBox'", FrescoImageView.class);
    target.mRlGiftExplain = Utils.findRequiredViewAsType(source, R.id.mRlGiftExplain, "field 'mRlGiftExplain'", TxRelativeLayout.class);
    target.mTvGiftExplain = Utils.findRequiredViewAsType(source, R.id.mTvGiftExplain, "field 'mTvGiftExplain'", TextView.class);
    // Only a click handler is bound here, and the view reference lives only in view33f.
    view = Utils.findRequiredView(source, R.id.mIvSelectNum, "method 'onViewClicked'");
    view33f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLBottom, "method 'onViewClicked'");
    view381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the dialog's view fields and listeners, so the old layout is no longer reachable from
   * the dialog or from this object.
   */
  @Override
  public void unbind() {
    TxGiftDialog target = this.target;
    // target is set to null before anything else is cleared, so a repeated call throws instead of
    // reaching the listener fields, which are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidTab = null;
    target.mTvCoinNum = null;
    target.mTvToRecharge = null;
    target.mTvSend = null;
    target.mTvSendNum = null;
    target.mLlPer = null;
    target.mTvSendContent = null;
    target.mLlDoubleHit = null;
    target.mProgressCircle = null;
    target.mTvDoubleHit = null;
    target.mLlSendUser = null;
    target.mTvSendUser = null;
    target.mRecyclerUser = null;
    target.mRlBoxHint = null;
    target.mViewEmptyDismiss = null;
    target.mIvBlindBox = null;
    target.mRlGiftExplain = null;
    target.mTvGiftExplain = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // hold the dialog and would otherwise keep it reachable from the views.
    view6ce.setOnClickListener(null);
    view6ce = null;
    viewb47.setOnClickListener(null);
    viewb47 = null;
    viewef5.setOnClickListener(null);
    viewef5 = null;
    view99a.setOnClickListener(null);
    view99a = null;
    view8db.setOnClickListener(null);
    view8db = null;
    view453.setOnClickListener(null);
    view453 = null;
    view79c.setOnClickListener(null);
    view79c = null;
    view33f.setOnClickListener(null);
    view33f = null;
    view381.setOnClickListener(null);
    view381 = null;
  }
}
