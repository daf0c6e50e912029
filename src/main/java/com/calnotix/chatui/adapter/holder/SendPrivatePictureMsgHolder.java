/*
 * Builds and fills the list row for a picture message that the current user sent. createHolder
 * inflates the row, and the private constructor looks up the child views once and wires their
 * clicks to the holder. setData runs on every bind and sets the date line, the user's own avatar
 * and frame, the picture, and the send-state indicators. The avatar and the frame come from the
 * user data stored in TxUserControl, not from the message, so every row of this type shows the
 * same ones.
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
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;


public class SendPrivatePictureMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private FrescoImageView mIvMsgContent;
    private ImageView mIvFailed;
    private TextView mTvDate;
    private ProgressBar mPbSending;
    private FrescoImageView mIvFrame;
    private TextView mTvHaveRead;
    private ImageView mIvVip;
    private TextView mTvCharCardFlag;


    /**
     * Inflating against the parent with attachToRoot false gives the row the parent's layout
     * params and leaves attaching it to the list. The constructor is private, so this is the only
     * way to get an instance.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                                 OnMsgFailedClickListener onMsgFailedClickListener) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_picture_msg, parent, false);
        return new SendPrivatePictureMsgHolder(rootView, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendPrivatePictureMsgHolder(View rootView, OnAvatarClickListener onAvatarClickListener,
                                        OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                        OnMsgFailedClickListener onMsgFailedClickListener) {
        super(rootView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener,
                onMsgFailedClickListener);
        initView(rootView);
    }

    /**
     * Each lookup has to run before the listener calls below, because those calls dereference the
     * found views.
     */
    private void initView(View rootView) {
        mTvCharCardFlag = rootView.findViewById(R.id.mTvCharCardFlag);
        mTvDate = rootView.findViewById(R.id.tv_date);
        mTvHaveRead = rootView.findViewById(R.id.mTvHaveRead);
        mIvFrame = rootView.findViewById(R.id.mIvFrame);
        mIvFailed = rootView.findViewById(R.id.iv_failed);
        mIvVip = rootView.findViewById(R.id.mIvVip);
        mPbSending = rootView.findViewById(R.id.pb_sending);
        mIvAvatar = rootView.findViewById(R.id.iv_avatar);
        mTvNick = rootView.findViewById(R.id.tv_nick);
        mIvMsgContent = rootView.findViewById(R.id.iv_msg_content);

        // Passing this routes taps on the avatar, the picture and the failed icon through the
        // click handlers that ChatLogBaseHolder inherits, and that base was handed the listeners
        // in the constructor.
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        super.setData(data, isShowDate);
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar,
                TxUserControl.getInstance().getUserAvatar(), 8);

        // A non-empty local file path takes priority over the remote URL. A message that carries a
        // path on the device is shown from disk, while one whose path is null or "" loads
        // getFileUrl instead.
        if (TextUtils.isEmpty(data.getFilepath())) {
            FrescoConfig.getController(mIvMsgContent, data.getFileUrl());
        } else {
            FrescoConfig.getControllerFile(mIvMsgContent, data.getFilepath());
        }

        // Exactly one indicator is shown. State 4 shows the failed icon, state 5 shows the read
        // label, and every other value shows the sending spinner.
        if (4 == data.getSendState()) {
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

        String avatarFrame = TxUserControl.getInstance().getUserAvatarFrame();
        if (TextUtils.isEmpty(avatarFrame)) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, avatarFrame);
        }
        // The "Y".equals form is null-safe, so a missing read status or card flag counts as false.
        // These calls run after the send-state branch, so whatever they do to mTvHaveRead happens
        // last.
        setHaveReadStatus("Y".equals(data.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()), mTvCharCardFlag);
    }
}
