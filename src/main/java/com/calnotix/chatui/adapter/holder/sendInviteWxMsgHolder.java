/*
 * Binds a sent chat message row to the logged-in user's own look. createHolder inflates the row
 * layout, and the private constructor caches each child view through initView. After that the
 * adapter calls setData for every message it binds to this row. setData reads the avatar, avatar
 * frame, bubble image and bubble GIF from the TxUserControl singleton, not from the message. It
 * takes the time, send state, read flag, chat-card flag and extra-dot count from the IMessage. The
 * bubble background is applied later by a Glide callback. The bubble GIF JSON is parsed once and
 * cached on the message's sender object.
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
import com.seldarel.bean.TxMallBubbleGifBean;

public class sendInviteWxMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvFrame;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvAvatar;
    /**
     * These six corner views are handed to ChatUiUtils.setBubbleGif on every bind. They get the
     * parsed GIF bean when the user has a bubble, and null when the user has none.
     */
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    private TextView mTvMsgContent;
    private TextView mTvNick;
    private TextView mTvDate;
    private ImageView mIvFailed;
    private TextView mTvIntegral;
    private TextView mTvCharCardFlag;
    private TextView mTvHaveRead;

    /**
     * Created lazily on the first bind that must parse a bubble GIF, then reused by this holder on
     * later binds.
     */
    private Gson mGson;


    /**
     * Inflates with attachToRoot false so the list can attach the row itself. The four listeners
     * go to the base holder unchanged.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup viewGroup, OnAvatarClickListener avatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_send_invite_wx_msg, viewGroup, false);
        return new sendInviteWxMsgHolder(view, avatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private sendInviteWxMsgHolder(View view, OnAvatarClickListener avatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(view, avatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(view);
    }

    private void initView(View view) {
        mTvCharCardFlag = view.findViewById(R.id.mTvCharCardFlag);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvHaveRead = view.findViewById(R.id.mTvHaveRead);
        mIvFrame = view.findViewById(R.id.mIvFrame);
        mIvFailed = view.findViewById(R.id.iv_failed);
        mIvVip = view.findViewById(R.id.mIvVip);
        mPbSending = view.findViewById(R.id.pb_sending);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvNick = view.findViewById(R.id.tv_nick);
        mTvMsgContent = (TextView) view.findViewById(R.id.tv_msg_content);
        mTvIntegral = view.findViewById(R.id.mTvIntegral);
        // Both the avatar and the failure icon use the base holder as their click listener, so the
        // base class decides what each click does.
        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
        mIvLeftTop = view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = view.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = view.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(final IMessage data, boolean isShowTime) {
        // Only rows where the caller asks for a timestamp show the date. Other rows set it to GONE
        // so it takes no space.
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The avatar always comes from the logged-in user rather than the message, because this
        // holder only draws sent messages.
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);

        // send state: 4 = failed, 5 = read by the receiver
        int status = data.getSendState();
        // Exactly one of the three status views ends up visible. Any state other than 4 or 5,
        // including unknown values, shows the sending spinner.
        if (4 == status) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (5 == status) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" the same, so either one hides the frame view.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserBubble())) {
            // With no custom bubble, the default right-side shape is used and setBubbleGif
            // receives null instead of GIF data.
            mTvMsgContent.setBackgroundResource(R.drawable.shape_chat_right_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // The bubble is loaded as a Bitmap so its nine-patch chunk can be inspected. The
            // background is set in the callback once loading finishes, not during this bind.
            Glide.with(itemView.getContext()).asBitmap()
                .load(TxUserControl.getInstance().getUserBubble())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A bitmap from a compiled nine-patch carries a valid chunk and stretches
                        // along its own markers. A plain image has none, so GlideNinePatchUtil
                        // builds a chunk from its width and height. The empty Rect gives the
                        // drawable zero padding.
                        boolean hasNineChunk = NinePatch.isNinePatchChunk(resource.getNinePatchChunk());
                        if (hasNineChunk) {
                            NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                            mTvMsgContent.setBackground(drawable);
                        } else {
                            NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                            mTvMsgContent.setBackground(drawable);
                        }

                    }
                });
            // Parsing happens only when the user has a GIF setting and the sender has no cached
            // bean yet, so rebinding the same message skips the JSON step. With no GIF setting and
            // no cached bean, null is passed on.
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserBubbleGif()) && data.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (mGson == null) {
                    mGson = new Gson();
                }
                data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(TxUserControl.getInstance().getUserBubbleGif(), TxMallBubbleGifBean.class));
            }
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }

        // A read or chat-card value counts as true only when it is exactly "Y". Null or any other
        // value gives false, since "Y".equals accepts null.
        setGetMoreDotNum(data.getImMessage().getAcquire_additional_dot(), mTvIntegral);
        setHaveReadStatus("Y".equals(data.getReadStatus()), mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()), mTvCharCardFlag);
    }

}
