/*
 * Binds the first tab screen's views by id into the fragment's fields, and sends clicks on the
 * join button through a debouncing listener to onViewClicked. unbind nulls those fields and
 * detaches the click listener.
 */
package cn.nortetia.main.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxMainFirstFragment_ViewBinding implements Unbinder {
  private TxMainFirstFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View mTvJoinView;

  public TxMainFirstFragment_ViewBinding(final TxMainFirstFragment target, View source) {
    this.target = target;

    View view;
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvSendCallHint = Utils.findRequiredViewAsType(source, R.id.mTvSendCallHint, "field 'mTvSendCallHint'", TextView.class);
    // Found once, this view is both stored into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.mTvJoin, "field 'mTvJoin' and method 'onViewClicked'");
    target.mTvJoin = Utils.castView(view, R.id.mTvJoin, "field 'mTvJoin'", TextView.class);
    mTvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxMainFirstFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
    target.mTvSendCallHint = null;
    target.mTvJoin = null;

    mTvJoinView.setOnClickListener(null);
    mTvJoinView = null;
  }
}
