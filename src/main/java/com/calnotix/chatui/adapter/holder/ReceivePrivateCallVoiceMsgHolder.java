/*
 * Binds a received voice call record into a chat list row as a text bubble with a voice icon. The
 * factory inflates the same voice-and-video layout used for video calls, and the constructor
 * passes the listeners to ChatLogBaseHolder. initView routes avatar taps and bubble taps or long
 * presses to the inherited handlers. setData sets a default icon, then chooses the text, and for
 * answered calls a different icon, from the call type. It finishes with the avatar frame and the
 * earned amount.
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

public class ReceivePrivateCallVoiceMsgHolder extends ChatLogBaseHolder {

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

        // attachToRoot is false so the list, not the inflater, adds the row; the parent supplies
        // only layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_call_voice_and_video_msg, parent, false);
        return new ReceivePrivateCallVoiceMsgHolder(view, avatarListener, onMsgClickListener, onMsgLongClickListener);
    }

    /**
     * Private, so instances come only from createHolder.
     */
    private ReceivePrivateCallVoiceMsgHolder(View itemView, OnAvatarClickListener avatarListener,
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
        mTvIntegral = itemView.findViewById(R.id.mTvIntegral);
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        // Taps and long presses are caught on the bubble, not on the whole row.
        mTvMsgContent.setOnLongClickListener(this);
    }


    @Override
    public void setData(IMessage message, boolean isShowDate) {

        // The date is hidden when not requested, so a reused row does not keep an earlier date.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        mTvMsgContent.setText(EmotionUtils
                .getEmotionContent(itemView.getContext(), mTvMsgContent, message.getContent()));
        // Avatar is loaded with a rounded corner radius of 8.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        // The default icon is set on every bind, before the call type is checked. A reused row
        // that showed an answered call therefore returns to this icon for other call types.
        mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_left);

        // An answered call shows the duration label plus ChatUiUtils.getChatTime of the call
        // length, and switches to the call-over icon. This is the only branch that changes the
        // icon.
        if ("voice_chat_answer_hang_up".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(TxUiUtils.getString(R.string.chat_call_duration) + ChatUiUtils.getChatTime(message.getImMessage().getUser_chat_duration()));
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_over_left);

        } else if ("voice_chat_automatic_hang_up".equals(message.getImMessage().getCallType())) {
            // Automatic hang-up, plain hang-up and offline all share the cancelled-voice text.
            mTvMsgContent.setText(R.string.chat_call_call_cancel_voice);

        } else if ("voice_chat_call_in".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_receive_call_no_answer);

        } else if ("voice_chat_hang_up".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_cancel_voice);

        } else if ("voice_chat_refuse".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_refuse_voice);
        } else if ("voice_chat_off_line".equals(message.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_cancel_voice);
        } else {
            // Any call type not listed above, including null, gets the generic voice call text.
            mTvMsgContent.setText(R.string.chat_call_call_voice);
        }

        // Both null and empty frame URLs hide the frame; a non-empty one shows and loads it.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }

        // A chat-card flag of exactly "Y" shows the card-specific amount; otherwise the regular
        // chat amount is shown. Both go with the price status into mTvIntegral.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
    }

}
