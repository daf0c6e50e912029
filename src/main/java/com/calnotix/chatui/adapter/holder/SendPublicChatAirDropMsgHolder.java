/*
 * Binds an air-drop message sent by the local user in public chat, using a row inflated from
 * item_send_public_chat_air_drop_msg. It shows the drop's claim status, with a countdown when the
 * drop opens later. setData reads the message's AirDrop and picks a status text from its status
 * code. For a scheduled drop that has not opened yet, it starts a CountDownTimer that rewrites the
 * status each second and, when it finishes, marks the drop claimable by setting can_receive_now to
 * Y. Because holders are reused, the single timer lives in countDownTimer, and stopCountDown
 * cancels it at the start of every bind before the header is filled.
 */
package com.calnotix.chatui.adapter.holder;

import android.os.CountDownTimer;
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
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;

/**
 * 公聊消息 空投
 * <p>
 */
public class SendPublicChatAirDropMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private FrescoImageView mIvHonor;
    private ImageView mIvTourist;
    private FrescoImageView mIvFrame;
    private ImageView mIvUserType;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvAvatar;
    private TxSkinTextView mTvNick;
    private TxSkinTextView mTvSex;
    private ImageView mTvCertify;

    private ImageView mIvUserLevel;
    private TextView mTvAirDropStatus;
    private TextView mTvAirDropType;
    /**
     * The only timer this holder runs; it keeps references to the bound AirDrop and the status
     * view until stopCountDown cancels it and clears the field.
     */
    private CountDownTimer countDownTimer;

    public static ChatLogBaseHolder createHolder(
            ViewGroup parent,
            OnAvatarClickListener onAvatarClickListener,
            OnMsgClickListener onMsgClickListener,
            OnMsgLongClickListener onMsgLongClickListener,
            OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_public_chat_air_drop_msg, parent, false);
        return new SendPublicChatAirDropMsgHolder(view,
                onAvatarClickListener,
                onMsgClickListener,
                onMsgLongClickListener,
                onMsgFailedClickListener);
    }

    private SendPublicChatAirDropMsgHolder(
            View itemView,
            OnAvatarClickListener onAvatarClickListener,
            OnMsgClickListener onMsgClickListener,
            OnMsgLongClickListener onMsgLongClickListener,
            OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    /**
     * ***        需要注意的是要设置所有的控件的事件
     * 否则要在外部重写这三个回调
     * ****************************************************************************
     */

    private void initView(View view) {
        mIvHonor = view.findViewById(R.id.mIvHonor);
        mIvTourist = view.findViewById(R.id.mIvTourist);
        mIvFrame = view.findViewById(R.id.mIvFrame);
        mIvUserType = view.findViewById(R.id.mIvUserType);
        mIvFailed = view.findViewById(R.id.iv_failed);
        mIvVip = view.findViewById(R.id.mIvVip);
        mPbSending = view.findViewById(R.id.pb_sending);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvNick = view.findViewById(R.id.tv_nick);
        mTvSex = view.findViewById(R.id.mTvSex);
        mTvCertify = view.findViewById(R.id.mTvCertify);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvUserLevel = view.findViewById(R.id.mIvUserLevel);
        mTvAirDropStatus = view.findViewById(R.id.mTvAirDropStatus);
        mTvAirDropType = view.findViewById(R.id.mTvAirDropType);

        // The status text is clickable, so a tap on it reaches this holder's click handling
        // alongside the avatar and the failed icon.
        mTvAirDropStatus.setOnClickListener(this);

        mIvAvatar.setOnClickListener(this);

        //发送状态
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean showDate) {
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        //领取详情
        IMMessageImpl.AirDrop airDrop = data.getAirDrop();

        // 复用的条目不能继续跑上一条消息的倒计时
        stopCountDown();
        // The status must not be null, because switching on a null String throws
        // NullPointerException. An unrecognised code falls to default and leaves the status text
        // from the previous bind.
        switch (airDrop.getUser_gift_air_drop_status()) {
            //			用户状态：R 已过期， M 已领取 ,N 等待开启
            case "M":
                mTvAirDropStatus.setText(TxUiUtils.getString(R.string.receive_has));
                break;
            case "R":
               mTvAirDropStatus.setText(TxUiUtils.getString(R.string.receive_time_out));
                break;
            // Y is not listed in the comment above; it shows the view-details text.
            case "Y":
                mTvAirDropStatus.setText(TxUiUtils.getString(R.string.view_details));
                break;
            case "N": {
                // A timer is only needed when the drop type is not instant and the server clock is
                // still before the start time. An instant drop, or one whose start has passed, is
                // claimable at once.
                if (!"instant".equals(data.getAirDropType()) && TxUserControl.getInstance().getServerCurrentTime() < airDrop.getUser_gift_air_drop_start_time()) {
                    stopCountDown();
                        // Start time and server time are in seconds, so the difference is scaled
                        // to milliseconds. For example, a start of 1000 and a server time of 940
                        // give a 60000 ms timer that ticks every 1000 ms.
                        countDownTimer = new CountDownTimer((airDrop.getUser_gift_air_drop_start_time() - TxUserControl.getInstance().getServerCurrentTime()) * 1000L, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // millisUntilFinished is rounded down to whole seconds before the
                                // after_collection text is appended, so the example above starts
                                // near 60 and counts down by one each second.
                                mTvAirDropStatus.setText((millisUntilFinished / 1000)  + TxUiUtils.getString(R.string.after_collection));
                            }

                            @Override
                            public void onFinish() {
                                // Setting can_receive_now on the AirDrop object changes the
                                // message itself, so the flag stays Y when the row is bound again.
                                airDrop.setCan_receive_now("Y");
                                mTvAirDropStatus.setText(TxUiUtils.getString(R.string.get_it_now));
                            }
                        };
                        countDownTimer.start();
                } else {
                    // This gives the same result as a finished timer, applied at once.
                    airDrop.setCan_receive_now("Y");
                    mTvAirDropStatus.setText(TxUiUtils.getString(R.string.get_it_now));
                }
            }
            break;
            default:
                break;
        }

        // The drop name is set for every status, including codes the switch ignores.
        mTvAirDropType.setText(airDrop.getUser_gift_air_drop_drop_name());
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);
        // Nickname, avatar, VIP state and frame come from TxUserControl, while age, gender,
        // certification, role and honor come from the message's sender.
        mTvNick.setText(TxUserControl.getInstance().getUserName() );
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) +"");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        //真人认证
        if ( "Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg()) ) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }

        FrescoConfig.getHeadController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
        // 4 shows the failed icon, 5 hides both indicators, and anything else shows the progress
        // bar.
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

        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip() ? View.VISIBLE : View.GONE);
        // 头像框
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        //用户角色
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        // 荣耀
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }

    /**
     * Calling this with no timer does nothing, and clearing the field makes a second call a no-op
     * as well.
     */
    private void stopCountDown(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
