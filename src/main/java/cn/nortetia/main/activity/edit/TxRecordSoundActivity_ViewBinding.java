/*
 * Connects TxRecordSoundActivity to its layout: each view field is filled by looking its id up in
 * a root view, and six clickable views are wired to the activity's single onViewClicked handler
 * through debouncing listeners. The binding keeps its own references to those clickable views so
 * unbind can detach every listener and clear the fields, and it can do so once only.
 */
package cn.nortetia.main.activity.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxRecordSoundActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private TxRecordSoundActivity target;

    /**
     * Held only so unbind can remove each click listener.
     */
    private View mTvPlayView;
    private View mTvChangeView;
    private View mIvRecordView;
    private View mRlRecordStopView;
    private View mTvAgainView;
    private View mTvSumbitView;

    public TxRecordSoundActivity_ViewBinding(TxRecordSoundActivity target) {
        // With no root given, the window's decor view is searched, so the content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public TxRecordSoundActivity_ViewBinding(final TxRecordSoundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so
        // layout ids and field types must stay in step.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
        target.mLlHint = Utils.findRequiredViewAsType(source, R.id.mLlHint, "field 'mLlHint'", RelativeLayout.class);
        target.mRlRecordStart = Utils.findRequiredViewAsType(source, R.id.mRlRecordStart, "field 'mRlRecordStart'", LinearLayout.class);
        target.mTvTimeLoneRecording = Utils.findRequiredViewAsType(source, R.id.mTvTimeLoneRecording, "field 'mTvTimeLoneRecording'", TextView.class);
        target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressCircle.class);
        target.mLlRecording = Utils.findRequiredViewAsType(source, R.id.mLlRecording, "field 'mLlRecording'", LinearLayout.class);
        target.mTvTimeLoneEnd = Utils.findRequiredViewAsType(source, R.id.mTvTimeLoneEnd, "field 'mTvTimeLoneEnd'", TextView.class);
        target.mLlRecordSuccess = Utils.findRequiredViewAsType(source, R.id.mLlRecordSuccess, "field 'mLlRecordSuccess'", LinearLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
        View view;
        // mTvPlay is both a field and a click source, so its view is found once, cast for the
        // field, and given a listener.
        view = Utils.findRequiredView(source, R.id.mTvPlay, "field 'mTvPlay' and method 'onViewClicked'");
        target.mTvPlay = Utils.castView(view, R.id.mTvPlay, "field 'mTvPlay'", TxSkinTextView.class);
        mTvPlayView = view;
        // DebouncingOnClickListener suppresses closely repeated clicks, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views bound only for clicks get no field in the activity; the binding keeps them itself.
        view = Utils.findRequiredView(source, R.id.mTvChange, "method 'onViewClicked'");
        mTvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvRecord, "method 'onViewClicked'");
        mIvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlRecordStop, "method 'onViewClicked'");
        mRlRecordStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAgain, "method 'onViewClicked'");
        mTvAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSumbit, "method 'onViewClicked'");
        mTvSumbitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TxRecordSoundActivity target = this.target;
        // target is cleared before anything else so a second call throws instead of nulling
        // everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHint = null;
        target.mLlHint = null;
        target.mRlRecordStart = null;
        target.mTvTimeLoneRecording = null;
        target.mProgressCircle = null;
        target.mLlRecording = null;
        target.mTvTimeLoneEnd = null;
        target.mLlRecordSuccess = null;
        target.mLoadingLayout = null;
        target.mTvPlay = null;

        // Listeners are removed because each anonymous listener captures target, and the views
        // would otherwise keep the activity reachable.
        mTvPlayView.setOnClickListener(null);
        mTvPlayView = null;
        mTvChangeView.setOnClickListener(null);
        mTvChangeView = null;
        mIvRecordView.setOnClickListener(null);
        mIvRecordView = null;
        mRlRecordStopView.setOnClickListener(null);
        mRlRecordStopView = null;
        mTvAgainView.setOnClickListener(null);
        mTvAgainView = null;
        mTvSumbitView.setOnClickListener(null);
        mTvSumbitView = null;
    }
}
