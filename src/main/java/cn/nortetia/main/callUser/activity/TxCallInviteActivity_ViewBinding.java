/*
 * Binds TxCallInviteActivity's fields and click handlers to views in its layout. The constructor
 * looks up mTvType, mTagCloud and the two clickable views by id, keeping the clickable ones in
 * fields so unbind can detach their listeners; both clicks route to onViewClicked. unbind must run
 * only once: it nulls the target first, so a second call throws.
 */
package cn.nortetia.main.callUser.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.startcloud.TagCloudView;

import com.xg.shuimi.R;

public class TxCallInviteActivity_ViewBinding implements Unbinder {
    private TxCallInviteActivity target;

    private View view7f090288;

    private View view7f09052c;

    public TxCallInviteActivity_ViewBinding(TxCallInviteActivity target) {
        // Without an explicit root, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TxCallInviteActivity_ViewBinding(final TxCallInviteActivity target, View source) {
        this.target = target;

        View view;
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.mTvType, "field 'mTvType'", TextView.class);
        target.mTagCloud = Utils.findRequiredViewAsType(source, R.id.mTagCloud, "field 'mTagCloud'", TagCloudView.class);
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        view7f090288 = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvBackground, "method 'onViewClicked'");
        view7f09052c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxCallInviteActivity target = this.target;
        // Clearing target before the fields makes a repeat unbind fail fast instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvType = null;
        target.mTagCloud = null;

        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f09052c.setOnClickListener(null);
        view7f09052c = null;
    }
}
