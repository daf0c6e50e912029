/*
 * Connects TxSearchActivity to its layout. The constructor looks up each view the activity needs
 * by id, stores it in the matching activity field, and attaches click listeners to the cancel and
 * delete controls. Both listeners route to onViewClicked, which tells the two apart by view id.
 * unbind clears the fields and listeners again and may be called only once.
 */
package cn.nortetia.main.activity.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

/**
 * @Description: 搜索 - 视图绑定
 */
public class TxSearchActivity_ViewBinding implements Unbinder {
    private TxSearchActivity target;

    private View mTvCancelView;
    private View mIvDeleteView;

    public TxSearchActivity_ViewBinding(TxSearchActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TxSearchActivity_ViewBinding(final TxSearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the layout lacks that id or
        // holds a view of a different type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", TxEditText.class);
        target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.mFlowTag, "field 'mFlowTag'", RecyclerView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mTvFind = Utils.findRequiredViewAsType(source, R.id.mTvFind, "field 'mTvFind'", TextView.class);
        target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.mRlHistory, "field 'mRlHistory'", RelativeLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
        View view;
        // The cancel and delete views are kept so that unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        mTvCancelView = view;
        // The debouncing listener drops repeated clicks arriving in quick succession before
        // passing the clicked view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvDelete, "method 'onViewClicked'");
        mIvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxSearchActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mFlowTag = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.mTvFind = null;
        target.mRlHistory = null;
        target.mLoadLayout = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
        mIvDeleteView.setOnClickListener(null);
        mIvDeleteView = null;
    }
}
