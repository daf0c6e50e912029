/*
 * Binds an outgoing dice message: createHolder inflates the row, initView caches views and
 * listeners, and setData fills them. A message without a result first shows a rolling animation.
 * Three seconds later a runnable either reads a result that was set in the meantime, or draws a
 * random face from 1 to 6, stores it on the message and shows it. mBoundMessage records which
 * message the holder currently shows, so the delayed runnable draws only while the row still
 * belongs to that message. Send state, read mark, chat-card flag and the user's avatar and frame
 * are bound as in the other outgoing rows.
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
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 发送方 1、2 、3、 4 、5 、6 骰子点数
 */
public class SendPrivateDiceMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private RelativeLayout mRlContent;
    private FrescoImageView mIvMsgContent;
    private FrescoImageView mIvFrame;
    private TextView mTvDate;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;
    private TextView mTvHaveRead;
    private TextView mTvCharCardFlag;
    /**
     * Holds the message last passed to setData. The delayed runnable compares it by reference,
     * because a recycled holder may be rebound to another message before the three seconds pass.
     */
    private IMessage mBoundMessage;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                                  OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_dice_msg, parent, false);
        return new SendPrivateDiceMsgHolder(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendPrivateDiceMsgHolder(View view, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                           OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(view);
    }

    private void initView(View view) {
        mTvCharCardFlag = (TextView) view.findViewById(R.id.mTvCharCardFlag);
        mRlContent = (RelativeLayout) view.findViewById(R.id.mRlContent);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mTvHaveRead = (TextView) view.findViewById(R.id.mTvHaveRead);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvFailed = (ImageView) view.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) view.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mIvMsgContent = (FrescoImageView) view.findViewById(R.id.iv_msg_content);

        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean needHideDate) {
        super.setData(data, needHideDate);
        if (needHideDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);

        // This is recorded before the runnable is posted, so that runnable sees a match unless a
        // later bind replaces the field.
        mBoundMessage = data;
        if (TextUtils.isEmpty(data.getDiceResult())) {
            // 先显示掷骰动画，3 秒后显示点数
            FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_roll_dice);
            // The runnable is posted on a view, so it runs on the main thread. It updates the
            // message even when the row was rebound, so the result survives and only the drawing
            // is skipped. If the same empty message is bound twice before the delay ends, two
            // runnables run. The first picks the face, and the second finds it set and draws the
            // same one.
            mRlContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Marks the message as no longer a first send, so later binds take the else
                    // path below and draw the stored face directly.
                    data.setFirstSend("N");

                    if (!TextUtils.isEmpty(data.getDiceResult())) {
                        if (mBoundMessage == data) {
                            showDiceResult(data.getDiceResult());
                        }
                    } else {
                        // Math.random() returns a value in [0, 1), so the cast gives 0 to 5 and
                        // adding 1 gives 1 to 6. For example, 0.42 * 6 = 2.52, which casts to 2
                        // and yields "3".
                        String s = String.valueOf((int) (Math.random() * 6) + 1);
                        data.setDiceResult(s);
                        if (mBoundMessage == data) {
                            showDiceResult(s);
                        }
                    }
                }
            }, 3000);
        } else {
            // When a result is already stored, it is drawn only once firstSend is no longer "Y".
            // While firstSend is still "Y", this bind leaves the image untouched.
            if (!"Y".equals(data.getFirstSend())) {
                showDiceResult(data.getDiceResult());
            }

        }

        // 显示发送状态
        if (4 == data.getSendState()) {
            // State 4 shows only the failure icon, 5 shows only the read label, and any other
            // value shows only the spinner.
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // 是否已读
        setHaveReadStatus("Y".equals(data.getReadStatus()), mTvHaveRead);

        // 是否消耗撩聊卡
        setChatCardFlag("Y".equals(data.getChatCardFlag()), mTvCharCardFlag);

    }

    /**
     * Maps "1" through "6" to the matching dice image. Any other string matches no case and leaves
     * the image as it was. Every caller here passes a non-empty result, which matters because
     * switching on a null String throws.
     */
    private void showDiceResult(String result) {
        switch (result) {
            case "1":
                if (mIvMsgContent != null) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_1);
                }
                break;
            case "2":
                if (mIvMsgContent != null) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_2);
                }
                break;
            case "3":
                if (mIvMsgContent != null) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_3);
                }
                break;
            case "4":
                if (mIvMsgContent != null) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_4);
                }
                break;
            case "5":
                if (mIvMsgContent != null) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_5);
                }
                break;
            case "6":
                if (mIvMsgContent != null) {
                    FrescoConfig.getController(mIvMsgContent, R.drawable.tx_icon_dice_6);
                }
                break;
        }
    }
}
