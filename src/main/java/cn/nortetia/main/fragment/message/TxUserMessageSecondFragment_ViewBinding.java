/*
 * Binds the views of TxUserMessageSecondFragment's layout to that fragment's fields through
 * ButterKnife, and sends clicks on four of them to the fragment's onViewClicked. The constructor
 * looks up each required view by id, casts it, stores it on the target and, for clickable views,
 * keeps its own reference and attaches a listener. unbind reverses this: it clears the target's
 * fields, then removes the listeners. It may be called only once per binding.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.xg.shuimi.R;

public class TxUserMessageSecondFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private TxUserMessageSecondFragment target;

    /**
     * The four clickable views are kept separately from the target's fields so that unbind can
     * still detach their listeners after those fields are nulled.
     */
    private View mTvPreButtonView;
    private View mRlNextButtonView;
    private View mRlHaveVoiceView;
    private View mRlVoiceView;

    public TxUserMessageSecondFragment_ViewBinding(final TxUserMessageSecondFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.mTvPreButton, "field 'mTvPreButton' and method 'onViewClicked'");
        target.mTvPreButton = Utils.castView(view, R.id.mTvPreButton, "field 'mTvPreButton'", TextView.class);
        mTvPreButtonView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, then forwards the accepted click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share one handler. The fragment tells them apart by the
                // id of the clicked view p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlNextButton, "field 'mRlNextButton' and method 'onViewClicked'");
        target.mRlNextButton = Utils.castView(view, R.id.mRlNextButton, "field 'mRlNextButton'", RelativeLayout.class);
        mRlNextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step and get no listener or saved
        // reference.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
        target.mRecyclerAlbum = Utils.findRequiredViewAsType(source, R.id.mRecyclerAlbum, "field 'mRecyclerAlbum'", RecyclerView.class);
        target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressBar.class);
        target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.mTvPercent, "field 'mTvPercent'", TextView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.mRlProgress, "field 'mRlProgress'", RelativeLayout.class);
        target.mViewAnchor = Utils.findRequiredViewAsType(source, R.id.mViewAnchor, "field 'mViewAnchor'", RelativeLayout.class);
        target.mTvTaskPhoto = Utils.findRequiredViewAsType(source, R.id.mTvTaskPhoto, "field 'mTvTaskPhoto'", SuperTextView.class);
        target.mTvTaskVoice = Utils.findRequiredViewAsType(source, R.id.mTvTaskVoice, "field 'mTvTaskVoice'", SuperTextView.class);
        target.mTvNoVoice = Utils.findRequiredViewAsType(source, R.id.mTvNoVoice, "field 'mTvNoVoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlHaveVoice, "field 'mRlHaveVoice' and method 'onViewClicked'");
        target.mRlHaveVoice = Utils.castView(view, R.id.mRlHaveVoice, "field 'mRlHaveVoice'", RelativeLayout.class);
        mRlHaveVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvVoiceAnim = Utils.findRequiredViewAsType(source, R.id.mIvVoiceAnim, "field 'mIvVoiceAnim'", ImageView.class);
        target.mTvVoiceState = Utils.findRequiredViewAsType(source, R.id.mTvVoiceState, "field 'mTvVoiceState'", TextView.class);
        target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.mTvVoiceTime, "field 'mTvVoiceTime'", TextView.class);
        target.mTvNextButton = Utils.findRequiredViewAsType(source, R.id.mTvNextButton, "field 'mTvNextButton'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlVoice, "field 'mRlVoice' and method 'onViewClicked'");
        target.mRlVoice = Utils.castView(view, R.id.mRlVoice, "field 'mRlVoice'", RelativeLayout.class);
        mRlVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxUserMessageSecondFragment target = this.target;
        // A second call fails here instead of touching fields that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        target.mTvPreButton = null;
        target.mRlNextButton = null;
        target.mTvHint = null;
        target.mRecyclerAlbum = null;
        target.mProgressCircle = null;
        target.mTvPercent = null;
        target.mRlProgress = null;
        target.mViewAnchor = null;
        target.mTvTaskPhoto = null;
        target.mTvTaskVoice = null;
        target.mTvNoVoice = null;
        target.mRlHaveVoice = null;
        target.mIvVoiceAnim = null;
        target.mTvVoiceState = null;
        target.mTvVoiceTime = null;
        target.mTvNextButton = null;
        target.mRlVoice = null;

        // Detaching each listener drops the anonymous listener's reference to the fragment held by
        // a view that may outlive it.
        mTvPreButtonView.setOnClickListener(null);
        mTvPreButtonView = null;
        mRlNextButtonView.setOnClickListener(null);
        mRlNextButtonView = null;
        mRlHaveVoiceView.setOnClickListener(null);
        mRlHaveVoiceView = null;
        mRlVoiceView.setOnClickListener(null);
        mRlVoiceView = null;
    }
}
