/*
 * Binds seven views of TxRealNameStateActivity from the source view, which defaults to the
 * window's decor view. Clicks on the commit text and the loading layout go to the activity's
 * onViewClicked through debouncing listeners. Those two views are also kept here, so unbind can
 * remove their listeners after nulling the activity's fields; unbind may run only once.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxRealNameStateActivity_ViewBinding implements Unbinder {

    private TxRealNameStateActivity target;
    /**
     * view7f09006d holds the mTvCommit view and view7f090334 the mLoading layout, kept only for
     * listener removal.
     */
    private View view7f09006d;
    private View view7f090334;

    public TxRealNameStateActivity_ViewBinding(TxRealNameStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxRealNameStateActivity_ViewBinding(final TxRealNameStateActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class.
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.mIvState, "field 'mIvState'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TxSkinTextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.mTvRealName, "field 'mTvRealName'", TextView.class);
        target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.mTvCardId, "field 'mTvCardId'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvCommit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.mTvCommit, "field 'mTvCommit'", TextView.class);
        view7f09006d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The loading layout is both a field and a click source, so it gets the same listener as
        // the commit text.
        view = Utils.findRequiredView(source, R.id.mLoading, "field 'mLoadLayout' and method 'onViewClicked'");
        target.mLoadLayout = Utils.castView(view, R.id.mLoading, "field 'mLoadLayout'", TxLoadingLayout.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxRealNameStateActivity target = this.target;
        // A null target means the bindings are already released, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvState = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvRealName = null;
        target.mTvCardId = null;
        target.mTvCommit = null;
        target.mLoadLayout = null;

        // Detaching the listeners drops their reference to the activity.
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
    }
}
