package com.calnotix.chatui.bean.enity;

import java.util.List;

public interface IMessage {
    String getReadStatus();//已读状态
    String getFromUserId();//导入发送方ID
    String getToUserId();//导入接收ID
    String getFromUserName();//发送方用户名
    String getToUserName();//接收方用户名
    IMMessageImpl getImMessage();
    /**
     * MessageInfo returns 1 for direction "in", 2 for any other direction, and 3 when it holds no
     * data.
     */
    int getSendType();//发送类型 方向矢量
    int getMsgType();
    /**
     * @return 自定义消息类型
     */
    String getMessageType();

    /**
     * @return 文字信息
     */
    String getContent();

    void setContent(String content);

    /**
     * @return 文件local_url 包括图片 语音
     */
    String getFilepath();


    /**
     *
     * @return
     * 文件网络Url
     */
    String getFileUrl();

    /**
     * @return 骰子结果
     */
    String getDiceResult();

    void setDiceResult(String result);
    /**
     * @return 猜拳结果
     */
    String getMoraResult();
    /**
     * Pairs with getMoraResult despite the spelling. Every implementer overrides this exact name,
     * so renaming it breaks them.
     */
    void setMorResult(String result);

    void setFirstSend(String firstSend);



    String getFirstSend();
    /**
     * @return 当前消息发送状态 阻塞不会动 sendFail重发
     */
    int getSendState();
    long getTime();

    //获取头像 需要的时候要使用 不要乱用
    String getHeader();


    //获取语音的时间
    long getVoiceTime();

    //消息的唯一标识
    String getMsgId();

    long getMsgSqe();

    //礼物图标地址
    String getSource_url();

    String getTopFlag();

    void setTopFlag(String topFlag);

    IMMessageImpl.RedPacketBean getRedEnvelope();

    IMMessageImpl.AirDrop getAirDrop();

    String getAirDropType();//空投类型

    String getAirDropName();


    String getAirDropGiftName();/*空投名称*/

    List<String> getTopicAnswer();

    int getChooseAnswer();

    /**
     * Returns false when nothing could be stored, e.g. MessageInfo without data.
     */
    boolean setChooseAnswer(int type);

    String getChatCardFlag();

    void setChatCardFlag(String card_flag);

}
