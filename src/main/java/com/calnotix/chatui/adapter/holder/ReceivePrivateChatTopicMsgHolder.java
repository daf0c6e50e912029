/*
 * Binds a received topic message into one list row: optional date, the question text with
 * emoticons, up to four answer buttons, avatar, optional avatar frame, the dot value, and a chat
 * bubble taken from the sender's bubble URL with optional GIF corner ornaments. createHolder
 * inflates the row, the private constructor wires views through initView, and setData runs on
 * every bind. The answer views are gathered in a list so index i matches answer i. The bubble URL
 * of the current bind is kept in a field, which the asynchronous Glide callback checks before
 * applying its bitmap. Ornament JSON is parsed with a lazily created Gson and cached on the sender
 * object.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示接收到的话题消息的ViewHolder类
 * ChatLogBaseHolder的实现类
 */
public class ReceivePrivateChatTopicMsgHolder extends ChatLogBaseHolder {

    //头像
    private FrescoImageView mIvAvatar;
    //昵称
    private TextView mTvNick;
    //头像框
    private FrescoImageView mIvFrame;
    //内容
    private TextView mTvMsgContent;
    //文本内容日期
    private TextView mTvDate;
    //VIP
    private ImageView mIvVip;
    //话题回复
    private LinearLayout mLlTopicAnswer;
    //话题回复
    private TextView mTvAnswerOne, mTvAnswerTwo, mTvAnswerThree, mTvAnswerFour;
    //话题收费
    private TextView mTvIntegral;

    /**
     * The four answer TextViews in display order; setData refills it on each bind so views.get(i)
     * shows answer i.
     */
    private List<TextView> views = new ArrayList<>();

    //气泡
    private FrescoImageView mIvLeftTop, mIvRightTop, mIvLeftBottom, mIvBigLeftBottom,
            mIvRightBottom, mIvBigRightBottom;

    /**
     * Created on the first ornament parse and reused by this holder for all later ones.
     */
    private Gson mGson;

    /**
     * Bubble URL of the message bound now; the Glide callback compares its own captured URL to
     * this to drop a bitmap requested by an earlier bind.
     */
    private String mBubbleUrl;

