/*
 * Connects the voice-greeting fragment's four view fields to views in its inflated layout and
 * forwards clicks on the add button to `onViewClicked`. Each required lookup throws if its view is
 * missing or has the wrong type. `unbind` clears the fields and the listener and may run only
 * once.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.xg.shuimi.R;

public class TxGreetingVoiceFragment_ViewBinding implements Unbinder {
    private TxGreetingVoiceFragment target;

    /**
     * Kept so `unbind` can detach the click listener after the target's fields are cleared.
     */
    private View mTvGreetingAddView;

    public TxGreetingVoiceFragment_ViewBinding(final TxGreetingVoiceFragment target, View source) {
        this.target = target;

        View view;
        target.mTvGreetingContent = Utils.findRequiredViewAsType(source, R.id.mTvGreetingContent, "field 'mTvGreetingContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvGreetingAdd, "field 'mTvGreetingAdd' and method 'onViewClicked'");
        target.mTvGreetingAdd = Utils.castView(view, R.id.mTvGreetingAdd, "field 'mTvGreetingAdd'", SuperTextView.class);
        mTvGreetingAddView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens the add dialog
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRlGreetingAdd = Utils.findRequiredViewAsType(source, R.id.mRlGreetingAdd, "field 'mRlGreetingAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TxGreetingVoiceFragment target = this.target;
        // The target is nulled on first unbind, so a second call reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvGreetingContent = null;
        target.mTvGreetingAdd = null;
        target.mRecycler = null;
        target.mRlGreetingAdd = null;

        mTvGreetingAddView.setOnClickListener(null);
        mTvGreetingAddView = null;
    }
}
