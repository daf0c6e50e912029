/*
 * Binds a received video call record into a chat list row as a single text bubble with a video
 * icon. The factory inflates the shared voice-and-video layout and the constructor passes the
 * listeners to ChatLogBaseHolder. initView sends avatar taps and bubble taps or long presses to
 * the inherited handlers. setData picks the bubble text from the call type and then fills the
 * earned amount and the avatar frame. The date, text and frame are all set on every bind because
 * rows are reused.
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
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;

public class ReceivePrivateCallVideoMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;

    private TextView mTvNick;
    private TxSkinTextView mTvMsgContent;
    private TextView mTvIntegral;
    private ImageView mIvVip;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener
    ) {

        // The same layout serves the voice holder; this class differs only in the icons and texts
        // it binds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_call_voice_and_video_msg, parent, false);
        return new ReceivePrivateCallVideoMsgHolder(view, avatarListener, onMsgClickListener, onMsgLongClickListener);
    }

    /**
     * Private, so rows come only from createHolder.
     */
    private ReceivePrivateCallVideoMsgHolder(View itemView, OnAvatarClickListener avatarListener,
                                             OnMsgClickListener mMsgClickListener,
                                             OnMsgLongClickListener mMsgLongClickListener) {

        super(itemView, avatarListener, mMsgClickListener, mMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvFrame = itemView.findViewById(R.id.mIvFrame);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = (TxSkinTextView) itemView.findViewById(R.id.tv_msg_content);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);

        mIvVip = itemView.findViewById(R.id.mIvVip);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);

        mIvAvatar.setOnClickListener(this);
        // The bubble, not the whole row, answers both taps and long presses.
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
    }


    @Override
    public void setData(IMessage message, boolean isShowDate) {

        // The date is hidden explicitly when not requested, so a reused row loses an old date.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        mTvMsgContent.setLeftDrawable(R.drawable.chat_call_video_left);
        mTvMsgContent.setText(EmotionUtils
                .getEmotionContent(itemView.getContext(), mTvMsgContent, message.getContent()));

        // Avatar is loaded with a rounded corner radius of 8.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        mTvMsgContent.setLeftDrawable(R.drawable.chat_call_video_left);
        // Each call type sets its own text. An answered call shows the duration label plus
        // ChatUiUtils.getChatTime of the call length. Automatic hang-up, hang-up and offline share
        // the cancelled text. call_in shows no-answer and refuse shows refused. Any other value,
        // including null, gets the generic video call text.
        if ("video_chat_answer_hang_up".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(TxUiUtils.getString(R.string.chat_call_duration) + ChatUiUtils.getChatTime(message.getImMessage().getUser_chat_duration()));
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_video_left);
        } else if ("video_chat_automatic_hang_up".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_cancel_video);
        } else if ("video_chat_call_in".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_receive_call_no_answer);
        } else if ("video_chat_hang_up".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_cancel_video);
        } else if ("video_chat_refuse".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_refuse_video);
        } else if ("video_chat_off_line".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_cancel_video);
        } else {
            mTvMsgContent.setText(R.string.chat_call_call_video);
        }

        // A chat-card flag of exactly "Y" selects the card-specific amount; any other value uses
        // the regular chat amount. Both go with the price status into mTvIntegral.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }

        // Both null and empty frame URLs hide the frame; otherwise it is shown and loaded.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }
    }

}
