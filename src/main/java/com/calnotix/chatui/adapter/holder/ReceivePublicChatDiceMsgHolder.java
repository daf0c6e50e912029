/*
 * Binds a received public-chat dice-roll message into a chat row. A message flagged as first sent
 * shows a rolling-dice image for three seconds, then settles on a face. That face is the stored
 * result, or else a random face from 1 to 6 saved back on the message so later binds show the same
 * face. The delayed step is posted on the content layout and kept in mDiceRunnable; each bind
 * removes it first, so a recycled row never runs a roll pending for its previous message. Sender
 * details are filled after the dice.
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
 * 收摇骰子消息
 */
public class ReceivePublicChatDiceMsgHolder extends ChatLogBaseHolder {
    private ImageView mIvTourist;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;
    private ImageView mIvUserType;
    private TxSkinTextView mTvNick;
    private TextView mTvDate;
    private ImageView mIvVip;
    private TxSkinTextView mTvSex;
    private ImageView mTvCertify;

    private FrescoImageView mIvHonor;
    private RelativeLayout mRlContent;

    private FrescoImageView mIvImage;

    /**
     * The roll posted by the latest bind, or null; kept so the next bind can remove it before it
     * fires.
     */
    private Runnable mDiceRunnable;

    private ImageView mIvUserLevel;


    public static ChatLogBaseHolder createHolder(ViewGroup parent
            , OnAvatarClickListener onAvatarClickListener
            , OnMsgClickListener onMsgClickListener
            , OnMsgLongClickListener onMsgLongClickListener) {
        // Inflated without attaching, since RecyclerView adds item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_dice_msg, parent, false);
        return new ReceivePublicChatDiceMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatDiceMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener
            , OnMsgClickListener onMsgClickListener
            , OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    /**
     * The dice image gets both click and long-click handling from this holder, in addition to the
     * avatar's click.
     */
    private void initView(View view) {
        mIvHonor = view.findViewById(R.id.mIvHonor);
        mIvTourist = view.findViewById(R.id.mIvTourist);
        mRlContent = view.findViewById(R.id.mRlContent);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvFrame = view.findViewById(R.id.mIvFrame);
        mTvNick = (TxSkinTextView) view.findViewById(R.id.tv_nick);
        mIvImage = view.findViewById(R.id.mIvImage);
        mIvVip = view.findViewById(R.id.mIvVip);
        mTvSex = (TxSkinTextView) view.findViewById(R.id.mTvSex);
        mIvUserType = view.findViewById(R.id.mIvUserType);
        mTvCertify = view.findViewById(R.id.mTvCertify);
        mIvUserLevel = view.findViewById(R.id.mIvUserLevel);

        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvImage.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowFirst) {
        if (isShowFirst) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);
        FrescoConfig.getHeadController(mIvAvatar, data.getHeader());

        // Cancels a roll still queued from the message this holder showed before, then forgets it.
        mRlContent.removeCallbacks(mDiceRunnable);
        mDiceRunnable = null;
        // Only messages flagged "Y" animate; the runnable sets the flag to "N", so rebinding the
        // same message later goes straight to showing its stored face.
        if ("Y".equals(data.getFirstSend())) {
            FrescoConfig.getController(mIvImage, R.drawable.tx_icon_roll_dice);
            // Assigned and posted in one expression, so the field always refers to the callback
            // actually queued.
            mRlContent.postDelayed(mDiceRunnable = new Runnable() {
                @Override
                public void run() {
                    data.setFirstSend("N");
                    // An existing result, for example one already stored on the message, is kept
                    // instead of being rolled again.
                    if (!TextUtils.isEmpty(data.getDiceResult())) {
                        showDiceResult(data.getDiceResult());
                    } else {
                        // Math.random() lies in [0,1), so times 6 and truncated gives 0 to 5, plus
                        // 1 gives 1 to 6; for example 0.74 gives 4.44, cast to 4, result "5".
                        String result = String.valueOf((int) (Math.random() * 6) + 1);
                        data.setDiceResult(result);
                        showDiceResult(result);
                    }
                }
            }, 3000);
        } else {
            // Messages not flagged first show the stored result at once; it must be non-null,
            // because switching on a null String throws.
            showDiceResult(data.getDiceResult());
        }

        // Age from the birth value; the badge is selected only for the exact gender "male".
        mTvSex.setText("" + DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()));
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);

        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());

        // The member flag drives both the nickname's selected state and the VIP icon's visibility.
        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));
        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);

        // With a null flag the icon image is left as an earlier bind set it.
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }

        // A null or empty frame URL hides the frame; otherwise it is shown and loaded.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);

        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }

        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());

        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }

    /**
     * Maps the strings "1" to "6" onto face drawables. Any other value matches no case and leaves
     * the image unchanged, which right after a first-send bind is still the rolling image.
     */
    private void showDiceResult(String diceResult) {
        switch (diceResult) {
            case "1":
                if (mIvImage != null) {
                    FrescoConfig.getController(mIvImage, R.drawable.tx_icon_dice_1);
                }
                break;
            case "2":
                if (mIvImage != null) {
                    FrescoConfig.getController(mIvImage, R.drawable.tx_icon_dice_2);
                }
                break;
            case "3":
                if (mIvImage != null) {
                    FrescoConfig.getController(mIvImage, R.drawable.tx_icon_dice_3);
                }
                break;
            case "4":
                if (mIvImage != null) {
                    FrescoConfig.getController(mIvImage, R.drawable.tx_icon_dice_4);
                }
                break;
            case "5":
                if (mIvImage != null) {
                    FrescoConfig.getController(mIvImage, R.drawable.tx_icon_dice_5);
                }
                break;
            case "6":
                if (mIvImage != null) {
                    FrescoConfig.getController(mIvImage, R.drawable.tx_icon_dice_6);
                }
                break;
        }


    }


}
