/*
 * Binds the voice dial fragment's views to its fields and sends clicks on the mic, hands-free and
 * cancel views to its single onViewClicked method, which tells them apart by id. The cancel view
 * has no fragment field and is held only here. unbind clears the fields, detaches all three
 * listeners and may run only once.
 */
package cn.nortetia.main.callUser.fragment.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxCallVoiceDialFragment_ViewBinding implements Unbinder {
    private TxCallVoiceDialFragment target;

    private View view7f090562;
    private View view7f0905fa;
    private View view7f090548;

    /**
     * Each required lookup throws IllegalStateException with the given text if the layout lacks
     * the id or, for typed lookups, if the view has another type.
     */
    public TxCallVoiceDialFragment_ViewBinding(final TxCallVoiceDialFragment target, View source) {
        this.target = target;

        View view;
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvCloseMic, "field 'mTvCloseMic' and method 'onViewClicked'");
        target.mTvCloseMic = Utils.castView(view, R.id.mTvCloseMic, "field 'mTvCloseMic'", TxSkinTextView.class);
        view7f090562 = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching the fragment, in
        // addition to the fragment's own one-second throttle in showCanClickTouch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvHandsFree, "field 'mTvHandsFree' and method 'onViewClicked'");
        target.mTvHandsFree = Utils.castView(view, R.id.mTvHandsFree, "field 'mTvHandsFree'", TxSkinTextView.class);
        view7f0905fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        view7f090548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TxCallVoiceDialFragment target = this.target;
        // Calling unbind twice throws because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mIvUserHead = null;
        target.mTvUserName = null;
        target.mTvCloseMic = null;
        target.mTvHandsFree = null;

        // Detaching the listeners releases the anonymous classes that capture the fragment.
        view7f090562.setOnClickListener(null);
        view7f090562 = null;
        view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
        view7f090548.setOnClickListener(null);
        view7f090548 = null;
    }
}
