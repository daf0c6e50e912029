/*
 * Binds the current user's own outgoing text message in the public chat list. The nickname,
 * avatar, VIP state, avatar frame and chat bubble come from TxUserControl's current-user state.
 * The tourist badge, age, gender, certification, role and honor come from the message's fromUser.
 * setData sets the date header, the emoji-rendered content and the send-state indicators. It also
 * loads the bubble image with Glide into a nine-patch background and passes a parsed gif bean to
 * ChatUiUtils.setBubbleGif for the six corner views. Avatar clicks, content clicks and long
 * clicks, and failed-icon clicks all go to the base holder's listeners.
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
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

public class SendPublicChatTextMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private ImageView mIvVip;
    private ImageView mIvFailed;
    private ProgressBar mPbSending;
    private ImageView mIvTourist;
    private ImageView mTvCertify;
    private TextView mTvMsgContent;
    private TxSkinTextView mTvNick;
    private TxSkinTextView mTvSex;
    private FrescoImageView mIvHonor;
    private FrescoImageView mIvFrame;
    private ImageView mIvUserType;
    private ImageView mIvUserLevel;
    private TextView mTvDate;

    /**
     * These six corner views are always passed together to ChatUiUtils.setBubbleGif in this order:
     * left top, left bottom, right top, right bottom, big left bottom, big right bottom.
     */
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    /**
     * Created the first time a bubble gif JSON string must be parsed, then reused for later binds
     * of this holder.
     */
    private Gson mGson;

    private SendPublicChatTextMsgHolder(View itemView, OnAvatarClickListener l, OnMsgClickListener
            onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                                        OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, l, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    /**
     * 将当前需要展示的Holder传递出去
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener l, OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_text_msg, parent, false);
        return new SendPublicChatTextMsgHolder(view, l, onMsgClickListener,
                onMsgLongClickListener, onMsgFailedClickListener);
    }

    private void initView(View itemView) {
        mIvTourist = (ImageView) itemView.findViewById(R.id.mIvTourist);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvUserType = (ImageView) itemView.findViewById(R.id.mIvUserType);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        mTvNick = (TxSkinTextView) itemView.findViewById(R.id.tv_nick);
        mTvSex = (TxSkinTextView) itemView.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) itemView.findViewById(R.id.mTvCertify);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvUserLevel = (ImageView) itemView.findViewById(R.id.mIvUserLevel);
        mIvHonor = (FrescoImageView) itemView.findViewById(R.id.mIvHonor);
        // The holder is the listener for these views, so the base class sends each tap to the
        // matching listener from the constructor.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(final IMessage data, boolean isShowDate) {
        // isShowDate comes from the caller, so this holder decides only whether the date header is
        // shown and which time it shows.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // The tourist badge is shown only when the sender's family role is exactly "tourists".
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);
        // The nickname and avatar come from the logged-in user, not the message, because this row
        // only shows messages that user sent.
        mTvNick.setText(TxUserControl.getInstance().getUserName());

        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, data.getContent()));
        // The sender's birth date is turned into an age and shown as text; the selected state is
        // true only for "male".
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) + "");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        FrescoConfig.getHeadController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
        // Send state 4 shows only the failed icon, 5 shows neither the icon nor the progress bar,
        // and any other value shows only the progress bar.
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }
        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip() ? View.VISIBLE : View.GONE);

        // The frame view is hidden when the current user has no frame URL, so a recycled row does
        // not keep an old frame.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // With no bubble URL, the default background is set and null is passed for the gif bean,
        // which resets the corner views of a recycled row.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserBubble())) {
            mTvMsgContent.setBackgroundResource(R.drawable.shape_public_chat_right_normal_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // Glide loads the bubble as a Bitmap and sets the background in onResourceReady, after
            // setData has returned.
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(TxUserControl.getInstance().getUserBubble())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            NinePatchDrawable drawable;
                            // A bitmap that already has a valid nine-patch chunk uses it as is;
                            // otherwise GlideNinePatchUtil builds a chunk from the bitmap's width
                            // and height.
                            if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                // 能够直接返回NinePatch chunk
                                drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                mTvMsgContent.setBackground(drawable);
                            } else {
                                // 需要自己制作NinePatch chunk
                                drawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()),
                                        new Rect(), null);
                                mTvMsgContent.setBackground(drawable);
                            }
                        }
                    });
            // The gif JSON is parsed only when the message's sender has no bean yet, and the
            // result is stored on that sender so later binds skip the parsing.
            if(!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif())){
                if(data.getImMessage().getFromUser().getmBubbleBeanGif() == null){
                    if(mGson == null){
                        mGson = new Gson();
                    }
                    data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
                }
            }
            // If the current user has no gif string and the sender has no bean, null is passed
            // here, as in the no-bubble branch.
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        // Role and honor icons come from the message's sender data, through helper methods in the
        // base holder.
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }
}
