/*
 * Renders the current user's own sticker or image message in a public chat list row. createHolder
 * inflates the row and the constructor binds its views once; setData then fills them for each
 * message. The picture is loaded from a local file when the message has a path, and from its URL
 * otherwise. The name, avatar, VIP mark and frame come from TxUserControl, while the age, gender,
 * certification, role and honor come from the message's fromUser.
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

public class SendPublicChatExpressionMsgHolder extends ChatLogBaseHolder {
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private FrescoImageView mIvAvatar,mIvFrame,mIvHonor,mIvImage;
    private TxSkinTextView mTvNick,mTvSex;
    private TextView mTvDate;
    private ImageView mIvVip,mTvCertify,mIvUserType,mIvTourist,mIvUserLevel;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener longClickListener,OnMsgFailedClickListener onMsgFailedClickListener) {
        // attachToRoot is false because the list adds the row to the parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_emotion_msg, parent, false);
        return new SendPublicChatExpressionMsgHolder(root,listener,onMsgClickListener,longClickListener,onMsgFailedClickListener);
    }

    private SendPublicChatExpressionMsgHolder(View itemView, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener longClickListener,OnMsgFailedClickListener onMsgFailedClickListener) {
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
        mIvImage = itemView.findViewById(R.id.mIvImage);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvSex = itemView.findViewById(R.id.mTvSex);
        mTvCertify = itemView.findViewById(R.id.mTvCertify);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mIvUserLevel = itemView.findViewById(R.id.mIvUserLevel);

        // The holder itself is the listener: the avatar, image and failed icon take clicks, and
        // only the image takes long clicks.
        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvImage.setOnLongClickListener(this);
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

        // The visitor badge shows only for the exact role string "tourists".
        if("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role())){
            mIvTourist.setVisibility(View.VISIBLE);
        }else {
            mIvTourist.setVisibility(View.GONE);
        }

        // The name and avatar are those of the logged-in user, not read from the message.
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        //获取头像
        FrescoConfig.getController(mIvAvatar,TxUserControl.getInstance().getUserAvatar());
        // A non-empty local path wins; only when the path is null or empty is the file URL loaded.
        if(TextUtils.isEmpty(data.getFilepath())){
            FrescoConfig.getController(mIvImage,data.getFileUrl());
        }else {
            FrescoConfig.getControllerFile(mIvImage,data.getFilepath());
        }
 
        // The badge text is the age worked out from the birth field; selected state marks gender
        // "male".
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth())+"");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        if("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())){
            mTvCertify.setVisibility(View.VISIBLE);
        }else {
            mTvCertify.setVisibility(View.GONE);
        }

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

        // An empty frame value hides the frame view so a recycled row does not keep a previous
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
