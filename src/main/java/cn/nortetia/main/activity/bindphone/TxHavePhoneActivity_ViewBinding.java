/*
 * Connects TxHavePhoneActivity's phone text field and its change-button handler to the views in
 * its layout; unbind undoes both. The change button has no field of its own and is only wired to
 * onViewClicked.
 */
package cn.nortetia.main.activity.bindphone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxHavePhoneActivity_ViewBinding implements Unbinder {
    private TxHavePhoneActivity target;

    /**
     * The only reference to the change button, kept so unbind can remove its listener.
     */
    private View mTvChangeView;

    public TxHavePhoneActivity_ViewBinding(TxHavePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxHavePhoneActivity_ViewBinding(final TxHavePhoneActivity target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        View view;
        // Required lookup: the layout must contain this id or binding throws, even though no field
        // stores the view.
        view = Utils.findRequiredView(source, R.id.mTvChange, "method 'onViewClicked'");
        mTvChangeView = view;
        // Repeated taps in quick succession are dropped, so the verify screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TxHavePhoneActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;

        // Removing the listener stops the button from calling the released activity.
        mTvChangeView.setOnClickListener(null);
        mTvChangeView = null;
    }
}
