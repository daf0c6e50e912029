/*
 * Binds an outgoing video-call record row. createHolder inflates a layout shared with the
 * voice-call holder, initView caches the views and registers this holder for taps, and setData
 * fills them from an IMessage. The message's call type picks the text: a fixed label, or for an
 * answered call a duration line built by ChatUiUtils. The avatar and frame come from the current
 * user in TxUserControl. The send state decides whether the failure icon or the spinner is
 * visible.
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
import com.calnotix.chatui.util.EmotionUtils;

/**
 * 发送方视频消息
 */
public class SendPrivateCallVideoMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private TxSkinTextView mTvMsgContent;
    private FrescoImageView mIvFrame;
    private TextView mTvDate;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                                          OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        // The voice-call holder inflates the same layout, so both holders depend on the same view
        // ids being present in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_call_voice_and_video_msg, parent, false);
        return new SendPrivateCallVideoMsgHolder(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendPrivateCallVideoMsgHolder(View view, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                                  OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(view);
    }

    /**
     * Every later method depends on these lookups. If the layout lacks an id, the field stays null
     * and the first setVisibility or listener call on it fails.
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
        // Unlike the invite row, the content bubble takes both click and long-click. This holder
        // receives them, and ChatLogBaseHolder's handling decides what follows.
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

        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, data.getContent()));
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);

        // 显示发送状态
        if (4 == data.getSendState()) {
            // State 4 shows only the failure icon, 5 hides both the icon and the spinner, and any
            // other value shows only the spinner. This holder has no read label to toggle.
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        mTvMsgContent.setLeftDrawable(R.drawable.chat_call_video_right);

        // Call types are compared constant-first, so a null type falls through to the default
        // video label. For "video_chat_answer_hang_up" the text is the duration label followed by
        // whatever getChatTime formats from user_chat_duration. Every other type uses a fixed
        // string resource.
        if ("video_chat_answer_hang_up".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(TxUiUtils.getString(R.string.chat_call_duration) + ChatUiUtils.getChatTime(data.getImMessage().getUser_chat_duration()));
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_video_right);
        } else if ("video_chat_automatic_hang_up".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_send_no_answer);
        } else if ("video_chat_call_in".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_send_call_in);
        } else if ("video_chat_hang_up".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_cancel_video);
        } else if ("video_chat_refuse".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_call_refuse_video);
        } else if ("video_chat_off_line".equals(data.getImMessage().getCallType())) {
            mTvMsgContent.setText(R.string.chat_call_send_no_online);
        } else {
            mTvMsgContent.setText(R.string.chat_call_call_video);
        }

        // A null or empty frame address hides the frame. Otherwise the frame is shown and loaded,
        // so a recycled row does not keep a frame the user no longer has.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
    }
}
