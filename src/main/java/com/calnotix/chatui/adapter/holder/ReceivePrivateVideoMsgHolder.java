/*
 * Binds one received private video message to a list row by showing or hiding the date, loading
 * the rounded avatar, picking the video cover image, setting the dot count and showing the avatar
 * frame when one exists. createHolder inflates the layout, the constructor looks up views once,
 * and setData runs the base holder's binding before its own steps. No asynchronous callbacks or
 * shared state beyond the view fields are involved.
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
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePrivateVideoMsgHolder extends ChatLogBaseHolder {


    private FrescoImageView mIvFrame;
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private ImageView mIvVip;
    private FrescoImageView mIvMsgContent;
    private TextView mTvIntegral;
    private TextView mTvDate;

    /**
     * Inflates without attaching to the parent and passes the listeners on to the holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_video_msg, parent, false);
        return new ReceivePrivateVideoMsgHolder(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePrivateVideoMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        // initView needs itemView, so it runs only after the base constructor.
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mIvMsgContent = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);

        // Only the avatar and the cover image are wired; the holder itself receives clicks and
        // long clicks on the cover.
        mIvAvatar.setOnClickListener(this);

        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean showTime) {
        // The base holder binds first, and the lines after it set this row's own views.
        super.setData(data, showTime);
        // Both branches set visibility because recycled rows keep earlier state.
        if (showTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // Avatar loads with a corner radius of 8.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, data.getHeader(), 8);
        //视频封面显示
        if (data.getImMessage().getFile() == null) {
            FrescoConfig.getController(mIvMsgContent, R.drawable.default_place_one);
        } else if (TextUtils.isEmpty(data.getImMessage().getFile().getVideoCoverUrl())) {
            if (!TextUtils.isEmpty(data.getFileUrl()))
                FrescoConfig.getGlideCircleHeadController(TxUiUtils.getContext(), mIvMsgContent, data.getFileUrl());
        } else {
            FrescoConfig.getController(mIvMsgContent, data.getImMessage().getFile().getVideoCoverUrl());
        }
        // Only "Y" picks the chat-card dot count; null or any other flag uses the normal chat dot.
        if ("Y".equals(data.getChatCardFlag())) {
            setGetDotNum(data.getImMessage().getUser_chat_card_flg_new_dot(), data.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(data.getImMessage().getUser_chat_dot(), data.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
        // A null or empty frame URL hides the frame; otherwise it is shown and loaded without a
        // placeholder.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }
    }
}
