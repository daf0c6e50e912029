/*
 * Binds the guide activity's ViewPager field. The one-argument constructor searches the window's
 * decor view, and unbind clears the field once, throwing if it is called again.
 */
package cn.nortetia.main.activity.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxGuideActivity_ViewBinding implements Unbinder {
  private TxGuideActivity target;

  public TxGuideActivity_ViewBinding(TxGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxGuideActivity_ViewBinding(TxGuideActivity target, View source) {
    this.target = target;

    // Throws if the layout has no guide_pager view or that view isn't a ViewPager.
    target.mGuidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'mGuidePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TxGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuidePager = null;
  }
}
