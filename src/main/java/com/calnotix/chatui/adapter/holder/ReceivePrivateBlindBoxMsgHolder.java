/*
 * Binds one received blind box gift message into a chat list row. It follows the same order as the
 * other holders here: the factory inflates the layout, the constructor passes the listeners to
 * ChatLogBaseHolder, and initView caches views and wires the inherited click handlers. setData
 * fills the date, avatar, gift image, gift text and avatar frame on each bind. There is no send
 * button, and the integral field is always hidden.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePrivateBlindBoxMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvGift;
    private FrescoImageView mIvFrame;

    private TextView mTvNick;
    private TextView mTvGiftName;
    private TextView mTvGiftNum;
    private TextView mTvIntegral;
    private LinearLayout mLlGift;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener
    ) {

        // attachToRoot is false because the list adds the row itself; the parent supplies only
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_blind_box_msg, parent, false);
        return new ReceivePrivateBlindBoxMsgHolder(view, avatarListener, onMsgClickListener, onMsgLongClickListener);
    }

    /**
     * Private, so rows are built only through createHolder.
     */
    private ReceivePrivateBlindBoxMsgHolder(View itemView, OnAvatarClickListener avatarListener,
                                            OnMsgClickListener mMsgClickListener,
                                            OnMsgLongClickListener mMsgLongClickListener) {

        super(itemView, avatarListener, mMsgClickListener, mMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvFrame = itemView.findViewById(R.id.mIvFrame);

        mIvGift = itemView.findViewById(R.id.mIvGift);

        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);

        mTvGiftName = itemView.findViewById(R.id.mTvGiftName);
        mTvGiftNum = itemView.findViewById(R.id.mTvGiftNum);

        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mTvIntegral = itemView.findViewById(R.id.mTvIntegral);
        mLlGift = itemView.findViewById(R.id.mLlGift);

        mIvAvatar.setOnClickListener(this);
        // Only the gift block answers long presses, and only the avatar answers taps.
        mLlGift.setOnLongClickListener(this);
    }


    @Override
    public void setData(IMessage message, boolean isShowDate) {

        // The date is hidden explicitly when not requested, so a reused row does not show a stale
        // date.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        mTvIntegral.setVisibility(View.GONE);
        // Here the count goes into the mTvGiftName line through the to_who1 format, and the bare
        // gift name goes into mTvGiftNum below.
        mTvGiftName.setText(String.format(TxUiUtils.getString(R.string.to_who1), message.getImMessage().getGift().getGift_number()));

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        // The gift picture comes from the message's source URL, not from the gift object.
        FrescoConfig.getControllerNoPlace(mIvGift, message.getSource_url());

        mTvGiftNum.setText(message.getImMessage().getGift().getGift_name());

        // Both the null and the empty frame URL hide the frame; otherwise it is shown and loaded
        // from the sender's URL.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }

    }
}
