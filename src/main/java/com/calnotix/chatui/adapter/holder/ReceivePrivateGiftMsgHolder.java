/*
 * Binds a received private gift message into a chat row inflated from item_receive_gift_msg. The
 * static createHolder inflates the layout and hands the listeners to the private constructor. The
 * constructor passes them to ChatLogBaseHolder, then looks up the child views once in initView.
 * Each later setData call rewrites the date line, gift texts, avatar, gift image and avatar frame
 * from the given IMessage, so a recycled row shows only the current message.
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

public class ReceivePrivateGiftMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private TextView mTvDate;
    private TextView mTvIntegral;
    private FrescoImageView mIvFrame;
    private FrescoImageView mIvGift;
    private TextView mTvGiftName;
    private TextView mTvGiftNum;
    private LinearLayout mLlGift;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener,
                                                 OnMsgClickListener msgClickListener,
                                                 OnMsgLongClickListener msgLongClickListener) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_gift_msg, parent, false);
        return new ReceivePrivateGiftMsgHolder(view, avatarListener, msgClickListener, msgLongClickListener);
    }


    private ReceivePrivateGiftMsgHolder(View itemView, OnAvatarClickListener avatarListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarListener, msgClickListener, msgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvGift = (FrescoImageView) view.findViewById(R.id.mIvGift);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvGiftName = (TextView) view.findViewById(R.id.mTvGiftName);
        mTvGiftNum = (TextView) view.findViewById(R.id.mTvGiftNum);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mTvIntegral = (TextView) view.findViewById(R.id.mTvIntegral);
        mLlGift = (LinearLayout) view.findViewById(R.id.mLlGift);
        // The holder handles avatar taps and long presses on the gift area itself; the gift area
        // gets no plain click listener here.
        mIvAvatar.setOnClickListener(this);

        mLlGift.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The integral view is always hidden for gift rows. The other receive holders fill it with
        // a dot count instead.
        mTvIntegral.setVisibility(View.GONE);
        mTvGiftName.setText(String.format(TxUiUtils.getString(R.string.to_who1), message.getImMessage().getGift().getGift_number()));
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);
        FrescoConfig.getControllerNoPlace(mIvGift, message.getSource_url());
        mTvGiftNum.setText(message.getImMessage().getGift().getGift_name());

        // TextUtils.isEmpty treats both null and an empty string as no frame. The frame view is
        // hidden explicitly so a recycled row cannot keep a previous sender's frame.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }
    }
}
