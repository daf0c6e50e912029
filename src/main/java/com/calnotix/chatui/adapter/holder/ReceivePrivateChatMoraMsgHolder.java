/*
 * Binds a received private-chat mora message into one list row: optional date, avatar, optional
 * avatar frame, the dot value in mTvIntegral, and the hand image. createHolder inflates the row,
 * the private constructor wires child views and listeners through initView, and setData runs on
 * every bind. When the first-send flag is "Y" an animated image is shown and a task posted on
 * mRlContent, after 3000 ms, marks the message sent and fixes a result of "1" to "3" on it. Later
 * binds draw the stored result directly. The posted task is kept in a field so the next bind can
 * cancel it.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePrivateChatMoraMsgHolder extends ChatLogBaseHolder {

    private RelativeLayout mRlContent;//父view
    private FrescoImageView mIvAvatar;//头像
    private TextView mTvNick;//昵称
    private FrescoImageView mIvFrame;//头像框
    private FrescoImageView mIvMsgContent;//内容
    private TextView mTvDate;//日期
    private ImageView mIvVip;//vip标识
    private TextView mTvIntegral;//积分
    /**
     * Last task posted on mRlContent for the result reveal; setData passes it to removeCallbacks
     * before binding a new message.
     */
    private Runnable mMoraRunnable;//待执行的结果展示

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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_private_mora_msg,
                parent, false);
        return new ReceivePrivateChatMoraMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener);
    }

    /**
     * @param itemView             inflate的布局文件
     * @param avatarClickListener  头像点击监听
     * @param msgClickListener     内容点击回调
     * @param msgLongClickListener 内容长按监听
     */
    private ReceivePrivateChatMoraMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                         OnMsgClickListener msgClickListener,
                                         OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        this.initView(itemView);
    }

    private void initView(View itemView) {
        mRlContent = itemView.findViewById(R.id.mRlContent);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvMsgContent = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);
        // The holder receives avatar clicks and content click and long click; the callback
        // interfaces themselves went to super.
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);


    }

    @Override
    public void setData(final IMessage message, boolean isShowTime) {
        super.setData(message, isShowTime);
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        //头像
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        // Cancels a reveal still pending from an earlier bind of this recycled holder, so it
        // cannot draw that message's result into this row. The cancelled message keeps firstSend
        // "Y" and animates again when next bound.
        mRlContent.removeCallbacks(mMoraRunnable);
        //根据是否第一次发送来显示不同效果
        if ("Y".equals(message.getFirstSend())) {
            // Animated receive image shown while the result is pending.
            FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_mora_receive_gif);
            // Assigned inside the call so the field holds exactly the instance that was posted,
            // which is what removeCallbacks must receive to cancel it.
            mRlContent.postDelayed(mMoraRunnable = new Runnable() {
                @Override
                public void run() {
                    //不是第一发送，存储
                    message.setFirstSend("N");
                    //根据结果
                    if (!TextUtils.isEmpty(message.getMoraResult())) {
                        // A stored result is reused, so the outcome is picked once and stays the
                        // same on every later bind.
                        showMoraResult(message.getMoraResult());
                    } else {
                        //赋值
                        String morResult = String.valueOf((int) (Math.random() * 3 + 1));
                        // (int) (Math.random() * 3 + 1) lies in 1 to 3; for example 0.7 gives 3.1,
                        // cast to 3, which showMoraResult maps to the cloth drawable. It is
                        // written through setMorResult and read back by later binds through
                        // getMoraResult.
                        message.setMorResult(morResult);
                        showMoraResult(morResult);
                    }
                }
            }, 3000);
        } else {
            //根据结果显示
            showMoraResult(message.getMoraResult());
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
        // Chat-card flag "Y" uses the card dot value, otherwise user_chat_dot; both share the
        // price status and target mTvIntegral.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
    }

    /**
     * 展示结果
     */
    private void showMoraResult(String type) {
        // "1" maps to stone, "2" to cut and "3" to cloth; other values leave the image unchanged,
        // and the String switch requires a non-null value.
        switch (type) {
            case "1":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_receive_mora_stone);
                }
                break;
            case "2":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_receive_mora_cut);
                }
                break;
            case "3":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_receive_mora_cloth);
                }
                break;
            default:
                break;

        }
    }
}
