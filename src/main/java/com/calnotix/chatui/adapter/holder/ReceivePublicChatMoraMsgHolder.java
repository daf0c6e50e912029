/*
 * Binds a received stone/scissors/cloth chat message into a list row, showing the sender's avatar,
 * frame, nickname, age and badges alongside the gesture image. On the first display of a message
 * whose first-send flag is "Y", an animated placeholder plays. A delayed task then picks a result
 * or reuses a stored one, saves it on the message and draws it. Later binds draw the stored result
 * at once through showMoraResult. The holder keeps the last bound message in mBoundMessage, so a
 * delayed task only touches the view while the row still shows that message.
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

public class ReceivePublicChatMoraMsgHolder extends ChatLogBaseHolder {
    private ImageView mIvTourist;
    private RelativeLayout mRlContent;
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private FrescoImageView mIvFrame;
    private TxSkinTextView mTvNick;
    private FrescoImageView mIvImage;
    private ImageView mIvVip;
    private TxSkinTextView mTvSex;
    private FrescoImageView mIvHonor;
    private ImageView mIvUserType;
    private ImageView mTvCertify;
    private ImageView mIvUserLevel;
    /**
     * Message passed to the latest setData call; the delayed reveal compares against it by
     * reference, so a row recycled for another message keeps its new image.
     */
    private IMessage mBoundMessage;

    /**
     * Only way to build this holder from outside, since the constructor is private; the row is
     * inflated against parent for layout parameters but not attached (false), leaving attachment
     * to the hosting list.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_mora_msg, parent, false);
        return new ReceivePublicChatMoraMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatMoraMsgHolder(View view, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        this.initView(view);
    }

    /**
     * Looks up the child views once per holder so every later bind reuses the same references.
     */
    private void initView(View view) {
        this.mIvTourist = (ImageView) view.findViewById(R.id.mIvTourist);
        this.mRlContent = view.findViewById(R.id.mRlContent);
        this.mIvAvatar = view.findViewById(R.id.iv_avatar);
        this.mTvDate = view.findViewById(R.id.tv_date);
        this.mIvFrame = view.findViewById(R.id.mIvFrame);
        this.mTvNick = view.findViewById(R.id.tv_nick);
        this.mIvImage = view.findViewById(R.id.mIvImage);
        this.mIvVip = view.findViewById(R.id.mIvVip);
        this.mTvSex = view.findViewById(R.id.mTvSex);
        this.mIvHonor = view.findViewById(R.id.mIvHonor);
        this.mIvUserType = view.findViewById(R.id.mIvUserType);
        this.mTvCertify = view.findViewById(R.id.mTvCertify);
        this.mIvUserLevel = view.findViewById(R.id.mIvUserLevel);
        // The holder itself is registered as listener for avatar taps and for taps and long
        // presses on the gesture image.
        this.mIvAvatar.setOnClickListener(this);
        this.mIvImage.setOnClickListener(this);
        this.mIvImage.setOnLongClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean showTime) {
        // Recorded before anything else so that a reveal task posted by an earlier bind can tell
        // whether the row now shows a different message.
        this.mBoundMessage = data;
        if (showTime) {
            this.mTvDate.setVisibility(View.VISIBLE);
            this.setTime(this.mTvDate, data.getTime());
        } else {
            this.mTvDate.setVisibility(View.GONE);
        }
        // Tourist badge appears only for the exact role "tourists"; null or any other role hides
        // it, which also clears a badge left by a recycled row.
        this.mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);

        FrescoConfig.getHeadController(this.mIvAvatar, data.getHeader());
        // Only the exact value "Y" starts the animated reveal; "N", null or anything else goes to
        // the immediate branch.
        if ("Y".equals((data.getFirstSend()))) {
            // Play the animation first, then reveal the result after 3 seconds
            FrescoConfig.getController(this.mIvImage, R.drawable.tx_icon_mora_receive_gif);
            // Runs on the captured message after 3000 ms and updates this holder's image only
            // if the holder still shows that message.
            this.mRlContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleared on the message itself, so a later bind of the same message skips the
                    // animation even if this row was recycled meanwhile.
                    data.setFirstSend("N");
                    // A result already stored, for example by a task from an earlier bind of the
                    // same message, is reused, so every task for one message shows the same
                    // gesture.
                    if (!TextUtils.isEmpty(data.getMoraResult())) {
                        if (ReceivePublicChatMoraMsgHolder.this.mBoundMessage == data) {
                            ReceivePublicChatMoraMsgHolder.this.showMoraResult(data.getMoraResult());
                        }
                    } else {
                        // Picks 1, 2 or 3 with equal chance: Math.random() lies in [0, 1), times 3
                        // gives [0, 3), the int cast floors it to 0..2 and +1 shifts it; e.g. 0.7
                        // gives 2.1, then 2, then "3".
                        String result = String.valueOf((int) (Math.random() * 3.0D) + 1);
                        // Stored on the message before drawing so the result survives recycling
                        // and later binds take the non-animated branch with this value.
                        data.setMorResult(result);
                        if (ReceivePublicChatMoraMsgHolder.this.mBoundMessage == data) {
                            ReceivePublicChatMoraMsgHolder.this.showMoraResult(result);
                        }
                    }

                }
            }, 3000L);
        } else {
            // Already revealed messages draw their stored result directly, with no delay.
            this.showMoraResult(data.getMoraResult());
        }

        // Age is derived from the sender's birth value by DateUtils and turned into text by string
        // concatenation.
        this.mTvSex.setText("" + DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()));
        // Selected state marks a sender whose gender is exactly "male"; any other value, null
        // included, leaves it unselected.
        this.mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            this.mTvCertify.setVisibility(View.VISIBLE);
        } else {
            this.mTvCertify.setVisibility(View.GONE);
        }

        this.mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());
        // Nickname selected state and VIP badge visibility both follow the same userIsVip check on
        // the member flag.
        this.mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));
        this.mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);
        // The badge image is only set for a non-null flag; with a null flag the badge keeps its
        // previous image while its visibility comes from the line above.
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(this.mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }

        // Frame is hidden for a null or empty frame URL and loaded without a placeholder
        // otherwise.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            this.mIvFrame.setVisibility(View.GONE);
        } else {
            this.mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(this.mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }

        this.setUserRole(this.mIvUserType, data.getImMessage().getFromUser().getUser_role());
        this.setUserHonor(this.mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }

    // "1" = stone, "2" = scissors, "3" = cloth
    private void showMoraResult(String result) {
        // Two-step mapping: hashCode picks the case ("1", "2" and "3" hash to 49, 50 and 51) and
        // equals confirms the exact string, since different strings can share a hash; any other
        // value leaves index at -1.
        Integer index = -1;
        switch (result.hashCode()) {
            case 49:
                if (result.equals("1")) {
                    index = 0;
                }
                break;
            case 50:
                if (result.equals("2")) {
                    index = 1;
                }
                break;
            case 51:
                if (result.equals("3")) {
                    index = 2;
                }
        }

        // Index -1 matches no case, so an unrecognised result leaves mIvImage showing whatever it
        // had before, such as the animation.
        switch (index) {
            case 0:
                if (this.mIvImage != null) {
                    FrescoConfig.getController(this.mIvImage, R.drawable.tx_icon_receive_mora_stone);
                }
                break;
            case 1:
                if (this.mIvImage != null) {
                    FrescoConfig.getController(this.mIvImage, R.drawable.tx_icon_receive_mora_cut);
                }
                break;
            case 2:
                if (this.mIvImage != null) {
                    FrescoConfig.getController(this.mIvImage, R.drawable.tx_icon_receive_mora_cloth);
                }
        }

    }
}
