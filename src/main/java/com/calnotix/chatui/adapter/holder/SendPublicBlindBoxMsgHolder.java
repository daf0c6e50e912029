/*
 * Binds a gift message sent by the local user in public chat into a row inflated from
 * item_send_public_chat_gift_msg; one gift can go to several receivers. After the constructor
 * passes the listeners to ChatLogBaseHolder, initView finds the widgets and makes this holder the
 * listener for avatar taps and the failed icon. setData fills the header from two sources:
 * nickname, avatar, VIP state and avatar frame come from TxUserControl, while age, gender,
 * certification, the tourist mark, role and honor come from the message's fromUser. Receivers are
 * listed in a nested RecyclerView whose anonymous adapter reads mData, the list taken from the
 * message's gift.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.seldarel.bean.TxChatMessageUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公聊消息盲盒
 */
public class SendPublicBlindBoxMsgHolder extends ChatLogBaseHolder {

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
    private RecyclerView mRecycler;

    /**
     * Receivers shown by the nested list. setData replaces this list with the gift's to_user_list,
     * and the adapter reads the field on each bind rather than keeping its own copy.
     */
    private List<TxChatMessageUserBean> mData = new ArrayList<>();

    public static ChatLogBaseHolder createHolder(
            ViewGroup parent,
            OnAvatarClickListener onAvatarClickListener,
            OnMsgClickListener onMsgClickListener,
            OnMsgLongClickListener onMsgLongClickListener,
            OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_public_chat_gift_msg, parent, false);
        return new SendPublicBlindBoxMsgHolder(view,
                onAvatarClickListener,
                onMsgClickListener,
                onMsgLongClickListener,
                onMsgFailedClickListener);
    }

    private SendPublicBlindBoxMsgHolder(View itemView,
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
        mTvCertify =  view.findViewById(R.id.mTvCertify);

        mTvDate = view.findViewById(R.id.tv_date);
        mIvUserLevel =  view.findViewById(R.id.mIvUserLevel);
        mRecycler =  view.findViewById(R.id.mRecycler);
        // Only the avatar and the failed icon get listeners here; no message click or long press
        // is registered for this row.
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

        // The tourist mark depends only on the sender's family role being exactly tourists.
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);

        // A new layout manager and adapter are installed only when the gift has at least one
        // receiver. With a null or empty list, the nested RecyclerView keeps whatever an earlier
        // bind set up.
        if (data.getImMessage().getGift().getTo_user_list() != null && data.getImMessage().getGift().getTo_user_list().size() > 0) {
            mData = data.getImMessage().getGift().getTo_user_list();
            // setHasFixedSize tells RecyclerView that adapter content changes do not change the
            // list's own size, which skips some relayouts.
            mRecycler.setHasFixedSize(true);
            mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(TxUiUtils.getContext(), RecyclerView.VERTICAL, false));
            mRecycler.setAdapter(new CommRecyclerAdapter() {
                @Override
                protected void onBindView(BaseViewHolder holder, int position) {
                    FrescoImageView mIvGift = (FrescoImageView) holder.getView(R.id.mIvGift);
                    // Every row shows the same gift logo, count and name from the message; only
                    // the receiver nickname changes with position.
                    FrescoConfig.getController(mIvGift, data.getImMessage().getGift().getGift_logo());

                    // The family_send_to format string takes the nickname. The colour span then
                    // covers everything from index 3 to the end, so the first three characters
                    // keep the text view's colour, and the formatted text must be at least three
                    // characters long.
                    SpannableString spannableString = new SpannableString(String.format(TxUiUtils.getString(R.string.family_send_to), mData.get(position).getUser_nickname()));
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.alp_white));
                    spannableString.setSpan(blueSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.setTextViewText(R.id.mTvSendContent, spannableString);
                    holder.setTextViewText(R.id.mTvGiftName, String.format(TxUiUtils.getString(R.string.family_gift_num), data.getImMessage().getGift().getGift_number(), data.getImMessage().getGift().getGift_name()));
                }

                @Override
                protected int getLayoutID(int position) {
                    return R.layout.item_adpter_family_blind_box_send;
                }

                @Override
                public int getItemCount() {
                    // The row count follows mData, giving one row per receiver.
                    return mData.size();
                }
            });
        }

        // The nickname is the current user's name. The age beside it is computed by
        // DateUtils.getAge from the sender's birth value and turned into text by concatenating an
        // empty string.
        mTvNick.setText(TxUserControl.getInstance().getUserName() );
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) +"");
        // The selected look applies only when the gender is exactly male; any other value,
        // including null, gives the unselected look.
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        //真人认证
        if ( "Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg()) ) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }

        FrescoConfig.getHeadController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
        // Send state 4 shows the failed icon, 5 hides both indicators, and any other value shows
        // the progress bar; this holder has no read label.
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

        // VIP status drives both the nickname's selected look and the VIP badge, so the two always
        // agree.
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

}
