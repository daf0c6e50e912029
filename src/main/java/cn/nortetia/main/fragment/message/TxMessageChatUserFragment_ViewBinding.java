/*
 * Binds the one-to-one chat fragment's views from an inflated layout onto the fragment's fields,
 * and routes the clicks of six views to the fragment's onViewClicked(View). The constructor looks
 * up and casts every required view and attaches debouncing listeners. unbind() reverses both
 * steps: it nulls the fragment fields and detaches each listener through the view references kept
 * for that purpose. unbind() may run only once, because the nulled target reference is what marks
 * the binding as cleared.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.group.TxRelativeLayout;
import com.hn.library.view.group.TxShadowRelativeLayout;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

/**
 * One instance serves one fragment and one view tree. The fragment should call unbind() when that
 * view tree goes away.
 */
public class TxMessageChatUserFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind(), which nulls it and uses null to detect a repeated
     * call.
     */
    private TxMessageChatUserFragment target;

    /**
     * References to the six clickable views, kept only so unbind() can clear their listeners. Four
     * of them, from mIvBack onward, have no matching fragment field.
     */
    private View gradeDetailClick;
    private View mTvGetButtonClick;
    private View mIvBackClick;
    private View mIvMoreClick;
    private View mTvReportClick;
    private View mIvCloseClick;

    /**
     * Throws IllegalStateException from ButterKnife's Utils if any id is absent from source or its
     * view has the wrong class. Fields set before the failure remain assigned.
     */
    public TxMessageChatUserFragment_ViewBinding(TxMessageChatUserFragment target, View source) {
        this.target = target;

        // Bound as an untyped View, so no class check applies to this id.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.mRlTitle, "field 'mRlTitle'", RelativeLayout.class);
        target.mTvUnReadNum = Utils.findRequiredViewAsType(source, R.id.mTvUnReadNum, "field 'mTvUnReadNum'", TextView.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.mTvTitleName, "field 'mTvTitleName'", TxSkinTextView.class);
        target.mTvNowInput = Utils.findRequiredViewAsType(source, R.id.mTvNowInput, "field 'mTvNowInput'", TxSkinTextView.class);
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
        View view;
        // The view is looked up once, stored in the fragment field after a typed cast, and reused
        // for the click reference and listener.
        view = Utils.findRequiredView(source, R.id.gradeDetail, "field 'gradeDetail' and method 'onViewClicked'");
        target.gradeDetail = Utils.castView(view, R.id.gradeDetail, "field 'gradeDetail'", LinearLayout.class);
        gradeDetailClick = view;
        // The debouncing listener drops a click made while another debounced click is still
        // pending. It calls the captured constructor parameter, so it keeps reaching the fragment
        // until removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here passes the clicked view to the same handler, which has to
                // branch on the view's id.
                target.onViewClicked(v);
            }
        });
        target.mFescoIvFrom = Utils.findRequiredViewAsType(source, R.id.mFescoIvFrom, "field 'mFescoIvFrom'", FrescoImageView.class);
        target.mFescoIvMine = Utils.findRequiredViewAsType(source, R.id.mFescoIvMine, "field 'mFescoIvMine'", FrescoImageView.class);
        target.mTvIntimacyNumber = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyNumber, "field 'mTvIntimacyNumber'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.mTvTaskTitle, "field 'mTvTaskTitle'", TextView.class);
        target.mTvTaskContent = Utils.findRequiredViewAsType(source, R.id.mTvTaskContent, "field 'mTvTaskContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvGetButton, "field 'mTvGetButton' and method 'onViewClicked'");
        target.mTvGetButton = Utils.castView(view, R.id.mTvGetButton, "field 'mTvGetButton'", TextView.class);
        mTvGetButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlAllTask = Utils.findRequiredViewAsType(source, R.id.mRlAllTask, "field 'mRlAllTask'", TxShadowRelativeLayout.class);
        target.mRlntimacyUpGradle = Utils.findRequiredViewAsType(source, R.id.mRlntimacyUpGradle, "field 'mRlntimacyUpGradle'", TxRelativeLayout.class);
        target.mRlAccostAnim = Utils.findRequiredViewAsType(source, R.id.mRlAccostAnim, "field 'mRlAccostAnim'", TxAccostAnimLayout.class);
        // From here on, the views are clickable only and have no fragment field. After binding,
        // their sole references are these click fields.
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
        mIvBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMore, "method 'onViewClicked'");
        mIvMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvReport, "method 'onViewClicked'");
        mTvReportClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        mIvCloseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields first, then removes all six listeners.
     */
    @Override
    public void unbind() {
        TxMessageChatUserFragment target = this.target;
        // Calling unbind() twice is an error, detected by the already-null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before any field is cleared, so the binding counts as spent from this point.
        this.target = null;

        target.mViewTop = null;
        target.mRlTitle = null;
        target.mTvUnReadNum = null;
        target.mTvTitleName = null;
        target.mTvNowInput = null;
        target.mFrame = null;
        target.gradeDetail = null;
        target.mFescoIvFrom = null;
        target.mFescoIvMine = null;
        target.mTvIntimacyNumber = null;
        target.mIvImg = null;
        target.mTvTaskTitle = null;
        target.mTvTaskContent = null;
        target.mTvGetButton = null;
        target.mRlAllTask = null;
        target.mRlntimacyUpGradle = null;
        target.mRlAccostAnim = null;

        // Without removing these listeners, a click could reach onViewClicked after its view
        // fields were nulled, and the listeners would keep the fragment reachable from the view
        // tree.
        gradeDetailClick.setOnClickListener(null);
        gradeDetailClick = null;
        mTvGetButtonClick.setOnClickListener(null);
        mTvGetButtonClick = null;
        mIvBackClick.setOnClickListener(null);
        mIvBackClick = null;
        mIvMoreClick.setOnClickListener(null);
        mIvMoreClick = null;
        mTvReportClick.setOnClickListener(null);
        mTvReportClick = null;
        mIvCloseClick.setOnClickListener(null);
        mIvCloseClick = null;
    }
}
