/*
 * Builds outgoing IMMessageImpl instances ready to be queued for sending. Every create method
 * first calls initSendMessage, which fills the session id, the session type, the outbound
 * direction, a "sending" status and a timestamp in seconds. It then stamps a msgType key and
 * display content, and for media or gifts it attaches a FileBean or GiftBean. The msgType keys
 * match the strings that MessageInfo.getMsgType maps to chat list row types, so a new key needs a
 * matching branch there.
 */
package com.calnotix.chatui.bean.enity;

import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.seldarel.bean.TxGiftSendSucceccBean;

/**
 * 构建SendMessage主要用于发送消息
 */

public class MessageBuilder {
    /**
     * 创建一条礼物消息
     *
     * @param session
     * @param sessionType
     * @param enity       礼物信息
     * @return 构建好的Message 用于添加入队列
     */
    public static IMMessageImpl createGiftMessage(String session, String sessionType, TxGiftSendSucceccBean enity) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("gift");
        // Content is the fixed prefix followed by the gift name, so a null gift name ends up as
        // the text "null" after the prefix.
        message.setContent("赠送礼物" + enity.getGift_name());
        // Gift id, logo and name are copied from the success bean; the last argument is the fixed
        // string "1" for every gift message.
        message.setGift(new IMMessageImpl.GiftBean(
                enity.getGift_id(),
                enity.getGift_logo(),
                enity.getGift_name(),
                "1"));
        return message;
    }

    public static IMMessageImpl createEmotionMessage(String session, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("expression");
        message.setFile(new IMMessageImpl.FileBean(filePath));
        message.setContent("【表情】");
        return message;
    }

    public static IMMessageImpl createMoraMessage(String session, String sessionType) {
        // No FileBean is attached, so for this message MessageInfo.getMoraResult returns null and
        // setMorResult is ignored until a FileBean is set.
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("mora");
        message.setContent("【猜拳】");
        return message;
    }

    public static IMMessageImpl createDiceMessage(String session, String sessionType) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("dice");
        message.setContent("【掷骰子】");
        return message;
    }

    /**
     * 创建一条文本消息
     *
     * @param session
     * @param sessionType
     * @return 构建好的Message 用于添加入队列
     */
    public static IMMessageImpl createTextMessage(String session, String sessionType, String content) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        // Only the msgType differs from createTextSayHiMessage; MessageInfo.getMsgType maps both
        // "word" and "say_hi" to the same text row types.
        message.setMsgType("word");
        message.setContent(content);
        return message;
    }

    public static IMMessageImpl createTextSayHiMessage(String session, String sessionType, String content) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("say_hi");
        message.setContent(content);
        return message;
    }

    public static IMMessageImpl createImageMessage(String session, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("image");
        message.setFile(new IMMessageImpl.FileBean(filePath));
        message.setContent("发送一张图片");
        return message;
    }

    public static IMMessageImpl createAudioMessage(String session, String sessionType, String filePath, long audioTime) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("voice");
        if (audioTime > 0 && audioTime < 1) {
            audioTime = 1;
        }
        // The two-argument FileBean carries the duration ahead of the path, and
        // MessageInfo.getVoiceTime later reads that duration back.
        message.setFile(new IMMessageImpl.FileBean(audioTime, filePath));
        // Display content comes from a string resource rather than a literal, unlike the other
        // builders here.
        message.setContent(TxUiUtils.getString(R.string.send_one_voice));
        return message;
    }

    public static IMMessageImpl createVideoMessage(String session, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("video");
        message.setFile(new IMMessageImpl.FileBean(filePath));
        message.setContent("发送一个视频");
        return message;
    }

    public static IMMessageImpl initSendMessage(String session, String sessionType) {
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionId(session);
        message.setDirect("out");
        // A "sending" status makes MessageInfo.getSendState return 3 until the status is changed.
        message.setStatus("sending");
        message.setSessionType(sessionType);
        // Time is stored in whole seconds, so a clock reading of 12,345 ms gives 12.
        message.setTime(System.currentTimeMillis() / 1000);
        return message;
    }

    public static IMMessageImpl createFamilyInviteMessage(String session, String sessionType) {
        IMMessageImpl message = initSendMessage(session, sessionType);
        message.setMsgType("chat_family_invite");
        message.setContent("[邀请你加入家族]");
        return message;
    }
}
