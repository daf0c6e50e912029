/*
 * Looks up the tab strip and pager of TxFamilyInviteActivity by id and assigns them to its fields,
 * and unbind clears them again.
 */
package cn.nortetia.main.activity.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxFamilyInviteActivity_ViewBinding implements Unbinder {
  private TxFamilyInviteActivity target;

  public TxFamilyInviteActivity_ViewBinding(TxFamilyInviteActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public TxFamilyInviteActivity_ViewBinding(TxFamilyInviteActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view cannot be cast.
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TxFamilyInviteActivity target = this.target;
    // Guards against a second unbind, which would find no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
  }
}
