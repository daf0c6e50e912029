/*
 * Binds one received private text message to a list row by showing or hiding the date, setting
 * emoticon-parsed text, avatar, optional avatar frame and the dot count, then dressing the text in
 * the sender's chat bubble. createHolder inflates the row, the constructor looks up every view
 * once, and setData is then called on each bind. The bubble image loads asynchronously through
 * Glide, and mBubbleUrl records the URL of the latest bind so that a load finishing after the row
 * was rebound is ignored. Bubble ornament JSON is parsed once and cached on the sender object, so
 * later binds of the same user reuse it.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

public class ReceivePrivateTopicAnswerMsgHolder extends ChatLogBaseHolder {
    /**
     * Created on the first bind that has ornament JSON to parse, then reused for every later bind
     * of this holder.
     */
    private Gson mGson;

    /** Bubble URL of the latest bind; a bubble that loads for another URL is dropped. */
    private String mBubbleUrl;

    private FrescoImageView mIvFrame;
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private TextView mTvMsgContent;
    private ImageView mIvVip;
    private TextView mTvIntegral;
    private TextView mTvDate;
    private FrescoImageView mIvLeftTop, mIvRightTop, mIvLeftBottom, mIvRightBottom;
    private FrescoImageView mIvBigLeftBottom, mIvBigRightBottom;

    /**
     * Inflates with attachToRoot false, so the parent supplies layout params without the row being
     * added to it here, and hands the three listeners to the new holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_private_topic_an_msg, parent, false);
        return new ReceivePrivateTopicAnswerMsgHolder(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePrivateTopicAnswerMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        // super must run first: initView reads from itemView, which the base holder receives here.
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);

        // The holder itself handles these events, and only the avatar and the text view are wired,
        // so only those two views react to taps.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);

        // Six ornament views around the bubble, filled or cleared by ChatUiUtils.setBubbleGif on
        // every bind.
        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean showTime) {
        // Both branches set visibility because a recycled row keeps whatever state its previous
        // bind left.
        if (showTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // EmotionUtils receives the TextView as well as the raw content and returns the text that
        // is displayed.
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, data.getContent()));
        // Avatar loads with a corner radius of 8.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, data.getHeader(), 8);
        // A null or empty frame URL hides the frame view; otherwise it is shown and loaded without
        // a placeholder.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // Only the exact string "Y" selects the chat-card dot count; null or any other flag falls
        // back to the normal chat dot, and "Y".equals avoids a null dereference on the flag.
        if ("Y".equals(data.getChatCardFlag())) {
            setGetDotNum(data.getImMessage().getUser_chat_card_flg_new_dot(), data.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(data.getImMessage().getUser_chat_dot(), data.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
        // Set before the load starts, so the callback below always compares against the most
        // recent bind.
        mBubbleUrl = data.getImMessage().getFromUser().getUser_bubble();
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_bubble())) {
            // Selected is true on the default background and set false once a custom bubble is
            // applied, so the selected state tells the two apart.
            mTvMsgContent.setSelected(true);
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_left_bg);
            // Passing null clears all six ornament views so none are carried over from a previous
            // bind.
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // The callback captures this copy. Example: bound to URL A, then recycled and bound to
            // B; when A's bitmap arrives, "A" differs from mBubbleUrl "B" and the callback
            // returns. A rebind with no bubble leaves mBubbleUrl null or empty, which also fails
            // the match.
            final String bubbleUrl = mBubbleUrl;
            Glide.with(itemView.getContext()).asBitmap().load(data.getImMessage().getFromUser().getUser_bubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (!bubbleUrl.equals(mBubbleUrl)) {
                        return;
                    }
                    // A bitmap that carries a compiled nine-patch chunk uses its own stretch
                    // regions; any other bitmap gets a chunk built from its width and height by
                    // GlideNinePatchUtil. The empty Rect gives zero padding in both cases.
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        NinePatchDrawable bg = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                        mTvMsgContent.setBackground(bg);
                    } else {
                        NinePatchDrawable bg = new NinePatchDrawable(resource,
                                GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()),
                                new Rect(), null);
                        mTvMsgContent.setBackground(bg);
                    }
                    mTvMsgContent.setSelected(false);
                }
            });

            // Parsing happens only when JSON exists and no bean is cached yet; the result is
            // stored on the sender object, so a later bind with the same object skips it.
            String ornament_extra = data.getImMessage().getFromUser().getOrnament_extra();
            if (!TextUtils.isEmpty(ornament_extra) && data.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (mGson == null)
                    mGson = new Gson();

                data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(ornament_extra, TxMallBubbleGifBean.class));
            }
            // Ornaments are applied at once, before the bubble bitmap arrives; with no ornament
            // JSON the bean is null and the views are cleared.
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }
}
