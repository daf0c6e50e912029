/*
 * Binds a received red-envelope message in a public chat to one RecyclerView row that shows the
 * sender's profile next to an envelope card. createHolder inflates the row layout, and the private
 * constructor looks up each child view once through initView. initView also registers the holder
 * itself for clicks on the avatar and the card. setData runs on every bind, and because rows are
 * reused it sets the texts, backgrounds and visibilities on every branch, so nothing from an
 * earlier message stays on screen. All sender details come from data.getImMessage().getFromUser(),
 * which is dereferenced without a check and so must be non-null.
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
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePublicChatEnvelopeMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    /**
     * Overlay drawn over the avatar; it is hidden whenever the sender has no frame URL.
     */
    private FrescoImageView mIvFrame;
    private FrescoImageView mIvHonor;
    private ImageView mIvVip;
    private ImageView mTvCertify;
    private TxSkinTextView mTvNick;
    private TxSkinTextView mTvSex;
    private TextView mTvDate;
    private ImageView mIvUserType;
    private TextView mTvEnvelopeTitle;
    private TextView mTvEnvelopeStatus;
    /**
     * The envelope card: a click target whose background switches between two drawables depending
     * on the envelope's receive status.
     */
    private RelativeLayout mRlContent;
    private ImageView mIvTourist;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the layout's own layout params take effect.
        return new ReceivePublicChatEnvelopeMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_envelope_msg, parent, false), onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatEnvelopeMsgHolder(View itemView,
                                               OnAvatarClickListener onAvatarClickListener,
                                               OnMsgClickListener onMsgClickListener,
                                               OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        // View lookups happen once here instead of in setData, so a rebind only changes content
        // and does not search the view tree again.
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvHonor = (FrescoImageView) itemView.findViewById(R.id.mIvHonor);
        mIvTourist = (ImageView)itemView.findViewById(R.id.mIvTourist);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvFrame = (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvUserType = (ImageView) itemView.findViewById(R.id.mIvUserType);
        mTvNick = (TxSkinTextView) itemView.findViewById(R.id.tv_nick);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mTvSex = (TxSkinTextView) itemView.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) itemView.findViewById(R.id.mTvCertify);
        mTvEnvelopeTitle = (TextView) itemView.findViewById(R.id.mTvEnvelopeTitle);
        mTvEnvelopeStatus = (TextView) itemView.findViewById(R.id.mTvEnvelopeStatus);
        mRlContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
        // Both views hand their clicks to the holder's inherited click handling, which holds the
        // listeners passed to the base constructor; the title and status texts have no listener of
        // their own.
        mIvAvatar.setOnClickListener(this);
        mRlContent.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        // The adapter decides whether the date header shows; GONE also removes the space the
        // header would take.
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        IMMessageImpl.RedPacketBean packetBean = data.getRedEnvelope();
        if (packetBean != null) {
            // A null or empty description or status falls back to a string resource, since
            // TextUtils.isEmpty treats both alike. For example, a describe value of "" shows
            // red_envelope_default.
            mTvEnvelopeTitle.setText(TextUtils.isEmpty(packetBean.getRed_envelopes_describe()) ? TxUiUtils.getString(R.string.red_envelope_default) : packetBean.getRed_envelopes_describe());
            mTvEnvelopeStatus.setText(TextUtils.isEmpty(packetBean.getRed_envelope_status()) ? TxUiUtils.getString(R.string.can_receive_all) : packetBean.getRed_envelope_status());
            // A receive status of "Y" or "B" selects the tx_shape_envelope_can_6 background, and
            // every other value, null included, gets tx_shape_envelope_not_6. Putting the constant
            // first keeps a missing status from throwing.
            if ("Y".equals(packetBean.getRed_envelope_receive_status()) || "B".equals(packetBean.getRed_envelope_receive_status())) {
                mRlContent.setBackgroundResource(R.drawable.tx_shape_envelope_can_6);
            } else {
                mRlContent.setBackgroundResource(R.drawable.tx_shape_envelope_not_6);
            }
        } else {
            // With no envelope bean the row resets to the same defaults a blank bean gets, so a
            // recycled row never keeps the previous envelope's text or background.
            mTvEnvelopeTitle.setText(TxUiUtils.getString(R.string.red_envelope_default));
            mTvEnvelopeStatus.setText(TxUiUtils.getString(R.string.can_receive_all));
            mRlContent.setBackgroundResource(R.drawable.tx_shape_envelope_not_6);
        }
        // The tourist badge shows only when the sender's family role equals "tourists" exactly.
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);

        FrescoConfig.getHeadController(mIvAvatar, data.getHeader());
        // The age computed from the sender's birth value is shown as text in the sex view, and
        // appending "" turns it into a string. The selected state then marks gender: only "male"
        // selects it, so any other value or null leaves it unselected.
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()) + "");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));
        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());
        // One VIP check drives both the nickname's selected state and the icon's visibility.
        // setVip is called only for a non-null member flag and then configures the icon further.
        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));
        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }
        // The frame is loaded with no placeholder and shown only when its URL is non-empty.
        // Otherwise it is hidden, which also clears a frame left over from a reused row.
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }
        // The role and honor badges are set by helpers inherited from ChatLogBaseHolder, given the
        // sender's role and honor values.
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }
}
