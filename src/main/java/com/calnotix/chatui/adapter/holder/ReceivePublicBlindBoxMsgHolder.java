/*
 * Binds a received public-chat blind-box gift message into a chat row. The static factory inflates
 * the row, the private constructor caches child views once, and setData refills them on every
 * bind. setData shows the date header only for a group's first message. It rebuilds a nested
 * vertical list with one row per gift recipient, then fills the sender's avatar, age,
 * certification, nickname, VIP, frame, role and honor views. The nested adapter reads recipients
 * through the mData field at bind time instead of capturing the list.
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
 * 接收盲盒消息
 */
public class ReceivePublicBlindBoxMsgHolder extends ChatLogBaseHolder {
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

    private RecyclerView mRecycler;

    /**
     * Recipients for the nested list; starts empty and is replaced only when the bound message
     * carries a non-empty recipient list.
     */
    private List<TxChatMessageUserBean> mData = new ArrayList<>();


    /**
     * Inflates against parent with attachToRoot false, as RecyclerView attaches item views itself,
     * and hands the three listeners to the base holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent
            , OnAvatarClickListener onAvatarClickListener
            , OnMsgClickListener onMsgClickListener
            , OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_blind_box_msg, parent, false);
        return new ReceivePublicBlindBoxMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicBlindBoxMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener
            , OnMsgClickListener onMsgClickListener
            , OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    /**
     * Looks up each child once per holder; of these views only the avatar is wired to this
     * holder's click handling.
     */
    private void initView(View view) {
        mIvTourist = view.findViewById(R.id.mIvTourist);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mIvFrame = view.findViewById(R.id.mIvFrame);
        mRecycler = view.findViewById(R.id.mRecycler);
        mIvUserType = view.findViewById(R.id.mIvUserType);
        mTvNick = (TxSkinTextView) view.findViewById(R.id.tv_nick);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvHonor = view.findViewById(R.id.mIvHonor);
        mIvVip = view.findViewById(R.id.mIvVip);
        mTvSex = (TxSkinTextView) view.findViewById(R.id.mTvSex);
        mTvCertify = view.findViewById(R.id.mTvCertify);

        mIvAvatar.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowFirst) {
        // The time header is hidden with GONE rather than INVISIBLE, so following rows in a group
        // take no space for it.
        if (isShowFirst) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Calling equals on the literal means a null family role just hides the tourist badge
        // instead of throwing.
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);

        // The list is rebuilt only for at least one recipient; for example two recipients give two
        // rows, each with the same gift but its own nickname.
        if (data.getImMessage().getGift().getTo_user_list() != null && data.getImMessage().getGift().getTo_user_list().size() > 0) {
            mData = data.getImMessage().getGift().getTo_user_list();
            // A fresh layout manager and adapter are installed on each bind, replacing rows left
            // from whichever message this recycled holder showed before.
            mRecycler.setHasFixedSize(true);
            mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(TxUiUtils.getContext(), TxWrapLinearLayoutManager.VERTICAL, false));

            mRecycler.setAdapter(new CommRecyclerAdapter() {
                @Override
                protected void onBindView(BaseViewHolder holder, int position) {
                    // Every row loads the gift logo of the whole message, not anything from the
                    // recipient.
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvGift), data.getImMessage().getGift().getGift_logo());

                    // The recipient's nickname is formatted into family_send_to, and the span
                    // colours index 3 to the end white; for a 10-character result, characters 3 to
                    // 9 are white. The formatted text must be at least 3 characters long, or
                    // setSpan throws.
                    SpannableString spannableString = new SpannableString(String.format(TxUiUtils.getString(R.string.family_send_to), mData.get(position).getUser_nickname()));
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.alp_white));
                    spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.setTextViewText(R.id.mTvSendContent, spannableString);
                    // Fills family_gift_num with the gift count first and the gift name second.
                    holder.setTextViewText(R.id.mTvGiftName, String.format(TxUiUtils.getString(R.string.family_gift_num)
                            , data.getImMessage().getGift().getGift_number()
                            , data.getImMessage().getGift().getGift_name()));
                }

                @Override
                protected int getLayoutID(int viewType) {
                    return R.layout.item_adapter_family_receive_blind_box;
                }

                @Override
                public int getItemCount() {
                    // Reads the field at call time, so the count follows whatever mData holds when
                    // the list asks.
                    return mData.size();
                }
            });
        }

        // The avatar comes from the wrapper's header, while the remaining details come from the
        // inner message's sender.
        FrescoConfig.getHeadController(mIvAvatar, data.getHeader());
        // The badge shows the age computed from the birth value; its selected state is set only
        // for the exact gender value "male", so null or other values leave it unselected.
        mTvSex.setText("" + DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()));
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);

        } else {

            mTvCertify.setVisibility(View.GONE);
        }
        mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());

        // The same member flag drives both the nickname's selected state and the VIP icon's
        // visibility.
        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));

        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);

        // With a null flag setVip is skipped, leaving the icon image as it was set on an earlier
        // bind.
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }
        // A null or empty frame URL hides the frame; otherwise the frame is shown and loaded.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);

        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());

        }
        // Role and honor icons are filled by base-holder helpers from the raw sender values.
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }

}
