/*
 * Binds the voice chat fragment's layout to its fields and to its click handling. The constructor
 * looks up each view in the given root and stores it on the target fragment. It routes clicks from
 * six views to the fragment's single onViewClicked method, which must tell them apart by view id.
 * Two of the clickable views are also stored as fields on the fragment; the other four are kept
 * only here so their listeners can be removed. unbind reverses all of this and may run only once
 * per binding, after which the fragment's view fields are null.
 */
package cn.nortetia.main.callUser.fragment.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.gift.anim.GiftFrameLayout;
import cn.nortetia.main.gift.biganim.BigGiftChannel;

import com.hn.library.view.text.TxSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

/**
 * 语音聊天界面
 *
 */
public class TxCallVoiceChatFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private TxCallVoiceChatFragment target;

    /**
     * Clickable views kept so unbind can detach their listeners. The mic and hands-free views are
     * also target fields; the others are held only here.
     */
    private View view7f090562;
    private View view7f0905fa;
    private View view7f0905fd;
    private View view7f0902af;
    private View view7f0902fa;
    private View view7f090558;

    /**
     * Every lookup uses ButterKnife's required-view helpers. They throw IllegalStateException,
     * naming the field or method from the given text, if the id is absent from source or, for the
     * typed variants, if the view has another type. A layout missing any of these ids therefore
     * fails here rather than later with a null field.
     */
    public TxCallVoiceChatFragment_ViewBinding(final TxCallVoiceChatFragment target, View source) {
        this.target = target;

        View view;
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.mTvNotifyHint = Utils.findRequiredViewAsType(source, R.id.mTvNotifyHint, "field 'mTvNotifyHint'", TextView.class);
        target.mIvLeftHead = Utils.findRequiredViewAsType(source, R.id.mIvLeftHead, "field 'mIvLeftHead'", ImageView.class);
        target.mTvLeftName = Utils.findRequiredViewAsType(source, R.id.mTvLeftName, "field 'mTvLeftName'", TextView.class);
        target.mIvRightHead = Utils.findRequiredViewAsType(source, R.id.mIvRightHead, "field 'mIvRightHead'", ImageView.class);
        target.mTvRightName = Utils.findRequiredViewAsType(source, R.id.mTvRightName, "field 'mTvRightName'", TextView.class);
        target.mTvConnectHintAndTime = Utils.findRequiredViewAsType(source, R.id.mTvConnectHintAndTime, "field 'mTvConnectHintAndTime'", TextView.class);
        target.mTvConnectSuccess = Utils.findRequiredViewAsType(source, R.id.mTvConnectSuccess, "field 'mTvConnectSuccess'", TextView.class);
        // Bound twice: the view is cast into the mTvCloseMic field and also given a click
        // listener. The text names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.mTvCloseMic, "field 'mTvCloseMic' and method 'onViewClicked'");
        target.mTvCloseMic = Utils.castView(view, R.id.mTvCloseMic, "field 'mTvCloseMic'", TxSkinTextView.class);
        view7f090562 = view;
        // The debouncing listener drops a click that arrives while a click from any such listener
        // is still pending, then hands the clicked view to the fragment.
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
        target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.mLLBottom, "field 'mLLBottom'", LinearLayout.class);
        target.mRecyclerPublic = Utils.findRequiredViewAsType(source, R.id.mRecyclerPublic, "field 'mRecyclerPublic'", RecyclerView.class);
        target.mBigGiftLayout = Utils.findRequiredViewAsType(source, R.id.mBigGift, "field 'mBigGiftLayout'", BigGiftChannel.class);
        target.mGiftFrame1 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame1, "field 'mGiftFrame1'", GiftFrameLayout.class);
        target.mGiftFrame2 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame2, "field 'mGiftFrame2'", GiftFrameLayout.class);
        target.mSVGASpeakRight = Utils.findRequiredViewAsType(source, R.id.mSVGASpeakRight, "field 'mSVGASpeakRight'",
                SVGAImageView.class);
        target.mSVGASpeakLeft = Utils.findRequiredViewAsType(source, R.id.mSVGASpeakLeft, "field 'mSVGASpeakLeft'",
                SVGAImageView.class);
        // mTvHangup, mIvGift, mIvMinimality and mTvChatPublic are click-only. No fragment field
        // holds them, so these locals are the only references used for unbinding.
        view = Utils.findRequiredView(source, R.id.mTvHangup, "method 'onViewClicked'");
        view7f0905fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvGift, "method 'onViewClicked'");
        view7f0902af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMinimality, "method 'onViewClicked'");
        view7f0902fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvChatPublic, "method 'onViewClicked'");
        view7f090558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TxCallVoiceChatFragment target = this.target;
        // A second call finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mTvNotifyHint = null;
        target.mIvLeftHead = null;
        target.mTvLeftName = null;
        target.mIvRightHead = null;
        target.mTvRightName = null;
        target.mTvConnectHintAndTime = null;
        target.mTvConnectSuccess = null;
        target.mTvCloseMic = null;
        target.mTvHandsFree = null;
        target.mLLBottom = null;
        target.mRecyclerPublic = null;
        target.mBigGiftLayout = null;
        target.mGiftFrame1 = null;
        target.mGiftFrame2 = null;
        target.mSVGASpeakRight = null;
        target.mSVGASpeakLeft = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer keep it reachable after unbinding.
        view7f090562.setOnClickListener(null);
        view7f090562 = null;
        view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
        view7f0905fd.setOnClickListener(null);
        view7f0905fd = null;
        view7f0902af.setOnClickListener(null);
        view7f0902af = null;
        view7f0902fa.setOnClickListener(null);
        view7f0902fa = null;
        view7f090558.setOnClickListener(null);
        view7f090558 = null;
    }
}
