/*
 * Binds a received call invitation into a chat list row with accept and refuse buttons, or a
 * status label once the invite is settled. The factory inflates the row and passes an extra invite
 * listener, which the constructor stores before initView wires the buttons to it. setData runs the
 * base binding and then resets the buttons to the pending state. It then switches on the invite
 * status and fills the frame, avatar and earned amount. Button clicks report the row's adapter
 * position with a flag telling refuse from accept.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePrivateCallInviteMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;

    private TextView mTvNick;
    private TextView mTvTitle;
    private TextView mTvIntegral;
    private SuperTextView mTvRefuse;
    private SuperTextView mTvAccpet;
    private ImageView mIvVip;
    private SuperTextView mTvOther;

    /**
     * May be null; the button handlers check it and then ignore the tap.
     */
    private OnMsgCallInviteClickListener mOnMsgCallInviteClickListener;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener,
                                                 OnMsgCallInviteClickListener onMsgCallInviteClickListener
    ) {

        // attachToRoot is false because the list attaches the row; the parent gives only layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_call_invite_msg, parent, false);
        return new ReceivePrivateCallInviteMsgHolder(view, avatarListener, onMsgClickListener, onMsgLongClickListener, onMsgCallInviteClickListener);
    }

    private ReceivePrivateCallInviteMsgHolder(View itemView, OnAvatarClickListener avatarListener,
                                              OnMsgClickListener mMsgClickListener,
                                              OnMsgLongClickListener mMsgLongClickListener, OnMsgCallInviteClickListener onMsgCallInviteClickListener) {

        super(itemView, avatarListener, mMsgClickListener, mMsgLongClickListener);
        // Kept in a field because the anonymous handlers read it at click time, not at
        // construction.
        mOnMsgCallInviteClickListener = onMsgCallInviteClickListener;
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvFrame = itemView.findViewById(R.id.mIvFrame);

        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvRefuse = itemView.findViewById(R.id.mTvRefuse);
        mTvAccpet = itemView.findViewById(R.id.mTvAccpet);
        mTvTitle = itemView.findViewById(R.id.mTvTitle);

        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mTvIntegral = itemView.findViewById(R.id.mTvIntegral);
        mTvOther = itemView.findViewById(R.id.mTvOther);

        mIvAvatar.setOnClickListener(this);
        // Accept reports the current adapter position with false as the second argument.
        mTvAccpet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMsgCallInviteClickListener != null)
                    mOnMsgCallInviteClickListener.OnMsgCallInviteClick(getAdapterPosition(), false);
            }
        });
        // Refuse reports the same position with true, so the listener can tell the two buttons
        // apart by that flag.
        mTvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMsgCallInviteClickListener != null)
                    mOnMsgCallInviteClickListener.OnMsgCallInviteClick(getAdapterPosition(), true);
            }
        });
    }


    @Override
    public void setData(IMessage message, boolean isShowDate) {
        // The base binding runs before this holder's own, so the settings below are applied after
        // it.
        super.setData(message, isShowDate);
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        mTvTitle.setText(message.getContent());
        // Both buttons start visible and the label hidden, so a reused row from a settled invite
        // shows the pending state again.
        mTvRefuse.setVisibility(View.VISIBLE);
        mTvAccpet.setVisibility(View.VISIBLE);
        mTvOther.setVisibility(View.GONE);
        // "R" means refused and gets a grey label; "Y" means accepted and gets a theme-colored
        // label. Both hide the two buttons. Any other status, including null, stays pending.
        if ("R".equals(message.getImMessage().getUser_invite_status())) {
            mTvOther.setText(TxUiUtils.getString(R.string.refused));
            mTvOther.setVisibility(View.VISIBLE);
            mTvOther.setTextColor(ContextCompat.getColor(mTvOther.getContext(), R.color.comm_text_color_black_s));
            mTvOther.setSolid(ContextCompat.getColor(mTvOther.getContext(), R.color.main_line_bg));
            mTvAccpet.setVisibility(View.GONE);
            mTvRefuse.setVisibility(View.GONE);
        } else if ("Y".equals(message.getImMessage().getUser_invite_status())) {
            mTvOther.setText(TxUiUtils.getString(R.string.accepted));
            mTvOther.setVisibility(View.VISIBLE);
            mTvOther.setTextColor(ContextCompat.getColor(mTvOther.getContext(), R.color.comm_text_color_white));
            mTvOther.setSolid(ContextCompat.getColor(mTvOther.getContext(), R.color.main_color_theme));
            mTvRefuse.setVisibility(View.GONE);
            mTvAccpet.setVisibility(View.GONE);
        } else {
            // Only the pending path restores the button texts.
            mTvRefuse.setText(R.string.refuse);
            mTvAccpet.setText(R.string.accpet);
        }


        // Both null and empty frame URLs hide the frame; a non-empty one shows and loads it.
        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }

        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        // When the chat-card flag is exactly "Y", the card-specific amount is shown; otherwise the
        // regular chat amount is shown. Both are passed with the price status into mTvIntegral.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
    }

}
