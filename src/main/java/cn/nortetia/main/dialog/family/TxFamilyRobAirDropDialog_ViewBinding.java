/*
 * Binds TxFamilyRobAirDropDialog's nine view fields to the layout and routes the know, reward and
 * close views to its onViewClick method. The constructor finds each required view and fails when
 * one is missing or has another type. The three clickable views are found as plain Views, cast
 * into their fields and kept in separate fields, so unbind can detach their listeners. unbind
 * nulls the target, each bound field and each kept view, and throws if it has already run.
 */
package cn.nortetia.main.dialog.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxFamilyRobAirDropDialog_ViewBinding implements Unbinder {
    private TxFamilyRobAirDropDialog target;

    private View view7f090634;
    private View view7f0906eb;
    private View view7f090288;

    @UiThread
    public TxFamilyRobAirDropDialog_ViewBinding(TxFamilyRobAirDropDialog target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the failure message, where it names the field and
        // method that needed this view.
        view = Utils.findRequiredView(source, R.id.mTvKnow, "field 'mTvKnow' and method 'onViewClick'");
        target.mTvKnow = Utils.castView(view, R.id.mTvKnow, "field 'mTvKnow'", TextView.class);
        view7f090634 = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until a re-enable
        // posted to the main thread has run, so a rapid double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These six views are not clickable here; they are only looked up and type-checked.
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.mRlEmpty, "field 'mRlEmpty'", LinearLayout.class);
        target.mRlRobResult = Utils.findRequiredViewAsType(source, R.id.mRlRobResult, "field 'mRlRobResult'", LinearLayout.class);
        target.mTvRobEmpty = Utils.findRequiredViewAsType(source, R.id.mTvRobEmpty, "field 'mTvRobEmpty'", TextView.class);
        target.mTvAirDrop = Utils.findRequiredViewAsType(source, R.id.mTvAirDrop, "field 'mTvAirDrop'", TextView.class);
        target.mIvGiftIcon = Utils.findRequiredViewAsType(source, R.id.mIvGiftIcon, "field 'mIvGiftIcon'", ImageView.class);
        target.mTvRobResult = Utils.findRequiredViewAsType(source, R.id.mTvRobResult, "field 'mTvRobResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvReward, "field 'mTvReward' and method 'onViewClick'");
        target.mTvReward = Utils.castView(view, R.id.mTvReward, "field 'mTvReward'", TextView.class);
        view7f0906eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvClose, "field 'mIvClose' and method 'onViewClick'");
        target.mIvClose = Utils.castView(view, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxFamilyRobAirDropDialog target = this.target;
        // Guards against a second unbind; TxFamilyRobAirDropDialog calls unbind only from
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvKnow = null;
        target.mRlEmpty = null;
        target.mRlRobResult = null;
        target.mTvRobEmpty = null;
        target.mTvAirDrop = null;
        target.mIvGiftIcon = null;
        target.mTvRobResult = null;
        target.mTvReward = null;
        target.mIvClose = null;

        // Clearing the listeners releases the anonymous listeners, each of which holds the target
        // dialog.
        view7f090634.setOnClickListener(null);
        view7f090634 = null;
        view7f0906eb.setOnClickListener(null);
        view7f0906eb = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
    }
}
