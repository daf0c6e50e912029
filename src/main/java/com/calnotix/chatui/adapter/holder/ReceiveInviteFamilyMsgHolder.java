/*
 * Binds a received family-invitation message: it shows the timestamp when asked, fills the
 * invitation text and image from the room name and room avatar, loads the sender's avatar and
 * frame, chooses which dot value feeds the price indicator, and applies the sender's chat bubble.
 * createHolder inflates the layout and initView looks up the views once, so setData may run many
 * times as the row is reused. The bubble bitmap arrives later through Glide. mBubbleUrl holds the
 * URL the latest bind asked for, and the callback discards any bitmap that was requested for a
 * different one. Parsed ornament data is stored on the sender object and reused on later binds.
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
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

public class ReceiveInviteFamilyMsgHolder extends ChatLogBaseHolder {

    private TextView mTvJoinFamily;


    private TextView mTvIntegral;
    private TextView mTvDate;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;
    private TextView mTvNick;
    /**
     * This is a layout container, the whole invitation card; it gets the click listener and the
     * bubble background.
     */
    private RelativeLayout mTvMsgContent;
    private ImageView mIvVip;


    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    private FrescoImageView mIvImg;


    /**
     * Created on the first bind that has to parse ornament JSON.
     */
    private Gson mGson;

    /**
     * Holds the bubble URL from the most recent setData, which may be empty or null. The
     * asynchronous load checks against it before touching the card.
     */
    private String mBubbleUrl;

    public static ChatLogBaseHolder createHolder(ViewGroup viewGroup, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receive_invite_family, viewGroup, false);
        return new ReceiveInviteFamilyMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceiveInviteFamilyMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        // The holder handles clicks on the avatar and the card; no long-click listener is
        // registered here.
        mIvImg = itemView.findViewById(R.id.mIvImg);
        mTvJoinFamily = itemView.findViewById(R.id.mTvJoinFamily);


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
    }

    @Override
    public void setData(final IMessage message, boolean isShowMsgTime) {
        if (isShowMsgTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The invitation line is formatted only when a room name is present; otherwise the text
        // view is not touched.
        if (!TextUtils.isEmpty(message.getImMessage().getRoom_name())) {
            mTvJoinFamily.setText(String.format(TxUiUtils.getString(R.string.invite_add_family), message.getImMessage().getRoom_name()));
        }
        // The room image is loaded only for a non-empty room avatar URL.
        if (!TextUtils.isEmpty(message.getImMessage().getRoom_avatar())) {
            FrescoConfig.getController(mIvImg, message.getImMessage().getRoom_avatar());
        }

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        // An empty or null frame URL hides the frame view; otherwise it is shown and loaded.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }

        // A chat-card flag of exactly "Y" selects the new-dot value for the price indicator. Any
        // other value, null included, uses the regular chat dot.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
        // This is assigned before the load starts so that any older pending callback compares
        // against this bind's URL and bails out.
        mBubbleUrl = message.getImMessage().getFromUser().getUser_bubble();
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_bubble())) {
            // Default bubble: the card is marked selected and gets the stock left shape, and the
            // decoration views receive a null bean.
            mTvMsgContent.setSelected(true);
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_left_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            final String bubbleUrl = mBubbleUrl;
            Glide.with(itemView.getContext()).asBitmap().load(message.getImMessage().getFromUser().getUser_bubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Example: the card binds message A with bubble a and is rebound to B with
                    // bubble b before a loads. Since mBubbleUrl is now b, a's bitmap is dropped.
                    if (!bubbleUrl.equals(mBubbleUrl)) {
                        return;
                    }
                    // A bitmap with an embedded nine-patch chunk uses it directly, with zero
                    // padding from the empty Rect.
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                        mTvMsgContent.setBackground(drawable);
                    } else {
                        // Without an embedded chunk, one is generated from the bitmap's dimensions
                        // so the image can still stretch.
                        NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                        mTvMsgContent.setBackground(drawable);
                    }
                    // Clears the selected state only after a custom bubble background is in place.
                    mTvMsgContent.setSelected(false);
                }
            });

            String ornament_extra = message.getImMessage().getFromUser().getOrnament_extra();


            // Parse the animated bubble decoration once and cache it on the sender
            if (!TextUtils.isEmpty(ornament_extra) && message.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                // Parsing happens once per sender object; a bean already cached skips the JSON
                // work.
                if (mGson == null) {
                    mGson = new Gson();
                }
                message.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(ornament_extra, TxMallBubbleGifBean.class));
            }
            // This runs for every custom-bubble bind, even if the cached bean is still null.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }


}
