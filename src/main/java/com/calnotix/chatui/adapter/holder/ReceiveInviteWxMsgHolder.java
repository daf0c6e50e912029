/*
 * Binds a received invitation message whose card has an extra tappable text view, along with the
 * usual avatar, frame, price indicator and chat bubble. createHolder inflates the row. initView
 * caches the views and registers the holder as click listener on the avatar, the card and that
 * text view, and setData fills them for each message. The bubble image loads later through Glide.
 * mBubbleUrl is set to the requested URL, or cleared to null when the sender has none, and lets
 * the callback drop bitmaps that belong to an earlier binding. The ornament bean parsed from the
 * sender's JSON is cached on the sender.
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
import android.widget.RelativeLayout;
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
import com.seldarel.bean.TxMallBubbleGifBean;

public class ReceiveInviteWxMsgHolder extends ChatLogBaseHolder {

    private TextView mTvEditWx;


    private TextView mTvIntegral;
    private TextView mTvDate;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;
    private TextView mTvNick;
    /**
     * This is a layout container, the card that receives the click listener and the bubble
     * background.
     */
    private RelativeLayout mTvMsgContent;
    private ImageView mIvVip;


    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;


    /**
     * Created on the first bind that has to parse ornament JSON, then kept for this holder.
     */
    private Gson mGson;

    /**
     * Null when the current binding uses the default bubble; otherwise the URL of the bubble last
     * requested.
     */
    private String mBubbleUrl;

    public static ChatLogBaseHolder createHolder(ViewGroup viewGroup, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        // With attachToRoot false, the parent supplies layout params only and the caller adds the
        // view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receive_invite_wx, viewGroup, false);
        return new ReceiveInviteWxMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceiveInviteWxMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {

        mTvEditWx = itemView.findViewById(R.id.mTvEditWx);
        mTvDate = itemView.findViewById(R.id.tv_date);

        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);

        mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);

        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);

        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);


        mIvAvatar.setOnClickListener(this);

        mTvMsgContent.setOnClickListener(this);


        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);

        // The extra text view shares the holder's click handling with the avatar and the card.
        mTvEditWx.setOnClickListener(this);
    }

    @Override
    public void setData(final IMessage message, boolean isShowMsgTime) {
        if (isShowMsgTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The avatar is reloaded on every bind because the row can be reused for another sender.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // "Y" on the chat-card flag picks the new-dot value for the price indicator; anything
        // else, null included, picks the regular dot.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
        // An empty or null bubble URL selects the stock shape.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_bubble())) {
            mTvMsgContent.setSelected(true);
            // Clearing to null makes any pending bubble callback fail its equality check, so a
            // late bitmap cannot overwrite the default background.
            mBubbleUrl = null;
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_left_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // The URL is read once and used for the stored value, the request and the callback
            // check, so all three agree.
            final String bubbleUrl = message.getImMessage().getFromUser().getUser_bubble();
            mBubbleUrl = bubbleUrl;
            Glide.with(itemView.getContext()).asBitmap().load(bubbleUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Ignore results for a bubble this holder no longer shows.
                    if (!bubbleUrl.equals(mBubbleUrl)) {
                        return;
                    }
                    // An embedded nine-patch chunk is used as is, with zero padding from the empty
                    // Rect.
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                        mTvMsgContent.setBackground(drawable);
                    } else {
                        // For a plain bitmap, GlideNinePatchUtil creates a stretch chunk from its
                        // width and height.
                        NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                        mTvMsgContent.setBackground(drawable);
                    }
                    // Selected is true only while the stock shape is the background; it is cleared
                    // once a custom bubble has been applied.
                    mTvMsgContent.setSelected(false);
                }
            });

            String ornament_extra = message.getImMessage().getFromUser().getOrnament_extra();


            // Parse the animated bubble decoration once and cache it on the sender
            if (!TextUtils.isEmpty(ornament_extra) && message.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                // JSON is parsed only when ornament data exists and the sender has no cached bean,
                // so repeated binds of the same sender object reuse it.
                if (mGson == null) {
                    mGson = new Gson();
                }
                message.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(ornament_extra, TxMallBubbleGifBean.class));
            }
            // This runs on every custom-bubble bind; the bean may be null when the sender has no
            // ornament JSON.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }


}
