/*
 * Connects TxFamilyNoticeDialog's annotated fields and its click method to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view and fails if one
 * is missing or has the wrong type. Publish clicks reach onViewClicked through a debouncing
 * listener.
 */
package cn.nortetia.main.dialog.family;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxFamilyNoticeDialog_ViewBinding implements Unbinder {
    private TxFamilyNoticeDialog target;

    private View view7f0906c0;

    @UiThread
    public TxFamilyNoticeDialog_ViewBinding(TxFamilyNoticeDialog target, View source) {
        this.target = target;

        View view;
        target.mENoticeText = Utils.findRequiredViewAsType(source, R.id.mENoticeText, "field 'mENoticeText'", EditText.class);
        target.mTvNoticeLength = Utils.findRequiredViewAsType(source, R.id.mTvNoticeLength, "field 'mTvNoticeLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvPublish, "method 'onViewClicked'");
        // The publish view is kept so unbind can detach its click listener.
        view7f0906c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxFamilyNoticeDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mENoticeText = null;
        target.mTvNoticeLength = null;

        view7f0906c0.setOnClickListener(null);
        view7f0906c0 = null;
    }
}
