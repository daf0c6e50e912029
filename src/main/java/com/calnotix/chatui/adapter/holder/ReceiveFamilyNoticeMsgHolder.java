/*
 * Binds a received family-notice chat message into an inflated row: it shows or hides the
 * timestamp and greeting badges, builds the notice text by splicing the emoji-rendered content
 * into a localized template, and loads the sender's avatar, avatar frame, price indicator and chat
 * bubble. createHolder inflates the layout and the constructor looks up the views once, so setData
 * can run again each time the row is reused. The custom bubble bitmap arrives later through Glide.
 * mBubbleUrl records which bubble the latest bind asked for, so a bitmap that belongs to an
 * earlier message is thrown away. Parsed bubble ornament data is cached on the message's sender
 * object.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

public class ReceiveFamilyNoticeMsgHolder extends ChatLogBaseHolder {

    private TextView mTvIntegral;
    private TextView mTvDate;

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;
    private TextView mTvNick;
    private TextView mTvMsgContent;

    private ImageView mIvVip;
    private ImageView mIvSayHiTip;
    private ImageView mIvRedPacket;


    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;


    /**
     * Created on the first bind that has to parse ornament JSON, then reused by every later bind
     * of this holder.
     */
    private Gson mGson;

    /**
     * Holds the bubble URL that the most recent setData asked for, which may be empty or null. The
     * Glide callback compares against it to drop results that arrive after the holder was bound to
     * another message.
     */
    private String mBubbleUrl;

    /**
     * Passes the parent only for layout params; with attachToRoot false, adding the view is left
     * to the caller.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup viewGroup, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receive_fanily_notice_msg, viewGroup, false);
        return new ReceiveFamilyNoticeMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceiveFamilyNoticeMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    /**
     * Each view is looked up once per holder. The holder registers itself as click listener on the
     * avatar and message body and as long-click listener on the body, so its inherited handlers
     * receive those events.
     */
    private void initView(View itemView) {
        mTvDate = itemView.findViewById(R.id.tv_date);

        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mIvSayHiTip = (ImageView) itemView.findViewById(R.id.mIvSayHiTip);
        mIvRedPacket = (ImageView) itemView.findViewById(R.id.mIvRedPacket);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);

        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);

        mTvMsgContent.setOnLongClickListener(this);
        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(final IMessage message, boolean isShowMsgTime) {
        // When no time header is wanted the date view is GONE rather than INVISIBLE, so it takes
        // up no space in the row.
        if (isShowMsgTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // At most one badge shows. The greeting icon shows when the inner message type is say_hi.
        // The packet icon shows when the outer type is say_hi_packet and the free flag is not "Y",
        // and a null flag counts as not "Y". Every other case hides both, which also clears badges
        // left over from a previous binding.
        if ("say_hi".equals(message.getImMessage().getMsgType())) {
            mIvSayHiTip.setVisibility(View.VISIBLE);
            mIvRedPacket.setVisibility(View.GONE);
        } else if ("say_hi_packet".equals(message.getMessageType()) && !"Y".equals(message.getImMessage().getUser_chat_female_free_flg())) {
            mIvSayHiTip.setVisibility(View.GONE);
            mIvRedPacket.setVisibility(View.VISIBLE);
        } else {
            mIvSayHiTip.setVisibility(View.GONE);
            mIvRedPacket.setVisibility(View.GONE);
        }

        // String.format can only insert plain text, so the template is formatted with the
        // object-replacement character as a placeholder and the spanned emoji content is swapped
        // in afterwards, keeping its image spans. A '%' inside the message content is then never
        // read as a format directive.
        String marker = "\uFFFC";
        SpannableStringBuilder sb = new SpannableStringBuilder(String.format(TxUiUtils.getString(R.string.family_publish_list), marker));
        int markerIndex = sb.toString().indexOf(marker);
        // If the template has no slot, indexOf returns -1 and the message content is left out of
        // the text.
        if (markerIndex >= 0) {
            sb.replace(markerIndex, markerIndex + marker.length(), EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, message.getContent()));
        }
        SpannableString mSpannableString = new SpannableString(sb);

        // Colour the leading label of the notice text
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_black_hs));
        // The span end is exclusive, so indices 0 through 7 of the final text are coloured. The
        // range is fixed and counted after the content has been spliced in.
        mSpannableString.setSpan(colorSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMsgContent.setText(mSpannableString);
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        // An empty or null frame URL hides the frame view, so a recycled row does not keep an
        // earlier sender's frame.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // The base-class helper fills mTvIntegral from the sender's dot value and price status.
        setGetDotNum(message.getImMessage().getUser_chat_dot(),message.getImMessage().getUser_chat_price_status(),mTvIntegral);
        // This is set before any load starts, so the callback of an earlier request sees this
        // bind's value. If it is empty, every pending callback returns early.
        mBubbleUrl = message.getImMessage().getFromUser().getUser_bubble();
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_bubble())) {
            // Default look: the body is selected and gets the stock left bubble shape, and the
            // corner decoration views get a null bean.
            mTvMsgContent.setSelected(true);
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_left_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // The URL is captured in a final local so the callback can tell which request it
            // answers.
            final String bubbleUrl = mBubbleUrl;
            Glide.with(itemView.getContext()).asBitmap().load(message.getImMessage().getFromUser().getUser_bubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Example: the row binds message A with bubble a and is reused for B with
                    // bubble b before a finishes loading. mBubbleUrl now equals b, so a's callback
                    // returns and cannot replace B's background.
                    if (!bubbleUrl.equals(mBubbleUrl)) {
                        return;
                    }
                    // A bitmap that carries its own nine-patch chunk stretches by that chunk. The
                    // empty Rect gives zero padding.
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                        mTvMsgContent.setBackground(drawable);
                    } else {
                        // For a plain bitmap, GlideNinePatchUtil builds a chunk from the bitmap's
                        // width and height so the image can still stretch around the text.
                        NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                        mTvMsgContent.setBackground(drawable);
                    }
                    // Selection is cleared only once the custom bubble has actually been applied.
                    // Until then the body keeps the selected state from an earlier bind.
                    mTvMsgContent.setSelected(false);
                }
            });

            String ornament_extra = message.getImMessage().getFromUser().getOrnament_extra();


            // Parse the animated bubble decoration once and cache it on the sender
            if (!TextUtils.isEmpty(ornament_extra) && message.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                // Parsing happens only when ornament JSON exists and the sender has no cached bean
                // yet, so later binds of the same sender object skip it.
                if (mGson == null) {
                    mGson = new Gson();
                }
                message.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(ornament_extra, TxMallBubbleGifBean.class));
            }
            // This runs on every bind that has a custom bubble. When the sender has no ornament
            // JSON, the bean passed here may be null.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }


}
