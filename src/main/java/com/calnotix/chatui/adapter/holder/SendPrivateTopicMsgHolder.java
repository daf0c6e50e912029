/*
 * Binds one outgoing topic message to its row: the timestamp, up to four answer choices, the
 * emoji-processed text, the avatar, avatar frame and chat bubble, and the send-state indicators.
 * createHolder inflates the layout, the private constructor caches every child view once through
 * initView, and setData refills those views on each bind. Each visibility is set in both branches
 * so that a recycled row does not keep the previous message's state. Avatar, frame and bubble come
 * from TxUserControl rather than the message, and the parsed bubble GIF bean is cached on the
 * message's sender object so later binds skip the JSON parsing.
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
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 显示自己的话题消息类型
 */
public class SendPrivateTopicMsgHolder extends ChatLogBaseHolder {

    private TextView mTvCharCardFlag;
    private TextView mTvDate;
    private TextView mTvHaveRead;
    private FrescoImageView mIvFrame;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private TextView mTvMsgContent;
    private TextView mTvIntegral;
    private LinearLayout mLlTopicAnswer;
    private TextView mTvAnswerOne;
    private TextView mTvAnswerTwo;
    private TextView mTvAnswerThree;
    private TextView mTvAnswerFour;
    private FrescoImageView mIvLeftTop;//左上
    private FrescoImageView mIvRightTop;//右上
    private FrescoImageView mIvLeftBottom;//左下
    private FrescoImageView mIvBigLeftBottom;//大的气泡
    private FrescoImageView mIvRightBottom;//右下
    private FrescoImageView mIvBigRightBottom;//大的气泡

    /**
     * Created on the first bind that has to parse a bubble GIF JSON string, then reused by later
     * binds of this holder.
     */
    private Gson mGson;

    //答案view
    private List<TextView> views;

