/*
 * Binds a private blind-box gift message that the current user sent. It shows the optional date,
 * the gift count and name, the gift image from the message, and the user's own avatar and frame,
 * along with the send state, read state and chat-card flag. createHolder inflates the layout and
 * builds the holder with avatar, message and long-click listeners but no failed-click listener.
 * initView caches the views and makes this holder the listener for the avatar, the failed icon and
 * a long-click on the gift block. setData sets every view on each bind, so a recycled row never
 * keeps the previous message's state.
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
 * 私聊盲盒礼物消息
 */
public class SendPrivateBlindBoxMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private ImageView mIvFailed;

    private FrescoImageView mIvFrame;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvGift;

    private ImageView mIvVip;

    private TextView mTvNick;
    private TextView mTvGiftName;
    private TextView mTvLvNum;

    private ProgressBar mPbSending;

    private LinearLayout mLlGift;
    private TextView mTvHaveRead;
    /**
     * Shows whether the message was sent with a chat card, set at the end of setData.
     */
    private TextView mTvCharCardFlag;

    /**
     * 创建ViewHolder
     *
     * @return ViewHolder
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_blind_box_msg, parent, false);
        return new SendPrivateBlindBoxMsgHolder(view, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener);
    }

    private SendPrivateBlindBoxMsgHolder(View itemView, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener) {
        // Only the three listeners are passed on, so the base class receives no failed-click
        // listener for this row.
        super(itemView, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvCharCardFlag = (TextView) itemView.findViewById(R.id.mTvCharCardFlag);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mTvHaveRead = (TextView) itemView.findViewById(R.id.mTvHaveRead);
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
        // The failed icon still routes clicks to this holder, even though no failed-click listener
        // was given.
        mIvFailed.setOnClickListener(this);
        mLlGift.setOnLongClickListener(this);
    }

    /**
     * 绑定消息数据
     *
     * @param iMessage 消息实体类
     */
    public void setData(IMessage iMessage, boolean showDate) {
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, iMessage.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // The to_who1 string gets only the gift number, and the gift name goes into the separate
        // label below.
        mTvGiftName.setText(String.format(TxUiUtils.getString(R.string.to_who1), iMessage.getImMessage().getGift().getGift_number()));
        mTvLvNum.setText(iMessage.getImMessage().getGift().getGift_name());
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);
        // The gift image comes from the message's source URL, not from the gift object.
        FrescoConfig.getControllerNoPlace(mIvGift, iMessage.getSource_url());

        // 发送状态：4 失败，5 成功，其余为发送中
        if (4 == iMessage.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (5 == iMessage.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        // The frame view is hidden when the current user has no frame URL; otherwise the frame is
        // loaded into it.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // "Y" marks the message as read or as sent with a chat card, and any other value or null
        // counts as false.
        setHaveReadStatus("Y".equals(iMessage.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(iMessage.getChatCardFlag()), mTvCharCardFlag);
    }
}
