/*
 * Finds the backpack fragment's pager, indicator and loading layout in its content view and nulls
 * them on unbind. Binding throws if an id is missing or has the wrong type. Once unbound, the
 * fragment's null checks on mViewPager and mLoadingLayout skip work.
 */
package cn.nortetia.main.gift.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.view.indicator.CirclePageIndicator;
import com.xg.shuimi.R;

public class TxGiftBackpackFragment_ViewBinding implements Unbinder {
  private TxGiftBackpackFragment target;

  public TxGiftBackpackFragment_ViewBinding(TxGiftBackpackFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxGiftBackpackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mLoadingLayout = null;
  }
}
