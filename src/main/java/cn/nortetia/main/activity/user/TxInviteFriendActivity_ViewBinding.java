/*
 * Binds the invite screen's eleven view fields on a TxInviteFriendActivity and sends taps on the
 * rule, skill, copy, share-link and share-image views to its onViewClicked. The constructor looks
 * up and type-checks each field's view under the source, then attaches a debouncing click listener
 * to each of the five tappable views. unbind clears all fields and listeners and may run only
 * once.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxInviteFriendActivity_ViewBinding implements Unbinder {
  private TxInviteFriendActivity target;

  /**
   * The five tappable views have no field on the activity, so they are held here just so unbind
   * can remove their listeners.
   */
  private View ruleView;

  private View skillView;

  private View copyView;

  private View shareUrlView;

  private View shareImageView;

  public TxInviteFriendActivity_ViewBinding(TxInviteFriendActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TxInviteFriendActivity_ViewBinding(final TxInviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, so a mismatched
    // layout fails at bind time.
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.mTvInviteCode, "field 'mTvInviteCode'", TextView.class);
    target.mTvHint1 = Utils.findRequiredViewAsType(source, R.id.mTvHint1, "field 'mTvHint1'", TextView.class);
    target.mTvHint2 = Utils.findRequiredViewAsType(source, R.id.mTvHint2, "field 'mTvHint2'", TextView.class);
    target.mTvCoin2 = Utils.findRequiredViewAsType(source, R.id.mTvCoin2, "field 'mTvCoin2'", TextView.class);
    target.mTvCoin1 = Utils.findRequiredViewAsType(source, R.id.mTvCoin1, "field 'mTvCoin1'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerItem = Utils.findRequiredViewAsType(source, R.id.mRecyclerItem, "field 'mRecyclerItem'", RecyclerView.class);
    target.mLlBottomContent = Utils.findRequiredViewAsType(source, R.id.mLlBottomContent, "field 'mLlBottomContent'", LinearLayout.class);
    target.mTvCoin3 = Utils.findRequiredViewAsType(source, R.id.mTvCoin3, "field 'mTvCoin3'", TextView.class);
    target.mTvCoin4 = Utils.findRequiredViewAsType(source, R.id.mTvCoin4, "field 'mTvCoin4'", TextView.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    // Only the listener is attached here; the view itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.mIvRule, "method 'onViewClicked'");
    ruleView = view;
    // All five listeners call the same handler, which tells the taps apart by view id; debouncing
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSkill, "method 'onViewClicked'");
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCopy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvShareUrl2, "method 'onViewClicked'");
    shareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvShareImage2, "method 'onViewClicked'");
    shareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxInviteFriendActivity target = this.target;
    // The first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets setCoin and setBottomCoin see null after unbind and skip their
    // work.
    target.mTvInviteCode = null;
    target.mTvHint1 = null;
    target.mTvHint2 = null;
    target.mTvCoin2 = null;
    target.mTvCoin1 = null;
    target.mViewPager = null;
    target.mRecyclerItem = null;
    target.mLlBottomContent = null;
    target.mTvCoin3 = null;
    target.mTvCoin4 = null;
    target.mSlidTab = null;

    // Removing each listener drops its reference to the activity held through the view.
    ruleView.setOnClickListener(null);
    ruleView = null;
    skillView.setOnClickListener(null);
    skillView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    shareUrlView.setOnClickListener(null);
    shareUrlView = null;
    shareImageView.setOnClickListener(null);
    shareImageView = null;
  }
}
