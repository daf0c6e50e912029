/*
 * Binds the group chat fragment's views from an inflated layout onto the fragment's fields, and
 * routes the clicks of twelve views to the fragment's single onViewClicked(View) handler. The
 * constructor does all of the lookup work in one pass. It keeps a private reference to each
 * clickable view so that unbind() can later detach those listeners. unbind() then nulls both the
 * fragment's view fields and those references. The constructor must run first and unbind() at most
 * once afterwards, because unbind() uses the cleared target reference as its already-unbound
 * marker.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.TxSlideView;
import com.xg.shuimi.R;

/**
 * Pairs one fragment with one inflated view tree for the lifetime of that view tree. The fragment
 * is expected to call unbind() when its views are destroyed, so that neither side keeps the other
 * reachable.
 */
public class TxMessageChatGroupFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind(). unbind() tests it for null to
     * reject a second call.
     */
    private TxMessageChatGroupFragment target;

    /**
     * Each clickable view is held here only so that unbind() can remove its listener. The target's
     * fields cannot serve for this, because unbind() nulls them and two of the clickable views
     * have no target field at all.
     */
    private View mIvBackClick;
    private View mIvMoreClick;
    private View mIvSignClick;
    private View mTvAlterShowClick;
    private View mTvApplyGroupClick;
    private View mRlCoffersClick;
    private View mRlActiveValueClick;
    private View mRlFamilyNoticeClick;
    private View mTvJoinGroupClick;
    private View mRlHaveRedPacketClick;
    private View mRlContributeRankClick;
    private View mRlLoveListClick;

    /**
     * Precondition: source must contain every id looked up below, with a compatible view class.
     * ButterKnife's Utils throws IllegalStateException on a missing id or a failed cast, quoting
     * the description string, and any assignments made before the failure stay on the target.
     */
    public TxMessageChatGroupFragment_ViewBinding(TxMessageChatGroupFragment target, View source) {
        this.target = target;

        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.mTvTitleName, "field 'mTvTitleName'", AppCompatTextView.class);
        // A single local is reused for each clickable view, so the same instance gets assigned to
        // the fragment field, the click reference and the listener.
        View view;
        // The description names both the field and the method because this one view serves both.
        // It only shows up in the exception message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
        mIvBackClick = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still being handled, which also covers taps on other debounced views.
        // The anonymous class captures the constructor parameter target, not this.target, so it
        // keeps calling the fragment until unbind() detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve listeners call the same method with the clicked view, so
                // onViewClicked must tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMore, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.mIvMore, "field 'mIvMore'", ImageView.class);
        mIvMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view class in the layout is accepted for this
        // id.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        view = Utils.findRequiredView(source, R.id.mIvSign, "field 'mIvSign' and method 'onViewClicked'");
        target.mIvSign = Utils.castView(view, R.id.mIvSign, "field 'mIvSign'", ImageView.class);
        mIvSignClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUnReadNum = Utils.findRequiredViewAsType(source, R.id.mTvUnReadNum, "field 'mTvUnReadNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvAlterShow, "field 'mTvAlterShow' and method 'onViewClicked'");
        target.mTvAlterShow = Utils.castView(view, R.id.mTvAlterShow, "field 'mTvAlterShow'", TextView.class);
        mTvAlterShowClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvApplyGroup, "field 'mTvApplyGroup' and method 'onViewClicked'");
        target.mTvApplyGroup = Utils.castView(view, R.id.mTvApplyGroup, "field 'mTvApplyGroup'", TextView.class);
        mTvApplyGroupClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mRlCoffers, "field 'mRlCoffers' and method 'onViewClicked'");
        target.mRlCoffers = Utils.castView(view, R.id.mRlCoffers, "field 'mRlCoffers'", RelativeLayout.class);
        mRlCoffersClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to ivHeader2, views are bound without listeners. findRequiredViewAsType
        // combines the lookup and the typed cast in one call.
        target.mTvCoffersNum = Utils.findRequiredViewAsType(source, R.id.mTvCoffersNum, "field 'mTvCoffersNum'", SuperTextView.class);
        target.mVfFamilyRank = Utils.findRequiredViewAsType(source, R.id.mVfFamilyRank, "field 'mVfFamilyRank'", ViewFlipper.class);
        target.mIvRankEmpty = Utils.findRequiredViewAsType(source, R.id.mIvRankEmpty, "field 'mIvRankEmpty'", ImageView.class);
        target.mIvRankImg = Utils.findRequiredViewAsType(source, R.id.mIvRankImg, "field 'mIvRankImg'", ImageView.class);
        target.mRlLoveEmpty = Utils.findRequiredViewAsType(source, R.id.mRlLoveEmpty, "field 'mRlLoveEmpty'", RelativeLayout.class);
        target.mRlLoveRank = Utils.findRequiredViewAsType(source, R.id.mRlLoveRank, "field 'mRlLoveRank'", RelativeLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        target.ivHeader2 = Utils.findRequiredViewAsType(source, R.id.ivHeader2, "field 'ivHeader2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mRlActiveValue, "field 'mRlActiveValue' and method 'onViewClicked'");
        target.mRlActiveValue = Utils.castView(view, R.id.mRlActiveValue, "field 'mRlActiveValue'", RelativeLayout.class);
        mRlActiveValueClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mtvActiveValue = Utils.findRequiredViewAsType(source, R.id.mtvActiveValue, "field 'mtvActiveValue'", TextView.class);
        // The broadcast view must be a TxSlideView instance, or the cast fails at bind time.
        target.mTvHomingBroadcast = Utils.findRequiredViewAsType(source, R.id.mTvHomingBroadcast, "field 'mTvHomingBroadcast'", TxSlideView.class);
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.mSpace, "field 'mSpace'", Space.class);
        view = Utils.findRequiredView(source, R.id.mRlFamilyNotice, "field 'mRlFamilyNotice' and method 'onViewClicked'");
        target.mRlFamilyNotice = Utils.castView(view, R.id.mRlFamilyNotice, "field 'mRlFamilyNotice'", RelativeLayout.class);
        mRlFamilyNoticeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvNoticeImg = Utils.findRequiredViewAsType(source, R.id.mIvNoticeImg, "field 'mIvNoticeImg'", FrescoImageView.class);
        target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.mTvNoticeTime, "field 'mTvNoticeTime'", TextView.class);
        target.mTvNoticeUser = Utils.findRequiredViewAsType(source, R.id.mTvNoticeUser, "field 'mTvNoticeUser'", TextView.class);
        target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.mTvNoticeContent, "field 'mTvNoticeContent'", TextView.class);
        target.mFlFamilyEntrance = Utils.findRequiredViewAsType(source, R.id.mFlFamilyEntrance, "field 'mFlFamilyEntrance'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mTvJoinGroup, "field 'mTvJoinGroup' and method 'onViewClicked'");
        target.mTvJoinGroup = Utils.castView(view, R.id.mTvJoinGroup, "field 'mTvJoinGroup'", SuperTextView.class);
        mTvJoinGroupClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlApplyFamily = Utils.findRequiredViewAsType(source, R.id.mRlApplyFamily, "field 'mRlApplyFamily'", RelativeLayout.class);
        target.mTxAddFamily = Utils.findRequiredViewAsType(source, R.id.mTxAddFamily, "field 'mTxAddFamily'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlHaveRedPacket, "field 'mRlHaveRedPacket' and method 'onViewClicked'");
        target.mRlHaveRedPacket = Utils.castView(view, R.id.mRlHaveRedPacket, "field 'mRlHaveRedPacket'", RelativeLayout.class);
        mRlHaveRedPacketClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view and mRlLoveList get a listener but no target field. They are reachable later
        // only through the click references, which unbind() clears.
        view = Utils.findRequiredView(source, R.id.mRlContributeRank, "method 'onViewClicked'");
        mRlContributeRankClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlLoveList, "method 'onViewClicked'");
        mRlLoveListClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Tears the binding down in two phases: first the fragment's view fields, then the listeners
     * on the clickable views.
     */
    @Override
    public void unbind() {
        TxMessageChatGroupFragment target = this.target;
        // A second call finds target already null and fails fast instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding is marked as spent even if a later
        // step throws.
        this.target = null;

        // After this block the fragment's view fields are null, so any fragment code that still
        // runs must not dereference them without a check.
        target.mTvTitleName = null;
        target.mIvBack = null;
        target.mIvMore = null;
        target.mViewTop = null;
        target.mIvSign = null;
        target.mTvUnReadNum = null;
        target.mTvAlterShow = null;
        target.mTvApplyGroup = null;
        target.mFrame = null;
        target.mRlCoffers = null;
        target.mTvCoffersNum = null;
        target.mVfFamilyRank = null;
        target.mIvRankEmpty = null;
        target.mIvRankImg = null;
        target.mRlLoveEmpty = null;
        target.mRlLoveRank = null;
        target.ivHeader = null;
        target.ivHeader2 = null;
        target.mRlActiveValue = null;
        target.mtvActiveValue = null;
        target.mTvHomingBroadcast = null;
        target.mSpace = null;
        target.mRlFamilyNotice = null;
        target.mIvNoticeImg = null;
        target.mTvNoticeTime = null;
        target.mTvNoticeUser = null;
        target.mTvNoticeContent = null;
        target.mFlFamilyEntrance = null;
        target.mTvJoinGroup = null;
        target.mRlApplyFamily = null;
        target.mTxAddFamily = null;
        target.mRlHaveRedPacket = null;

        // Removing the listeners matters because they hold the fragment through the captured
        // target. Left in place, a click would call onViewClicked on a fragment whose view fields
        // are already null.
        mIvBackClick.setOnClickListener(null);
        mIvBackClick = null;
        mIvMoreClick.setOnClickListener(null);
        mIvMoreClick = null;
        mIvSignClick.setOnClickListener(null);
        mIvSignClick = null;
        mTvAlterShowClick.setOnClickListener(null);
        mTvAlterShowClick = null;
        mTvApplyGroupClick.setOnClickListener(null);
        mTvApplyGroupClick = null;
        mRlCoffersClick.setOnClickListener(null);
        mRlCoffersClick = null;
        mRlActiveValueClick.setOnClickListener(null);
        mRlActiveValueClick = null;
        mRlFamilyNoticeClick.setOnClickListener(null);
        mRlFamilyNoticeClick = null;
        mTvJoinGroupClick.setOnClickListener(null);
        mTvJoinGroupClick = null;
        mRlHaveRedPacketClick.setOnClickListener(null);
        mRlHaveRedPacketClick = null;
        mRlContributeRankClick.setOnClickListener(null);
        mRlContributeRankClick = null;
        mRlLoveListClick.setOnClickListener(null);
        mRlLoveListClick = null;
    }
}
