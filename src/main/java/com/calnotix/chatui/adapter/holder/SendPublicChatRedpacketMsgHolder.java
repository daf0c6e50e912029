/*
 * Shows a one-line public chat notice about a red packet being received, inside a list row that
 * createHolder inflates. setData picks one of two texts from the packet's luck-king flag. When the
 * flag is "Y", it builds a finished-packet message in which the sender's nickname is a touchable
 * span that opens that user's home page. If the sender is not the current user, the last three
 * characters also become a span that reports "to_red_envelope" through the revoke listener.
 * Otherwise it formats sender, receiver, coin amount and coin name, and makes the receiver's
 * nickname open the receiver's home page.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hn.library.TxARouterUtil;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class SendPublicChatRedpacketMsgHolder extends ChatLogBaseHolder {

    private OnRevokeMsgClickListener mOnRevokeMsgClickListener;
    private QMUISpanTouchFixTextView mTvContent;

    private SendPublicChatRedpacketMsgHolder(View itemView, OnMsgClickListener onMsgClickListener, OnRevokeMsgClickListener onRevokeMsgClickListener) {
        // Only the message-click listener goes to the base class; the revoke listener is kept here
        // because only the red-packet span uses it.
        super(itemView, null, onMsgClickListener, null, null);
        mOnRevokeMsgClickListener = onRevokeMsgClickListener;
        initView(itemView);
    }

    /**
     * 将当前需要展示的Holder传递出去
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnMsgClickListener onMsgClickListener,
                                                 OnRevokeMsgClickListener onRevokeMsgClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_redpacket_msg, parent, false);
        return new SendPublicChatRedpacketMsgHolder(view, onMsgClickListener, onRevokeMsgClickListener);
    }

    private void initView(View itemView) {
        mTvContent = (QMUISpanTouchFixTextView) itemView.findViewById(R.id.mTvContent);
        // The content view sends clicks to the base holder, which acts as the click listener.
        mTvContent.setOnClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean isShowDate) {
        // Touch handling is reset on every bind, before the new spans are set, because a recycled
        // view may still hold settings from its last message.
        mTvContent.setMovementMethodDefault();
        mTvContent.setNeedForceEventToParent(false);
        // The luck-king flag chooses between the finished-packet text and the "A received from B"
        // text below.
        if ("Y".equals(data.getImMessage().getRedPacket().getRed_envelope_receive_luck_king())) {
            SpannableString msp ;
            // The sender id is compared with the current user; the current user gets the first
            // template and no red-packet link span.
            if (TxUserControl.getInstance().isMe(data.getImMessage().getFromUser().getUser_id())) {
                msp = new SpannableString(String.format(TxUiUtils.getString(R.string.redpacket_get_chat_content_over), data.getImMessage().getFromUser().getUser_nickname()));
            } else {
                msp = new SpannableString(String.format(TxUiUtils.getString(R.string.redpacket_get_chat_content_over2), data.getImMessage().getFromUser().getUser_nickname()));
                // This span covers the last three characters, so the second template must end with
                // its three-character link text; for a 20-character string it spans 17 to 20.
                msp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(TxUiUtils.getContext(),
                        R.color.comm_text_color_main), ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main),
                        0, 0) {
                    @Override
                    public void onSpanClick(View view) {
                        // The sendAt flag on the packet limits the callback to one per message
                        // while the flag stays set.
                        if(data.getImMessage().getRedPacket().isSendAt()){
                            return;
                        }
                        if (mOnRevokeMsgClickListener != null) {
                            // The flag is set before the callback so that repeated taps on the
                            // same message return early.
                            data.getImMessage().getRedPacket().setSendAt(true);
                            mOnRevokeMsgClickListener.onRevokeMsgClickListener("to_red_envelope",getAdapterPosition(), null);
                        }
                    }
                }, msp.length() - 3, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The nickname span starts at the fixed offset 8, so both templates must put the
            // nickname at character 8; nickname "Ann" spans 8 to 11.
            msp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(TxUiUtils.getContext(),
                    R.color.comm_text_color_main), ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main),
                    0, 0) {
                @Override
                public void onSpanClick(View view) {
                    TxARouterUtil.getInstance().startActivityUserHome(data.getImMessage().getFromUser().getUser_id());
                }
            }, 8, 8 + data.getImMessage().getFromUser().getUser_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvContent.setText(msp);
        } else {
            // The arguments go in this order: sender nickname, receiver nickname, coin amount
            // turned into a string, then the app's coin name.
            String content = String.format(TxUiUtils.getString(R.string.redpacket_get_chat_content), data.getImMessage().getFromUser().getUser_nickname()
                    , data.getImMessage().getToUser().getUser_nickname(), data.getImMessage().getRedPacket().getRed_envelope_receive_coin() + "",
                    TxAppConfigUtil.getInstance().getCoinName());
            SpannableString msp = new SpannableString(content);
            // lastIndexOf returns the final match, so if both nicknames are the same, the later
            // one gets the link; a value of -1 (not found) fails the check below.
            int beginPos = content.lastIndexOf(data.getImMessage().getToUser().getUser_nickname());
            // A match at index 0 is also left without a link, since the check needs beginPos above
            // zero.
            if (beginPos > 0 && beginPos < content.length()) {
                msp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(TxUiUtils.getContext(),
                        R.color.comm_text_color_main), ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main),
                        0, 0) {
                    @Override
                    public void onSpanClick(View view) {
                        TxARouterUtil.getInstance().startActivityUserHome(data.getImMessage().getToUser().getUser_id());
                    }
                }, beginPos, beginPos + data.getImMessage().getToUser().getUser_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(msp);
            } else {
                // If the receiver's nickname is not found, the text is still shown, just without a
                // link.
                mTvContent.setText(msp);
            }
        }
    }
}
