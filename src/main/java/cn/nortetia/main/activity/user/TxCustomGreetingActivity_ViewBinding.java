/*
 * Binds the activity's sliding tab strip and view pager from its view tree by id, and clears both
 * fields when unbound.
 */
package cn.nortetia.main.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxCustomGreetingActivity_ViewBinding implements Unbinder {
  private TxCustomGreetingActivity target;

  /**
   * Without an explicit view, the activity window's decor view is searched.
   */
  public TxCustomGreetingActivity_ViewBinding(TxCustomGreetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxCustomGreetingActivity_ViewBinding(TxCustomGreetingActivity target, View source) {
    this.target = target;

    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TxCustomGreetingActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
  }
}
