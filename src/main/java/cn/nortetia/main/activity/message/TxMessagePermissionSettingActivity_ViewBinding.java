/*
 * Binds the seven view fields of TxMessagePermissionSettingActivity and routes clicks on four
 * views to onViewClicked: the three "Open" buttons and mTvBackOpen. The routing goes through
 * DebouncingOnClickListener, which drops a click that comes right after another. The clickable
 * views are kept in their own fields so unbind can remove their listeners after clearing the
 * target's fields.
 */
package cn.nortetia.main.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMessagePermissionSettingActivity_ViewBinding implements Unbinder {
    private TxMessagePermissionSettingActivity target;

    /**
     * Each clickable view is held here only so unbind can detach its listener.
     */
    private View notifyOpenView;

    private View windowOpenView;

    private View whiteOpenView;

    private View backOpenView;

    public TxMessagePermissionSettingActivity_ViewBinding(TxMessagePermissionSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it.
     */
    public TxMessagePermissionSettingActivity_ViewBinding(final TxMessagePermissionSettingActivity target, View source) {
        this.target = target;
        View view;
        // One lookup serves both the field and the click listener; the description string is used
        // in the error message if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.mTvNotifyOpen, "field 'mTvNotifyOpen' and method 'onViewClicked'");
        target.mTvNotifyOpen = Utils.castView(view, R.id.mTvNotifyOpen, "field 'mTvNotifyOpen'", TextView.class);
        notifyOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only shown and never clicked are bound without a listener.
        target.mTvNotifyOpened = Utils.findRequiredViewAsType(source, R.id.mTvNotifyOpened, "field 'mTvNotifyOpened'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvWindowOpen, "field 'mTvWindowOpen' and method 'onViewClicked'");
        target.mTvWindowOpen = Utils.castView(view, R.id.mTvWindowOpen, "field 'mTvWindowOpen'", TextView.class);
        windowOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWindowOpened = Utils.findRequiredViewAsType(source, R.id.mTvWindowOpened, "field 'mTvWindowOpened'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvWhiteOpen, "field 'mTvWhiteOpen' and method 'onViewClicked'");
        target.mTvWhiteOpen = Utils.castView(view, R.id.mTvWhiteOpen, "field 'mTvWhiteOpen'", TextView.class);
        whiteOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWhiteOpened = Utils.findRequiredViewAsType(source, R.id.mTvWhiteOpened, "field 'mTvWhiteOpened'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        // mTvBackOpen is required for its click handler alone and is not stored on the target.
        view = Utils.findRequiredView(source, R.id.mTvBackOpen, "method 'onViewClicked'");
        backOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxMessagePermissionSettingActivity target = this.target;
        // A second unbind finds target already null and fails loudly instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvNotifyOpen = null;
        target.mTvNotifyOpened = null;
        target.mTvWindowOpen = null;
        target.mTvWindowOpened = null;
        target.mTvWhiteOpen = null;
        target.mTvWhiteOpened = null;
        target.mRecycler = null;
        // Removing the listeners stops the views from holding the activity through the captured
        // target after unbinding.
        notifyOpenView.setOnClickListener(null);
        notifyOpenView = null;
        windowOpenView.setOnClickListener(null);
        windowOpenView = null;
        whiteOpenView.setOnClickListener(null);
        whiteOpenView = null;
        backOpenView.setOnClickListener(null);
        backOpenView = null;
    }
}
