/*
 * Connects TxSearchResultActivity to its layout. It looks up the search box, tab bar and pager
 * into the activity's fields and wires the cancel view to onViewClicked. unbind clears them again
 * and can run only once.
 */
package cn.nortetia.main.activity.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

/**
 * @Description: 搜索结果 - 视图绑定
 */
public class TxSearchResultActivity_ViewBinding implements Unbinder {
    private TxSearchResultActivity target;

    private View mTvCancelView;

    public TxSearchResultActivity_ViewBinding(TxSearchResultActivity target) {
        // Lookups start from the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public TxSearchResultActivity_ViewBinding(final TxSearchResultActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or its view has another type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", TxEditText.class);
        target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        mTvCancelView = view;
        // The debouncing listener drops repeated clicks in quick succession. The clicked view is
        // not passed on, because onViewClicked takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TxSearchResultActivity target = this.target;
        // A second call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mSlidTab = null;
        target.mViewPager = null;

        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
    }
}
