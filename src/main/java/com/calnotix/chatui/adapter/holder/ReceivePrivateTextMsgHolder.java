/*
 * Binds a received private text message into a chat row: a say-hi packet marker, emoticon text,
 * avatar frame, dot count and an optional custom chat bubble. For a custom bubble, setData starts
 * an asynchronous Glide bitmap load and records the URL in mBoundBubbleUrl. The callback applies
 * the bitmap as a nine-patch background only if that field still holds the same URL, so a late
 * result cannot land on a row rebound to another message. Bubble decoration data from
 * ornament_extra is parsed with a lazily created Gson, cached on the sender object and passed with
 * six corner views to ChatUiUtils.setBubbleGif.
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
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

public class ReceivePrivateTextMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private TextView mTvMsgContent;
    private TextView mTvDate;
    private ImageView mIvVip;
    private ImageView mIvSayHiTip;
    private ImageView mIvRedPacket;
    private RelativeLayout mRlSayHiPacket;
    private TextView mTvIntegral;
    private FrescoImageView mIvFrame;

    /**
     * The six corner decoration views are passed together to ChatUiUtils.setBubbleGif on every
     * bind.
     */
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;


    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener,
                                                 OnMsgClickListener msgClickListener,
                                                 OnMsgLongClickListener msgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_text_msg, parent, false);
        return new ReceivePrivateTextMsgHolder(view, avatarListener, msgClickListener, msgLongClickListener);
    }


    private ReceivePrivateTextMsgHolder(View itemView, OnAvatarClickListener avatarListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarListener, msgClickListener, msgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvMsgContent = (TextView) view.findViewById(R.id.tv_msg_content);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mIvSayHiTip = (ImageView) view.findViewById(R.id.mIvSayHiTip);
        mIvRedPacket = (ImageView) view.findViewById(R.id.mIvRedPacket);
        mRlSayHiPacket = (RelativeLayout) view.findViewById(R.id.mRlSayHiPacket);

        mTvIntegral = (TextView) view.findViewById(R.id.mTvIntegral);
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);

        mIvLeftTop = view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = view.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = view.findViewById(R.id.mIvBigRightBottom);
    }

    /**
     * Created on the first bind that needs to parse ornament_extra, then reused for later binds of
     * this holder.
     */
    private Gson mGson;
    /** Bubble URL of the message currently bound to this row, or null for the default bubble. */
    private String mBoundBubbleUrl;
    @Override
    public void setData(IMessage message, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Only the two say-hi packet message types show the packet marker. Every other type hides
        // it, which also clears it on recycled rows.
        if ("say_hi_packet".equals(message.getMessageType()) || "hidden_say_hi_packet".equals(message.getMessageType())) {
            mRlSayHiPacket.setVisibility(View.VISIBLE);
        } else {
            mRlSayHiPacket.setVisibility(View.GONE);
        }

        // The content is converted by EmotionUtils, with the target text view, before display.
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, message.getContent()));
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        // A null or empty frame URL hides the frame view.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }

        // Null-safe check: only an exact "Y" selects the chat-card dot value.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
        // No bubble URL: clearing mBoundBubbleUrl makes any Glide load still in flight for this
        // row be ignored when it finishes. This branch also restores the default left bubble
        // background and selected state and passes a null bean to setBubbleGif.
        if(TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_bubble())){
            mBoundBubbleUrl = null;
            mTvMsgContent.setSelected(true);
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_left_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop,
                    mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }else {
            final String bubbleUrl = message.getImMessage().getFromUser().getUser_bubble();
            // Recorded before the load starts so the callback can compare against it; a rebind
            // changes it to the new message's URL or to null.
            mBoundBubbleUrl = bubbleUrl;
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(bubbleUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Stale result check: if the row was rebound, for example from bubble
                            // A to bubble B or to no bubble, the field now holds B or null, and
                            // A's bitmap is dropped.
                            if (!bubbleUrl.equals(mBoundBubbleUrl)) {
                                return;
                            }
                            // Use the bitmap's own nine-patch chunk if present, otherwise build one
                            if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                mTvMsgContent.setBackground(drawable);
                            } else {
                                // Without a valid chunk, GlideNinePatchUtil.createNinePic builds
                                // one from the bitmap's width and height so the image can still be
                                // drawn as a nine-patch. The empty Rect gives no padding.
                                NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                mTvMsgContent.setBackground(drawable);
                            }
                            // Cleared only after the custom background is applied; the default
                            // branch sets it to true instead.
                            mTvMsgContent.setSelected(false);
                        }
                    });
            String ornament_extra = message.getImMessage().getFromUser().getOrnament_extra();
            // Parses only when there is extra data and the sender has no cached bean yet, so
            // repeated binds of the same message parse the JSON once.
            if(!TextUtils.isEmpty(ornament_extra) && message.getImMessage().getFromUser().getmBubbleBeanGif()==null){
                if(mGson==null){
                    mGson = new Gson();
                }
                message.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(ornament_extra,TxMallBubbleGifBean.class));
            }
            // Runs right after the load starts, so the corner decorations are set without waiting
            // for the bubble bitmap.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop,
                    mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }
}
