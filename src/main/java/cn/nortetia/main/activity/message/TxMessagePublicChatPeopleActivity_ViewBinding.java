/*
 * Binds the tab strip, the pager, the confirm text and the bottom bar of
 * TxMessagePublicChatPeopleActivity. It sends clicks on mTvSure and mTvCancelSelect to the
 * activity's onViewClicked. mTvCancelSelect has no field in the activity, so it is looked up but
 * never cast or stored there. Both clickable views are kept here so unbind can remove their
 * listeners.
 */
package cn.nortetia.main.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxMessagePublicChatPeopleActivity_ViewBinding implements Unbinder {
  private TxMessagePublicChatPeopleActivity target;

  private View mTvSureView;
  private View mTvCancelSelectView;

  public TxMessagePublicChatPeopleActivity_ViewBinding(TxMessagePublicChatPeopleActivity target) {
    // Searches the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TxMessagePublicChatPeopleActivity_ViewBinding(final TxMessagePublicChatPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mTvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.mTvSure, "field 'mTvSure'", TextView.class);
    mTvSureView = view;
    // Both listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.mLLBottom, "field 'mLLBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCancelSelect, "method 'onViewClicked'");
    mTvCancelSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxMessagePublicChatPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw here, instead of failing on the nulled
    // view fields below.
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
    target.mTvSure = null;
    target.mLLBottom = null;

    // Removes the listeners, which capture the activity.
    mTvSureView.setOnClickListener(null);
    mTvSureView = null;
    mTvCancelSelectView.setOnClickListener(null);
    mTvCancelSelectView = null;
  }
}
