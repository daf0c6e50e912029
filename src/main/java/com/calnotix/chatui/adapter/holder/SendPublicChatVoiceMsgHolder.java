/*
 * Binds a voice message sent by the current user into a public chat row: createHolder inflates the
 * row layout, the constructor looks up its views through initView, and setData fills them on each
 * bind. Nick, avatar, VIP mark, avatar frame and bubble skin come from the TxUserControl
 * singleton, while age, gender, certification, tourist mark, role and honor come from the
 * message's sender. The bubble image is loaded as a bitmap by Glide and applied later as a
 * nine-patch background. Its corner decoration is parsed from JSON once and cached on the sender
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
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

public class SendPublicChatVoiceMsgHolder extends ChatLogBaseHolder {

    /**
     * Inflates against the parent so the row's layout params are resolved, but with attachToRoot
     * false, leaving the attaching to the caller; all four listeners go to the base holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup group, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_send_public_chat_voice_msg, group, false);
        return new SendPublicChatVoiceMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }


    private TextView mTvDate;
    private ImageView mIvVip;
    private ImageView mIvUserType;
    private FrescoImageView mIvFrame;
    private FrescoImageView mIvHonor;
    private FrescoImageView mIvAvatar;
    private TxSkinTextView mTvSex;
    private ImageView mTvCertify;
    private TxSkinTextView mTvNick;
    private ImageView mIvUserLevel;
    private ImageView mIvFailed;
    private ProgressBar mPbSending;
    private RelativeLayout mRlMsgContent;
    private TextView mTvVoiceDuration;
    private ImageView mIvVoiceTint;
    private ImageView mIvTourist;
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;
    /**
     * Created lazily on the first bind that has to parse a bubble gif, then reused by later binds
     * of this holder.
     */
    private Gson mGson;

    private SendPublicChatVoiceMsgHolder(View view, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        super(view, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(view);
    }

    private void initView(View view) {
        mIvHonor = (FrescoImageView) view.findViewById(R.id.mIvHonor);
        mIvTourist = (ImageView) view.findViewById(R.id.mIvTourist);
        mIvFailed = (ImageView) view.findViewById(R.id.iv_failed);
        mIvUserType = (ImageView) view.findViewById(R.id.mIvUserType);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) view.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvNick = (TxSkinTextView) view.findViewById(R.id.tv_nick);
        mRlMsgContent = (RelativeLayout) view.findViewById(R.id.rl_msg_content);
        mTvVoiceDuration = (TextView) view.findViewById(R.id.tv_voice_duration);
        mIvVoiceTint = (ImageView) view.findViewById(R.id.iv_voice_tint);
        mTvSex = (TxSkinTextView) view.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) view.findViewById(R.id.mTvCertify);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvUserLevel = (ImageView) view.findViewById(R.id.mIvUserLevel);

        // Avatar, bubble and failed-icon clicks and bubble long clicks are all handled by this
        // holder itself; the corner decoration views looked up below get no listeners.
        mIvAvatar.setOnClickListener(this);
        mRlMsgContent.setOnClickListener(this);
        mRlMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
        mIvLeftTop = (FrescoImageView) view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) view.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage message, boolean showDate) {
        // The date header appears only when the caller asks for it, so consecutive messages can
        // share one header.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // The literal is on the left of equals, so a null role simply hides the tourist mark.
        if ("tourists".equals(message.getImMessage().getFromUser().getFamily_user_role())) {
            mIvTourist.setVisibility(View.VISIBLE);
        } else {
            mIvTourist.setVisibility(View.GONE);
        }

        // Concatenating with a string makes the age text, so the CharSequence overload of setText
        // is used.
        mTvSex.setText("" + DateUtils.getAge(message.getImMessage().getFromUser().getUser_birth()));
        // Selected only for the exact value male; null or any other gender leaves the badge
        // unselected.
        mTvSex.setSelected("male".equals(message.getImMessage().getFromUser().getUser_gender()));
        // The certification mark is shown only for exactly Y; null or any other flag hides it.
        if ("Y".equals(message.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        // Nick and avatar come from the logged-in user, not from the message sender, since this
        // row is always one the user sent.
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        mTvVoiceDuration.setText(ChatUiUtils.formatTime(Long.valueOf(message.getVoiceTime())));
        FrescoConfig.getHeadController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
        // State 4 shows the failed icon, state 5 hides both indicators, and every other value
        // shows the progress spinner.
        if (4 == message.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }
        // One VIP check drives both the nick's selected state and the VIP badge.
        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip() ? View.VISIBLE : View.GONE);
        // A null or empty frame URL hides the frame view; otherwise it is loaded without a
        // placeholder.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // With no bubble URL the default background is used and the corner helper receives a null
        // bean.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserBubble())) {
            mRlMsgContent.setBackgroundResource(R.drawable.shape_public_chat_right_normal_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);

        } else {

            // Loading is asynchronous, so the background is replaced only when the bitmap arrives;
            // until then the row keeps whatever background it already had.
            Glide.with(itemView.getContext()).asBitmap().load(TxUserControl.getInstance().getUserBubble()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Use the bitmap's own nine-patch chunk if it has one, otherwise build a stretchable one
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        // An empty Rect gives the drawable zero padding.
                        NinePatchDrawable patchy = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                        mRlMsgContent.setBackground(patchy);
                    } else {
                        // For a plain bitmap, createNinePic builds a chunk from the bitmap's width
                        // and height so it can still stretch.
                        NinePatchDrawable patchy = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                        mRlMsgContent.setBackground(patchy);
                    }
                }
            });
            // Parses only when the user has gif JSON and the sender has no cached bean, so each
            // sender object is parsed at most once and an existing bean is never replaced.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif()) && message.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (mGson == null) {
                    mGson = new Gson();
                }
                message.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
            }

            // Passes the cached bean, which stays null when the user has no gif JSON.
            ChatUiUtils.setBubbleGif(message.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        // Role and honor come from the sender and are applied by base-class helpers.
        setUserRole(mIvUserType, message.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, message.getImMessage().getFromUser().getUser_honor());
    }
}
