/*
 * Binds one received private voice message to a list row by showing or hiding the date, loading
 * the avatar, showing the formatted duration, setting the dot count and avatar frame, and dressing
 * the voice container in the sender's chat bubble. createHolder inflates the row, the constructor
 * looks up views once, and setData runs on each bind. The bubble bitmap loads through Glide in the
 * background; mBubbleUrl keeps the URL of the latest bind so a load that finishes after the row
 * was rebound is dropped. Ornament JSON is parsed once per sender object with a lazily created
 * Gson and cached on that object.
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

public class ReceivePrivateVoiceMsgHolder extends ChatLogBaseHolder {

    /**
     * Created only when a bind first has ornament JSON to parse, then reused by this holder.
     */
    private Gson mGson;

    /**
     * Bubble address of the latest bind. A bubble image that finishes loading for another address is dropped.
     */
    private String mBubbleUrl;

    private FrescoImageView mIvFrame;
    private FrescoImageView mIvAvatar;
    private ImageView mIvVip;
    private RelativeLayout mRlMsgContent;
    private TextView mTvNick;
    private TextView mTvIntegral;
    private ImageView mIvVoiceTint;
    private TextView mTvVoiceDuration;
    private TextView mTvDate;
    private FrescoImageView mIvLeftTop, mIvRightTop, mIvLeftBottom, mIvRightBottom;
    private FrescoImageView mIvBigLeftBottom, mIvBigRightBottom;


    /**
     * Inflates without attaching to the parent and hands the listeners to the holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_voice_msg, parent, false);
        return new ReceivePrivateVoiceMsgHolder(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePrivateVoiceMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        // super runs first because initView reads views from itemView.
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        // These lookups rely on the generic findViewById and need no cast; the cast lines below
        // reach the same views.
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mRlMsgContent = itemView.findViewById(R.id.rl_msg_content);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mIvVoiceTint = itemView.findViewById(R.id.iv_voice_tint);
        mTvVoiceDuration = itemView.findViewById(R.id.tv_voice_duration);
        mTvDate = itemView.findViewById(R.id.tv_date);

        // The whole voice container, not just the icon, takes clicks and long clicks.
        mIvAvatar.setOnClickListener(this);
        mRlMsgContent.setOnClickListener(this);
        mRlMsgContent.setOnLongClickListener(this);

        // Six ornament views filled or cleared by ChatUiUtils.setBubbleGif on every bind.
        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean showTime) {
        // Both branches set visibility since a recycled row keeps its old state.
        if (showTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // Avatar loads with a corner radius of 8.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, data.getHeader(), 8);
        // The voice time goes through Long.valueOf before ChatUiUtils.formatTime turns it into the
        // duration text.
        mTvVoiceDuration.setText(ChatUiUtils.formatTime(Long.valueOf(data.getVoiceTime())));
        // Only "Y" selects the chat-card dot count; null or any other flag uses the normal chat
        // dot, and the constant-first equals avoids a null dereference.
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
        // Recorded before the load starts so the callback can tell whether this bind is still
        // current.
        mBubbleUrl = data.getImMessage().getFromUser().getUser_bubble();
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_bubble())) {
            // The default background is set on the container, and null clears all six ornament
            // views left from a previous bind.
            mRlMsgContent.setBackgroundResource(R.drawable.shape_chat_left_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // Captured copy compared with the field when the bitmap arrives. Example: bound to A,
            // rebound to B before A finishes; on delivery "A" does not equal "B" and the bitmap is
            // discarded. A rebind with no bubble sets the field to null or empty, which also fails
            // the match.
            final String bubbleUrl = mBubbleUrl;
            Glide.with(itemView.getContext()).asBitmap().load(data.getImMessage().getFromUser().getUser_bubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (!bubbleUrl.equals(mBubbleUrl)) {
                        return;
                    }
                    // A compiled nine-patch keeps its own chunk; a plain bitmap gets one built
                    // from its width and height. The empty Rect means zero padding.
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        NinePatchDrawable bg = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                        mRlMsgContent.setBackground(bg);
                    } else {
                        NinePatchDrawable bg = new NinePatchDrawable(resource,
                                GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()),
                                new Rect(), null);
                        mRlMsgContent.setBackground(bg);
                    }
                }
            });

            // Parsed only when JSON is present and nothing is cached on the sender object yet; the
            // parsed bean is stored there for later binds.
            String ornament_extra = data.getImMessage().getFromUser().getOrnament_extra();
            if (!TextUtils.isEmpty(ornament_extra) && data.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (mGson == null)
                    mGson = new Gson();

                data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(ornament_extra, TxMallBubbleGifBean.class));
            }
            // Ornaments are set immediately, before the bubble bitmap arrives; a null bean clears
            // them.
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }
}
