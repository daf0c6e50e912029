/*
 * Binds a voice message sent by the local user into a chat row inflated from item_send_voice_msg.
 * createHolder inflates the layout, and the private constructor hands the four listeners to
 * ChatLogBaseHolder before initView looks up the widgets. initView also registers this holder for
 * avatar clicks, message clicks and long presses, and taps on the failed icon. setData then runs
 * on each bind: it fills the date, voice length and send-state views from the IMessage, but draws
 * the avatar, avatar frame and chat bubble from the current user's settings in TxUserControl. The
 * parsed bubble animation is cached on the message's sender object, and mGson is created at most
 * once per holder.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.seldarel.bean.TxMallBubbleGifBean;

/**
 * 私聊消息的发送者
 */
public class SendPrivateVoiceMsgHolder extends ChatLogBaseHolder {

    /**
     * Created lazily in setData the first time a bubble animation string has to be parsed, then
     * reused for every later bind of this holder.
     */
    private Gson mGson;
    private TextView mTvDate;
    private FrescoImageView mIvFrame;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private TextView mTvIntegral;
    private RelativeLayout mRlMsgContent;
    private TextView mTvVoiceDuration;
    private ImageView mIvVoiceTint;
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;
    private TextView mTvHaveRead;
    private TextView mTvCharCardFlag;

    /**
     * Factory used by the adapter; inflating with attachToRoot false lets the RecyclerView attach
     * the row itself, while parent still supplies the layout params.
     */
    public static ChatLogBaseHolder createHolder(
            ViewGroup parent,
            OnAvatarClickListener onAvatarClickListener,
            OnMsgClickListener onMsgClickListener,
            OnMsgLongClickListener onMsgLongClickListener,
            OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_voice_msg, parent, false);
        return new SendPrivateVoiceMsgHolder(view,
                onAvatarClickListener,
                onMsgClickListener,
                onMsgLongClickListener,
                onMsgFailedClickListener);
    }

    private SendPrivateVoiceMsgHolder(View itemView,
                                      OnAvatarClickListener onAvatarClickListener,
                                      OnMsgClickListener onMsgClickListener,
                                      OnMsgLongClickListener onMsgLongClickListener,
                                      OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    /**
     * ***        需要注意的是要设置所有的控件的事件
     * 否则要在外部重写这三个回调
     * ****************************************************************************
     */

    private void initView(View view) {
        mTvCharCardFlag = view.findViewById(R.id.mTvCharCardFlag);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvFrame = view.findViewById(R.id.mIvFrame);
        mIvFailed = view.findViewById(R.id.iv_failed);
        mIvVip = view.findViewById(R.id.mIvVip);
        mPbSending = view.findViewById(R.id.pb_sending);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvNick = view.findViewById(R.id.tv_nick);
        mTvIntegral = view.findViewById(R.id.mTvIntegral);
        mRlMsgContent = view.findViewById(R.id.rl_msg_content);
        mTvVoiceDuration = view.findViewById(R.id.tv_voice_duration);
        mIvVoiceTint = view.findViewById(R.id.iv_voice_tint);
        mTvHaveRead = view.findViewById(R.id.mTvHaveRead);

        // The holder itself is the click listener, so the handling lives in ChatLogBaseHolder's
        // click methods.
        mIvAvatar.setOnClickListener(this);

        //消息点击
        mRlMsgContent.setOnClickListener(this);
        //消息长按
        mRlMsgContent.setOnLongClickListener(this);
        //发送状态
        mIvFailed.setOnClickListener(this);

        // The six corner views are only looked up here; setData passes them all to
        // ChatUiUtils.setBubbleGif, which receives null for the default bubble.
        mIvLeftTop = view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = view.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = view.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean showDate) {
        // showDate is decided by the caller; when it is false the date row is GONE, so it takes no
        // space in a recycled row.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The duration string is built by ChatUiUtils.formatTime from the message's voice time
        // converted to a Long.
        mTvVoiceDuration.setText(ChatUiUtils.formatTime(Long.valueOf(data.getVoiceTime())));
        // The avatar comes from TxUserControl rather than from the message, loaded with a rounding
        // value of 8.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);
        // The three states are exclusive: 4 shows only the failed icon, 5 shows only the read
        // label, and any other value shows only the progress bar. Each branch sets all three
        // views, so a recycled row keeps nothing from its previous message. mTvHaveRead is passed
        // again to setHaveReadStatus at the end of setData, which may change it.
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            mTvHaveRead.setVisibility(View.GONE);
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        // 头像框
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        // 气泡
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserBubble())) {
            mRlMsgContent.setBackgroundResource(R.drawable.shape_chat_right_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {

            // The bubble image is fetched asynchronously as a Bitmap, so the background only
            // changes when onResourceReady runs.
            Glide.with(itemView.getContext()).asBitmap().load(TxUserControl.getInstance().getUserBubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // A bitmap that already carries a valid nine-patch chunk is stretched by its
                    // own chunk, with an empty Rect passed as padding.
                    if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(
                                bitmap,
                                bitmap.getNinePatchChunk(),
                                new Rect(),
                                null
                        );
                        mRlMsgContent.setBackground(ninePatchDrawable);
                    } else {

                        // A plain image has no chunk, so GlideNinePatchUtil.createNinePic builds
                        // one from the bitmap's width and height to let it stretch as a bubble.
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(
                                bitmap,
                                GlideNinePatchUtil.createNinePic(bitmap.getWidth(), bitmap.getHeight()),
                                new Rect(),
                                null
                        );
                        mRlMsgContent.setBackground(ninePatchDrawable);
                    }

                }
            });

            // The animated bubble JSON is parsed into a TxMallBubbleGifBean only once per message.
            // The result is stored on the sender object, so later binds of the same message skip
            // parsing.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif())) {
                if (data.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
                }
            }

            // This runs even when no animation string is configured; in that case the sender's
            // stored bean, which may be null, decides the corners.
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);

        }
        // These three helpers from ChatLogBaseHolder take the message's extra-dot value and its
        // read and chat-card flags; only the exact string Y counts as true.
        setGetMoreDotNum(data.getImMessage().getAcquire_additional_dot(), mTvIntegral);
        setHaveReadStatus("Y".equals(data.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()), mTvCharCardFlag);
    }

}
