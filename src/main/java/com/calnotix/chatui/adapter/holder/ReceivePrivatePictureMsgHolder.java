/*
 * Binds a received private picture message into a chat row inflated from item_receive_picture_msg.
 * createHolder inflates the layout, and the private constructor hands the listeners to
 * ChatLogBaseHolder before initView caches the child views. setData first runs the base class
 * binding, then fills the date, avatar, picture, avatar frame and dot count from the IMessage.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePrivatePictureMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private FrescoImageView mIvMsgContent;
    private TextView mTvDate;
    private ImageView mIvVip;
    private TextView mTvIntegral;
    private FrescoImageView mIvFrame;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_picture_msg, parent, false);
        return new ReceivePrivatePictureMsgHolder(view, avatarListener, msgClickListener, msgLongClickListener);
    }


    private ReceivePrivatePictureMsgHolder(View itemView, OnAvatarClickListener avatarListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarListener, msgClickListener, msgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvMsgContent = (FrescoImageView) view.findViewById(R.id.iv_msg_content);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mTvIntegral = (TextView) view.findViewById(R.id.mTvIntegral);
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        // Taps on the avatar or the picture, and long presses on the picture, are handled by the
        // holder itself through the base listeners.
        mIvMsgContent.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean isShowDate) {
        // Runs the ChatLogBaseHolder binding before this holder's own steps; the other receive
        // holders shown here skip this call.
        super.setData(message, isShowDate);
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        // The picture is loaded from the message's file URL through getController, while the frame
        // below uses getControllerNoPlace.
        FrescoConfig.getController(mIvMsgContent, message.getFileUrl());
        // A null or empty frame URL hides the frame, so a recycled row does not keep an earlier
        // sender's frame.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // Only an exact "Y" chat card flag selects the card dot value; null or any other value
        // uses the normal chat dot value.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
    }
}
