/*
 * Binds the publish screen's views to their fields, using ids from the app's R class and the
 * window's decor view as the root. Three of the views (publish text, location text and toolbar
 * back icon) also get click listeners, and all three listeners send the click to
 * target.onViewClicked. Each of those three views is kept in a field so that unbind can detach its
 * listener later. Create one binding per activity instance, and call unbind at most once.
 */
package cn.nortetia.main.activity.community;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxCommunityPublishActivity_ViewBinding implements Unbinder {
    private TxCommunityPublishActivity target;

    /**
     * Each field holds a view that has a listener, so unbind can clear it; the field names reflect
     * the id each view was looked up by.
     */
    private View view7f0906c0;
    private View view7f090640;
    private View view7f090357;

    public TxCommunityPublishActivity_ViewBinding(TxCommunityPublishActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TxCommunityPublishActivity_ViewBinding(final TxCommunityPublishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.mTvPublish, "field 'mTvPublish' and method 'onViewClicked'");
        target.mTvPublish = Utils.castView(view, R.id.mTvPublish, "field 'mTvPublish'", TextView.class);
        view7f0906c0 = view;
        // ButterKnife's debouncing listener drops a click that comes before the previous one has
        // been released, so a quick double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
        target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.mTvContentNum, "field 'mTvContentNum'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mTvLoaction, "field 'mTvLoaction' and method 'onViewClicked'");
        target.mTvLoaction = Utils.castView(view, R.id.mTvLoaction, "field 'mTvLoaction'", TextView.class);
        view7f090640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCbRule = Utils.findRequiredViewAsType(source, R.id.mCbRule, "field 'mCbRule'", CheckBox.class);
        // The back icon is looked up only to attach a click handler; no field in the activity
        // receives it.
        view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "method 'onViewClicked'");
        view7f090357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxCommunityPublishActivity target = this.target;
        // Clearing target first makes a second unbind call fail here rather than null out fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPublish = null;
        target.mEtContent = null;
        target.mTvContentNum = null;
        target.mRecycler = null;
        target.mTvLoaction = null;
        target.mCbRule = null;

        // Removing the listeners drops their captured reference to the activity.
        view7f0906c0.setOnClickListener(null);
        view7f0906c0 = null;
        view7f090640.setOnClickListener(null);
        view7f090640 = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
    }
}
