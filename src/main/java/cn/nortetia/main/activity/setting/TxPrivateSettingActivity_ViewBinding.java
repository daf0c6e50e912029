/*
 * Looks up the views of a TxPrivateSettingActivity inside a source view and stores them in the
 * activity's fields. Clicks on five image views (guard, gift, level, rank and near settings) go to
 * the activity's single onViewClicked handler, which tells them apart by the clicked view. The
 * clickable views are also kept here, so unbind can detach their listeners after the activity's
 * fields are nulled. Construct once when the layout is in place; unbind may then be called exactly
 * once.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxPrivateSettingActivity_ViewBinding implements Unbinder {

    private TxPrivateSettingActivity target;
    /**
     * Each of these five fields holds one clickable view (this one mIvGuardSet, then mIvGiftSet,
     * mIvLevelSet, mIvRankSet and mIvNearSet) only so unbind can remove its listener.
     */
    private View view7f090228;
    private View view7f090242;
    private View view7f09023f;
    private View view7f090271;
    private View view7f09025c;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    public TxPrivateSettingActivity_ViewBinding(TxPrivateSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxPrivateSettingActivity_ViewBinding(final TxPrivateSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent from the source,
        // rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.mIvGuardSet, "field 'mIvGuardSet' and method 'onViewClicked'");
        target.mIvGuardSet = Utils.castView(view, R.id.mIvGuardSet, "field 'mIvGuardSet'", ImageView.class);
        view7f090228 = view;
        // Debounced listener: clicks arriving before the main thread re-enables bound clicks are
        // ignored, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvGiftSet, "field 'mIvGiftSet' and method 'onViewClicked'");
        target.mIvGiftSet = Utils.castView(view, R.id.mIvGiftSet, "field 'mIvGiftSet'", ImageView.class);
        view7f090242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvLevelSet, "field 'mIvLevelSet' and method 'onViewClicked'");
        target.mIvLevelSet = Utils.castView(view, R.id.mIvLevelSet, "field 'mIvLevelSet'", ImageView.class);
        view7f09023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvRankSet, "field 'mIvRankSet' and method 'onViewClicked'");
        target.mIvRankSet = Utils.castView(view, R.id.mIvRankSet, "field 'mIvRankSet'", ImageView.class);
        view7f090271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get no listener, so unbind only nulls their fields.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
        target.mTvHideRank = Utils.findRequiredViewAsType(source, R.id.mTvHideRank, "field 'mTvHideRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mIvNearSet, "field 'mIvNearSet' and method 'onViewClicked'");
        target.mIvNearSet = Utils.castView(view, R.id.mIvNearSet, "field 'mIvNearSet'", ImageView.class);
        view7f09025c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxPrivateSettingActivity target = this.target;
        // A null target marks bindings already released, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGuardSet = null;
        target.mIvGiftSet = null;
        target.mIvLevelSet = null;
        target.mIvRankSet = null;
        target.mLoadingLayout = null;
        target.mTvHideRank = null;
        target.mIvNearSet = null;

        // Clearing each listener drops the listener's hold on the target activity.
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
        view7f090242.setOnClickListener(null);
        view7f090242 = null;
        view7f09023f.setOnClickListener(null);
        view7f09023f = null;
        view7f090271.setOnClickListener(null);
        view7f090271 = null;
        view7f09025c.setOnClickListener(null);
        view7f09025c = null;
    }
}
