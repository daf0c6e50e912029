/*
 * Finds the loading layout, the recycler, the tab strip and the view pager by id in a root view,
 * and assigns them to the activity's fields. unbind sets all four fields back to null and can run
 * only once.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxServiceCenterActivity_ViewBinding implements Unbinder {
  private TxServiceCenterActivity target;

  @UiThread
  public TxServiceCenterActivity_ViewBinding(TxServiceCenterActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxServiceCenterActivity_ViewBinding(TxServiceCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view with that id is missing or has a different
    // type, so the activity never receives a null view here.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxServiceCenterActivity target = this.target;
    // The target is cleared before the fields are, so a second call to unbind fails here and does
    // not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mRecycler = null;
    target.mSlidTab = null;
    target.mViewPager = null;
  }
}