    /**
     * 负责创建ViewHolder的createHolder方法，
     * 其中infalte布局文件，
     * new出当前类的实例并返回
     *
     * @param parent                 父容器
     * @param avatarClickListener    头像点击监听
     * @param msgClickListener       内容点击回调
     * @param msgLongClickListener   内容长按监听
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                  OnAvatarClickListener avatarClickListener,
                                                  OnMsgClickListener msgClickListener,
                                                  OnMsgLongClickListener msgLongClickListener) {
        // attachToRoot false: the row is returned unattached and parent only provides layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_private_topic_msg, parent,
                false);
        return new ReceivePrivateChatTopicMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener);
    }

    /**
     * @param itemView             inflate的布局文件
     * @param avatarClickListener  头像点击监听
     * @param msgClickListener     内容点击回调
     * @param msgLongClickListener 内容长按监听
     */
    private ReceivePrivateChatTopicMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                         OnMsgClickListener msgClickListener,
                                         OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        this.initView(itemView);
    }

    private void initView(View itemView) {
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mLlTopicAnswer = (LinearLayout) itemView.findViewById(R.id.mLlTopicAnswer);
        mTvAnswerOne = (TextView) itemView.findViewById(R.id.mTvAnswerOne);
        // Each answer view sends its click to this holder, as do the avatar and the content text,
        // which also takes long clicks.
        mTvAnswerOne.setOnClickListener(this);
        mTvAnswerTwo = (TextView) itemView.findViewById(R.id.mTvAnswerTwo);
        mTvAnswerTwo.setOnClickListener(this);
        mTvAnswerThree = (TextView) itemView.findViewById(R.id.mTvAnswerThree);
        mTvAnswerThree.setOnClickListener(this);
        mTvAnswerFour = (TextView) itemView.findViewById(R.id.mTvAnswerFour);
        mTvAnswerFour.setOnClickListener(this);
        mTvIntegral = (TextView) itemView.findViewById(R.id.mTvIntegral);
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);

        // Six corner ornament views; both bubble branches of setData pass them to
        // ChatUiUtils.setBubbleGif in the same order.
        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    /**
     * 此方法中负责对消息内容、消息状态的处理
     *
     * @param message    传入消息对象，ViewHolder从中获得内容
     * @param isShowTime 是否显示消息时间
     */
    @Override
    public void setData(final IMessage message, boolean isShowTime) {
        //展示日期
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        //展示答案
        views.clear();
        // Clearing before adding keeps the list at exactly four entries however many times the
        // holder is rebound.
        views.add(mTvAnswerOne);
        views.add(mTvAnswerTwo);
        views.add(mTvAnswerThree);
        views.add(mTvAnswerFour);
        // getTopicAnswer() must be non-null; an empty list hides the whole answer block.
        if (!message.getTopicAnswer().isEmpty()) {
            mLlTopicAnswer.setVisibility(View.VISIBLE);
            // Loops over the four views, not over the answers: view i shows answer i if it exists
            // and is GONE otherwise, so answers past the fourth are not shown. Example: three
            // answers and getChooseAnswer() 1 give views 0 and 2 at alpha 0.5, view 1 at 1, view 3
            // GONE.
            for (int i = 0; i < views.size(); i++) {
                if (i < message.getTopicAnswer().size()) {
                    views.get(i).setVisibility(View.VISIBLE);
                    views.get(i).setText(message.getTopicAnswer().get(i));
                    // -1 means no answer chosen yet, so all shown answers are fully opaque; alpha
                    // is set on every bind so a recycled row never keeps old dimming.
                    if (-1 == message.getChooseAnswer()) {
                        views.get(i).setAlpha(1);
                    } else {
                        if (i == message.getChooseAnswer()) {
                            views.get(i).setAlpha(1);
                        } else {
                            views.get(i).setAlpha((float) 0.5);
                        }
                    }
                } else {
                    views.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            mLlTopicAnswer.setVisibility(View.GONE);
        }
        //显示内容
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent,
                message.getContent()));
        //头像
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        //设置头像框
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            // Hidden explicitly on every bind so a recycled row does not keep the previous
            // sender's frame.
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // Chat-card flag "Y" uses the card dot value, otherwise user_chat_dot; both share the
        // price status and target mTvIntegral.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }


        // Recorded before any load starts, so a callback from an earlier bind sees a different
        // value and returns early.
        mBubbleUrl = message.getImMessage().getFromUser().getUser_bubble();
        //是否有气泡
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_bubble())) {
            //气泡不存在时使用默认背景
            mTvMsgContent.setSelected(true);
            // No bubble URL: default left shape background with selected set to true, and
            // setBubbleGif gets null in place of a bean for the six corner views.
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_left_bg);
            ChatUiUtils.setBubbleGif(null,mIvLeftTop,mIvLeftBottom,mIvRightTop,mIvRightBottom,mIvBigLeftBottom,mIvBigRightBottom);
        } else {
            //获取到背景图
            final String bubbleUrl = mBubbleUrl;
            // Loaded as a Bitmap so its nine-patch chunk can be read; the callback arrives later,
            // possibly after the holder was bound to another message.
            Glide.with(itemView.getContext()).asBitmap().load(message.getImMessage().getFromUser().getUser_bubble())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Stale-result guard: if setData has since bound a message with
                            // another bubble URL, or with none, this bitmap is dropped.
                            if (!bubbleUrl.equals(mBubbleUrl)) {
                                return;
                            }
                            // A bitmap that carries its own nine-patch chunk is stretched by it;
                            // otherwise createNinePic builds a chunk from the width and height.
                            // Both branches pass an empty Rect as padding.
                            if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(),
                                        new Rect(), null);
                                mTvMsgContent.setBackground(drawable);
                            } else {
                                //通过此方法创建气泡图
                                NinePatchDrawable drawable = new NinePatchDrawable(resource,
                                        GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()),
                                        new Rect(), null);
                                mTvMsgContent.setBackground(drawable);
                            }
                            // Selected goes false once the custom bubble is applied, the opposite
                            // of the default-background branch.
                            mTvMsgContent.setSelected(false);
                        }
                    });
            //处理gif气泡
            String ornament_extra = message.getImMessage().getFromUser().getOrnament_extra();
            //判断是否有数据
            if (!TextUtils.isEmpty(ornament_extra) && message.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                // Parsed only when the sender has ornament JSON and no cached bean, so each sender
                // object's JSON is converted once and later binds reuse the result.
                if (null == mGson)
                    mGson = new Gson();
                //进行转换
                TxMallBubbleGifBean txMallBubbleGifBean =
                        mGson.fromJson(ornament_extra, TxMallBubbleGifBean.class);
                // Cached on the sender object, which later binds of any of its messages read
                // through getmBubbleBeanGif.
                message.getImMessage().getFromUser().setmBubbleBeanGif(txMallBubbleGifBean);
            }
            // Gets the cached bean, which is still null when the sender has no ornament JSON.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom,
                    mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }


}
