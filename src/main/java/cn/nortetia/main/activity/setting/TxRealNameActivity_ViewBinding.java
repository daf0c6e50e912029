/*
 * Assigns the activity's pager and sliding tab layout from the source view, which is the window's
 * decor view when only the activity is given, and clears both on unbind.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxRealNameActivity_ViewBinding implements Unbinder {

    private TxRealNameActivity target;

    public TxRealNameActivity_ViewBinding(TxRealNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxRealNameActivity_ViewBinding(TxRealNameActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        TxRealNameActivity target = this.target;
        // After the first unbind the target is null, so any later call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mSlidTab = null;
    }
}
