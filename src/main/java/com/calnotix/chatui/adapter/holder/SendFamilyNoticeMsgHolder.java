/*
 * Binds a family notice that the current user sent into a right-side chat row: the optional date,
 * the say-hi marker, the notice text with emoji, and the user's own avatar, frame and custom
 * bubble. It also shows the send state and the extra-points count. createHolder inflates the
 * layout, and initView caches every view and makes this holder the click and long-click listener
 * for the avatar, the content and the failed icon. setData sets every view again on each bind,
 * with a branch for shown and for hidden, so a recycled holder keeps nothing from its last
 * message. The avatar, frame and bubble come from the current user in TxUserControl, not from the
 * message.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

/**
 * 家族发布通知消息
 */
public class SendFamilyNoticeMsgHolder extends ChatLogBaseHolder {


    private TextView mTvDate;
    private ImageView mIvFailed;

    private FrescoImageView mIvFrame;
    private FrescoImageView mIvAvatar;

    private TextView mTvMsgContent;
    private ImageView mIvVip;

    private ImageView mIvSayHiTip; //say hi 消息 和普通消息的区分
    private TextView mTvIntegral;
    /**
     * Created the first time a bubble gif JSON has to be parsed, then reused by later binds of
     * this holder.
     */
    private Gson mGson;

    private TextView mTvNick;

    /**
     * These six corner views are always passed together to ChatUiUtils.setBubbleGif for the bubble
     * gif decorations.
     */
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    private ProgressBar mPbSending;

    /**
     * 创建ViewHolder
     *
     * @return ViewHolder
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener, OnMsgFailedClickListener mOnFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_family_notice_msg, parent, false);
        return new SendFamilyNoticeMsgHolder(view, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener, mOnFailedClickListener);
    }

    private SendFamilyNoticeMsgHolder(View itemView, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener, OnMsgFailedClickListener mOnFailedClickListener) {
        super(itemView, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener, mOnFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mIvSayHiTip = (ImageView) itemView.findViewById(R.id.mIvSayHiTip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);

        // The holder receives these events itself and hands them to the listeners it passed to the
        // base class.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    /**
     * 绑定消息数据
     *
     * @param iMessage 消息实体类
     */
    public void setData(IMessage iMessage, boolean showDate) {
        // Both branches set the visibility, because a recycled row may still show the previous
        // message's date.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, iMessage.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        if ("say_hi".equals(iMessage.getImMessage().getMsgType())) { //say hi消息 和普通的消息区分开
            mIvSayHiTip.setVisibility(View.VISIBLE);
        } else {
            mIvSayHiTip.setVisibility(View.GONE);
        }
        // String.format returns a plain String and would drop the emoji spans. The text is
        // therefore formatted with the object-replacement character as a placeholder, and the
        // emoji-converted content is put in its place afterwards.
        String marker = "\uFFFC";
        SpannableStringBuilder sb = new SpannableStringBuilder(String.format(TxUiUtils.getString(R.string.family_publish_list), marker));
        int markerIndex = sb.toString().indexOf(marker);
        // If the format string has no placeholder, the marker is not found and the message content
        // is left out.
        if (markerIndex >= 0) {
            sb.replace(markerIndex, markerIndex + marker.length(), EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, iMessage.getContent()));
        }
        SpannableString s = new SpannableString(sb);
        // Gives the first eight characters a fixed colour. The formatted text must therefore be at
        // least eight characters long, or setSpan throws.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_family_notice_white)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMsgContent.setText(s);
        // Shows the current user's avatar with corner radius 8, since this row is always the
        // user's own message.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);

        // 发送状态：4 失败，5 成功，其余为发送中
        if (4 == iMessage.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == iMessage.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            // The frame image is loaded only when the user has a frame URL; otherwise the view is
            // hidden.
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserBubble())) { //用户气泡没有更换
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_right_bg);
            // The default bubble shape is set and the corner views get no gif bean.
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else { // 气泡更换了
            // Glide loads the custom bubble as a bitmap asynchronously. The content keeps its
            // previous background until onResourceReady sets the new one.
            Glide.with(itemView.getContext()).asBitmap().load(TxUserControl.getInstance().getUserBubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The empty Rect is passed as the padding argument of each NinePatchDrawable
                    // below.
                    Rect rect = new Rect();
                    // A bitmap that carries a valid nine-patch chunk stretches by its own chunk.
                    // Any other image gets a chunk built from its width and height by
                    // GlideNinePatchUtil, so it can stretch around the text.
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), rect, null);
                        mTvMsgContent.setBackground(ninePatchDrawable);
                    } else {
                        //.9图处理 需要对非.9图拉伸 并且做处理
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), rect, null);
                        mTvMsgContent.setBackground(ninePatchDrawable);
                    }
                }
            });

            // The user's gif JSON is parsed only when it is non-empty and the sender object has no
            // bean yet. The result is stored on the message's sender, so later binds of the same
            // message skip parsing.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif()) && iMessage.getImMessage().getFromUser().getmBubbleBeanGif() == null) { //更换的用户气泡信息不为空且绑定的气泡bean信息为空
                if (mGson == null) {
                    mGson = new Gson();
                }
                iMessage.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
            }
            // This may pass null when the user has no gif JSON and nothing was stored before.
            ChatUiUtils.setBubbleGif(iMessage.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }

        // The base class shows the message's additional-points value in the integral label.
        setGetMoreDotNum(iMessage.getImMessage().getAcquire_additional_dot(), mTvIntegral);
    }
}
