/*
 * Binds an outgoing voice-call record row. createHolder inflates the layout shared with the
 * video-call holder, initView caches the views and registers this holder for taps, and setData
 * fills them from an IMessage. The message's call type picks both the text and the left icon of
 * the content bubble. An answered call shows a duration built by ChatUiUtils, and other types show
 * fixed labels. The avatar and frame come from the current user in TxUserControl, and the send
 * state picks which status indicator is visible.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;

/**
 * 发送方语音消息
 */
public class SendPrivateCallVoiceMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private TxSkinTextView mTvMsgContent;
    private FrescoImageView mIvFrame;
    private TextView mTvDate;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;

    /**
     * The video-call holder inflates the same layout, so both holders rely on it keeping these
     * view ids.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                                          OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_call_voice_and_video_msg, parent, false);
        return new SendPrivateCallVoiceMsgHolder(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendPrivateCallVoiceMsgHolder(View view, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                                  OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(view);
    }

    /**
     * All fields are null until this runs, and setData uses them without null checks.
     */
    private void initView(View view) {
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvFailed = (ImageView) view.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) view.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvMsgContent = (TxSkinTextView) view.findViewById(R.id.tv_msg_content);

        mIvAvatar.setOnClickListener(this);
        // The bubble's click and long-click, together with the avatar and failure-icon clicks, all
        // come to this holder. Their handling lives in ChatLogBaseHolder.
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean needHideDate) {
        if (needHideDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);

        // 显示发送状态
        if (4 == data.getSendState()) {
            // State 4 shows only the failure icon, 5 hides both the icon and the spinner, and any
            // other value shows only the spinner.
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        // This is set before the call-type branches, so every row gets the plain voice icon. Only
        // the answered-and-hung-up branch swaps it for the finished-call icon. Setting it on every
        // bind also resets an icon left on a recycled row by its previous message.
        mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_right);

        // Comparisons are constant-first, so a null call type reaches the final else. The answered
        // case appends getChatTime's text for user_chat_duration to the duration label.
        if ("voice_chat_answer_hang_up".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(TxUiUtils.getString(R.string.chat_call_duration) + ChatUiUtils.getChatTime(data.getImMessage().getUser_chat_duration()));
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_over_right);
        } else if ("voice_chat_automatic_hang_up".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_send_no_answer);
        } else if ("voice_chat_call_in".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_send_call_in);
        } else if ("voice_chat_hang_up".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_cancel_voice);
        } else if ("voice_chat_refuse".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_refuse_voice);
        } else if ("voice_chat_off_line".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_send_no_online);
        } else {
            mTvMsgContent.setText(R.string.chat_call_call_video);
        }

        // A null or empty frame address hides the frame view. Otherwise the frame is shown and
        // loaded, so stale frames do not survive recycling.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
    }
}
