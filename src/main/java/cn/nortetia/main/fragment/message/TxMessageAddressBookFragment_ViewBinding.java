/*
 * Finds the sliding tab strip and the view pager in the inflated layout and assigns them to the
 * address-book fragment's fields, throwing if either is missing; unbind clears both.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxMessageAddressBookFragment_ViewBinding implements Unbinder {
    private TxMessageAddressBookFragment target;

    public TxMessageAddressBookFragment_ViewBinding(TxMessageAddressBookFragment target, View source) {
        this.target = target;

        target.mSlidTab =  Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'",  SlidingTabLayout.class);
        target.mViewPager =  Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'",  ViewPager.class);
    }

    @Override
    public void unbind() {
        TxMessageAddressBookFragment target = this.target;
        // Unbinding a second time throws, so each binding can be released only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidTab = null;
        target.mViewPager = null;
    }
}
