/*
 * Binds one sent sticker message row in the chat list. createHolder inflates the row and calls the
 * private constructor, which looks up the views and wires the listeners once. setData is then
 * called on each bind to refresh every view from an IMessage. The avatar and its frame come from
 * the TxUserControl singleton, not from the message, so every row of this type shows the same
 * picture. The sticker loads from a local file path when one is set, and from the remote URL
 * otherwise.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 发送表情
 */
public class SendPrivateExpressionMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private FrescoImageView mIvAvatar,mIvFrame;
    private ImageView mIvFailed,mIvVip;
    private TextView mTvNick,mTvCharCardFlag;
    private FrescoImageView mIvMsgContent;
    private ProgressBar mPbSending;

    private TextView mTvHaveRead;


    /**
     * The adapter calls this factory. The layout is inflated with attachToRoot false so the list
     * can attach the row itself, and all four listeners go on to the base holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_expression_msg, parent, false);
        return new SendPrivateExpressionMsgHolder(v, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private SendPrivateExpressionMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
    }


    /**
     * The avatar and failed icon send clicks, and the sticker sends long-clicks, to this holder,
     * whose base type implements those listener interfaces. The sticker gets no plain click
     * listener here.
     */
    private void initView(View itemView) {
        mTvCharCardFlag= (TextView) itemView.findViewById(R.id.mTvCharCardFlag);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFrame= (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mIvMsgContent = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
        mTvHaveRead=itemView.findViewById(R.id.mTvHaveRead);

        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
    }


    @Override
    public void setData(IMessage data, boolean isShowDate) {
        // The base binding runs first, and the lines below then overwrite the views this row type
        // owns.
        super.setData(data, isShowDate);
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(),mIvAvatar, TxUserControl.getInstance().getUserAvatar(),8);
        // A non-empty local path wins over the URL. TextUtils.isEmpty treats null and "" alike, so
        // either one falls back to getFileUrl.
        if (TextUtils.isEmpty(data.getFilepath())){
            FrescoConfig.getController(mIvMsgContent,data.getFileUrl());
        }else {
            FrescoConfig.getControllerFile(mIvMsgContent,data.getFilepath());
        }
        // Send state 4 shows only the failed icon, 5 shows only the read label, and any other
        // value, 0 included, shows the progress bar. Each branch sets all three views because a
        // recycled holder keeps the visibility from its previous message.
        if(4==data.getSendState()){
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);
        }else if(5==data.getSendState()){
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);
        }else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);

        }
        // The frame is hidden when the frame string is null or empty, so a reused row does not
        // keep a stale frame.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())){
            mIvFrame.setVisibility(View.GONE);
        }else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // This runs after the state branch has set mTvHaveRead's visibility. Only the exact string
        // "Y" counts as true, so null, "y" and "N" all pass false.
        setHaveReadStatus("Y".equals(data.getReadStatus()),mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()),mTvCharCardFlag);
    }
}
