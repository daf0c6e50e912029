/*
 * Butter Knife binding that finds the tab strip and pager by id in the source view and writes them
 * into the activity's fields; unbind sets both fields to null.
 */
package cn.nortetia.main.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxInvitePeopleActivity_ViewBinding implements Unbinder {
  private TxInvitePeopleActivity target;

  @UiThread
  public TxInvitePeopleActivity_ViewBinding(TxInvitePeopleActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxInvitePeopleActivity_ViewBinding(TxInvitePeopleActivity target, View source) {
    this.target = target;

    // A required lookup, so Butter Knife throws if the id is missing or has another view type.
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxInvitePeopleActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
  }
}
