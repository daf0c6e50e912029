/*
 * Binds a chat row that invites someone to join a family room. The room name and avatar come from
 * the message, while the avatar, avatar frame and chat bubble come from the user data held by
 * TxUserControl's singleton. createHolder inflates the layout, and the private constructor looks
 * up every view once in initView and makes the holder the click listener for the avatar, the
 * bubble and the failure icon. setData sets the date, the send-state indicators, a bubble
 * background that Glide loads asynchronously and turns into a nine-patch, and the animated bubble
 * corners. It ends with the points, read and chat-card flags, using base-class helpers.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

/**
 * 邀请加入群聊
 */
public class sendInviteFamilyMsgHolder extends ChatLogBaseHolder {
    private ImageView mIvFailed;// 失败
    private ProgressBar mPbSending;// 发送中
    private ImageView mIvVip;// vip

    /**
     * These are the six corner views that ChatUiUtils.setBubbleGif fills or clears around the
     * bubble; the two Big views are larger bottom variants.
     */
    private FrescoImageView mIvLeftTop, mIvRightTop, mIvLeftBottom, mIvRightBottom,// 渐变parent左右
            mIvBigLeftBottom, mIvBigRightBottom;// 渐变，加大尺寸

    private FrescoImageView mIvFrame;// 头像框


    private FrescoImageView mIvAvatar;// 头像
    private TextView mTvNick;// 昵称
    private RelativeLayout mTvMsgContent;// 内容气泡
    private TextView mTvDate;// 时间
    private TextView mTvIntegral, mTvJoinFamily, mTvHaveRead, mTvCharCardFlag;// 积分、加入家族、已读、聊天卡
    private FrescoImageView mIvImg;// 家族头像
    /**
     * Created lazily on the first bind that has to parse a bubble GIF description, then reused.
     */
    private Gson mGson;// 解析
    // 创建一个新的holder 返回holder实例，在每个子类中实现
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener,
                                                 OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_invite_family_new_msg, parent, false);
        return new sendInviteFamilyMsgHolder(view, onAvatarClickListener,
                onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    // 私有构造方法
    private sendInviteFamilyMsgHolder(View view, OnAvatarClickListener onAvatarClickListener,
                                      OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                      OnMsgFailedClickListener onMsgFailedClickListener) {
        // Uses the base constructor that also takes the failed-send listener, since this row has a
        // failure icon wired to clicks below.
        super(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(view);
    }

    // 初始化控件
    private void initView(View view) {

        mIvImg = (FrescoImageView) view.findViewById(R.id.mIvImg);
        mTvJoinFamily = (TextView) view.findViewById(R.id.mTvJoinFamily);
        mTvCharCardFlag = (TextView) view.findViewById(R.id.mTvCharCardFlag);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mTvHaveRead = (TextView) view.findViewById(R.id.mTvHaveRead);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvFailed = (ImageView) view.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) view.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvMsgContent = (RelativeLayout) view.findViewById(R.id.tv_msg_content);
        mTvIntegral = (TextView) view.findViewById(R.id.mTvIntegral);

        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);

        // 渐变
        mIvLeftTop = (FrescoImageView) view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) view.findViewById(R.id.mIvBigRightBottom);

    }

    @Override
    public void setData(IMessage message, boolean showDate) {

        // super.setData is not called, so the date row is handled here through the base setTime
        // helper.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else mTvDate.setVisibility(View.GONE);

        // The room name and avatar are written only when non-empty; otherwise those views keep
        // whatever they showed before.
        if (!TextUtils.isEmpty(message.getImMessage().getRoom_name()))
            mTvJoinFamily.setText(String.format(TxUiUtils.getString(R.string.invite_add_family), message.getImMessage().getRoom_name()));
        if (!TextUtils.isEmpty(message.getImMessage().getRoom_avatar()))
            FrescoConfig.getController(mIvImg, message.getImMessage().getRoom_avatar());

        // The avatar comes from TxUserControl rather than from the message sender, loaded through
        // the round GIF controller with 8 as its last argument.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);

        // 处理发送失败，刷新及发送成功
        if (4 == message.getSendState()) {// 失败
            // State 4 shows only the failure icon, state 5 only the read label, and any other
            // state the progress spinner; each branch sets all three views, so a recycled row
            // carries nothing over.
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {// 对方已读，无发送中，无发送失败
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        // 头像框
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame()))
            mIvFrame.setVisibility(View.GONE);
        else {
            // The frame is loaded without a placeholder, and it is hidden entirely when its URL is
            // empty.
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        // Without a custom bubble, the default right-side shape is used and setBubbleGif gets null
        // for its bean argument.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserBubble())) {
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_right_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // Glide delivers the bitmap later in onResourceReady, so the background changes after
            // setData has returned.
            Glide.with(itemView.getContext()).asBitmap().load(TxUserControl.getInstance().getUserBubble()).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 获取标记信息
                            byte[] chunk = resource.getNinePatchChunk();
                            // NinePatch.isNinePatchChunk这个方法用来判断一个Bitmap是否可以设置为NinePatchDrawable，是则直接写入
                            if (NinePatch.isNinePatchChunk(chunk)) {
                                // getNinePatchChunk returns null for a bitmap without nine-patch
                                // data, and isNinePatchChunk then returns false. Here the embedded
                                // chunk is used with an empty padding Rect and no source name.
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, chunk, new Rect(), null);
                                mTvMsgContent.setBackground(ninePatchDrawable);
                            } else {

                                // 按图片尺寸生成拉伸区域
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                // Plain bitmaps get a chunk built from their width and height by
                                // GlideNinePatchUtil.createNinePic, so either branch yields a
                                // stretchable NinePatchDrawable.
                                mTvMsgContent.setBackground(ninePatchDrawable);

                            }
                        }
                    });

            // The GIF bean is parsed from TxUserControl's JSON only when the sender object has
            // none yet, then stored on it, so later binds of the same message skip parsing;
            // getFromUser() must be non-null here.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif()) && null == message.getImMessage().getFromUser().getmBubbleBeanGif()) {
                if(mGson == null) mGson = new Gson();
                message.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
            }

            // Receives the stored bean, which stays null when no GIF JSON exists and none was set
            // before.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);

        }

        // Points, read and chat-card flags are delegated to base helpers, with the read and
        // chat-card values true only for "Y". setHaveReadStatus runs after the send-state branch,
        // so its handling of mTvHaveRead is applied last.
        setGetMoreDotNum(message.getImMessage().getAcquire_additional_dot(), mTvIntegral);

        // 已读状态
        setHaveReadStatus("Y".equals(message.getReadStatus()), mTvHaveRead);

        // 聊天卡
        setChatCardFlag("Y".equals(message.getChatCardFlag()), mTvCharCardFlag);
    }
}