    /**
     * Inflates item_send_topic_msg with attachToRoot false, so the parent list attaches the row;
     * because the constructor is private, this is the only way to build the holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener,
                                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                                 OnMsgFailedClickListener failedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_send_topic_msg, parent, false);
        return new SendPrivateTopicMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener,
                failedClickListener);
    }

    private SendPrivateTopicMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                      OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                      OnMsgFailedClickListener failedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, failedClickListener);
        initView(itemView);
    }

    /**
     * Looks up each child once per holder. The four answers, the avatar, the content and the
     * failure icon report clicks to this holder, and only the content also reports long clicks.
     */
    private void initView(View itemView) {
        views = new ArrayList<>();
        mTvCharCardFlag = itemView.findViewById(R.id.mTvCharCardFlag);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mTvHaveRead = itemView.findViewById(R.id.mTvHaveRead);
        mIvFrame = itemView.findViewById(R.id.mIvFrame);
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
        mTvIntegral = itemView.findViewById(R.id.mTvIntegral);
        mLlTopicAnswer = itemView.findViewById(R.id.mLlTopicAnswer);
        mTvAnswerOne = itemView.findViewById(R.id.mTvAnswerOne);
        mTvAnswerOne.setOnClickListener(this);
        mTvAnswerTwo = itemView.findViewById(R.id.mTvAnswerTwo);
        mTvAnswerTwo.setOnClickListener(this);
        mTvAnswerThree = itemView.findViewById(R.id.mTvAnswerThree);
        mTvAnswerThree.setOnClickListener(this);
        mTvAnswerFour = itemView.findViewById(R.id.mTvAnswerFour);
        mTvAnswerFour.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        // The six bubble decoration images get no listeners; setData only fills or clears them
        // through ChatUiUtils.setBubbleGif.
        mIvLeftTop = itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage message, boolean isShowTime) {
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Rebuilt on every bind. Clearing first keeps the list at exactly four entries, so index i
        // below always maps to answer slot i.
        views.clear();
        views.add(mTvAnswerOne);
        views.add(mTvAnswerTwo);
        views.add(mTvAnswerThree);
        views.add(mTvAnswerFour);
        // getTopicAnswer() is used without a null check, so it must return a list; an empty list
        // hides the whole answer block.
        if (!message.getTopicAnswer().isEmpty()) {
            mLlTopicAnswer.setVisibility(View.VISIBLE);
            // The loop runs over the four slots, not over the answers, so answers past the fourth
            // are never shown and slots past the answer count are hidden. For example, three
            // answers with chooseAnswer 1 show slots 0 to 2, dim slots 0 and 2 to 0.5 alpha, keep
            // slot 1 opaque and hide slot 3.
            for (int i = 0; i < views.size(); i++) {
                //答案的展示
                if (i < message.getTopicAnswer().size()) {
                    views.get(i).setVisibility(View.VISIBLE);
                    views.get(i).setText(message.getTopicAnswer().get(i));
                    //答案选择
                    if (-1 == message.getChooseAnswer()) {//-1代表非选择
                        views.get(i).setAlpha(1f);
                    } else {
                        // A chosen index that matches no shown slot, such as 5 with three answers,
                        // leaves every shown answer dimmed.
                        if (i == message.getChooseAnswer()) {
                            views.get(i).setAlpha(1f);
                        } else {
                            views.get(i).setAlpha(0.5f);
                        }
                    }
                } else {
                    views.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            mLlTopicAnswer.setVisibility(View.GONE);
        }
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, message.getContent()));

        // The avatar is taken from TxUserControl, not from the message, because every row of this
        // type shows the user's own message.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);
        // 4: 发送失败, 5: 已读
        if (message.getSendState() == 4) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (message.getSendState() == 5) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            // Any send state other than 4 or 5 counts as still sending and shows only the progress
            // bar.
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        //头像框
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // With no custom bubble, the default right-side shape is restored and setBubbleGif gets
        // null for the decoration images, so a recycled row drops an earlier bubble.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserBubble())) {
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_right_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // The bubble bitmap arrives asynchronously and becomes mTvMsgContent's background in
            // onResourceReady. Until then the view keeps whatever background it already had.
            Glide.with(itemView.getContext())
                    .asBitmap().load(TxUserControl.getInstance().getUserBubble())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A bitmap that carries a valid compiled nine-patch chunk is stretched
                            // with that chunk. Any other bitmap gets a chunk built by
                            // GlideNinePatchUtil.createNinePic from its width and height. Both
                            // paths pass an empty Rect, so the drawable adds zero padding.
                            boolean isNinePatchChunk = NinePatch.isNinePatchChunk(resource.getNinePatchChunk());
                            if (isNinePatchChunk) {
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                mTvMsgContent.setBackground(ninePatchDrawable);
                            } else {
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                mTvMsgContent.setBackground(ninePatchDrawable);
                            }
                        }
                    });
            // The bubble GIF JSON is parsed only when a value is stored and the sender has no
            // parsed bean yet. The result is stored on that sender, so later binds of the same
            // message reuse it.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif()) && (message.getImMessage().getFromUser().getmBubbleBeanGif() == null)) {
                if (mGson == null) {
                    mGson = new Gson();
                }
                String bubbleGif = TxUserControl.getInstance().getUserBubbleGif();
                TxMallBubbleGifBean txMallBubbleGifBean = mGson.fromJson(bubbleGif, TxMallBubbleGifBean.class);
                message.getImMessage().getFromUser().setmBubbleBeanGif(txMallBubbleGifBean);
            }
            // Whether or not parsing ran, the decoration images are filled from the bean now held
            // by the message's sender. That bean is still null if no GIF value is stored.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        setGetMoreDotNum(message.getImMessage().getAcquire_additional_dot(), mTvIntegral);
        // These run after the send-state branch, so whatever they do to mTvHaveRead and
        // mTvCharCardFlag is applied last. Only the exact string "Y" counts as true, so null or
        // any other value passes false.
        setHaveReadStatus("Y".equals(message.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(message.getChatCardFlag()), mTvCharCardFlag);
    }
}
