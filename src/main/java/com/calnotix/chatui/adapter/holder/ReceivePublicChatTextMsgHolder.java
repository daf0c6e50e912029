/*
 * Binds a received text message into a public-chat list row, covering the emoji-aware content,
 * sender avatar, frame, age, nickname, badges and the speech-bubble background. When the sender
 * has no bubble URL, the text gets a fixed background. Otherwise Glide loads the bubble bitmap
 * asynchronously and turns it into a nine-patch background. In that case the sender's ornament
 * JSON is also parsed once and cached on the sender object, and it drives six corner images
 * through ChatUiUtils. Each Glide callback compares its URL against mBubbleUrl, the URL of the
 * latest bind, so a slow load for a previous message does not repaint a recycled row.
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
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

public class ReceivePublicChatTextMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;
    private ImageView mIvTourist;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;
    private TxSkinTextView mTvNick;
    private TextView mTvMsgContent;
    private TextView mTvDate;
    private ImageView mIvVip;
    private TxSkinTextView mTvSex;
    private ImageView mIvUserType;
    private ImageView mTvCertify;
    private FrescoImageView mIvHonor;
    private ImageView mIvUserLevel;
    /**
     * Created on first use and reused across every bind of this holder.
     */
    private Gson mGson;
    /**
     * Bubble URL of the most recent setData; read by pending Glide callbacks, which apply their
     * bitmap only if it still equals the URL they were started for.
     */
    private String mBubbleUrl;

    /**
     * Builds the holder from the text-message row layout; the private constructor makes this the
     * entry point, and the view is inflated against parent for layout parameters but left
     * unattached.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_text_msg, parent, false);
        return new ReceivePublicChatTextMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatTextMsgHolder(View view, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        this.initView(view);
    }

    private void initView(View view) {
        this.mIvTourist = (ImageView) view.findViewById(R.id.mIvTourist);
        this.mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        this.mIvUserLevel = (ImageView) view.findViewById(R.id.mIvUserLevel);
        this.mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        this.mTvNick = (TxSkinTextView) view.findViewById(R.id.tv_nick);
        this.mTvMsgContent = (TextView) view.findViewById(R.id.tv_msg_content);
        this.mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        this.mTvSex = (TxSkinTextView) view.findViewById(R.id.mTvSex);
        this.mIvUserType = (ImageView) view.findViewById(R.id.mIvUserType);
        this.mTvCertify = (ImageView) view.findViewById(R.id.mTvCertify);
        this.mTvDate = (TextView) view.findViewById(R.id.tv_date);
        this.mIvHonor = (FrescoImageView) view.findViewById(R.id.mIvHonor);
        // The holder itself is the listener for avatar taps and for taps and long presses on the
        // message text.
        this.mIvAvatar.setOnClickListener(this);
        this.mTvMsgContent.setOnClickListener(this);
        this.mTvMsgContent.setOnLongClickListener(this);
        // Six corner ornament views, always passed together to ChatUiUtils.setBubbleGif on each
        // bind.
        this.mIvLeftTop = (FrescoImageView) view.findViewById(R.id.mIvLeftTop);
        this.mIvRightTop = (FrescoImageView) view.findViewById(R.id.mIvRightTop);
        this.mIvLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvLeftBottom);
        this.mIvBigLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvBigLeftBottom);
        this.mIvRightBottom = (FrescoImageView) view.findViewById(R.id.mIvRightBottom);
        this.mIvBigRightBottom = (FrescoImageView) view.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage message, boolean showTime) {
        if (showTime) {
            this.mTvDate.setVisibility(View.VISIBLE);
            this.setTime(this.mTvDate, message.getTime());
        } else {
            this.mTvDate.setVisibility(View.GONE);
        }
        // Tourist badge appears only for the exact role "tourists"; any other role, or null, hides
        // it again on a recycled row.
        this.mIvTourist.setVisibility("tourists".equals(message.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);

        // The raw content goes through EmotionUtils together with the context and the target
        // TextView before it is shown.
        this.mTvMsgContent.setText(EmotionUtils.getEmotionContent(this.itemView.getContext(), this.mTvMsgContent, message.getContent()));
        FrescoConfig.getHeadController(this.mIvAvatar, message.getHeader());
        // Age from DateUtils is shown as its decimal string; the selected state below is set only
        // for gender exactly "male".
        this.mTvSex.setText(String.valueOf(DateUtils.getAge(message.getImMessage().getFromUser().getUser_birth())));
        this.mTvSex.setSelected("male".equals(message.getImMessage().getFromUser().getUser_gender()));
        if ("Y".equals(message.getImMessage().getFromUser().getUser_real_certification_flg())) {
            this.mTvCertify.setVisibility(View.VISIBLE);
        } else {
            this.mTvCertify.setVisibility(View.GONE);
        }

        this.mTvNick.setText(message.getImMessage().getFromUser().getUser_nickname());
        this.mTvNick.setSelected(TxUserControl.getInstance().userIsVip(message.getImMessage().getFromUser().getUser_member_flg()));
        this.mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(message.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);
        // Badge image is only set for a non-null member flag; its visibility was already decided
        // by the userIsVip check above.
        if (message.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(this.mIvVip, message.getImMessage().getFromUser().getUser_member_flg());
        }

        // Frame is hidden for a null or empty URL, otherwise loaded without a placeholder.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            this.mIvFrame.setVisibility(View.GONE);
        } else {
            this.mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(this.mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }

        // Updated on every bind, including to null or empty, so any earlier pending load sees a
        // mismatch and drops its bitmap.
        this.mBubbleUrl = message.getImMessage().getFromUser().getUser_bubble();
        // Without a bubble URL the text is selected and gets the fixed left background, and the
        // ornament helper receives null instead of a bean.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_bubble())) {
            this.mTvMsgContent.setSelected(true);
            this.mTvMsgContent.setBackgroundResource(R.drawable.shape_public_chat_left_normal_bg);
            ChatUiUtils.setBubbleGif(null, this.mIvLeftTop, this.mIvLeftBottom, this.mIvRightTop, this.mIvRightBottom, this.mIvBigLeftBottom, this.mIvBigRightBottom);
        } else {
            // A custom bubble unselects the text; the background is only replaced when the bitmap
            // arrives, so the previous background stays until then.
            this.mTvMsgContent.setSelected(false);
            // Final copy captured by the callback: the field can change before the load finishes,
            // while this local cannot.
            final String bubbleUrl = this.mBubbleUrl;
            // The target is a plain SimpleTarget that is not bound to mTvMsgContent, so rebinding
            // does not cancel an earlier load; the URL check in the callback handles that case.
            Glide.with(this.itemView.getContext()).asBitmap().load(message.getImMessage().getFromUser().getUser_bubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Example: the row is bound to URL A, then rebound to URL B before A loads;
                    // A's callback sees mBubbleUrl equal to B and returns, so only B's bitmap is
                    // applied. Rebinding to a message with no bubble also fails equals, because
                    // bubbleUrl is non-empty.
                    if (!bubbleUrl.equals(ReceivePublicChatTextMsgHolder.this.mBubbleUrl)) {
                        return;
                    }
                    NinePatchDrawable drawable;
                    // Use the bitmap's own nine-patch chunk if present, otherwise build one
                    if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                        // Bitmaps decoded from a compiled nine-patch carry a valid chunk, which is
                        // used as is; padding is an empty Rect and no source name is given.
                        drawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                        ReceivePublicChatTextMsgHolder.this.mTvMsgContent.setBackground(drawable);
                    } else {
                        // Otherwise GlideNinePatchUtil builds a chunk from the bitmap's width and
                        // height alone, so a plain image can still serve as a stretchable bubble.
                        drawable = new NinePatchDrawable(bitmap, GlideNinePatchUtil.createNinePic(bitmap.getWidth(), bitmap.getHeight()), new Rect(), null);
                        ReceivePublicChatTextMsgHolder.this.mTvMsgContent.setBackground(drawable);
                    }

                }
            });
            String ornamentExtra = message.getImMessage().getFromUser().getOrnament_extra();
            // Parses the ornament JSON only when it is present and no bean is cached on the sender
            // object yet; a cached bean is then reused by later binds of the same sender object.
            if (!TextUtils.isEmpty(ornamentExtra) && message.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (this.mGson == null) {
                    this.mGson = new Gson();
                }

                message.getImMessage().getFromUser().setmBubbleBeanGif(this.mGson.fromJson(ornamentExtra, TxMallBubbleGifBean.class));
            }

            // Passes the cached bean, which stays null when the sender has no ornament data.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), this.mIvLeftTop, this.mIvLeftBottom, this.mIvRightTop, this.mIvRightBottom, this.mIvBigLeftBottom, this.mIvBigRightBottom);
        }

        // Role and honor badges are drawn last by the base-class helpers, in both bubble branches.
        this.setUserRole(this.mIvUserType, message.getImMessage().getFromUser().getUser_role());
        this.setUserHonor(this.mIvHonor, message.getImMessage().getFromUser().getUser_honor());
    }
}
