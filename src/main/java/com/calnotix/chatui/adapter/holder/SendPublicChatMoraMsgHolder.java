/*
 * Binds a stone-scissors-cloth message sent in the public chat, with the same sender header as the
 * other send holders. When the message has no stored result, setData shows an animated image.
 * After 3000 ms it picks a random result, stores it on the message and shows it. A stored result
 * is shown right away unless the first-send flag is "Y". mBoundMessage records the last bound
 * message, so a delayed callback paints only if the holder still shows that message, and
 * showMoraResult maps the result string to a drawable.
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

public class SendPublicChatMoraMsgHolder extends com.calnotix.chatui.adapter.holder.ChatLogBaseHolder {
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
     * The message from the latest setData call. The delayed callback compares it by identity,
     * because RecyclerView may rebind this holder to another message during the 3000 ms.
     */
    private IMessage mBoundMessage;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongclickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_mora_msg, parent, false);
        return new SendPublicChatMoraMsgHolder(view, listener, msgClickListener, msgLongclickListener, msgFailedClickListener);
    }

    private SendPublicChatMoraMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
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
        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvImage.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean showDate) {
        // The date is hidden when not requested, so a recycled row drops a date from an earlier
        // bind.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        FrescoConfig.getController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
        // This is set before the delay is posted, so the callback can tell whether the holder was
        // rebound in the meantime.
        mBoundMessage = data;
        if (TextUtils.isEmpty(data.getMoraResult())) {
            // Play the animation first, then pick and show a random result
            FrescoConfig.getController(mIvImage,R.drawable.tx_icon_mora_send_gif);
            // Each bind without a result posts its own callback. The callback still runs for a
            // message the holder no longer shows, storing a result on it but not painting.
            mIvImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears the first-send flag, so later binds of this message show its stored
                    // result instead of skipping it.
                    data.setFirstSend("N");
                    // Checked again because another bind's callback may have stored a result
                    // during the delay; an existing result is kept, not redrawn.
                    if (TextUtils.isEmpty(data.getMoraResult())) {
                        // Math.random() is in [0,1), so multiplying by 3 and casting to int gives
                        // 0, 1 or 2, and adding 1 gives "1" to "3". For example, 0.7 gives 2.1,
                        // then 2, then "3", which shows cloth.
                        String result = String.valueOf((int) (Math.random() * 3) + 1);
                        data.setMorResult(result);
                        if (mBoundMessage == data) {
                            showMoraResult(result);
                        }
                    } else if (mBoundMessage == data) {
                        showMoraResult(data.getMoraResult());
                    }
                }
            }, 3000);
        } else {
            // A stored result is skipped while the first-send flag is "Y", which leaves the image
            // as it was.
            if (!"Y".equals(data.getFirstSend())) {
                showMoraResult(data.getMoraResult());
            }
        }
        mTvSex.setText(String.valueOf(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth())));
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
        // The VIP flag and avatar frame come from the signed-in user, as the nickname and avatar
        // above do.
        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }

    // "1": stone, "2": scissors, otherwise cloth
    private void showMoraResult(String result) {
        // Clears the current controller first, so the animated image or an earlier result is
        // dropped before the new drawable loads; a null result also falls through to cloth.
        if (mIvImage != null) {
            FrescoConfig.setControllerNull(mIvImage);
        }
        if ("1".equals(result)) {
            if (mIvImage != null) {
                FrescoConfig.getController(mIvImage, R.drawable.tx_icon_send_mora_stone);
            }
        } else if ("2".equals(result)) {
            if (mIvImage != null) {
                FrescoConfig.getController(mIvImage, R.drawable.tx_icon_send_mora_cut);
            }
        } else {
            if (mIvImage != null) {
                FrescoConfig.getController(mIvImage, R.drawable.tx_icon_send_mora_cloth);
            }
        }
    }
}
