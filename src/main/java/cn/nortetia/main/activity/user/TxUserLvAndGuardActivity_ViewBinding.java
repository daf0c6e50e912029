/*
 * Binds the tab strip, question button and pager of TxUserLvAndGuardActivity, and sends clicks on
 * the question and back buttons to its onViewClicked, which switches on the view id. The clicked
 * views are kept so that unbind can remove their listeners along with nulling the fields.
 */
package cn.nortetia.main.activity.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxUserLvAndGuardActivity_ViewBinding implements Unbinder {
  private TxUserLvAndGuardActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity field of the same view is
   * nulled separately.
   */
  private View mTvQuesionView;

  private View mTvBackFinishView;

  public TxUserLvAndGuardActivity_ViewBinding(TxUserLvAndGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxUserLvAndGuardActivity_ViewBinding(final TxUserLvAndGuardActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    // The question button is both a field and a click target, so it is looked up once, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.mTvQuesion, "field 'mTvQuesion' and method 'onViewClicked'");
    target.mTvQuesion = Utils.castView(view, R.id.mTvQuesion, "field 'mTvQuesion'", AppCompatImageButton.class);
    mTvQuesionView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The back button gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.mTvBackFinish, "method 'onViewClicked'");
    mTvBackFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxUserLvAndGuardActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mTvQuesion = null;
    target.mViewPager = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbind.
    mTvQuesionView.setOnClickListener(null);
    mTvQuesionView = null;
    mTvBackFinishView.setOnClickListener(null);
    mTvBackFinishView = null;
  }
}
