/*
 * Turns a list of chat messages into RecyclerView rows, choosing a different holder layout for
 * each message kind. getItemViewType reads each message's own type code, RecyclerView hands that
 * code to onCreateViewHolder, and the switch there maps it to a holder factory; codes with no case
 * fall through to an unknown-message holder. Click, long-click, failure, revoke and invite
 * callbacks are stored in fields by the setters and passed into each holder at creation.
 * onBindViewHolder then gives each holder its message plus a flag computed by comparing the
 * message's time with the one before it.
 */
package com.calnotix.chatui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.utils.time.DataTimeUtils;
import com.calnotix.chatui.adapter.holder.ChatLogBaseHolder;
import com.calnotix.chatui.adapter.holder.ExtraOtherMsgHolder;
import com.calnotix.chatui.adapter.holder.NoticeCardMsgHolder;
import com.calnotix.chatui.adapter.holder.OfficialNoticeMsgHolder;
import com.calnotix.chatui.adapter.holder.OnAvatarClickListener;
import com.calnotix.chatui.adapter.holder.OnFamilyInviteClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgCallInviteClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgFailedClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgLongClickListener;
import com.calnotix.chatui.adapter.holder.OnRevokeMsgClickListener;
import com.calnotix.chatui.adapter.holder.PrivateCloseFriendMsgHolder;
import com.calnotix.chatui.adapter.holder.PrivateCommunityMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveFamilyNoticeMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveInviteFamilyMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveInviteWxMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateAccostGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateBlindBoxMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateCallInviteMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateCallVideoMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateCallVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateChatDiceMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateChatMoraMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateChatTopicMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateExpressionMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateInviteFamilyMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivatePictureMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateTextMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateTopicAnswerMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateVideoMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePrivateVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicBlindBoxMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatAirDropMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatDiceMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatEnvelopeMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatExpressionMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatImageMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatMoraMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatTextMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatWelcomeMsgHolder;
import com.calnotix.chatui.adapter.holder.RevokeMsgHolder;
import com.calnotix.chatui.adapter.holder.RobAirDropMsgHolder;
import com.calnotix.chatui.adapter.holder.SendFamilyNoticeMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateAccostGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateBlindBoxMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateCallInviteMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateCallVideoMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateCallVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateDiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateExpressionMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateInviteFamilyMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateMoraMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivatePictureMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateTextMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateTopicAnMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateTopicMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateVideoMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPrivateVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicBlindBoxMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatAirDropMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatDiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatEnvelopeMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatExpressionMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatImageMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatMoraMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatRedpacketMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatTextMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatWelcomeMsgHolder;
import com.calnotix.chatui.adapter.holder.UnknownMsgHolder;
import com.calnotix.chatui.adapter.holder.UserMessageMsgHolder;
import com.calnotix.chatui.adapter.holder.sendInviteFamilyMsgHolder;
import com.calnotix.chatui.adapter.holder.sendInviteWxMsgHolder;
import com.calnotix.chatui.bean.enity.IMessage;

import java.util.List;

/**
 * Shares one message list and one set of callbacks across all rows; the RecyclerView drives it
 * through getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder, in that order
 * for each new row.
 */
public class ChatLogAdapter extends RecyclerView.Adapter<ChatLogBaseHolder> {

    /**
     * Holds the caller's list itself, not a copy, so additions or removals made by the caller show
     * up on the next layout pass; the caller still has to send the RecyclerView the matching
     * notify calls. A null list makes getItemCount throw.
     */
    private List<IMessage> mData;

    /**
     * Each listener field is null until its setter runs, and null is then what the holder
     * factories receive. A factory gets the value the field holds at that moment, so the setters
     * are best called before the first rows are created; a later call reaches only holders built
     * afterwards.
     */
    private OnAvatarClickListener mOnAvatarClickListener;
    private OnMsgClickListener mOnMsgClickListener;
    private OnMsgLongClickListener mOnMsgLongClickListener;
    private OnRevokeMsgClickListener mOnRevokeMsgClickListener;
    private OnMsgFailedClickListener mOnMsgFailedClickListener;
    private OnMsgCallInviteClickListener mOnMsgCallInviteClickListener;
    private OnFamilyInviteClickListener mOnFamilyInviteClickListener;

