/*
 * Binds one sent family invitation row whose text holds two tappable spans. Tapping the family
 * name forwards the family id and the row's adapter position to an OnFamilyInviteClickListener.
 * Tapping the accept phrase only shows a toast. The extra listener is passed through createHolder
 * and stored by the constructor. setData rebuilds the spanned text on every bind and sets the
 * date, avatar, frame and send-state views the same way as the other sent-message holders.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 发送家族邀请
 */
public class SendPrivateInviteFamilyMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private FrescoImageView mIvAvatar,mIvFrame;
    private ImageView mIvFailed,mIvVip;
    private TextView mTvNick,mTvCharCardFlag;
    private QMUISpanTouchFixTextView mTvMsgContent;
    private ProgressBar mPbSending;

    private TextView mTvHaveRead;
    private OnFamilyInviteClickListener mInviteClickListener;


    /**
     * Takes one more listener than the other holders, for family-name taps. It may be null,
     * because the span checks it before use.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener, OnFamilyInviteClickListener inviteClickListener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_invite_family_msg, parent, false);
        return new SendPrivateInviteFamilyMsgHolder(v, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener,inviteClickListener);
    }

    private SendPrivateInviteFamilyMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener, OnFamilyInviteClickListener inviteClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
        // The listener is stored after initView, which never reads it. Only a tap on the span uses
        // it, so this ordering has no effect.
        this.mInviteClickListener=inviteClickListener;
    }

    /**
     * Only the avatar and failed icon get click listeners here. Taps on the content text are
     * handled by the spans built in generateSp.
     */
    private void initView(View itemView) {

        mTvCharCardFlag= (TextView) itemView.findViewById(R.id.mTvCharCardFlag);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFrame= (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvHaveRead=itemView.findViewById(R.id.mTvHaveRead);
        mTvMsgContent =  itemView.findViewById(R.id.tv_msg_content);
        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
    }


    @Override
    public void setData(IMessage data, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // Both settings are reapplied on every bind so that touches on the spans are handled by
        // this text view and are not pushed on to the parent row.
        mTvMsgContent.setMovementMethodDefault();
        mTvMsgContent.setNeedForceEventToParent(false);
        // The room name and room id from the message become the displayed family name and the id
        // that taps forward.
        mTvMsgContent.setText(generateSp(data.getImMessage().getRoom_name(),mTvMsgContent.getContext(),data.getImMessage().getRoom_id()));
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(),mIvAvatar, TxUserControl.getInstance().getUserAvatar(),8);
        if(4==data.getSendState()){
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);

        }else if(5==data.getSendState()){
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);

        }else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);

        }

        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())){
            mIvFrame.setVisibility(View.GONE);
        }else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        setHaveReadStatus("Y".equals(data.getReadStatus()),mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()),mTvCharCardFlag);
    }

    /**
     * Formats invite_family_content with the family name and the accept phrase, then finds each
     * span's range by indexOf on the finished text. For example, if the text were "Join Moon?
     * Agree", source "Moon" starts at index 5 and its span covers 5 up to 9, exclusive. indexOf
     * returns the first match, so source must be non-null and must occur in the text. A -1 start
     * is rejected by setSpan.
     */
    private SpannableString generateSp(String source,Context mContext,String familyId) {
        String clickText = TxUiUtils.getString(R.string.click_agree_join_family);
        String text = String.format(TxUiUtils.getString(R.string.invite_family_content),source, clickText);
        SpannableString sp = new SpannableString(text);
        // The first span covers the family name. Its four constructor values are the same for both
        // spans.
        sp.setSpan(new QMUITouchableSpan(-5596,-5596,0,0) {
            @Override
            public void onSpanClick(View widget) {
                // mContext is the captured parameter. A null value makes the tap do nothing.
                if (mContext==null){
                    return;
                }
                if (mInviteClickListener!=null){
                    // getAdapterPosition is read at tap time, so it reflects the row's current
                    // place. RecyclerView returns NO_POSITION (-1) if the row is no longer bound.
                    mInviteClickListener.familyDetail(familyId,getAdapterPosition());
                }
            }
        }, text.indexOf(source), text.indexOf(source)+source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second span covers the accept phrase and only shows the have_send_invite toast, with
        // no listener call.
        sp.setSpan(new QMUITouchableSpan(-5596,-5596,0,0) {
            @Override
            public void onSpanClick(View widget) {
                if (mContext==null){
                    return;
                }
                TxToastUtils.showCenterToast(R.string.have_send_invite);
            }
        }, text.indexOf(clickText), text.indexOf(clickText)+clickText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
