/*
 * Binds a received welcome message in the public chat list: the optional date header, the avatar
 * from the message header, the sender's avatar image, the age and gender tag, the certification
 * and VIP badges, the avatar frame, role and honor. The sender's gender sets the selected state of
 * four views together, so the tag, the background, the welcome text and the welcome button change
 * state as one. createHolder inflates the layout, and the constructor runs initView before setData
 * can be called. Taps on the avatar, the image and the welcome button go to this holder as
 * listener, so the base class handles them; this row sets up no long-click.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 欢迎消息
 */
public class ReceivePublicChatWelcomeMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvImage;
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private FrescoImageView mIvFrame;
    private TxSkinTextView mTvNick;
    private TxSkinTextView mTvSex;
    private ImageView mTvCertify;
    private ImageView mIvUserLevel;
    private ImageView mIvVip;
    private ImageView mIvUserType;
    private FrescoImageView mIvHonor;
    private RelativeLayout mRlContent;
    private RelativeLayout mRlBg;
    private TextView mTvWelcome;
    private TextView mTvWelcomeBtn;

    /**
     * Private so rows are only built through createHolder; every view field must be set before
     * setData runs.
     */
    private ReceivePublicChatWelcomeMsgHolder(View view, OnAvatarClickListener listener, OnMsgClickListener msgListener, OnMsgLongClickListener longClickListener) {
        super(view, listener, msgListener, longClickListener);
        initView(view);
    }

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener msgListener, OnMsgLongClickListener longClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_welcome_msg, parent, false);
        return new ReceivePublicChatWelcomeMsgHolder(view, listener, msgListener, longClickListener);
    }

    @Override
    public void setData(IMessage o, boolean showDate) {
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, o.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getHeadController(mIvAvatar, o.getHeader());
        // mIvImage loads the sender's avatar URL, while mIvAvatar above uses the message header
        // value.
        FrescoConfig.getController(mIvImage, o.getImMessage().getFromUser().getUser_avatar());

        // Concatenating with "" passes a String, so setText does not treat the int age as a
        // resource id.
        mTvSex.setText("" + DateUtils.getAge(o.getImMessage().getFromUser().getUser_birth()));

        // Only exactly "male" selects these views; null or any other gender leaves all four
        // unselected.
        mTvSex.setSelected("male".equals(o.getImMessage().getFromUser().getUser_gender()));
        mTvWelcomeBtn.setSelected("male".equals(o.getImMessage().getFromUser().getUser_gender()));
        mRlBg.setSelected("male".equals(o.getImMessage().getFromUser().getUser_gender()));
        mTvWelcome.setSelected("male".equals(o.getImMessage().getFromUser().getUser_gender()));

        //设置认证按钮
        if ("Y".equals(o.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }

        mTvNick.setText(o.getImMessage().getFromUser().getUser_nickname());
        // The same VIP check drives both the nickname's selected state and the badge visibility.
        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(o.getImMessage().getFromUser().getUser_member_flg()));

        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(o.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);

        //设置会员标签
        if (o.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, o.getImMessage().getFromUser().getUser_member_flg());
        }

        //聊天室头像框
        if (TextUtils.isEmpty(o.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, o.getImMessage().getFromUser().getUser_avatar_frame());
        }

        setUserRole(mIvUserType, o.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, o.getImMessage().getFromUser().getUser_honor());
    }

    private void initView(View view) {
        mRlContent = (RelativeLayout) view.findViewById(R.id.mRlContent);
        mRlBg = (RelativeLayout) view.findViewById(R.id.mRlBg);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mTvNick = (TxSkinTextView) view.findViewById(R.id.tv_nick);
        mIvImage = (FrescoImageView) view.findViewById(R.id.mIvImage);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mTvSex = (TxSkinTextView) view.findViewById(R.id.mTvSex);
        mIvHonor = (FrescoImageView) view.findViewById(R.id.mIvHonor);
        mIvUserType = (ImageView) view.findViewById(R.id.mIvUserType);
        mTvCertify = (ImageView) view.findViewById(R.id.mTvCertify);
        mIvUserLevel = view.findViewById(R.id.mIvUserLevel);
        mTvWelcome = view.findViewById(R.id.mTvWelcome);
        mTvWelcomeBtn = view.findViewById(R.id.mTvWelcomeBtn);

        // The three tap targets share this holder as listener; the base class's click handling
        // receives them.
        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mTvWelcomeBtn.setOnClickListener(this);
    }


}
