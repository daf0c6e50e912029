/*
 * Wraps one IMMessageImpl so the chat list can read it through the IMessage interface, and adds a
 * type tag that defaults to "send_chat". Most getters read straight through the wrapped data. Only
 * some check it for null first, so the others expect it to have been set by the constructor,
 * setData or setImMessage, which all assign the same field. getMsgType turns the message's msgType
 * key, plus whether the sender is the current user, into a ChatLogType row constant. The
 * file-based getters read the nested FileBean and return null when it or the value is missing.
 */
package com.calnotix.chatui.bean.enity;

import android.text.TextUtils;

import com.calnotix.chatui.adapter.ChatLogAdapter.ChatLogType;
import com.hn.library.control.TxUserControl;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so IMMessageImpl and everything it holds have to stay serializable for
 * an instance to be written out.
 */
public class MessageInfo implements IMessage , Serializable {
    /**
     * This tag is separate from the message's own msgType; it starts as "send_chat" and changes
     * only through setType.
     */
    private String type = "send_chat";
    private IMMessageImpl data;

    public MessageInfo(){ }
    /**
     * Wraps the given message as is; a null argument leaves data null, which only the getters that
     * check data for null tolerate.
     */
    public MessageInfo(IMMessageImpl enity){
        this.data = enity;
    }
    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }
    public IMMessageImpl getData() {
        return data;
    }

    public void setData(IMMessageImpl data) {
        this.data = data;
    }
    @Override
    public String getReadStatus() {
        return data.getUser_chat_message_read();
    }

    @Override
    public String getFromUserId() {
        // Reads through getFromUser, so it needs a sender object on the wrapped message; the same
        // holds for the other name and id getters and for getHeader.
        return data.getFromUser().getUser_id();
    }

    @Override
    public String getToUserId() {
        return data.getToUser().getUser_id();
    }

    @Override
    public String getFromUserName() {
        return data.getFromUser().getUser_nickname();
    }

    @Override
    public String getToUserName() {
        return data.getToUser().getUser_nickname();
    }

    @Override
    public IMMessageImpl getImMessage() {
        return data;
    }

    public void setImMessage(IMMessageImpl enity){
        this.data = enity;
    }

    @Override
    public int getSendType() {
        // Returns 3 when no message is wrapped, 1 for an inbound ("in") message and 2 for any
        // other direction, so a message built by MessageBuilder with direction "out" gives 2.
        if(data==null)return 3;
        return "in".equals(data.getDirect()) ? 1 : 2;
    }
    //按消息类型及发送方映射为列表条目类型
    @Override
    public int getMsgType() {
        // Branches are tried top to bottom and the first match wins. Most of them compare the key,
        // then pick the send constant when TxUserControl says the sender id is the current user
        // and the receive constant otherwise. For example, "group_word" from another user gives
        // TYPE_RECEIVE_PUBLIC_CHAT_WORD, and an unrecognised key falls through to TYPE_UNKNOWN.
        if("accost_gift".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_ACCOST_GIFT_MSG:ChatLogType.TYPE_RECEIVE_ACCOST_GIFT_MSG;
        }else if("blind_box".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PRIVATE_BLIND:ChatLogType.TYPE_RECEIVE_PRIVATE_BLIND;
        }else if("expression".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_EXPRESSION_MSG:ChatLogType.TYPE_RECEIVE_EXPRESSION_MSG;
        }else if("voice_chat".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_CALL_VOICE_MSG:ChatLogType.TYPE_RECEIVE_CALL_VOICE_MSG;
        }else if("video_chat".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_CALL_VIDEO_MSG:ChatLogType.TYPE_RECEIVE_CALL_VIDEO_MSG;
        }else if("image".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PICTURE_MSG:ChatLogType.TYPE_RECEIVE_PICTURE_MSG;
        }else if("voice".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_VOICE_MSG:ChatLogType.TYPE_RECEIVE_VOICE_MSG;
        }else if("chat_family_invite".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_INVITE_FAMILY:ChatLogType.TYPE_RECEIVE_INVITE_FAMILY;
        }else if("call_invite".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_CALL_INVITE_MSG:ChatLogType.TYPE_RECEIVE_CALL_INVITE_MSG;
        }else if("send_topic".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_CHAT_TOPIC:ChatLogType.TYPE_RECEIVE_CHAT_TOPIC;
        }else if("wechat".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_WX_INVITE_EDIT_MSG:ChatLogType.TYPE_RECEIVE_WX_INVITE_EDIT_MSG;
        }else if("reply_topic".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())? ChatLogType.TYPE_SEND_CHAT_TOPIC_REPLY: ChatLogType.TYPE_RECEIVE_CHAT_TOPIC_REPLY;
        }else if("word".equals(data.getMsgType())||"say_hi".equals(data.getMsgType())||"say_hi_packet".equals(data.getMsgType()) || "hidden_say_hi_packet".equals(data.getMsgType())){
            // Four keys, including both say-hi packet variants, share the plain text row types.
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_TEXT_MSG:ChatLogType.TYPE_RECEIVE_TEXT_MSG;
        }else if("gift".equals(data.getMsgType()) ){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_GIFT_MSG:ChatLogType.TYPE_RECEIVE_GIFT_MSG;
        }else if("family_invite".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_FAMILY_INVITE_MSG:ChatLogType.TYPE_RECEIVE_FAMILY_INVITE_MSG;
        }else if("video".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_VIDEO_MSG:ChatLogType.TYPE_RECEIVE_VIDEO_MSG;
        }
        else if("public_gift".equals(data.getMsgType()) || "group_gift".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_GIFT:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_GIFT;
        }else if("group_blind_box".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_BLIND_BOX:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_BLIND_BOX;
        }else if("public_word".equals(data.getMsgType()) || "group_word".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_WORD:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WORD;
        }else if("public_img".equals(data.getMsgType()) || "group_img".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_IMAGE:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_IMAGE;
        }else if("public_voice".equals(data.getMsgType()) || "group_voice".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_VOICE:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_VOICE;
        }else if("group_expression".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_EXPRESSION:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_EXPRESSION;
        }else if("group_mora".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_MORA:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_MORA;
        }else if("group_dice".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_DICE:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_DICE;
        }
        else if("group_welcome".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_PUBLIC_CHAT_WELCOME:ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WELCOME;
        }else if("mora".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_CHAT_MORA:ChatLogType.TYPE_RECEIVE_CHAT_MORA;
        }
        else if("dice".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_CHAT_DICE:ChatLogType.TYPE_RECEIVE_CHAT_DICE;
        }else if("group_send_packet".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id()) ?  ChatLogType.TYPE_SEND_PUBLIC_CHAT_ENVELOPE :
                    ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_ENVELOPE;
        }else if("group_affiche".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id())?ChatLogType.TYPE_SEND_FAMILY_NOTICE:ChatLogType.TYPE_RECEIVE_FAMILY_NOTICE;
        }else if("public_red_packet".equals(data.getMsgType()) || "group_red_packet".equals(data.getMsgType())){
            // Red packets always map to the send constant whoever the sender is, so no sender
            // lookup happens for these keys.
            return ChatLogType.TYPE_SEND_PUBLIC_CHAT_REDPACKET;
        }else if("official_notice".equals(data.getMsgType())){
            return ChatLogType.TYPE_OFFICIAL_NOTICE_MSG;
        }else if("extra_other".equals(data.getMsgType()) || "group_notice".equals(data.getMsgType())){
            return ChatLogType.TYPE_EXTRA_OTHER_MSG;
        }else if("files".equals(data.getMsgType())){
            return ChatLogType.TYPE_USER_MESSAGE_MSG;
        }else if("recent_short_posts".equals(data.getMsgType())){
            return ChatLogType.TYPE_PRIVATE_COMMUNITY_MSG;
        }else if("message_close_friends".equals(data.getMsgType())){
            return ChatLogType.TYPE_MESSAGE_CLOSE_FRIENDS;
        }else if("group_get_air_drop".equals(data.getMsgType())){
            return ChatLogType.TYPE_MESSAGE_ROB_AIR_DROP;
        }else if("group_air_drop".equals(data.getMsgType())){
            return TxUserControl.getInstance().isMe(data.getFromUser().getUser_id()) ? ChatLogType.TYPE_SEND_PUBLIC_CHAT_AIR_DROP : ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_AIR_DROP;
        }else if("notice".equals(data.getMsgType()) || (data.getRevokeMsg() != null && !data.getRevokeMsg().isEmpty())){
            // A non-empty revoke message selects the revoke row only when no earlier branch
            // matched the key, so a revoked "word" message still maps to a text row.
            return ChatLogType.TYPE_REVOKE_MSG;
        }else if("notice_card".equals(data.getMsgType())){
            return ChatLogType.TYPE_NOTICE_CARD;
        }else {
            return ChatLogType.TYPE_UNKNOWN;
        }
    }

    @Override
    public String getMessageType() {
        // Returns the raw msgType key, not the row type that getMsgType maps it to.
        return data.getMsgType();
    }

    @Override
    public String getContent() {
        // Null content is returned as an empty string, so callers can use the result without a
        // null check.
        String content=data.getContent();
        return content==null?"":content;
    }

    @Override
    public void setContent(String content) {
        // Does nothing when no message is wrapped.
        if(data!=null)  data.setContent(content);
    }

    /**
     * Returns the local path only when a FileBean exists, its path is non-empty and the file is
     * present on disk, so a path to a deleted file yields null just like a missing one.
     */
    @Override
    public String getFilepath() {
        //TODO 需要验证
        if (data.getFile()!=null&&
                !TextUtils.isEmpty(data.getFile().getFilePath())&&
                new File(data.getFile().getFilePath()).exists()) {
            return data.getFile().getFilePath();
        } else {
            return null;
        }
    }

    @Override
    public String getFileUrl() {
        // Unlike getFilepath, nothing is checked on disk; an empty url is returned as null.
        if (data.getFile()!=null&&
                !TextUtils.isEmpty(data.getFile().getFileUrl())) {
            return data.getFile().getFileUrl();
        } else {
            return null;
        }
    }

    @Override
    public String getDiceResult() {
        if( data.getFile()!=null&&
                !TextUtils.isEmpty(data.getFile().getDice())){
            return data.getFile().getDice();
        }else {
            return null;
        }
    }

    @Override
    public void setDiceResult(String result) {
        // With no FileBean the result is dropped rather than stored; the same holds for
        // setMorResult and setFirstSend.
        if(data.getFile()!=null){
            data.getFile().setDice(result);
        }
    }

    @Override
    public String getMoraResult() {
        // Non-empty mora text is returned and empty or absent text gives null, the same rule the
        // dice and first-send getters follow.
        if( data.getFile()!=null&&
                !TextUtils.isEmpty(data.getFile().getMora())){
            return data.getFile().getMora();
        }else {
            return null;
        }
    }

    @Override
    public void setMorResult(String result) {
        if(data.getFile()!=null){
            data.getFile().setMora(result);
        }
    }

    @Override
    public void setFirstSend(String firstSend) {
        if(data.getFile()!=null){
            data.getFile().setFirstSend(firstSend);
        }
    }

    @Override
    public String getFirstSend() {
        if( data.getFile()!=null&&
                !TextUtils.isEmpty(data.getFile().getFirstSend())){
            return data.getFile().getFirstSend();
        }else {
            return null;
        }
    }

    /**
     * Maps the status string to a code: "sendFail" gives 4, "sending" gives 3, and anything else,
     * including null, gives 5.
     */
    @Override
    public int getSendState() {
        //TODO 需要验证
        if ("sendFail".equals(data.getStatus())) {
            return 4;
        } else if ("sending".equals(data.getStatus())) {
            return 3;
        } else {
            return 5;
        }
    }


    @Override
    public long getTime() {
        return data.getTime();
    }

    @Override
    public String getHeader() {
        // Returns the sender's avatar, not the receiver's.
        return data.getFromUser().getUser_avatar();
    }

    @Override
    public long getVoiceTime() {
        // Any exception, such as one from a missing FileBean, yields 1 instead of propagating.
        try {
            return data.getFile().getDuration();
        } catch (Exception r) {
            return 1;
        }
    }

    @Override
    public String getMsgId() {
        return data.getMessageId();
    }

    @Override
    public long getMsgSqe() {
        // Returns 0 when nothing is wrapped.
        if(data == null)return 0L;
        return data.getMsgSeq();
    }

    @Override
    public String getSource_url() {
        // Reads the gift logo; a message without a gift gives null.
        if(data.getGift() == null)return null;
        return data.getGift().getGift_logo();
    }

    @Override
    public String getTopFlag() {
        if(data == null)return null;
        return data.getTop_flg();
    }

    @Override
    public void setTopFlag(String flag) {
        data.setTop_flg(flag);
    }

    @Override
    public IMMessageImpl.RedPacketBean getRedEnvelope() {
        if(data == null)return null;
        return data.getRedPacket();
    }

    @Override
    public IMMessageImpl.AirDrop getAirDrop() {
        if(data == null)return null;
        return data.getAir_drop();
    }

    @Override
    public String getAirDropType() {
        // The air drop type comes from the message's category field.
        if(data == null)return null;
        return data.getCategory();
    }

    @Override
    public String getAirDropName() {
        return data.getGift_air_drop_name();
    }

    @Override
    public String getAirDropGiftName() {
        if(data == null)return null;
        return data.getGift().getGift_name();
    }

    @Override
    public List<String> getTopicAnswer() {
        if(data == null)return null;
        return data.getTopic();
    }

    @Override
    public int getChooseAnswer() {
        // Returns -1 when nothing is wrapped.
        if(data == null)return -1;
        return data.getTopicAnswerChoose();
    }

    @Override
    public boolean setChooseAnswer(int type) {
        // The return value reports whether the choice was stored, with false meaning no message is
        // wrapped.
        if(data != null){
            data.setTopicAnswerChoose(type);
            return true;
        }
        return false;
    }

    @Override
    public String getChatCardFlag() {
        // Normalises the flag to exactly "Y" or "N": anything other than "Y", including null or a
        // missing message, reads as "N".
        return (data != null && "Y".equals(data.getUser_chat_card_flg())) ? "Y" : "N";
    }

    @Override
    public void setChatCardFlag(String card_flag) {
        if(data != null){
            // Stores the value as given, so a later getChatCardFlag reads a stored "y" as "N".
            data.setUser_chat_card_flg(card_flag);
        }
    }

}
