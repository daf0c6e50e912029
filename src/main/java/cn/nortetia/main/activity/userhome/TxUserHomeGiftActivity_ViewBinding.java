/*
 * Wires TxUserHomeGiftActivity to its layout: the constructor looks up each annotated view by id
 * and attaches a click listener to the back icon that calls onViewClicked. unbind reverses this,
 * clearing every view field and the listener. The bindings can be cleared only once.
 */
package cn.nortetia.main.activity.userhome;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxUserHomeGiftActivity_ViewBinding implements Unbinder {
    private TxUserHomeGiftActivity target;

    /**
     * Keeps the back icon so unbind can remove its listener.
     */
    private View view7f090357;

    public TxUserHomeGiftActivity_ViewBinding(TxUserHomeGiftActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public TxUserHomeGiftActivity_ViewBinding(final TxUserHomeGiftActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent from the layout, and the quoted text
        // names the field in that error.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolbarTitle, "field 'mTvToolbarTitle'", AppCompatTextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.mTvGiftNum, "field 'mTvGiftNum'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "method 'onViewClicked'");
        view7f090357 = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TxUserHomeGiftActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mTvToolbarTitle = null;
        target.mIvImg = null;
        target.mTvName = null;
        target.mTvGiftNum = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;

        // Detaching the listener drops the icon's reference to the activity through the click
        // callback.
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
    }
}
