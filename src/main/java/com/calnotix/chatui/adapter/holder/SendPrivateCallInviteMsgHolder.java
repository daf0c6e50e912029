/*
 * Binds an outgoing call-invite chat row. createHolder inflates the row and wraps it, the
 * constructor caches the child views, and setData fills them from an IMessage on each bind. The
 * avatar and optional frame come from the current user in TxUserControl, not from the message. The
 * title, invite outcome, send state, read mark and chat-card flag come from the message. The base
 * holder's setData runs first, and then this class sets the views it owns.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coorchice.library.SuperTextView;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class SendPrivateCallInviteMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private TextView mTvTitle;
    private SuperTextView mTvState;
    private FrescoImageView mIvFrame;
    private TextView mTvDate;
    private TextView mTvHaveRead;
    private TextView mTvCharCardFlag;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;

    /**
     * This is the only way to build the holder, because the constructor is private. Inflating with
     * attachToRoot false lets the parent supply layout params without adding the view, since a
     * recycling list attaches rows itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                                          OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_call_invite_msg, parent, false);
        return new SendPrivateCallInviteMsgHolder(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendPrivateCallInviteMsgHolder(View view, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener,
                                    OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(view, listener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        // This must run before any setData call, because every view field stays null until
        // initView has looked the views up.
        initView(view);
    }

    private void initView(View view) {
        mTvCharCardFlag = (TextView) view.findViewById(R.id.mTvCharCardFlag);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mTvHaveRead = (TextView) view.findViewById(R.id.mTvHaveRead);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) view.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) view.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
        mTvState = (SuperTextView) view.findViewById(R.id.mTvState);

        // This holder is the click listener for the avatar and the failure icon, so the handling
        // in ChatLogBaseHolder decides what a tap on either does. No other view in this row gets a
        // listener.
        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean needHideDate) {
        super.setData(data, needHideDate);
        // When needHideDate is true the timestamp is shown. When it is false the timestamp is set
        // to GONE, so it takes no space in the row.
        if (needHideDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, TxUserControl.getInstance().getUserAvatar(), 8);

        // Comparing constant-first keeps a null status from throwing. "R" gives the refused text
        // on main_line_bg and "Y" gives the accepted text. Any other value, null included, shows
        // the invitation as sent, and the last two cases share the theme colour. Each branch sets
        // both text and fill, so a recycled row never keeps the previous message's colour.
        if ("R".equals(data.getImMessage().getUser_invite_status())) {
            mTvState.setText(TxUiUtils.getString(R.string.the_other_party_has_refused));
            mTvState.setSolid(ContextCompat.getColor(mTvState.getContext(), R.color.main_line_bg));
        } else if ("Y".equals(data.getImMessage().getUser_invite_status())) {
            mTvState.setText(TxUiUtils.getString(R.string.the_other_party_has_accepted));
            mTvState.setSolid(ContextCompat.getColor(mTvState.getContext(), R.color.main_color_theme));
        } else {
            mTvState.setText(TxUiUtils.getString(R.string.invitation_sent));
            mTvState.setSolid(ContextCompat.getColor(mTvState.getContext(), R.color.main_color_theme));
        }
        // 标题
        mTvTitle.setText(data.getContent());

        // 显示发送状态
        if (4 == data.getSendState()) {
            // Send state 4 shows only the failure icon, 5 shows only the read label, and any other
            // value shows only the spinner. Exactly one of the three is visible after this block.
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);
        }

        // A null or empty frame address hides the frame view. Otherwise the frame is shown and
        // loaded, so a rebind after the user drops a frame clears it.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        // 是否已读
        setHaveReadStatus("Y".equals(data.getReadStatus()), mTvHaveRead);

        // 是否消耗撩聊卡
        setChatCardFlag("Y".equals(data.getChatCardFlag()), mTvCharCardFlag);

    }
}
