/*
 * Binds a received expression message into one list row: optional date, avatar, the expression
 * image loaded from the message's file URL, the dot value in mTvIntegral, and an optional avatar
 * frame. createHolder inflates the row, the private constructor finds child views through
 * initView, and setData runs on every bind. The avatar takes clicks and the expression image takes
 * only long clicks.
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

public class ReceivePrivateExpressionMsgHolder extends ChatLogBaseHolder {
    //头像
    private FrescoImageView mIvAvatar;
    //头像框
    private FrescoImageView mIvFrame;
    //昵称
    private TextView mTvNick;
    //内容
    private FrescoImageView mIvMsgContent;
    //文本内容日期
    private TextView mTvDate;
    //VIP
    private ImageView mIvVip;

    //积分
    private TextView mTvIntegral;

    /**
     * 负责创建ViewHolder的createHolder方法，
     * 其中infalte布局文件，
     * new出当前类的实例并返回
     *
     * @param parent                 父容器
     * @param avatarClickListener    头像点击监听
     * @param msgClickListener       内容点击回调
     * @param msgLongClickListener   内容长按监听
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                  OnAvatarClickListener avatarClickListener,
                                                  OnMsgClickListener msgClickListener,
                                                  OnMsgLongClickListener msgLongClickListener) {
        // attachToRoot false: the row is returned unattached and parent only provides layout
        // params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_expression_msg,
                parent, false);
        return new ReceivePrivateExpressionMsgHolder(itemView, avatarClickListener, msgClickListener,
                msgLongClickListener);
    }

    /**
     * @param itemView             inflate的布局文件
     * @param avatarClickListener  头像点击监听
     * @param msgClickListener     内容点击回调
     * @param msgLongClickListener 内容长按监听
     */
    private ReceivePrivateExpressionMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                             OnMsgClickListener msgClickListener,
                                             OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        this.initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mIvMsgContent = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);
        mIvAvatar.setOnClickListener(this);
        // The content image gets only a long-click listener here; no click listener is set on it.
        mIvMsgContent.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean isShowTime) {
        // The base class binds first; the lines below then set the date, images, dot value and
        // frame for this row.
        super.setData(message, isShowTime);
        //展示日期
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        //设置表情
        FrescoConfig.getController(mIvMsgContent, message.getFileUrl());

        // Chat-card flag "Y" uses the card dot value, otherwise user_chat_dot; both share the
        // price status and target mTvIntegral.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
        //设置头像框
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            // Hidden explicitly on every bind so a recycled row does not keep the previous
            // sender's frame.
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }
    }
}
