/*
 * Connects TxProtectCardDialog's fields to views in its inflated layout and sends clicks on the
 * close and confirm views to target.onViewClicked. The constructor does all the lookups and
 * listener wiring. unbind reverses it by clearing the fields and listeners, and it may run only
 * once.
 */
package cn.nortetia.main.dialog.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxProtectCardDialog_ViewBinding implements Unbinder {
    private TxProtectCardDialog target;

    /**
     * Holds the two clickable views so unbind can detach their listeners after the target's fields
     * are cleared.
     */
    private View view7f090288;
    private View view7f090577;

    public TxProtectCardDialog_ViewBinding(final TxProtectCardDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the quoted description names
        // the field and method in the error.
        view = Utils.findRequiredView(source, R.id.mIvClose, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
        view7f090288 = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        view7f090577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TxProtectCardDialog target = this.target;
        // A second unbind throws, because the first one sets target to null before clearing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvContent = null;
        target.mTvConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f090577.setOnClickListener(null);
        view7f090577 = null;
    }
}
