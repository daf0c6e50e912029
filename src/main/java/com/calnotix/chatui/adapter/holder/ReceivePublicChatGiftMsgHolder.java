/*
 * Binds a received public-chat gift message to a RecyclerView row that shows the sender's profile
 * and a nested vertical list with one entry per recipient. Each entry shows the gift logo, the
 * recipient's avatar and name, and the gift count and name. createHolder inflates the row and
 * initView caches the child views, with the holder taking clicks on the avatar and the reward
 * view. On each bind setData rebuilds the nested list from the message's recipient list, stored in
 * mData, and shows the reward view only when the gift's user name contains the current user's
 * name. The message must carry non-null sender and gift objects and a non-null gift user name,
 * because all three are dereferenced without checks.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class ReceivePublicChatGiftMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvFrame;
    private FrescoImageView mIvHonor;
    /**
     * The nested list of recipients, given a new layout manager and adapter on every bind that has
     * recipients.
     */
    private RecyclerView mRecycler;
    private ImageView mTvCertify;
    private TxSkinTextView mTvNick;
    private ImageView mIvVip;
    private TxSkinTextView mTvSex;
    private TextView mTvDate;
    private ImageView mIvUserType;
    /**
     * A click target shown only when the current user's name appears in the gift's user name.
     */
    private TextView mTvReward;
    private ImageView mIvTourist;


    /**
     * Backs the nested adapter. Each bind replaces this list, and the adapter reads it through the
     * field rather than a captured copy, so the item count and rows follow the most recently bound
     * message.
     */
    private List<TxChatMessageUserBean> mData = new ArrayList<>();

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        // The row is inflated without attaching, leaving that to RecyclerView while parent
        // supplies the layout params.
        return new ReceivePublicChatGiftMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_gift_msg, parent, false), onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatGiftMsgHolder(View itemView,
                                           OnAvatarClickListener onAvatarClickListener,
                                           OnMsgClickListener onMsgClickListener,
                                           OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvTourist = (ImageView)itemView.findViewById(R.id.mIvTourist);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mRecycler = (RecyclerView)itemView.findViewById(R.id.mRecycler);
        mIvUserType = (ImageView) itemView.findViewById(R.id.mIvUserType);
        mIvHonor = (FrescoImageView)itemView.findViewById(R.id.mIvHonor);
        mTvNick = (TxSkinTextView) itemView.findViewById(R.id.tv_nick);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mTvSex = (TxSkinTextView) itemView.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) itemView.findViewById(R.id.mTvCertify);
        mTvReward = (TextView)itemView.findViewById(R.id.mTvReward);
        mIvAvatar.setOnClickListener(this);
        // The avatar and the reward view forward clicks to the holder's inherited click handling.
        mTvReward.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        // The date header shows only when the adapter asks for it.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE: View.GONE);
        // The nested list is built only for a non-null, non-empty recipient list; an empty list
        // takes the reset branch just like null does.
        if (data.getImMessage().getGift().getTo_user_list() != null && data.getImMessage().getGift().getTo_user_list().size()>0) {
            mData = data.getImMessage().getGift().getTo_user_list();
            // Fixed size tells RecyclerView that content changes do not alter the view's own size,
            // so it can skip relayout of the outer row.
            mRecycler.setHasFixedSize(true);
            // Each bind installs a new vertical, non-reversed layout manager that uses the
            // application context from TxUiUtils.
            mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(TxUiUtils.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            // The anonymous adapter captures the data parameter, so every row shows the same gift
            // logo, count and name, while the avatar and nickname come from mData at pos.
            mRecycler.setAdapter(new CommRecyclerAdapter() {
                @Override
                protected void onBindView(BaseViewHolder holder, int pos) {
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvGift),data.getImMessage().getGift().getGift_logo());
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvReceive),mData.get(pos).getUser_avatar());
                    // The recipient's nickname is formatted into family_send_to, and alp_white
                    // colors the text from character index 3 to the end. For example, a
                    // 12-character result has characters 3 to 11 colored. The formatted text must
                    // be at least 3 characters long, because setSpan rejects a start beyond the
                    // end.
                    SpannableString string = new SpannableString(String.format(TxUiUtils.getString(R.string.family_send_to),mData.get(pos).getUser_nickname()));
                    string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(),
                            R.color.alp_white)),3,string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setTextViewText(R.id.mTvSendContent,string);
                    // The gift number and the gift name fill family_gift_num in that argument
                    // order.
                    holder.setTextViewText(R.id.mTvGiftName, String.format(TxUiUtils.getString(R.string.family_gift_num),
                            data.getImMessage().getGift().getGift_number(),data.getImMessage().getGift().getGift_name()));
                }

                @Override
                protected int getLayoutID(int position) {
                    return R.layout.item_adpter_family_gift_receive;
                }

                @Override
                public int getItemCount() {
                    // The count is read live from mData, which matches the list assigned just
                    // before this adapter was set.
                    return mData.size();
                }
            });
        } else {
            // Without recipients, mData resets to an empty list and the adapter is detached, so a
            // reused row shows none of the previous message's recipients.
            mData = new ArrayList<>();
            mRecycler.setAdapter(null);
        }
        // This is a substring test. For example, a gift user name "amy,ben" with a current user
        // name "ben" shows the reward view.
        if (data.getImMessage().getGift().getUserName().contains(TxUserControl.getInstance().getUserName())) {
            mTvReward.setVisibility(View.VISIBLE);
        }else {
            mTvReward.setVisibility(View.GONE);
        }
        FrescoConfig.getHeadController(mIvAvatar, data.getHeader());
        // Age text comes from the birth value, and the selected state is true only when the gender
        // is "male".
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) + "");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        // The certification icon needs the flag "Y" exactly.
        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());
        // The VIP check drives the nickname's selected state and the icon's visibility, and setVip
        // runs only for a non-null member flag.
        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));
        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }
        // The frame loads without a placeholder when its URL is non-empty and is hidden otherwise.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // The role and honor badges use helpers inherited from ChatLogBaseHolder.
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }
}
