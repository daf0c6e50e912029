/*
 * Binds the user community screen's views to their fields, starting from the window's decor view
 * when no root is given. It also attaches debounced click listeners to the message icon, send text
 * and back icon, and each of these listeners calls target.onViewClicked. Each clickable view is
 * kept in a field so unbind can remove its listener and drop the activity reference. Call unbind
 * at most once.
 */
package cn.nortetia.main.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.xg.shuimi.R;

public class TxCommunityUserActivity_ViewBinding implements Unbinder {
    private TxCommunityUserActivity target;

    /**
     * Each of these fields holds one view that has a listener, and is needed only to remove that
     * listener in unbind.
     */
    private View view7f0902fd;
    private View view7f0906f9;
    private View view7f09026f;

    public TxCommunityUserActivity_ViewBinding(TxCommunityUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxCommunityUserActivity_ViewBinding(final TxCommunityUserActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type, so layout and
        // field types must match.
        target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolTitle, "field 'mTvToolTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.mIvMsg, "field 'mIvMsg' and method 'onViewClicked'");
        target.mIvMsg = Utils.castView(view, R.id.mIvMsg, "field 'mIvMsg'", ImageView.class);
        view7f0902fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
        view7f0906f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlAccostAnim = Utils.findRequiredViewAsType(source, R.id.mRlAccostAnim, "field 'mRlAccostAnim'", TxAccostAnimLayout.class);
        // The back icon gets only a click handler; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.mIvBackFinish, "method 'onViewClicked'");
        view7f09026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxCommunityUserActivity target = this.target;
        // target is cleared first, so a second call throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvToolTitle = null;
        target.mIvMsg = null;
        target.mTvNum = null;
        target.mTvSend = null;
        target.mRlAccostAnim = null;

        // Clearing listeners stops the views from holding the activity through the anonymous
        // classes.
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
        view7f0906f9.setOnClickListener(null);
        view7f0906f9 = null;
        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
    }
}
