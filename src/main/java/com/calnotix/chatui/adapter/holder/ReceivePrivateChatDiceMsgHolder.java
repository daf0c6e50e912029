/*
 * Binds a received private-chat dice message into one list row: optional date, avatar, optional
 * avatar frame, the dot value in mTvIntegral, and the dice image. createHolder inflates the row,
 * and the private constructor finds the child views through initView and registers the holder as
 * their listener; setData then runs on every bind. A message whose first-send flag is "Y" shows a
 * rolling image and posts a task that, after 3000 ms, marks the message as sent and fixes a face
 * on it. Later binds draw that face at once. The pending task is kept in a field so the next bind
 * can cancel it.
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

public class ReceivePrivateChatDiceMsgHolder extends ChatLogBaseHolder {

    private RelativeLayout mRlContent;//父view
    private FrescoImageView mIvAvatar;//头像
    private TextView mTvNick;//昵称
    private FrescoImageView mIvFrame;//头像框
    private FrescoImageView mIvMsgContent;//内容
    private TextView mTvDate;//日期
    private ImageView mIvVip;//vip标识
    private TextView mTvIntegral;//积分
    /**
     * Reveal task currently posted on mRlContent, or null when none is pending; setData cancels
     * and clears it at the start of every bind, and the task clears it again when it runs.
     */
    private Runnable mDiceRunnable;//骰子延时任务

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
        // With attachToRoot false, parent only supplies layout params and the row comes back
        // unattached, so the list can add it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_private_dice_msg,
                parent, false);
        return new ReceivePrivateChatDiceMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener);
    }

    /**
     * @param itemView             inflate的布局文件
     * @param avatarClickListener  头像点击监听
     * @param msgClickListener     内容点击回调
     * @param msgLongClickListener 内容长按监听
     */
    private ReceivePrivateChatDiceMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                         OnMsgClickListener msgClickListener,
                                         OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        // Child views are looked up once per holder here; every later setData reuses these
        // references instead of searching again.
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
        // The holder is the listener for the avatar click and for content click and long click;
        // the three callback interfaces were handed to super.
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);


    }

    @Override
    public void setData(final IMessage message, boolean isShowTime) {
        super.setData(message, isShowTime);
        // When isShowTime is false the date view is GONE, so a recycled row takes no space for it
        // and shows no old time.
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        //头像
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        // Cancels a reveal left pending by an earlier bind of this recycled holder; without this
        // it would fire up to 3 s later and draw that older message's face over the message now
        // shown. A message whose task was cancelled keeps firstSend "Y", so it rolls again the
        // next time it is bound.
        mRlContent.removeCallbacks(mDiceRunnable);
        mDiceRunnable = null;
        //根据是否第一次发送来显示不同效果
        if ("Y".equals(message.getFirstSend())) {
            // First send: the rolling drawable is shown now and is replaced by the face when the
            // delayed task runs.
            FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_roll_dice);
            mDiceRunnable = new Runnable() {
                @Override
                public void run() {
                    // Cleared first so that the field never points at a task that has already run.
                    mDiceRunnable = null;
                    //不是第一发送，存储
                    message.setFirstSend("N");
                    //根据结果
                    if (!TextUtils.isEmpty(message.getDiceResult())) {
                        // A result already stored on the message is reused, so a face is only
                        // picked once and stays the same across rebinds.
                        showDiceResult(message.getDiceResult());
                    } else {
                        //赋值
                        String morResult = String.valueOf((int) (Math.random() * 6 + 1));
                        // Math.random() * 6 + 1 lies in [1, 7), and the int cast gives 1 to 6. For
                        // example, 0.5 gives 4.0, which becomes "4". The value is kept on the
                        // message through setDiceResult.
                        message.setDiceResult(morResult);
                        showDiceResult(morResult);
                    }
                }
            };
            // View.postDelayed runs the task on the main thread after 3000 ms, so it may touch the
            // views directly.
            mRlContent.postDelayed(mDiceRunnable, 3000);
        } else {
            //根据结果显示
            showDiceResult(message.getDiceResult());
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
        // Chat-card flag "Y" picks the card dot value instead of user_chat_dot; both go to
        // setGetDotNum with the same price status and mTvIntegral.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
    }

    /**
     * 展示结果
     */
    private void showDiceResult(String type) {
        // Only "1" to "6" map to a face drawable; any other value leaves the image as it was. A
        // switch on a String needs a non-null argument, so callers must pass a set result.
        switch (type) {
            case "1":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_1);
                }
                break;
            case "2":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_2);
                }
                break;
            case "3":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_3);
                }
                break;
            case "4":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_4);
                }
                break;
            case "5":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_5);
                }
                break;
            case "6":
                if (null != mIvMsgContent) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_6);
                }
                break;
            default:
                break;

        }
    }
}
