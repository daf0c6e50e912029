/*
 * Looks up the member screen's tab strip, view pager and close button by resource id and stores
 * them in the fields of TxMineMemberActivity, failing fast if any view is missing or has the wrong
 * type. unbind nulls those fields again so the activity no longer holds the views.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

public class TxMineMemberActivity_ViewBinding implements Unbinder {
    private TxMineMemberActivity target;

    public TxMineMemberActivity_ViewBinding(TxMineMemberActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TxMineMemberActivity_ViewBinding(TxMineMemberActivity target, View source) {
        this.target = target;

        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    }

    @Override
    public void unbind() {
        TxMineMemberActivity target = this.target;
        // Clearing target first makes a second unbind detectable, and it throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidTab = null;
        target.mViewPager = null;
        target.ivFinish = null;
    }
}
