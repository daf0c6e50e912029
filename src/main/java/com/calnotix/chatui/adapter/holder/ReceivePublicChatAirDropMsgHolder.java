/*
 * Binds a received public-chat air-drop message into a chat row, turning the drop's status code
 * into status text. For a drop that cannot be claimed yet, it runs a once-per-second countdown to
 * the start time. The factory inflates the row, initView caches views and wires the status text
 * and avatar to click handling, and setData refreshes everything per bind. The single
 * countDownTimer field carries over between binds of this recycled holder, so setData cancels any
 * running timer before it picks a new status.
 */
package com.calnotix.chatui.adapter.holder;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * tip:空投消息
 * 收消息
 */
public class ReceivePublicChatAirDropMsgHolder extends ChatLogBaseHolder {
    private ImageView mIvTourist;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;
    private ImageView mIvUserType;
    private TxSkinTextView mTvNick;
    private TextView mTvDate;
    private ImageView mIvVip;
    private TxSkinTextView mTvSex;
    private ImageView mTvCertify;
    private TextView mTvAirDropStatus;
    private TextView mTvAirDropType;

    private FrescoImageView mIvHonor;
    /**
     * Countdown started by the most recent bind, if any; stopCountDown cancels and clears it.
     */
    private CountDownTimer countDownTimer;

    public static ChatLogBaseHolder createHolder(ViewGroup parent
            , OnAvatarClickListener onAvatarClickListener
            , OnMsgClickListener onMsgClickListener
            , OnMsgLongClickListener onMsgLongClickListener) {
        // Inflated without attaching, since RecyclerView adds item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chata_air_drop_msg, parent, false);
        return new ReceivePublicChatAirDropMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatAirDropMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener
            , OnMsgClickListener onMsgClickListener
            , OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    /**
     * Besides the avatar, the status text is wired to this holder, so taps on it reach the base
     * click handling.
     */
    private void initView(View view) {
        mIvHonor = view.findViewById(R.id.mIvHonor);
        mIvTourist = view.findViewById(R.id.mIvTourist);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mIvFrame = view.findViewById(R.id.mIvFrame);
        mIvUserType = view.findViewById(R.id.mIvUserType);
        mTvNick = (TxSkinTextView) view.findViewById(R.id.tv_nick);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvVip = view.findViewById(R.id.mIvVip);
        mTvSex = (TxSkinTextView) view.findViewById(R.id.mTvSex);
        mTvCertify = view.findViewById(R.id.mTvCertify);
        mTvAirDropStatus = view.findViewById(R.id.mTvAirDropStatus);
        mTvAirDropType = view.findViewById(R.id.mTvAirDropType);
        mTvAirDropStatus.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowFirst) {
        if (isShowFirst) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The air-drop bean and its status must be non-null, because switching on a null String
        // throws NullPointerException.
        IMMessageImpl.AirDrop bean = data.getAirDrop();

        // Cancelling first stops a timer left from a previously bound message from overwriting
        // this message's status text.
        stopCountDown();
        // Codes M, Y, R and N each pick a string; any other code matches no case and leaves the
        // text from the previous bind.
        switch (bean.getUser_gift_air_drop_status()) {
            case "M":
                mTvAirDropStatus.setText(TxUiUtils.getString(R.string.task_finish));
                break;

            case "Y":
                mTvAirDropStatus.setText(TxUiUtils.getString(R.string.view_details));
                break;

            case "R":
                mTvAirDropStatus.setText(TxUiUtils.getString(R.string.receive_time_out));
                break;

            case "N":
                // A countdown runs only for non-instant drops whose start time is still ahead of
                // the server clock. Both values are treated as seconds and scaled by 1000; a start
                // 90 s ahead gives a 90000 ms timer ticking every 1000 ms.
                if (!"instant".equals(data.getAirDropType()) && TxUserControl.getInstance().getServerCurrentTime() < bean.getUser_gift_air_drop_start_time()) {
                    countDownTimer = new CountDownTimer((bean.getUser_gift_air_drop_start_time() - TxUserControl.getInstance().getServerCurrentTime()) * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left, truncated: 89500 ms remaining shows 89 followed
                            // by the after_collection text.
                            mTvAirDropStatus.setText(millisUntilFinished / 1000 + TxUiUtils.getString(R.string.after_collection));
                        }

                        @Override
                        public void onFinish() {
                            // The claimable flag is written to the bean from the message, not just
                            // the view, before the text switches to get_it_now.
                            bean.setCan_receive_now("Y");
                            mTvAirDropStatus.setText(TxUiUtils.getString(R.string.get_it_now));
                        }
                    }.start();
                } else {
                    // Instant drops and drops whose start has passed become claimable immediately
                    // without a timer.
                    bean.setCan_receive_now("Y");
                    mTvAirDropStatus.setText(TxUiUtils.getString(R.string.get_it_now));
                }
                break;
        }
        mTvAirDropType.setText(bean.getUser_gift_air_drop_drop_name());

        // A null family role hides the tourist badge rather than throwing.
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);

        FrescoConfig.getHeadController(mIvAvatar, data.getHeader());
        // Age from the birth value; the badge is selected only for the exact gender "male".
        mTvSex.setText("" + DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()));
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);

        } else {

            mTvCertify.setVisibility(View.GONE);
        }
        mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());

        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));

        // The member flag drives both the nickname's selected state and the VIP icon's visibility.
        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);

        // With a null flag the icon image is left as an earlier bind set it.
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }
        // An empty or null frame URL hides the frame view; otherwise it is shown and loaded.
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
     * Does nothing when no timer is held; otherwise cancels it and clears the reference so the
     * next bind starts clean.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
