/*
 * Renders the current user's own red-envelope message in a public chat list row. createHolder
 * inflates the row and the constructor binds its views once; setData fills them for each message.
 * Envelope text and background come from the message's red-envelope bean, with default strings
 * when it or its fields are missing. The name, avatar, VIP mark and frame come from TxUserControl,
 * while age, gender, certification, role and honor come from the message's fromUser.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;

public class SendPublicChatEnvelopeMsgHolder extends ChatLogBaseHolder {
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private FrescoImageView mIvAvatar,mIvFrame,mIvHonor;
    private TxSkinTextView mTvNick,mTvSex;
    private TextView mTvDate,mTvEnvelopeTitle,mTvEnvelopeStatus;
    private ImageView mIvVip,mTvCertify,mIvUserType,mIvTourist,mIvUserLevel;
    /**
     * The envelope body; tapping it is the row's message click.
     */
    private RelativeLayout mRlContent;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener longClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        // attachToRoot is false because the list adds the row to the parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_envelope_msg, parent, false);
        return new SendPublicChatEnvelopeMsgHolder(root,listener,onMsgClickListener,longClickListener,onMsgFailedClickListener);
    }

    private SendPublicChatEnvelopeMsgHolder(View itemView, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener longClickListener,OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView,listener,onMsgClickListener,longClickListener,onMsgFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView){
        mIvHonor = itemView.findViewById(R.id.mIvHonor);
        mIvTourist = itemView.findViewById(R.id.mIvTourist);
        mIvFrame = itemView.findViewById(R.id.mIvFrame);
        mIvUserType = itemView.findViewById(R.id.mIvUserType);
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvSex = itemView.findViewById(R.id.mTvSex);
        mTvCertify = itemView.findViewById(R.id.mTvCertify);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mIvUserLevel = itemView.findViewById(R.id.mIvUserLevel);

        mTvEnvelopeTitle = itemView.findViewById(R.id.mTvEnvelopeTitle);
        mTvEnvelopeStatus = itemView.findViewById(R.id.mTvEnvelopeStatus);
        mRlContent = itemView.findViewById(R.id.rl_msg_content);

        // The envelope body, avatar and failed icon take clicks; no view here registers a
        // long-click listener.
        mRlContent.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
    }


    @Override
    public void setData(final IMessage data, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate,data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Every branch below sets the title, status and background, so a recycled row never keeps
        // a previous envelope's look.
        IMMessageImpl.RedPacketBean redEnvelope = data.getRedEnvelope();
        if(redEnvelope!=null){
            // An empty or null description falls back to the default envelope title; the same rule
            // applies to the status line below.
            mTvEnvelopeTitle.setText(TextUtils.isEmpty(redEnvelope.getRed_envelopes_describe()) ? TxUiUtils.getString(R.string.red_envelope_default) :redEnvelope.getRed_envelopes_describe());
            mTvEnvelopeStatus.setText(TextUtils.isEmpty(redEnvelope.getRed_envelope_status()) ? TxUiUtils.getString(R.string.can_receive_all) :redEnvelope.getRed_envelope_status());
            // Only receive status "Y" gets the "can" background; anything else, including null,
            // gets the "not" one.
            if("Y".equals(redEnvelope.getRed_envelope_receive_status())) {
                mRlContent.setBackgroundResource(R.drawable.tx_shape_envelope_can_6);
            }else {
                mRlContent.setBackgroundResource(R.drawable.tx_shape_envelope_not_6);
            }
        }else {
            mTvEnvelopeTitle.setText(TxUiUtils.getString(R.string.red_envelope_default));
            mTvEnvelopeStatus.setText(TxUiUtils.getString(R.string.can_receive_all));
            mRlContent.setBackgroundResource(R.drawable.tx_shape_envelope_not_6);
        }

        // The visitor badge shows only for the exact role string "tourists".
        if("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role())){
            mIvTourist.setVisibility(View.VISIBLE);
        }else {
            mIvTourist.setVisibility(View.GONE);
        }

        // Name and avatar belong to the logged-in user, but the age and gender badge below is read
        // from the message's fromUser.
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth())+"");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        if("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())){
            mTvCertify.setVisibility(View.VISIBLE);
        }else {
            mTvCertify.setVisibility(View.GONE);
        }

        // Unlike the dice and sticker rows, the avatar is loaded through getHeadController.
        FrescoConfig.getHeadController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());

        // Any send state other than 4 or 5 shows the progress spinner.
        if(4 == data.getSendState()){//失败
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        }else if(5 == data.getSendState()){//成功
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        }else {//发送中
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip()?View.VISIBLE:View.GONE);

        // An empty frame value hides the frame view so a recycled row does not show an earlier
        // frame.
        if(TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())){
            mIvFrame.setVisibility(View.GONE);
        }else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        setUserRole(mIvUserType,data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor,data.getImMessage().getFromUser().getUser_honor());
    }

}
