/*
 * Finds the coin fragment's view pager and indicator in its content view and nulls them on unbind.
 * Binding throws if either id is missing or has the wrong type, and a second unbind throws
 * IllegalStateException. Afterwards initTab sees a null mViewPager and returns without building
 * pages.
 */
package cn.nortetia.main.gift.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.indicator.CirclePageIndicator;
import com.xg.shuimi.R;

public class TxGiftCoinFragment_ViewBinding implements Unbinder {
  private TxGiftCoinFragment target;

  public TxGiftCoinFragment_ViewBinding(TxGiftCoinFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    TxGiftCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
  }
}
