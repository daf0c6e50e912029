/*
 * Binds a private accost-gift message that the current user sent: the optional date, the recipient
 * line, the gift name and count, the gift image, and the user's own avatar and frame. It also
 * shows the send state, read state and chat-card flag. createHolder inflates the layout, and
 * initView caches the views and makes this holder the listener for the avatar, the send-again
 * button and the failed icon, plus the long-click on the gift block. setData sets every view on
 * each bind so recycled rows show only the current message. The gift category decides whether the
 * button offers to continue sending or to send back.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 私聊搭讪礼物消息
 */
public class SendPrivateAccostGiftMsgHolder extends ChatLogBaseHolder {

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

    private RelativeLayout mLlGift;

    private TextView mTvGiftSend;
    private TextView mTvHaveRead;
    /**
     * Shows whether the message was sent with a chat card, set by setChatCardFlag at the end of
     * setData.
     */
    private TextView mTvCharCardFlag;

    /**
     * 创建ViewHolder
     *
     * @return ViewHolder
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener, OnMsgFailedClickListener mOnFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_accost_gift_msg, parent, false);
        return new SendPrivateAccostGiftMsgHolder(view, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener, mOnFailedClickListener);
    }

    private SendPrivateAccostGiftMsgHolder(View itemView, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener, OnMsgFailedClickListener mOnFailedClickListener) {
        super(itemView, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener, mOnFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvCharCardFlag = (TextView) itemView.findViewById(R.id.mTvCharCardFlag);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvGift = (FrescoImageView) itemView.findViewById(R.id.mIvGift);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvGiftName = (TextView) itemView.findViewById(R.id.mTvGiftName);
        mTvLvNum = (TextView) itemView.findViewById(R.id.mTvLvNum);
        mTvGiftSend = (TextView) itemView.findViewById(R.id.mTvGiftSend);
        mLlGift = (RelativeLayout) itemView.findViewById(R.id.mLlGift);
        mTvHaveRead = (TextView) itemView.findViewById(R.id.mTvHaveRead);

        mIvAvatar.setOnClickListener(this);
        // The send-again button is clickable, while the gift block responds only to long-click.
        mTvGiftSend.setOnClickListener(this);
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
        // The recipient's nickname comes from the message's to-user and is inserted into the
        // to_who string.
        mTvGiftName.setText(String.format(TxUiUtils.getString(R.string.to_who), iMessage.getImMessage().getToUser().getUser_nickname()));
        // Fills the how_a string with the gift name and then the gift number.
        mTvLvNum.setText(String.format(TxUiUtils.getString(R.string.how_a), iMessage.getImMessage().getGift().getGift_name(), iMessage.getImMessage().getGift().getGift_number()));
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);
        // The gift image comes from the message's source URL, not from the gift object.
        FrescoConfig.getControllerNoPlace(mIvGift, iMessage.getSource_url());

        // 发送状态：4 失败，5 成功，其余为发送中
        if (4 == iMessage.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            // The read label is shown only after a successful send (state 5); it is hidden while
            // failed or sending.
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

        // The user's avatar frame is loaded only when a frame URL is set; otherwise the view is
        // hidden.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // Only the category "send" gives the continue-sending text; any other value, including
        // null, gives the send-back text.
        if ("send".equals(iMessage.getImMessage().getGift().getGift_category())) {
            mTvGiftSend.setText(R.string.continue_send_gift);
        } else {
            mTvGiftSend.setText(R.string.return_send_gift);
        }
        // Only "Y" counts as read or as a chat-card message. Putting the literal first means a
        // null value gives false.
        setHaveReadStatus("Y".equals(iMessage.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(iMessage.getChatCardFlag()), mTvCharCardFlag);
    }
}
