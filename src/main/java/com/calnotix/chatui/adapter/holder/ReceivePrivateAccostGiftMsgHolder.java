/*
 * Binds one received gift greeting message into a chat list row. The static factory inflates the
 * row layout and builds the holder, the constructor hands the three listeners to
 * ChatLogBaseHolder, and initView caches the child views. setData then fills those views from an
 * IMessage on every bind. The holder registers itself for clicks on the avatar and send button and
 * for long clicks on the gift block, so the base class's inherited handlers receive those events.
 * Rows are reused, so setData sets both branches of each visibility choice to clear leftovers from
 * an earlier message.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 私信礼物打招呼类型
 */
public class ReceivePrivateAccostGiftMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvGift;

    private FrescoImageView mIvFrame;
    private TextView mTvNick;
    private TextView mTvGiftName;
    private TextView mTvGiftNum;
    private TextView mTvIntegral;
    private RelativeLayout mLlGift;
    private TextView mTvGiftSend;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener
    ) {

        // The parent is passed only for layout params; attachToRoot is false because the list
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_accost_gift_msg, parent, false);
        return new ReceivePrivateAccostGiftMsgHolder(view, avatarListener, onMsgClickListener, onMsgLongClickListener);
    }

    /**
     * Private, so instances come only from createHolder with the matching layout.
     */
    private ReceivePrivateAccostGiftMsgHolder(View itemView, OnAvatarClickListener avatarListener,
                                              OnMsgClickListener mMsgClickListener,
                                              OnMsgLongClickListener mMsgLongClickListener) {

        super(itemView, avatarListener, mMsgClickListener, mMsgLongClickListener);
        // Runs after super so the view lookups and listener wiring happen on a fully built holder.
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

        mTvGiftSend = itemView.findViewById(R.id.mTvGiftSend);
        // The send button routes to the holder's inherited onClick, the same handler used for the
        // avatar.
        mTvGiftSend.setOnClickListener(this);

        mIvAvatar.setOnClickListener(this);
        // Long press is taken only on the gift block, not the whole row or avatar.
        mLlGift.setOnLongClickListener(this);
    }


    @Override
    public void setData(IMessage message, boolean isShowDate) {

        // The date header shows only when the caller asks; otherwise it becomes GONE so a reused
        // row drops an old date.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        mTvIntegral.setVisibility(View.GONE);
        // The to_who format gets the recipient's nickname; getImMessage() and its to-user must be
        // non-null here.
        mTvGiftName.setText(String.format(TxUiUtils.getString(R.string.to_who), message.getImMessage().getToUser().getUser_nickname()));

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        FrescoConfig.getControllerNoPlace(mIvGift, message.getSource_url());

        // The how_a format takes the gift name first and the gift count second.
        mTvGiftNum.setText(String.format(TxUiUtils.getString(R.string.how_a), message.getImMessage().getGift().getGift_name(), message.getImMessage().getGift().getGift_number()));

        // TextUtils.isEmpty is true for both null and "", so a sender without a frame URL gets the
        // frame hidden rather than loaded.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }

        // The match is exact and case-sensitive; any other category, including null, falls to the
        // return-gift label.
        if ("send".equals(message.getImMessage().getGift().getGift_category())) { // 收礼     继续回赠
            mTvGiftSend.setText(R.string.continue_send_gift);
        } else  {
            mTvGiftSend.setText(R.string.return_send_gift);
        }
    }
}
