/*
 * Binds a welcome message sent by the current user into a public chat row, using the same
 * createHolder, initView and setData sequence as the other send holders. The sender's gender
 * selects the styling of the welcome text, button and background, and the sender's avatar fills
 * the large image. Nick, small avatar, VIP mark and frame come from the TxUserControl singleton.
 * Clicks on the avatar, image and failed icon are handled; nothing registers a long click.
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
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class SendPublicChatWelcomeMsgHolder extends ChatLogBaseHolder {

    /**
     * Inflates against the parent for layout params with attachToRoot false, leaving the attaching
     * to the caller.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup group, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_send_public_chat_welcome_msg, group, false);
        return new SendPublicChatWelcomeMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private TextView mTvDate;
    private ImageView mIvVip;
    private ImageView mIvUserType;
    private FrescoImageView mIvFrame;
    private FrescoImageView mIvHonor;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvImage;
    private TxSkinTextView mTvSex;
    private ImageView mTvCertify;
    private TxSkinTextView mTvNick;
    private ImageView mIvUserLevel;
    private ImageView mIvFailed;
    private TextView mTvWelcome;
    private TextView mTvWelcomeBtn;
    private RelativeLayout mRlBg;
    private ProgressBar mPbSending;
    private ImageView mIvTourist;

    private SendPublicChatWelcomeMsgHolder(View view, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        super(view, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(view);
    }

    private void initView(View view) {
        mIvHonor = (FrescoImageView) view.findViewById(R.id.mIvHonor);
        mTvWelcome = (TextView) view.findViewById(R.id.mTvWelcome);
        mTvWelcomeBtn = (TextView) view.findViewById(R.id.mTvWelcomeBtn);
        mRlBg = (RelativeLayout) view.findViewById(R.id.mRlBg);
        mIvTourist = (ImageView) view.findViewById(R.id.mIvTourist);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mIvUserType = (ImageView) view.findViewById(R.id.mIvUserType);
        mIvFailed = (ImageView) view.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) view.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvImage = (FrescoImageView) view.findViewById(R.id.mIvImage);
        mTvNick = (TxSkinTextView) view.findViewById(R.id.tv_nick);
        mTvSex = (TxSkinTextView) view.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) view.findViewById(R.id.mTvCertify);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvUserLevel = (ImageView) view.findViewById(R.id.mIvUserLevel);

        // Unlike the voice row, no long-click listener is set, so long presses on this row do
        // nothing here.
        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean showDate) {
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The same male check is repeated for the text, button and background so all three switch
        // together; null gender leaves them unselected.
        mTvWelcome.setSelected("male".equals(message.getImMessage().getFromUser().getUser_gender()));
        mTvWelcomeBtn.setSelected("male".equals(message.getImMessage().getFromUser().getUser_gender()));
        // The large image shows the sender's avatar, while the small avatar below shows the
        // logged-in user's.
        FrescoConfig.getController(mIvImage, message.getImMessage().getFromUser().getUser_avatar());
        mRlBg.setSelected("male".equals(message.getImMessage().getFromUser().getUser_gender()));
        if ("tourists".equals(message.getImMessage().getFromUser().getFamily_user_role())) {
            mIvTourist.setVisibility(View.VISIBLE);
        } else {
            mIvTourist.setVisibility(View.GONE);
        }
        // Nick comes from the logged-in user rather than the message sender.
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        FrescoConfig.getController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());

        // Concatenating with a string makes the age text, so the CharSequence overload of setText
        // is used.
        mTvSex.setText("" + DateUtils.getAge(message.getImMessage().getFromUser().getUser_birth()));
        mTvSex.setSelected("male".equals(message.getImMessage().getFromUser().getUser_gender()));
        if ("Y".equals(message.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        // State 4 shows the failed icon, state 5 hides both indicators, and any other value shows
        // the spinner.
        if (4 == message.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }
        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip() ? View.VISIBLE : View.GONE);
        // A null or empty frame URL hides the frame; otherwise it loads without a placeholder.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }


        // Role and honor come from the sender and are applied by base-class helpers.
        setUserRole(mIvUserType, message.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, message.getImMessage().getFromUser().getUser_honor());
    }
}
