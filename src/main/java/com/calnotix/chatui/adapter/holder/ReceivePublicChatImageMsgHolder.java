/*
 * Binds a received public-chat image message to a RecyclerView row that shows the picture from the
 * message's file URL beside the sender's avatar, frame, nickname, age, certification, VIP, role
 * and honor badges. createHolder inflates the row, and the constructor caches each child view
 * through initView. initView also makes the holder the click target for the avatar and the click
 * and long-click target for the image. setData runs on every bind and writes each view in both
 * branches of its condition, so a recycled row keeps nothing from the message it last showed. The
 * sender object from getImMessage().getFromUser() is dereferenced throughout and must be non-null.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePublicChatImageMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar ;
    private FrescoImageView mIvFrame ;
    /**
     * The picture body of the message; it takes both click and long-click.
     */
    private FrescoImageView mIvImage ;
    private ImageView mIvVip ;
    private ImageView mTvCertify ;
    private TxSkinTextView mTvNick ;
    private TxSkinTextView mTvSex ;
    private TextView mTvDate ;
    private ImageView mIvUserType ;
    private FrescoImageView mIvHonor ;
    private ImageView mIvUserLevel ;

    private ImageView mIvTourist;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        // attachToRoot is false since RecyclerView attaches item views itself, while parent still
        // provides the layout params.
        return new ReceivePublicChatImageMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_image_msg, parent, false),onAvatarClickListener ,onMsgClickListener , onMsgLongClickListener);
    }

    private ReceivePublicChatImageMsgHolder(View itemView,
                                            OnAvatarClickListener onAvatarClickListener,
                                            OnMsgClickListener onMsgClickListener,
                                            OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView ,onAvatarClickListener , onMsgClickListener ,onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
       mIvTourist = (ImageView)itemView.findViewById(R.id.mIvTourist);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar) ;
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFrame =(FrescoImageView) itemView.findViewById(R.id.mIvFrame) ;
        mTvNick = (TxSkinTextView) itemView.findViewById(R.id.tv_nick);
        mIvImage = (FrescoImageView) itemView.findViewById(R.id.mIvImage) ;
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mIvHonor = (FrescoImageView)itemView.findViewById(R.id.mIvHonor);
        mTvSex = (TxSkinTextView) itemView.findViewById(R.id.mTvSex);
        mIvUserType = (ImageView) itemView.findViewById(R.id.mIvUserType);
        mTvCertify = (ImageView) itemView.findViewById(R.id.mTvCertify);
        mIvUserLevel = (ImageView) itemView.findViewById(R.id.mIvUserLevel);
        // Clicks on the avatar and the image go to the holder's inherited handling, and only the
        // image forwards long presses.
        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvImage.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        // The date header is shown only on request and otherwise takes no space.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // The tourist badge shows only when the family role is exactly "tourists".
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE: View.GONE);
        // The avatar loads from data.getHeader() and the image from data.getFileUrl() through
        // FrescoConfig controllers.
        FrescoConfig.getHeadController(mIvAvatar, data.getHeader());
        FrescoConfig.getController(mIvImage, data.getFileUrl());
        // The age from the birth value becomes text through concatenation with "". Only the gender
        // "male" selects the view, so null or any other value leaves it unselected.
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) + "");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        // The certification icon is visible only for the flag "Y".
        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());
        // One VIP check sets both the nickname's selected state and the icon's visibility, and
        // setVip is skipped when the member flag is null.
        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));
        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }
        // A null or empty frame URL hides the frame, and any other value shows it and loads it
        // with no placeholder.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // The role and honor badges are handled by helpers inherited from ChatLogBaseHolder.
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }
}
