/*
 * Connects a TxInviteSkillDialog to its inflated content view. The constructor looks up both lists
 * and the mTvKnow button, stores the lists in the dialog's fields and routes button clicks to
 * onViewClicked; unbind reverses all of this and may run only once.
 */
package cn.nortetia.main.dialog.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxInviteSkillDialog_ViewBinding implements Unbinder {
    private TxInviteSkillDialog target;

    private View mTvKnowView;

    public TxInviteSkillDialog_ViewBinding(TxInviteSkillDialog target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type; the text
        // names the field in that error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.mRecycler2, "field 'mRecycler2'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mTvKnow, "method 'onViewClicked'");
        mTvKnowView = view;
        // The debouncing listener ignores repeated clicks until it re-enables itself, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TxInviteSkillDialog target = this.target;
        // A second unbind finds target already cleared by the first and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mRecycler2 = null;

        mTvKnowView.setOnClickListener(null);
        mTvKnowView = null;
    }
}
