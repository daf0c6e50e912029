/*
 * Binds an image message sent in the public chat. createHolder inflates the layout, and initView
 * looks up the views and registers the holder for avatar, image and failed-icon taps and for image
 * long presses. setData then fills the views on each bind. The nickname, avatar, VIP mark and
 * frame come from the signed-in user in TxUserControl, and the other badges come from the
 * message's from-user. The picture loads from a local file path when one is set, and from the
 * remote URL otherwise.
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
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class SendPublicChatImageMsgHolder extends com.calnotix.chatui.adapter.holder.ChatLogBaseHolder {
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private TextView mTvDate;
    private FrescoImageView mIvAvatar, mIvImage;
    private TxSkinTextView mTvNick;
    private ImageView mTvCertify, mIvUserType, mIvTourist, mIvVip;
    private TxSkinTextView mTvSex;
    private ImageView mIvUserLevel;
    private FrescoImageView mIvFrame, mIvHonor;

    /**
     * The constructor is private, so this factory is the entry point. Inflating with attachToRoot
     * false lets RecyclerView add the view itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongclickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_image_msg, parent, false);
        return new SendPublicChatImageMsgHolder(view, listener, msgClickListener, msgLongclickListener, msgFailedClickListener);
    }

    private SendPublicChatImageMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvHonor = itemView.findViewById(R.id.mIvHonor);
        mIvTourist = (ImageView) itemView.findViewById(R.id.mIvTourist);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvUserType = (ImageView) itemView.findViewById(R.id.mIvUserType);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvImage = (FrescoImageView) itemView.findViewById(R.id.mIvImage);
        mTvNick = (TxSkinTextView) itemView.findViewById(R.id.tv_nick);
        mTvSex = (TxSkinTextView) itemView.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) itemView.findViewById(R.id.mTvCertify);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvUserLevel = (ImageView) itemView.findViewById(R.id.mIvUserLevel);
        // Image taps and long presses go to the handlers this holder inherits, together with the
        // avatar and failed-icon taps.
        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvImage.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean showDate) {
        // The date is hidden when not requested, so a recycled row doesn't keep a date from an
        // earlier bind.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // The tourist badge shows only when the sender's family role equals "tourists"; a null
        // role compares unequal and hides it.
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        FrescoConfig.getController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
        // A non-empty local path wins, and getControllerFile loads it from disk. An empty or null
        // path falls back to the file URL.
        if (TextUtils.isEmpty(data.getFilepath())) {
            FrescoConfig.getController(mIvImage, data.getFileUrl());
        } else {
            FrescoConfig.getControllerFile(mIvImage, data.getFilepath());

        }
        // Shows the age from the birth value; the view is selected only for gender "male".
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) + "");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        // 4: send failed, 5: send succeeded, otherwise still sending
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
        // The signed-in user's VIP flag drives both the nickname's selected state and the VIP
        // icon.
        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip() ? View.VISIBLE : View.GONE);
        // The frame is shown and loaded only for a non-empty URL and hidden otherwise, so a
        // recycled row can't keep an old frame visible.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // The role and honor icons come from base-class helpers, using the from-user's values.
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }
}
