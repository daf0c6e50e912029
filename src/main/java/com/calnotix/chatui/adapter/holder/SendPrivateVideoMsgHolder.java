/*
 * Binds one outgoing video message to its row: the timestamp, the avatar and frame, a cover image
 * for the video, and the send-state indicators with the play icon. createHolder inflates the
 * layout, initView caches the children and wires clicks to this holder, and setData runs the base
 * class's setData before refilling its own views. The cover comes from a local file thumbnail, a
 * remote cover URL or a placeholder drawable, depending on what the message carries.
 */
package com.calnotix.chatui.adapter.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 显示自己的视频类型
 */
public class SendPrivateVideoMsgHolder extends ChatLogBaseHolder {

    private TextView mTvCharCardFlag;
    private FrescoImageView mIvFrame;
    private TextView mTvDate;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private ImageView mIvPlay;
    private FrescoImageView mIvMsgContent;
    private TextView mTvHaveRead;

    /**
     * The only way to build this holder; it inflates item_send_video_msg without attaching it to
     * the parent.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener,
                                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                                 OnMsgFailedClickListener failedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_send_video_msg, parent, false);
        return new SendPrivateVideoMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener,
                failedClickListener);
    }

    private SendPrivateVideoMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                      OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                      OnMsgFailedClickListener failedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, failedClickListener);
        initView(itemView);
    }

    /**
     * The avatar, the cover and the failure icon report clicks to this holder, and only the cover
     * also reports long clicks. The play icon gets no listener.
     */
    private void initView(View itemView) {
        mTvCharCardFlag = itemView.findViewById(R.id.mTvCharCardFlag);
        mIvFrame = itemView.findViewById(R.id.mIvFrame);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mIvPlay = itemView.findViewById(R.id.mIvPlay);
        mTvHaveRead = itemView.findViewById(R.id.mTvHaveRead);
        mIvMsgContent = itemView.findViewById(R.id.iv_msg_content);
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean isShowTime) {
        // The base setData runs before any view here is set, so the settings below are applied
        // after whatever it does.
        super.setData(message, isShowTime);
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);
        // When the IM message has no file info, the cover falls back to the default placeholder
        // drawable.
        if (message.getImMessage().getFile() != null) {
            // 没有封面地址时用本地视频文件生成缩略图
            if (TextUtils.isEmpty(message.getImMessage().getFile().getVideoCoverUrl())
                    && !TextUtils.isEmpty(message.getFilepath())) {
                // The frame is loaded at 200 by 200 pixels, center-cropped and given 6dp rounded
                // corners. The transformed result is kept in the disk cache but skipped in the
                // memory cache, and the placeholder is shown while loading and on error.
                Glide.with(TxUiUtils.getContext())
                        .load(Uri.fromFile(new File(message.getFilepath())))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .placeholder(com.hn.library.R.drawable.default_place_one)
                        .error(com.hn.library.R.drawable.default_place_one)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .override(200, 200)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(TxDimenUtil.dp2px(TxUiUtils.getContext(),
                                6f), 0)))
                        .into(mIvMsgContent);
            } else {
                // This branch runs when a cover URL exists, and also when both the URL and the
                // local path are empty; in that case Fresco gets the empty URL.
                FrescoConfig.getController(mIvMsgContent, message.getImMessage().getFile().getVideoCoverUrl());
            }
        } else {
            FrescoConfig.getController(mIvMsgContent, R.drawable.default_place_one);
        }
        // 4: 发送失败, 5: 已读
        if (message.getSendState() == 4) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (message.getSendState() == 5) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            // Any state other than 4 or 5 counts as in progress: the spinner shows and the play
            // icon is hidden, so the play icon appears only for states 4 and 5.
            mIvFailed.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        //头像框
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // These run after the send-state branch, so their effect on mTvHaveRead and
        // mTvCharCardFlag comes last. Only the exact string "Y" passes true.
        setHaveReadStatus("Y".equals(message.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(message.getChatCardFlag()), mTvCharCardFlag);
    }
}
