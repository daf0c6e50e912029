/*
 * Shows a received private invitation to join a family as a chat row with two tappable text spans.
 * setData binds the date, the invitation text, the avatar, the avatar frame and the dot count.
 * generateSp builds the text from string resources and puts one span on the family name and one on
 * the agree phrase. Span taps go to the OnFamilyInviteClickListener saved by the constructor,
 * which reports familyDetail or familyJoin with the family id and the row's adapter position.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class ReceivePrivateInviteFamilyMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private QMUISpanTouchFixTextView mTvMsgContent;
    private TextView mTvDate;
    private ImageView mIvVip;
    private TextView mTvIntegral;
    private FrescoImageView mIvFrame;
    /**
     * Receives span taps; when it is null, taps on the spans do nothing.
     */
    private OnFamilyInviteClickListener mInviteClickListener;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener avatarListener,
                                                 OnMsgClickListener msgClickListener,
                                                 OnMsgLongClickListener msgLongClickListener,
                                                 OnFamilyInviteClickListener onFamilyInviteClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_invite_family_msg, parent, false);
        return new ReceivePrivateInviteFamilyMsgHolder(view, avatarListener, msgClickListener, msgLongClickListener,onFamilyInviteClickListener);
    }


    private ReceivePrivateInviteFamilyMsgHolder(View itemView, OnAvatarClickListener avatarListener,
                                                OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                                OnFamilyInviteClickListener clickListener) {
        super(itemView, avatarListener, msgClickListener, msgLongClickListener);
        initView(itemView);
        // Stored after initView, but it is only read when a span is tapped, so this order does not
        // affect setup.
        mInviteClickListener = clickListener;
    }

    private void initView(View view) {
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvMsgContent = (QMUISpanTouchFixTextView) view.findViewById(R.id.tv_msg_content);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mTvIntegral = (TextView) view.findViewById(R.id.mTvIntegral);
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        // Plain clicks and long presses on the whole text go to the base holder's handlers, while
        // span taps go through the spans built in generateSp.
        mTvMsgContent.setOnLongClickListener(this);

    }

    @Override
    public void setData(IMessage message, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, message.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Called on every bind, before setText, so a recycled row always starts from the same
        // touch configuration for its spans.
        mTvMsgContent.setMovementMethodDefault();
        mTvMsgContent.setNeedForceEventToParent(false);

        mTvMsgContent.setText(generateSp(message.getImMessage().getRoom_name(), mTvMsgContent.getContext(), message.getImMessage().getRoom_id()));
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(), mIvAvatar, message.getHeader(), 8);

        if (TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, message.getImMessage().getFromUser().getUser_avatar_frame());
        }


        // "Y".equals is null-safe: only an exact "Y" picks the chat-card dot value. Any other
        // flag, null included, uses the normal chat dot value, and both cases pass the price
        // status to setGetDotNum.
        if ("Y".equals(message.getChatCardFlag())) {
            setGetDotNum(message.getImMessage().getUser_chat_card_flg_new_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        } else {
            setGetDotNum(message.getImMessage().getUser_chat_dot(), message.getImMessage().getUser_chat_price_status(), mTvIntegral);
        }
    }


    /**
     * Builds the invitation text by inserting the room name and the click_agree_join_family phrase
     * into invite_family_content. Each inserted piece is then covered by a touchable span, with
     * the main text colour passed for both colour arguments.
     */
    private SpannableString generateSp(String name, Context context, String familyId) {
        String clickAgree = TxUiUtils.getString(R.string.click_agree_join_family);
        String originStr = String.format(TxUiUtils.getString(R.string.invite_family_content), name, clickAgree);
        SpannableString sp = new SpannableString(originStr);
        // The span range is the first occurrence of name in the final text. For example, with the
        // text "Join Alpha? Agree" and the name "Alpha", indexOf gives 5 and the span covers 5 to
        // 10. If the template itself contains the name earlier, the span lands on that earlier
        // copy.
        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.comm_text_color_main),
                ContextCompat.getColor(context, R.color.comm_text_color_main), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                if (null == context) {
                    return;
                }
                if (mInviteClickListener != null) {
                    // getAdapterPosition is read at tap time, so it reports where the row sits
                    // when tapped rather than where it was when bound.
                    mInviteClickListener.familyDetail(familyId, getAdapterPosition());
                }
            }
        }, originStr.indexOf(name), originStr.indexOf(name) + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Same first-occurrence lookup for the agree phrase; this span calls familyJoin instead of
        // familyDetail.
        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.comm_text_color_main),
                ContextCompat.getColor(context, R.color.comm_text_color_main), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                if (null == context) {
                    return;
                }
                if (mInviteClickListener != null) {
                    mInviteClickListener.familyJoin(familyId, getAdapterPosition());
                }
            }
        }, originStr.indexOf(clickAgree), originStr.indexOf(clickAgree) + clickAgree.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;
    }
}
