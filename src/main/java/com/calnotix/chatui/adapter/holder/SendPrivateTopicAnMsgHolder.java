/*
 * Builds and fills the list row for a sent topic-answer message, using the item_send_topic_an_msg
 * layout. It follows the same bind path as the sent text row. The content is expanded for emoji,
 * the current user's avatar and frame come from TxUserControl, one send-state indicator is shown,
 * and the text background becomes the user's bubble. That bubble is a Glide-loaded bitmap wrapped
 * as a nine-patch, plus a GIF bean for the corner views that is parsed once and cached on the
 * message's sender.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.bean.TxMallBubbleGifBean;


public class SendPrivateTopicAnMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private TextView mTvMsgContent;
    private ImageView mIvFailed;
    private TextView mTvDate;
    private ProgressBar mPbSending;
    private FrescoImageView mIvFrame;
    private TextView mTvHaveRead;
    private TextView mTvIntegral;
    private ImageView mIvVip;
    private TextView mTvCharCardFlag;

    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    /**
     * Built on first need inside setData and kept afterward, so each holder creates at most one
     * Gson.
     */
    private Gson mGson;

    /**
     * attachToRoot is false, so the inflated row takes the parent's layout params but is attached
     * later by the list. The constructor is private, so this is the only factory.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                                 OnMsgFailedClickListener onMsgFailedClickListener) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_topic_an_msg, parent, false);
        return new SendPrivateTopicAnMsgHolder(rootView, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendPrivateTopicAnMsgHolder(View rootView, OnAvatarClickListener onAvatarClickListener,
                                         OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                         OnMsgFailedClickListener onMsgFailedClickListener) {
        super(rootView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener,
                onMsgFailedClickListener);
        initView(rootView);
    }

    /**
     * All lookups for the row happen here, once per holder. The listener calls below depend on the
     * views having been found first.
     */
    private void initView(View rootView) {
        mTvCharCardFlag = rootView.findViewById(R.id.mTvCharCardFlag);
        mTvDate = rootView.findViewById(R.id.tv_date);
        mTvHaveRead = rootView.findViewById(R.id.mTvHaveRead);
        mIvFrame = rootView.findViewById(R.id.mIvFrame);
        mIvFailed = rootView.findViewById(R.id.iv_failed);
        mIvVip = rootView.findViewById(R.id.mIvVip);
        mPbSending = rootView.findViewById(R.id.pb_sending);
        mIvAvatar = rootView.findViewById(R.id.iv_avatar);
        mTvNick = rootView.findViewById(R.id.tv_nick);
        mTvMsgContent = rootView.findViewById(R.id.tv_msg_content);
        mTvIntegral = rootView.findViewById(R.id.mTvIntegral);

        // The avatar, the content text and the failed icon pass this holder as their listener, so
        // their taps reach the click handlers inherited from ChatLogBaseHolder.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        mIvLeftTop = rootView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = rootView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = rootView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = rootView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = rootView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = rootView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The raw content goes through EmotionUtils together with the TextView, and the returned
        // value replaces the text on every bind.
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, data.getContent()));

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar,
                TxUserControl.getInstance().getUserAvatar(), 8);

        // Send state 4 shows only the failed icon, and 5 shows only the read label. Anything else,
        // such as a value not covered here, shows only the spinner.
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        // A null or empty frame hides mIvFrame. Otherwise the frame is shown and loaded without a
        // placeholder.
        String avatarFrame = TxUserControl.getInstance().getUserAvatarFrame();
        if (TextUtils.isEmpty(avatarFrame)) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, avatarFrame);
        }

        String msgUrl = TxUserControl.getInstance().getUserBubble();

        // The empty-URL branch resets the background to shape_chat_right_bg and passes a null bean
        // for the corner views. This keeps a recycled row from showing a previous message's
        // bubble.
        if (TextUtils.isEmpty(msgUrl)) {
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_right_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // Glide calls back later, so the bubble background is applied only once the bitmap
            // arrives. Until then the previous background stays.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(msgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // If the bitmap holds a valid nine-patch chunk, that chunk defines the
                            // stretch areas. If not, createNinePic builds one from the bitmap's
                            // width and height. Both paths use an empty Rect for padding.
                            if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                mTvMsgContent.setBackground(ninePatchDrawable);
                            } else {
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource,
                                        GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()),
                                        new Rect(),
                                        null);
                                mTvMsgContent.setBackground(ninePatchDrawable);
                            }
                        }
                    });

            // The bean is parsed and stored on the message's sender only if the user has a
            // bubble-GIF string and the sender has no bean yet. Once stored, later binds reuse it.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif()) && data.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (mGson == null)
                    mGson = new Gson();
                data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
            }
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        // The additional-dot value sets mTvIntegral. The "Y" comparisons treat a null read status
        // or card flag as false, and they run after the send-state branch has set mTvHaveRead.
        setGetMoreDotNum(data.getImMessage().getAcquire_additional_dot(), mTvIntegral);
        setHaveReadStatus("Y".equals(data.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()), mTvCharCardFlag);
    }
}
