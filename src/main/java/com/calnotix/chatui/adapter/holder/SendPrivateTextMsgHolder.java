/*
 * Builds and fills the list row for a text message that the current user sent, including a custom
 * chat bubble. setData sets the date, the emoji-expanded text, the user's own avatar and frame,
 * and the send-state indicators. It then picks a bubble. With no bubble URL it uses the default
 * drawable. With a URL, Glide fetches a bitmap asynchronously and turns it into a stretchable
 * nine-patch background, while the six corner image views get an animated-bubble bean. That bean
 * is parsed from TxUserControl once and cached on the message's sender object.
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


public class SendPrivateTextMsgHolder extends ChatLogBaseHolder {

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
    private ImageView mIvSayHiTip;
    private TextView mTvCharCardFlag;

    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    /**
     * Created lazily the first time a bubble GIF has to be parsed, then reused for the life of the
     * holder, so rebinding does not build a new Gson each time.
     */
    private Gson mGson;

    /**
     * The row is inflated against the parent without being attached. The constructor is private,
     * so every instance comes from here.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                                 OnMsgFailedClickListener onMsgFailedClickListener) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_text_msg, parent, false);
        return new SendPrivateTextMsgHolder(rootView, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendPrivateTextMsgHolder(View rootView, OnAvatarClickListener onAvatarClickListener,
                                     OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                     OnMsgFailedClickListener onMsgFailedClickListener) {
        super(rootView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener,
                onMsgFailedClickListener);
        initView(rootView);
    }

    /**
     * Views are looked up once per holder and reused across binds. Each must be found before its
     * listener is set below.
     */
    private void initView(View rootView) {
        mTvCharCardFlag = rootView.findViewById(R.id.mTvCharCardFlag);
        mTvDate = rootView.findViewById(R.id.tv_date);
        mTvHaveRead = rootView.findViewById(R.id.mTvHaveRead);
        mIvFrame = rootView.findViewById(R.id.mIvFrame);
        mIvFailed = rootView.findViewById(R.id.iv_failed);
        mIvVip = rootView.findViewById(R.id.mIvVip);
        mIvSayHiTip= rootView.findViewById(R.id.mIvSayHiTip);
        mPbSending = rootView.findViewById(R.id.pb_sending);
        mIvAvatar = rootView.findViewById(R.id.iv_avatar);
        mTvNick = rootView.findViewById(R.id.tv_nick);
        mTvMsgContent = rootView.findViewById(R.id.tv_msg_content);
        mTvIntegral = rootView.findViewById(R.id.mTvIntegral);

        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        // These six corner views are always handed to ChatUiUtils.setBubbleGif in one fixed order:
        // left-top, left-bottom, right-top, right-bottom, big left-bottom, big right-bottom.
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

        // EmotionUtils receives the TextView itself along with the raw content and returns what is
        // displayed.
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, data.getContent()));

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar,
                TxUserControl.getInstance().getUserAvatar(), 8);

        // Exactly one of the failed icon, the read label and the spinner is visible. State 4 shows
        // the failed icon, state 5 shows the read label, and any other value shows the spinner.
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

        String avatarFrame = TxUserControl.getInstance().getUserAvatarFrame();
        if (TextUtils.isEmpty(avatarFrame)) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, avatarFrame);
        }

        String msgUrl = TxUserControl.getInstance().getUserBubble();

        // With no bubble URL, the default right-side shape is set explicitly. A row recycled from
        // a bubbled message therefore does not keep the old bitmap background, and the corner
        // views get a null bean.
        if (TextUtils.isEmpty(msgUrl)) {
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_right_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // The load is asynchronous, so the background is replaced only when onResourceReady
            // fires. Until then the TextView keeps the background it already had.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(msgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A bitmap that carries its own nine-patch chunk stretches by that
                            // chunk. A plain image gets a chunk built from its size, so a 120x80
                            // bitmap with no chunk uses createNinePic(120, 80). The empty Rect
                            // gives zero padding.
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

            // The JSON is parsed only when the user has a bubble GIF and the message's sender has
            // no bean yet. The parsed bean is stored on that sender, so later binds of the same
            // message skip the parse.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif()) && data.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (mGson == null)
                    mGson = new Gson();
                data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
            }
            // This bean may be null when the user has no bubble GIF. It is passed through
            // unchanged in that case.
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        // The message's additional-dot value goes to mTvIntegral. The read and card flags follow,
        // and "Y".equals makes a null field read as false.
        setGetMoreDotNum(data.getImMessage().getAcquire_additional_dot(), mTvIntegral);
        setHaveReadStatus("Y".equals(data.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()), mTvCharCardFlag);
    }
}
