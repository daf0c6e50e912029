/*
 * Binds one sent gift message row through the same createHolder, constructor and setData flow as
 * the other sent-message holders. setData writes the gift's count and name from the message's
 * nested gift object into two text views. It loads the gift picture from the message's source URL
 * and the avatar and frame from the TxUserControl singleton. The send state then decides which of
 * the failed icon, progress bar and read label is visible. Long-presses are taken on the whole
 * gift block rather than on the picture.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 发送礼物消息
 */
public class SendPrivateGiftMsgHolder extends ChatLogBaseHolder {
    /**
     * mTvGiftName receives the formatted gift count and mTvLvNum receives the gift name, so the
     * field names do not match what they display.
     */
    private TextView mTvGiftName, mTvDate, mTvLvNum,mTvNick,mTvCharCardFlag;
    private FrescoImageView mIvAvatar, mIvGift,mIvFrame;
    private ImageView mIvFailed,mIvVip;
    private ProgressBar mPbSending;

    private TextView mTvHaveRead;
    private LinearLayout mLlGift;


    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_gift_msg, parent, false);
        return new SendPrivateGiftMsgHolder(v, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private SendPrivateGiftMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
    }

    /**
     * The avatar and failed icon report clicks, and the gift container reports long-clicks, to
     * this holder through the listener interfaces its base type implements.
     */
    private void initView(View itemView) {
        mTvCharCardFlag= (TextView) itemView.findViewById(R.id.mTvCharCardFlag);
        mIvFrame= (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mTvHaveRead=itemView.findViewById(R.id.mTvHaveRead);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvGift = (FrescoImageView) itemView.findViewById(R.id.mIvGift);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvGiftName = (TextView) itemView.findViewById(R.id.mTvGiftName);
        mTvLvNum = (TextView) itemView.findViewById(R.id.mTvLvNum);
        mLlGift = (LinearLayout) itemView.findViewById(R.id.mLlGift);


        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
        mLlGift.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // getImMessage() and getGift() must both be non-null here, because the chained calls
        // dereference them directly. The to_who1 resource's placeholder must also accept the type
        // getGift_number returns, otherwise String.format throws IllegalFormatConversionException.
        mTvGiftName.setText(String.format(TxUiUtils.getString(R.string.to_who1), data.getImMessage().getGift().getGift_number()));
        mTvLvNum.setText(data.getImMessage().getGift().getGift_name());
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(),mIvAvatar, TxUserControl.getInstance().getUserAvatar(),8);
        // The picture uses the message-level source URL through the no-placeholder loader, so
        // nothing is shown until it loads.
        FrescoConfig.getControllerNoPlace(mIvGift, data.getSource_url());

        // State 4 shows the failed icon, 5 shows the read label, and every other value shows the
        // progress bar. All three views are set in each branch so a recycled row carries no
        // leftover state.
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
        // An empty or null frame string hides the frame view instead of leaving the previous
        // bind's frame showing.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())){
            mIvFrame.setVisibility(View.GONE);
        }else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // Only the exact value "Y" is treated as read or as carrying the chat-card flag, and
        // anything else, null included, is false.
        setHaveReadStatus("Y".equals(data.getReadStatus()),mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()),mTvCharCardFlag);
    }
}
