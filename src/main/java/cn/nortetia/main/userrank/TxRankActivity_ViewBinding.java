/*
 * Binds the ranking activity's five views to its fields and routes clicks on the back arrow and
 * private-settings icon to onViewClicked. The one-argument constructor binds against the window's
 * decor view; unbind clears the fields and detaches both listeners, and may run only once.
 */
package cn.nortetia.main.userrank;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxRankActivity_ViewBinding implements Unbinder {
  private TxRankActivity target;

  private View mIvToPrivateView;
  private View mIvToolbarBackView;

  /**
   * Using the decor view lets every id in the activity's layout be found, so this must run after
   * the content view has been set.
   */
  public TxRankActivity_ViewBinding(TxRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxRankActivity_ViewBinding(final TxRankActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolbarTitle, "field 'mTvToolbarTitle'", AppCompatTextView.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
    // These two icons have no field in the activity; they are looked up only to attach a listener,
    // and the references kept here let unbind remove it.
    view = Utils.findRequiredView(source, R.id.mIvToPrivate, "method 'onViewClicked'");
    mIvToPrivateView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap on back does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "method 'onViewClicked'");
    mIvToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mViewPager = null;
    target.mTvToolbarTitle = null;
    target.mSlidTab = null;
    target.mIvBg = null;

    // Removing the listeners drops their captured reference to the activity.
    mIvToPrivateView.setOnClickListener(null);
    mIvToPrivateView = null;
    mIvToolbarBackView.setOnClickListener(null);
    mIvToolbarBackView = null;
  }
}
