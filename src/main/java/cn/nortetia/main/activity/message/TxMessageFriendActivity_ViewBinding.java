/*
 * Binds mRecycler and mViewPager of TxMessageFriendActivity by view id through ButterKnife, with
 * the one-argument constructor searching the window's decor view. unbind clears the target's
 * fields, and calling it a second time throws IllegalStateException.
 */
package cn.nortetia.main.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMessageFriendActivity_ViewBinding implements Unbinder {
    private TxMessageFriendActivity target;

    public TxMessageFriendActivity_ViewBinding(TxMessageFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxMessageFriendActivity_ViewBinding(TxMessageFriendActivity target, View source) {
        this.target = target;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TxMessageFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycler = null;
        target.mViewPager = null;
    }
}