    /**
     * Only the call-invite holder for received messages is given this listener.
     */
    public void setOnMsgCallInviteClickListener(OnMsgCallInviteClickListener onMsgCallInviteClickListener) {
        mOnMsgCallInviteClickListener = onMsgCallInviteClickListener;
    }

    /**
     * Both family-invite holders are given this listener: the received one at type 9 and the sent
     * one at type 29.
     */
    public void setOnFamilyInviteClickListener(OnFamilyInviteClickListener onFamilyInviteClickListener) {
        mOnFamilyInviteClickListener = onFamilyInviteClickListener;
    }

    /**
     * Almost every sent-message holder is given this listener so a failed send can be acted on.
     * The private blind-box sender (type 33) and the red-packet holder (type 80) are not given it.
     */
    public void setOnMsgFailedClickListener(OnMsgFailedClickListener onMsgFailedClickListener) {
        mOnMsgFailedClickListener = onMsgFailedClickListener;
    }

    /**
     * Passed to every holder except the red-packet one.
     */
    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        mOnAvatarClickListener = onAvatarClickListener;
    }

    /**
     * The only listener that every holder created in onCreateViewHolder receives, including the
     * red-packet holder and the unknown-message fallback.
     */
    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        mOnMsgClickListener = onMsgClickListener;
    }

    /**
     * Passed to every holder except the red-packet one.
     */
    public void setOnMsgLongClickListener(OnMsgLongClickListener onMsgLongClickListener) {
        mOnMsgLongClickListener = onMsgLongClickListener;
    }

    /**
     * Only four holders receive this listener: red packet (80), revoked message (90), extra/other
     * message (92) and rob-air-drop (95).
     */
    public void setOnRevokeMsgClickListener(OnRevokeMsgClickListener onRevokeMsgClickListener) {
        mOnRevokeMsgClickListener = onRevokeMsgClickListener;
    }

    /**
     * Lists the view-type codes that getMsgType is expected to return and that onCreateViewHolder
     * switches on. Any code not listed here, including the gaps between blocks, is drawn with the
     * unknown-message holder. Received private types run from 0 to 18, and each sent private type
     * is the received code plus 20, so TEXT is 0 and 20 and WX_INVITE_EDIT is 18 and 38.
     */
    public interface ChatLogType {
        int TYPE_RECEIVE_TEXT_MSG = 0;
        int TYPE_RECEIVE_PICTURE_MSG = 1;
        int TYPE_RECEIVE_VOICE_MSG = 2;
        int TYPE_RECEIVE_GIFT_MSG = 3;
        int TYPE_RECEIVE_VIDEO_MSG = 4;
        int TYPE_RECEIVE_CALL_VIDEO_MSG = 5;
        int TYPE_RECEIVE_CALL_VOICE_MSG = 6;
        int TYPE_RECEIVE_EXPRESSION_MSG = 7;
        int TYPE_RECEIVE_CALL_INVITE_MSG = 8;
        int TYPE_RECEIVE_FAMILY_INVITE_MSG = 9;
        int TYPE_RECEIVE_ACCOST_GIFT_MSG = 10;
        int TYPE_RECEIVE_CHAT_MORA = 11;
        int TYPE_RECEIVE_FAMILY_NOTICE = 12;
        int TYPE_RECEIVE_PRIVATE_BLIND = 13;
        int TYPE_RECEIVE_CHAT_DICE = 14;
        int TYPE_RECEIVE_CHAT_TOPIC = 15;
        int TYPE_RECEIVE_CHAT_TOPIC_REPLY = 16;
        int TYPE_RECEIVE_INVITE_FAMILY = 17;
        int TYPE_RECEIVE_WX_INVITE_EDIT_MSG = 18;

        /**
         * Sent private kinds use exactly the received code plus 20. Code 39 is left unused, just
         * as 19 is in the block above.
         */
        int TYPE_SEND_TEXT_MSG = 20;
        int TYPE_SEND_PICTURE_MSG = 21;
        int TYPE_SEND_VOICE_MSG = 22;
        int TYPE_SEND_GIFT_MSG = 23;
        int TYPE_SEND_VIDEO_MSG = 24;
        int TYPE_SEND_CALL_VIDEO_MSG = 25;
        int TYPE_SEND_CALL_VOICE_MSG = 26;
        int TYPE_SEND_EXPRESSION_MSG = 27;
        int TYPE_SEND_CALL_INVITE_MSG = 28;
        int TYPE_SEND_FAMILY_INVITE_MSG = 29;
        int TYPE_SEND_ACCOST_GIFT_MSG = 30;
        int TYPE_SEND_CHAT_MORA = 31;
        int TYPE_SEND_FAMILY_NOTICE = 32;
        int TYPE_SEND_PRIVATE_BLIND = 33;
        int TYPE_SEND_CHAT_DICE = 34;
        int TYPE_SEND_CHAT_TOPIC = 35;
        int TYPE_SEND_CHAT_TOPIC_REPLY = 36;
        int TYPE_SEND_INVITE_FAMILY = 37;
        int TYPE_SEND_WX_INVITE_EDIT_MSG = 38;

        /**
         * Received public-chat kinds run from 40 to 50. Their sent partners below are not all an
         * exact +20 offset, because GIFT and WORD swap places: received GIFT is 40 and WORD is 41,
         * while sent WORD is 60 and GIFT is 61.
         */
        int TYPE_RECEIVE_PUBLIC_CHAT_GIFT = 40;
        int TYPE_RECEIVE_PUBLIC_CHAT_WORD = 41;
        int TYPE_RECEIVE_PUBLIC_CHAT_IMAGE = 42;
        int TYPE_RECEIVE_PUBLIC_CHAT_VOICE = 43;
        int TYPE_RECEIVE_PUBLIC_CHAT_EXPRESSION = 44;
        int TYPE_RECEIVE_PUBLIC_CHAT_MORA = 45;
        int TYPE_RECEIVE_PUBLIC_CHAT_WELCOME = 46;
        int TYPE_RECEIVE_PUBLIC_CHAT_BLIND_BOX = 47;
        int TYPE_RECEIVE_PUBLIC_CHAT_DICE = 48;
        int TYPE_RECEIVE_PUBLIC_CHAT_ENVELOPE = 49;
        int TYPE_RECEIVE_PUBLIC_CHAT_AIR_DROP = 50;

        /**
         * Sent public-chat kinds run from 60 to 70. Apart from the WORD/GIFT swap, each one is its
         * received partner plus 20, for example IMAGE at 42 and 62.
         */
        int TYPE_SEND_PUBLIC_CHAT_WORD = 60;
        int TYPE_SEND_PUBLIC_CHAT_GIFT = 61;
        int TYPE_SEND_PUBLIC_CHAT_IMAGE = 62;
        int TYPE_SEND_PUBLIC_CHAT_VOICE = 63;
        int TYPE_SEND_PUBLIC_CHAT_EXPRESSION = 64;
        int TYPE_SEND_PUBLIC_CHAT_MORA = 65;
        int TYPE_SEND_PUBLIC_CHAT_WELCOME = 66;
        int TYPE_SEND_PUBLIC_CHAT_BLIND_BOX = 67;
        int TYPE_SEND_PUBLIC_CHAT_DICE = 68;
        int TYPE_SEND_PUBLIC_CHAT_ENVELOPE = 69;
        int TYPE_SEND_PUBLIC_CHAT_AIR_DROP = 70;

        /**
         * Has no received partner and gets a holder built with only the message-click and revoke
         * listeners.
         */
        int TYPE_SEND_PUBLIC_CHAT_REDPACKET = 80;
        /**
         * Codes 90 to 97 are single kinds that are not split into sent and received.
         */
        int TYPE_REVOKE_MSG = 90;
        //官方公告
        int TYPE_OFFICIAL_NOTICE_MSG = 91;
        //系统消息
        int TYPE_EXTRA_OTHER_MSG = 92;
        //个人用户
        int TYPE_USER_MESSAGE_MSG = 93;
        //私聊好友圈
        int TYPE_MESSAGE_CLOSE_FRIENDS = 94;
        /**
         * Its holder also receives the revoke listener, like the revoke and extra/other holders.
         */
        int TYPE_MESSAGE_ROB_AIR_DROP = 95;
        //私聊社区
        int TYPE_PRIVATE_COMMUNITY_MSG = 96;
        //Feed动态公告
        int TYPE_NOTICE_CARD = 97;

        /**
         * No case in onCreateViewHolder matches this code, so it ends up at the default branch,
         * which is the same outcome as any other unlisted number.
         */
        int TYPE_UNKNOWN = 200;
    }

    /**
     * The list is only stored here; holders are created later, when the RecyclerView asks for
     * them.
     */
    public ChatLogAdapter(List<IMessage> mData) {
        this.mData = mData;
    }

    /**
     * Builds a holder for one view type by calling that holder class's static createHolder with
     * the parent and the listeners that kind needs. Which listeners each kind needs can be read
     * from the branches: received kinds take avatar, click and long-click; sent kinds usually add
     * the failed-send listener; a few kinds add an invite or revoke listener. The holder returned
     * is reused by RecyclerView only for rows of the same view type.
     */
    @Override
    public ChatLogBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Received private messages, codes 0 to 18. All of them take the avatar, click and
            // long-click listeners, and two add one more.
            case ChatLogType.TYPE_RECEIVE_TEXT_MSG:
                return ReceivePrivateTextMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PICTURE_MSG:
                return ReceivePrivatePictureMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_VOICE_MSG:
                return ReceivePrivateVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_GIFT_MSG:
                return ReceivePrivateGiftMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_VIDEO_MSG:
                return ReceivePrivateVideoMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_CALL_VIDEO_MSG:
                return ReceivePrivateCallVideoMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_CALL_VOICE_MSG:
                return ReceivePrivateCallVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_EXPRESSION_MSG:
                return ReceivePrivateExpressionMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_CALL_INVITE_MSG:
                // Adds the call-invite listener, which no other branch receives.
                return ReceivePrivateCallInviteMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgCallInviteClickListener);
            case ChatLogType.TYPE_RECEIVE_FAMILY_INVITE_MSG:
                // Adds the family-invite listener so the invite card can act on a tap.
                return ReceivePrivateInviteFamilyMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnFamilyInviteClickListener);
            case ChatLogType.TYPE_RECEIVE_ACCOST_GIFT_MSG:
                return ReceivePrivateAccostGiftMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_CHAT_MORA:
                return ReceivePrivateChatMoraMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_FAMILY_NOTICE:
                return ReceiveFamilyNoticeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PRIVATE_BLIND:
                return ReceivePrivateBlindBoxMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_CHAT_DICE:
                return ReceivePrivateChatDiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_CHAT_TOPIC:
                return ReceivePrivateChatTopicMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_CHAT_TOPIC_REPLY:
                return ReceivePrivateTopicAnswerMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_INVITE_FAMILY:
                return ReceiveInviteFamilyMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_WX_INVITE_EDIT_MSG:
                return ReceiveInviteWxMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);

            // Sent private messages, codes 20 to 38. These add the failed-send listener after the
            // three shared ones.
            case ChatLogType.TYPE_SEND_TEXT_MSG:
                return SendPrivateTextMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PICTURE_MSG:
                return SendPrivatePictureMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_VOICE_MSG:
                return SendPrivateVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_GIFT_MSG:
                return SendPrivateGiftMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_VIDEO_MSG:
                return SendPrivateVideoMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_CALL_VIDEO_MSG:
                return SendPrivateCallVideoMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_CALL_VOICE_MSG:
                return SendPrivateCallVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_EXPRESSION_MSG:
                return SendPrivateExpressionMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_CALL_INVITE_MSG:
                return SendPrivateCallInviteMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_FAMILY_INVITE_MSG:
                // The only branch that passes both the failed-send listener and the family-invite
                // listener.
                return SendPrivateInviteFamilyMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener, mOnFamilyInviteClickListener);
            case ChatLogType.TYPE_SEND_ACCOST_GIFT_MSG:
                return SendPrivateAccostGiftMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_CHAT_MORA:
                return SendPrivateMoraMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_FAMILY_NOTICE:
                return SendFamilyNoticeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PRIVATE_BLIND:
                // Unlike the other sent-private branches, this one passes no failed-send listener.
                return SendPrivateBlindBoxMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_SEND_CHAT_DICE:
                return SendPrivateDiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_CHAT_TOPIC:
                return SendPrivateTopicMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_CHAT_TOPIC_REPLY:
                return SendPrivateTopicAnMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_INVITE_FAMILY:
                // The holder classes for types 37 and 38 are named with a lowercase first letter
                // and are referenced here exactly as declared.
                return sendInviteFamilyMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_WX_INVITE_EDIT_MSG:
                return sendInviteWxMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);

            // Received public-chat messages, codes 40 to 50. These take the same three listeners
            // as received private messages.
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_GIFT:
                return ReceivePublicChatGiftMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WORD:
                return ReceivePublicChatTextMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_IMAGE:
                return ReceivePublicChatImageMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_VOICE:
                return ReceivePublicChatVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_EXPRESSION:
                return ReceivePublicChatExpressionMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_MORA:
                return ReceivePublicChatMoraMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WELCOME:
                return ReceivePublicChatWelcomeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_BLIND_BOX:
                return ReceivePublicBlindBoxMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_DICE:
                return ReceivePublicChatDiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_ENVELOPE:
                return ReceivePublicChatEnvelopeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_AIR_DROP:
                return ReceivePublicChatAirDropMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);

            // Sent public-chat messages, codes 60 to 70. Each adds the failed-send listener.
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_GIFT:
                return SendPublicChatGiftMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_WORD:
                return SendPublicChatTextMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_IMAGE:
                return SendPublicChatImageMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_VOICE:
                return SendPublicChatVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_EXPRESSION:
                return SendPublicChatExpressionMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_MORA:
                return SendPublicChatMoraMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_WELCOME:
                return SendPublicChatWelcomeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_BLIND_BOX:
                return SendPublicBlindBoxMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_DICE:
                return SendPublicChatDiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_ENVELOPE:
                return SendPublicChatEnvelopeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_AIR_DROP:
                return SendPublicChatAirDropMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_REDPACKET:
                // Takes only the message-click and revoke listeners, so this row gets no avatar,
                // long-click or failed-send callback from the adapter.
                return SendPublicChatRedpacketMsgHolder.createHolder(parent, mOnMsgClickListener, mOnRevokeMsgClickListener);

            // Single kinds from 90 to 97. Revoke, extra/other and rob-air-drop also receive the
            // revoke listener; the rest take only the three shared listeners.
            case ChatLogType.TYPE_REVOKE_MSG:
                return RevokeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnRevokeMsgClickListener);
            case ChatLogType.TYPE_OFFICIAL_NOTICE_MSG:
                return OfficialNoticeMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_EXTRA_OTHER_MSG:
                return ExtraOtherMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnRevokeMsgClickListener);
            case ChatLogType.TYPE_USER_MESSAGE_MSG:
                return UserMessageMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_MESSAGE_CLOSE_FRIENDS:
                return PrivateCloseFriendMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_MESSAGE_ROB_AIR_DROP:
                return RobAirDropMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnRevokeMsgClickListener);
            case ChatLogType.TYPE_PRIVATE_COMMUNITY_MSG:
                return PrivateCommunityMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_NOTICE_CARD:
                return NoticeCardMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);

            // Catches every code with no case, including TYPE_UNKNOWN and any new type returned by
            // getMsgType before a case is added for it. This keeps an unrecognised message from
            // crashing the list.
            default:
                return UnknownMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
        }
    }

    /**
     * Passes the message at this position to the holder, together with a flag. The flag is true
     * for the first row, for a row whose previous entry is null, and for a row whose time
     * DataTimeUtils.isCloseEnough does not consider close to the previous row's time; otherwise it
     * is false. For example, with three messages where only the second and third are close in
     * time, the flags are true, true, false. Each row depends on its predecessor, so inserting or
     * removing a row can change the correct flag of the row after it.
     */
    @Override
    public void onBindViewHolder(ChatLogBaseHolder holder, int position) {
        // With zero or one item, every row goes through the else branch and gets true. With an
        // empty list, RecyclerView asks to bind no rows.
        if (mData.size() > 1) {
            if (position == 0)
                holder.setData(mData.get(position), true);
            else {
                // Only the previous entry is checked for null here. A null previous entry counts
                // as not close, so the row gets true.
                IMessage preData = mData.get(position - 1);
                // The current row's time goes first and the previous row's time second. Any rule
                // isCloseEnough applies about order or size of the gap lives in that method.
                if (preData != null
                        && DataTimeUtils.isCloseEnough(mData.get(position).getTime()
                        , preData.getTime())) {
                    holder.setData(mData.get(position), false);
                } else {
                    holder.setData(mData.get(position), true);
                }
            }
        } else {
            holder.setData(mData.get(position), true);
        }
    }

    /**
     * Returns the message's own type code unchanged, so the codes in ChatLogType must match what
     * messages report. For example, a message reporting 22 gets a SendPrivateVoiceMsgHolder, while
     * one reporting 19 gets the unknown holder.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getMsgType();
    }

    /**
     * Counts every entry in the list, null entries included. getItemViewType calls getMsgType on
     * whatever sits at each position.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }
}
