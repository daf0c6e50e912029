/*
 * Finds the tab strip, the view pager and the missed-call badge in the inflated layout and assigns
 * them to the call-list fragment's fields, throwing if any is missing; unbind clears all three.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxMessageCallListFragment_ViewBinding implements Unbinder {
    private TxMessageCallListFragment target;

    public TxMessageCallListFragment_ViewBinding(TxMessageCallListFragment target, View source) {
        this.target = target;

        target.mSlidTab =  Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'",  SlidingTabLayout.class);
        target.mViewPager =  Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'",  ViewPager.class);
        target.mIvMissHint =  Utils.findRequiredViewAsType(source, R.id.mIvMissHint, "field 'mIvMissHint'",  ImageView.class);
    }

    @Override
    public void unbind() {
        TxMessageCallListFragment target = this.target;
        // Unbinding a second time throws, so each binding can be released only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidTab = null;
        target.mViewPager = null;
        target.mIvMissHint = null;
    }
}
