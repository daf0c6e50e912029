/*
 * Binds a gift message sent in the public chat: createHolder inflates the layout, initView looks
 * up the views once, and setData fills them on each bind. The nickname, avatar, VIP mark and
 * avatar frame come from the signed-in user in TxUserControl. The tourist badge, age, gender,
 * certification, role and honor come from the message's from-user. The gift's recipient list feeds
 * a nested vertical RecyclerView, one row per recipient, each with the shared gift logo, name and
 * count. The send state chooses between the progress bar and the failed icon.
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

public class SendPublicChatGiftMsgHolder extends com.calnotix.chatui.adapter.holder.ChatLogBaseHolder {
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private TextView mTvDate;
    private FrescoImageView mIvAvatar;
    private TxSkinTextView mTvNick;
    private RecyclerView mRecycler;
    private ImageView mTvCertify, mIvUserType, mIvTourist, mIvVip;
    private ImageView mIvUserLevel;
    private FrescoImageView mIvFrame, mIvHonor;
    /**
     * Recipients of the bound gift. setData replaces it only when the message carries a non-empty
     * list, and the nested adapter reads this field on each call.
     */
    private List<TxChatMessageUserBean> mData = new ArrayList<>();
    private TxSkinTextView mTvSex;
    /**
     * The constructor is private, so this factory is the only way to build the holder. The view is
     * inflated with the parent for its layout params but not attached, because RecyclerView
     * attaches item views itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongclickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_gift_msg, parent, false);
        return new SendPublicChatGiftMsgHolder(view, listener, msgClickListener, msgLongclickListener, msgFailedClickListener);
    }

    private SendPublicChatGiftMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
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
        mTvNick = (TxSkinTextView) itemView.findViewById(R.id.tv_nick);
        mTvSex = (TxSkinTextView) itemView.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) itemView.findViewById(R.id.mTvCertify);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvUserLevel = (ImageView) itemView.findViewById(R.id.mIvUserLevel);
        mRecycler = itemView.findViewById(R.id.mRecycler);
        // The holder itself is the listener, so avatar and failed-icon taps reach the click
        // handling it inherits, which holds the listeners passed to the constructor.
        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean showDate) {
        // When no date is requested the view is set to GONE, so a recycled row doesn't keep a date
        // from an earlier bind.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);
        // A null or empty recipient list skips this block and leaves the recycler's layout manager
        // and adapter untouched.
        if (data.getImMessage().getGift().getTo_user_list() != null && data.getImMessage().getGift().getTo_user_list().size() > 0) {
            mData = data.getImMessage().getGift().getTo_user_list();
            mRecycler.setHasFixedSize(true);
            // A fresh layout manager and adapter are set on every bind with recipients. The
            // adapter captures data, so every row reads the gift logo, name and count from the
            // same message.
            mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(TxUiUtils.getContext(), RecyclerView.VERTICAL, false));
            mRecycler.setAdapter(new CommRecyclerAdapter() {
                @Override
                protected void onBindView(BaseViewHolder holder, int position) {
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvGift), data.getImMessage().getGift().getGift_logo());
                    // Only the recipient's avatar and nickname vary by row; position indexes
                    // mData, matching the count from getItemCount.
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvReceive), mData.get(position).getUser_avatar());
                    SpannableString sendContent = new SpannableString(String.format(TxUiUtils.getString(R.string.family_send_to), mData.get(position).getUser_nickname()));
                    // Colours the text from index 3 to the end with alp_white, so the first three
                    // characters keep the view's own colour. The formatted text must be at least
                    // three characters long, or setSpan throws.
                    sendContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(),R.color.alp_white)),3,sendContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setTextViewText(R.id.mTvSendContent, sendContent);
                    holder.setTextViewText(R.id.mTvGiftName, String.format(TxUiUtils.getString(R.string.family_gift_num), data.getImMessage().getGift().getGift_number(), data.getImMessage().getGift().getGift_name()));
                }

                @Override
                protected int getLayoutID(int viewType) {
                    return R.layout.item_adpter_family_gift_send;
                }

                @Override
                public int getItemCount() {
                    return mData.size();
                }
            });
        }
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        // Shows the sender's age from the birth value, turned into text by appending an empty
        // string. The view is selected only for gender "male".
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) + "");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        // The badge shows only for the flag "Y"; any other value, including null, hides it.
        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        FrescoConfig.getHeadController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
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
        // The signed-in user's VIP flag sets both the nickname's selected state and the VIP icon.
        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip() ? View.VISIBLE : View.GONE);
        // An empty or null frame URL hides the frame; otherwise the frame is shown and loaded
        // through getControllerNoPlace.
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        // The role and honor icons are set by the base-class helpers from the from-user's values.
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }
}
