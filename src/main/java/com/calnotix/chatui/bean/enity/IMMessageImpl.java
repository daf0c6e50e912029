/*
 * Holds one chat message as a serializable data object, with nested holders for its users, media
 * file, gift, red packet, air drop, extra entries, recent-user lines and a short post, and a list
 * of further messages of the same type. Nearly every member is a plain field with a getter and
 * setter, filled field by field and read back later. A few getters derive or repair values: the
 * sender, receiver, gift and file getters create an empty holder on first read, getAdditionalTime
 * parses last_time with a fallback, getRevokeMsg picks a user list by the payer id, and
 * GiftBean.getUserName builds and caches joined nicknames.
 */
package com.calnotix.chatui.bean.enity;

import android.text.TextUtils;

import com.hn.library.control.TxUserControl;
import com.seldarel.bean.TxChatMessageUserBean;
import com.seldarel.bean.TxMallBubbleGifBean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息对象实体
 */
public class IMMessageImpl implements Serializable{

    /**
     * 消息ID
     */
    private String messageId;
    /**
     * 消息序号
     */
    private long msgSeq;
    /**
     * 会话类型
     * 单聊  single
     * 群聊  group
     */
    private String sessionType;
    /**
     * 类型 1表示接收的消息 0表示收到的消息
     * 接收的     receive
     * 发送的.    sent
     * 系统提示.  tip
     */
    private String direct;
    /**
     * 时间
     */
    private long time;
    /**
     * 会话 ID 单聊为对方姐ID  群聊为 groupid
     */
    private String sessionId;
    /**
     * 发送方
     */
    private UserBean fromUser;
    /**
     * 接收方
     */
    private UserBean toUser;
    /**
     * 消息实体类型
     * text        text
     * mora        mora
     * dice        dice
     * web         maps
     * 礼物         gift
     * 群创建成功    group_create
     * 消息提示     info
     * 图片         image
     * 语音聊天      voice
     * 加好友       add_friend_apply
     * 撤回消息      revoke
     * 清空消息      clear
     * 大转盘       great_wheel
     * 视频通话      video_call
     * 文件类型
     */
    private String msgType;
    /**
     * 消息状态
     * 文件下载中 file_download
     * 文件未下载 download_pause
     * 发送中    create
     * 消息已发送 succeeded
     */
    private String status;
    /**
     * 礼物消息
     * 可为空
     */
    private GiftBean gift;
    /**
     * 资源消息
     */
    private FileBean file;
    /**
     * 文本消息
     */
    private String content;

    /**
     * 最新消息通知 红包领取推送的ID
     * 只有语聊房消息中会使用到
     */
    private String red_receive_list;

    /**
     * These flags are stored as raw strings; this class never parses or checks them, so any
     * meaning comes from the code that sets and reads them.
     */
    private String red_receive_status;
    private String red_envelopes_create_time;
    private String read_receive_Type;
    private String top_flg;
    /**
     * Plain id strings kept apart from fromUser and toUser; nothing here copies one into the
     * other, so they can disagree if only one side is set.
     */
    private String user_id;
    private String to_user_id;
    private String family_chat_id;

    /**
     * 第三代
     * 语音房
     * 通知类型    0 表示  续费
     *                    1.     领取红包
     *         background    后台处理
     */
    private String noticeType;

    /**
     * 第三代
     * 语音房ID
     * 房名字ID
     */
    private String room_chat_id;
    /**
     * 通知语音房
     * 消息实体
     */
    private List<IMMessageImpl> list;
    /**
     * 红包信息
     */
    private RedPacketBean redPacket;
    /**
     * 第三代（通用）
     * 语音房的名字
     * 私聊 房的名字
     */
    private String room_name;
    /**
     * 第三代（通用）
     * 语音房的ID
     * 私聊    房ID
     */
    private String  room_id;

    /**
     * 第三代（通用）
     * 语音房头像
     * 私聊   房间头像
     */
    private String room_avatar;
    /**
     * 官方
     *   roomId
     */
    private MessageUserBean official_means;


    /**
     * Starts at -1 rather than 0, so before setTopicAnswerChoose runs the value cannot be mistaken
     * for the first index of topic; an instance restored by Java deserialization carries whatever
     * value was written instead.
     */
    private int topicAnswerChoose= -1;
    /**
     * Null until setTopic is called; neither accessor guards against null.
     */
    private List<String> topic;
    public int getTopicAnswerChoose() {
        return topicAnswerChoose;
    }

    /**
     * Stores any int without a range check, so a value at or beyond topic.size() is accepted here
     * and only fails where some reader indexes the list with it.
     */
    public void setTopicAnswerChoose(int topicAnswerChoose) {
        this.topicAnswerChoose = topicAnswerChoose;
    }

    public List<String> getTopic() {
        return topic;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }


    /**
     * Set independently of the drop name inside AirDrop; nothing in this class links the two.
     */
    private String gift_air_drop_name;
    public String getGift_air_drop_name() {
        return gift_air_drop_name;
    }

    public void setGift_air_drop_name(String gift_air_drop_name) {
        this.gift_air_drop_name = gift_air_drop_name;
    }

    private String category;
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    /**
     * Unlike the sender, receiver, gift and file holders, this one is not created lazily, so
     * getAir_drop returns null until setAir_drop is called.
     */
    private AirDrop air_drop;
    /**
     * Serializable holder for the air-drop values of a message; every member is a plain field with
     * a getter and setter and no derived logic.
     */
    public static class AirDrop implements Serializable{

        private String user_gift_air_drop_status;
        /**
         * A long, so it reads 0 when never set; the unit of this time is not fixed by this class.
         */
        private long user_gift_air_drop_start_time;
        private String user_gift_air_drop_drop_id;
        private String user_gift_air_drop_drop_name;
        private String user_gift_air_drop_drop_svga;


        /**
         * Begins as "N" for instances made through the constructor; setCan_receive_now replaces it
         * with any value, null included.
         */
        private String can_receive_now="N";

        public String getCan_receive_now() {
            return can_receive_now;
        }

        public void setCan_receive_now(String can_receive_now) {
            this.can_receive_now = can_receive_now;
        }

        public String getUser_gift_air_drop_status() {
            return user_gift_air_drop_status;
        }

        public void setUser_gift_air_drop_status(String user_gift_air_drop_status) {
            this.user_gift_air_drop_status = user_gift_air_drop_status;
        }

        public long getUser_gift_air_drop_start_time() {
            return user_gift_air_drop_start_time;
        }

        public void setUser_gift_air_drop_start_time(long user_gift_air_drop_start_time) {
            this.user_gift_air_drop_start_time = user_gift_air_drop_start_time;
        }

        public String getUser_gift_air_drop_drop_id() {
            return user_gift_air_drop_drop_id;
        }

        public void setUser_gift_air_drop_drop_id(String user_gift_air_drop_drop_id) {
            this.user_gift_air_drop_drop_id = user_gift_air_drop_drop_id;
        }

        public String getUser_gift_air_drop_drop_name() {
            return user_gift_air_drop_drop_name;
        }

        public void setUser_gift_air_drop_drop_name(String user_gift_air_drop_drop_name) {
            this.user_gift_air_drop_drop_name = user_gift_air_drop_drop_name;
        }

        public String getUser_gift_air_drop_drop_svga() {
            return user_gift_air_drop_drop_svga;
        }

        public void setUser_gift_air_drop_drop_svga(String user_gift_air_drop_drop_svga) {
            this.user_gift_air_drop_drop_svga = user_gift_air_drop_drop_svga;
        }
    }

    public AirDrop getAir_drop() {
        return air_drop;
    }

    public void setAir_drop(AirDrop air_drop) {
        this.air_drop = air_drop;
    }

    /**
     * 发往群聊方式
     * single 单聊
     * group  群聊
     */
    private String chatType;
    /**
     * 如果当前聊天是   单聊消息
     * 该字段代表  对方是否  允许发出消息 （此状态只有在   扣费接口开启情况下有效）
     * Y        允许发出消息
     * N        不允许发出消息
     */
    private String user_chat_send_show_flg;
    /**
     * 如果当前聊天是  单聊消息
     * 该字段代表  对方是否  允许收消息 （此状态只有在   扣费接口开启情况下有效）
     * Y        允许收到消息
     * N        不允许收到消息
     */
    private String user_chat_receive_show_flg;

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getUser_chat_send_show_flg() {
        return user_chat_send_show_flg;
    }

    public void setUser_chat_send_show_flg(String user_chat_send_show_flg) {
        this.user_chat_send_show_flg = user_chat_send_show_flg;
    }

    public String getUser_chat_receive_show_flg() {
        return user_chat_receive_show_flg;
    }

    public void setUser_chat_receive_show_flg(String user_chat_receive_show_flg) {
        this.user_chat_receive_show_flg = user_chat_receive_show_flg;
    }

    public String getFamily_chat_id() {
        return family_chat_id;
    }

    public void setFamily_chat_id(String family_chat_id) {
        this.family_chat_id = family_chat_id;
    }

    public String getRed_envelopes_create_time() {
        return red_envelopes_create_time;
    }

    public void setRed_envelopes_create_time(String red_envelopes_create_time) {
        this.red_envelopes_create_time = red_envelopes_create_time;
    }

    public String getRed_receive_status() {
        return red_receive_status;
    }

    public void setRed_receive_status(String red_receive_status) {
        this.red_receive_status = red_receive_status;
    }

    public String getRed_receive_list() {
        return red_receive_list;
    }

    public void setRed_receive_list(String red_receive_list) {
        this.red_receive_list = red_receive_list;
    }

    public String getRead_receive_Type() {
        return read_receive_Type;
    }

    public void setRead_receive_Type(String read_receive_Type) {
        this.read_receive_Type = read_receive_Type;
    }

    public String getTop_flg() {
        return top_flg;
    }

    public void setTop_flg(String top_flg) {
        this.top_flg = top_flg;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    /**
     * Messages of this same type nested inside this one, so serializing a message also writes its
     * whole nested tree; null until set.
     */
    public List<IMMessageImpl> getList() {
        return list;
    }

    public void setList(List<IMMessageImpl> list) {
        this.list = list;
    }


    /**
     * 扣费接口开启情况下(用户当前余额足够 , 无月卡 , 无终身卡 ,  无女生优惠 , 无接口费用 , 无经销商 ,   必须连续发送三条消息)
     * 该接口只是获取到接口费用(注意无接口费用不代表无费用,  如果了解,, 具体咨询后台)
     * 并且当前传来的该字段是不是 0 时  则代表  本条消息是要  扣费的消息
     */
    private String  user_chat_dot;

    /**
     * 将扣费的分钟数  ( 例如1分钟内  可免费畅聊)
     * 根据不同情况的扣费接口,返回该值也不同
     */
    private String  user_chat_duration;


    /**
     * 当前消息 是否有  最新优惠礼物效果 接口
     * Y  有特权效果
     * N   无特权效果
     */
    private String user_family_apply_effects;
    public String getUser_family_apply_effects(){
        return user_family_apply_effects;
    }
    public void setUser_family_apply_effects(String user_family_apply_effects){
        this.user_family_apply_effects=user_family_apply_effects;
    }

    /**
     * These read and click fields have no links between them in this class; each is set and read
     * on its own.
     */
    private String user_chat_message_read;
    private String click_value;
    private String click_type;
    private String click_text;
    public String getClick_type() {
        return click_type;
    }

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public String getClick_text() {
        return click_text;
    }

    public void setClick_text(String click_text) {
        this.click_text = click_text;
    }

    public String getClick_value() {
        return click_value;
    }

    public void setClick_value(String click_value) {
        this.click_value = click_value;
    }
    public String getUser_chat_message_read(){
        return user_chat_message_read;
    }
    public void  setUser_chat_message_read(String user_chat_message_read){
        this.user_chat_message_read=user_chat_message_read;
    }
    public String getRoom_chat_id(){
        return room_chat_id;
    }
    public void setRoom_chat_id(String room_chat_id){
        this.room_chat_id=room_chat_id;
    }

    /**
     * 三次 返回 之前 基础 累计增加 dot
     */
    private double  acquire_additional_dot;
    /**
     * 累计增加 dot   有效期
     */
    private String  additional_expire_time;
    /**
     * 累计增加 dot   是否显示
     */
    private String  additional_show;


    /**
     * 同时间段内  男性用户发些最多  n条消息后 ,需要付费 的间隔 条数 字段
     * 仅限  聊天扣费接口 返回相对应数据
     */
    private String  last_time;

    public String getAdditional_expire_time() {
        return additional_expire_time;
    }

    public void setAdditional_expire_time(String additional_expire_time) {
        this.additional_expire_time = additional_expire_time;
    }

    public double getAcquire_additional_dot() {
        return acquire_additional_dot;
    }

    public void setAcquire_additional_dot(double acquire_additional_dot) {
        this.acquire_additional_dot = acquire_additional_dot;
    }

    /**
     * Returns last_time as a long, falling back to 120 when it cannot be parsed. Long.parseLong
     * does not trim and throws on null, so "30" gives 30, while null, "", " 30", "abc" or a value
     * past Long.MAX_VALUE all give 120; "-5" parses and gives -5.
     */
    public long getAdditionalTime(){
        // Fallback returned whenever parsing fails; the raw string stays available through
        // getLast_time.
        long mAdditionalTime=120L;
        try {
            mAdditionalTime=Long.parseLong(last_time);
        }catch ( Exception e) {
            // Returning here gives the same result as falling through, because mAdditionalTime is
            // left at 120 when parseLong throws.
            return mAdditionalTime;
        }
        return mAdditionalTime;
    }

    public String getAdditional_show() {
        return additional_show;
    }

    public void setAdditional_show(String additional_show) {
        this.additional_show = additional_show;
    }

    /**
     * Raw string as stored, unlike getAdditionalTime, which converts it to a long.
     */
    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    /**
     * 传参条件
     * 1.  发送方必须是男性
     * 2.  聊天扣费接口必须开启状态下
     * 3.  仅限前3条消息   ((user_chat_id)接口获取的Chat_id 去作为判断 第几条消息)
     * <p>
     * 女生来消息
     */
    private String user_chat_female_free_flg;

    public String getUser_chat_female_free_flg() {
        return user_chat_female_free_flg;
    }

    public void setUser_chat_female_free_flg(String user_chat_female_free_flg) {
        this.user_chat_female_free_flg = user_chat_female_free_flg;
    }

    public String getUser_chat_dot() {
        return user_chat_dot;
    }

    public void setUser_chat_dot(String user_chat_dot) {
        this.user_chat_dot = user_chat_dot;
    }

    public String getUser_chat_duration() {
        return user_chat_duration;
    }

    public void setUser_chat_duration(String user_chat_duration) {
        this.user_chat_duration = user_chat_duration;
    }

    private String show_flg;

    public String getShow_flg() {
        return show_flg;
    }

    public void setShow_flg(String show_flg) {
        this.show_flg = show_flg;
    }

    /**
     * Kept separately from content; setting one leaves the other unchanged.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String user_chat_forbid_flg;

    public String getUser_chat_forbid_flg() {
        return user_chat_forbid_flg;
    }

    public void setUser_chat_forbid_flg(String user_chat_forbid_flg) {
        this.user_chat_forbid_flg = user_chat_forbid_flg;
    }
    /*当前用户  女性优惠    解锁名片权限     * Y   是* N   否       * 需要通过:接口获取  开启情况下才有用*/
    private String user_chat_card_flg;

    public String getUser_chat_card_flg() {
        return user_chat_card_flg;
    }

    public void setUser_chat_card_flg(String user_chat_card_flg) {
        this.user_chat_card_flg = user_chat_card_flg;
    }
    private String user_chat_card_flg_new_dot;

    public String getUser_chat_card_flg_new_dot() {
        return user_chat_card_flg_new_dot;
    }

    public void setUser_chat_card_flg_new_dot(String user_chat_card_flg_new_dot) {
        this.user_chat_card_flg_new_dot = user_chat_card_flg_new_dot;
    }

    /**
     * This getter sits above the field it reads; Java lets a member be used before its declaration
     * in the class body. getRevokeMsg depends on the value returned here.
     */
    public String getUser_chat_pay_user_id() {
        return user_chat_pay_user_id;
    }

    public void setUser_chat_pay_user_id(String user_chat_pay_user_id) {
        this.user_chat_pay_user_id = user_chat_pay_user_id;
    }

    public String getUser_chat_price_status() {
        return user_chat_price_status;
    }

    public void setUser_chat_price_status(String user_chat_price_status) {
        this.user_chat_price_status = user_chat_price_status;
    }
    /**
     * Payer id that getRevokeMsg compares with the current user to choose which recent-user list
     * to return.
     */
    private String user_chat_pay_user_id;//付费的用户id
    private String user_chat_price_status;//扣费接口是否开启 Y  是    N 否
    /**
     * 发送邀请 语聊房
     * N  默认值     M 付费男  FF 免费女 F付费女 E过期下架  S仅付费女显示
     */
    private String user_invite_status;


    public String getUser_invite_status() {
        return user_invite_status;
    }

    public void setUser_invite_status(String user_invite_status) {
        this.user_invite_status = user_invite_status;
    }

    /**
     * 房名
     */
    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_avatar() {
        return room_avatar;
    }

    public void setRoom_avatar(String room_avatar) {
        this.room_avatar = room_avatar;
    }


    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * 拓展字段
     */
    private List<ExtraBean> extra;

    /**
     * True only when extra is non-null and holds at least one element; a list holding only null
     * entries still counts. Check it before iterating getExtra, which can return null.
     */
    public boolean haveExtra(){
        if (null!=extra&&extra.size()>=1){
            return true;
        }
        return false;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<ExtraBean> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraBean> extra) {
        this.extra = extra;
    }

    public MessageUserBean getOfficial_means() {
        return official_means;
    }

    public void setOfficial_means(MessageUserBean official_means) {
        this.official_means = official_means;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Defaults to 0 when never set.
     */
    public long getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * 0 when never set; the unit of this timestamp is not fixed by this class.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Does not return null: on the first read without a sender it stores a new empty UserBean in
     * the field, so reading changes the message. After that a serialized copy carries the empty
     * holder and a null check on the field no longer detects a missing sender; setFromUser(null)
     * restores the null.
     */
    public UserBean getFromUser() {
        if (fromUser==null){
            fromUser = new UserBean();
        }
        return fromUser;
    }

    public void setFromUser(UserBean fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * Same lazy creation as getFromUser: an empty UserBean is stored and returned when no receiver
     * was set.
     */
    public UserBean getToUser() {
        if (toUser==null){
            toUser = new UserBean();
        }
        return toUser;
    }

    public void setToUser(UserBean toUser) {
        this.toUser = toUser;
    }

    /**
     * Does not return null even though a gift is optional; an empty GiftBean is created and kept,
     * so test its fields, such as getGift_id, to tell whether the message really carries a gift.
     */
    public GiftBean getGift() {
        if (gift==null){
            gift = new GiftBean();
        }
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    /**
     * Creates and stores an empty FileBean when none was set, so callers can call getFilePath and
     * similar getters without a null check; the values inside may still be null.
     */
    public FileBean getFile() {
        if (file==null){
            file = new FileBean();
        }
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * One extra entry attached to a message; all four fields are plain strings with no checks.
     */
    public static class ExtraBean implements Serializable{
        private String type;
        private String content;
                //用户ID
        private String user_id;
        //家族ID
        private String family_id;

        public ExtraBean() {
        }

        /**
         * Leaves family_id null; set it with setFamily_id when it is needed.
         */
        public ExtraBean(String type, String content, String user_id) {
            this.type = type;
            this.content = content;
            this.user_id = user_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
    /**
     * Sender or receiver data for a message; every member is a plain field except getUserLevel,
     * isUserCharmLevel and getUser_role, which derive their results from other fields.
     */
    public static class UserBean implements Serializable{

        public UserBean() {
        }

        /**
         * Sets seven fields; the level, bubble, frame, member, honor, stranger and real
         * certification fields stay null until set.
         */
        public UserBean(String user_id, String user_nickname, String user_avatar, String user_number, String user_birth, String user_realname_certification_flg, String user_gender) {
            this.user_avatar = user_avatar;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
            this.user_gender=user_gender;
            this.user_number=user_number;
            this.user_realname_certification_flg=user_realname_certification_flg;
            this.user_birth=user_birth;

        }

        /**
         * Sets only the id and nickname; the avatar and all other fields stay null.
         */
        public UserBean(String user_id, String user_nickname) {
            this.user_id = user_id;
            this.user_nickname = user_nickname;
        }
        public UserBean(String user_id) {
            this.user_id = user_id;
        }
        /**
         * Three strings with the avatar first, unlike the seven-argument form where user_id comes
         * first, so swapping arguments still compiles but stores each value in another field.
         */
        public UserBean(String user_avatar, String user_id, String user_nickname) {
            this.user_avatar = user_avatar;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
        }
        private String user_avatar;
        private String user_id;
        private String user_nickname;
        private String user_gender;
        private String user_number;//用户编号
        private String user_realname_certification_flg;//是否实名认证标识 用户是否已进行实名认证（Y已实名,N用户未实名）
        private String user_birth;//用户生日(例如:xxxx-xx-xx)

        public String getUser_honor() {
            return user_honor;
        }

        public void setUser_honor(String user_honor) {
            this.user_honor = user_honor;
        }

        private String user_honor;
        private String stranger_flg;//用户是否允许陌生人私信信息，Y允许，N不允许

        public String getStranger_flg() {
            return stranger_flg;
        }

        public void setStranger_flg(String stranger_flg) {
            this.stranger_flg = stranger_flg;
        }

        private String user_rich_level;//富豪等级
        public String getUser_rich_level(){
            return user_rich_level;
        }
        public void setUser_rich_level(String user_rich_level){
            this.user_rich_level=user_rich_level ;
        }
        private String user_charm_level;//魅力等级
        /**
         * Picks the level by gender: exactly "male" returns user_rich_level, anything else returns
         * user_charm_level. The comparison is case-sensitive and null-safe because the literal is
         * on the left, so "Male", "female" or a null gender all give the charm level.
         */
        public String getUserLevel() {
            return "male".equals(getUser_gender())?user_rich_level:user_charm_level;
        }
        /**
         * True exactly when getUserLevel returns the charm level, since both compare the gender
         * with the same literal.
         */
        public boolean isUserCharmLevel(){
            return    !"male".equals(getUser_gender());
        }
        public String getUser_charm_level(){
            return user_charm_level;
        }
        public void setUser_charm_level(String user_charm_level){
            this.user_charm_level=user_charm_level ;
        }


        public String getFamily_user_role() {
            return family_user_role;
        }

        public void setFamily_user_role(String family_user_role) {
            this.family_user_role = family_user_role;
        }

        /**
         * Has no role field of its own; it returns family_user_role, so setFamily_user_role is the
         * way to change what it reports.
         */
        public String getUser_role() {

            return getFamily_user_role();
        }

        private String family_user_role;


        public String getOrnament_extra() {
            return ornament_extra;
        }

        public void setOrnament_extra(String ornament_extra) {
            this.ornament_extra = ornament_extra;
        }

        private String ornament_extra;

        public String getUser_bubble() {
            return user_bubble;
        }

        public void setUser_bubble(String user_bubble) {
            this.user_bubble = user_bubble;
        }

        private String user_bubble;//信息气泡, 无则为空
        /**
         * Its type is declared elsewhere; Java serialization of a UserBean holding a non-null
         * value here needs that type to implement Serializable too.
         */
        private TxMallBubbleGifBean mBubbleBeanGif;

        public TxMallBubbleGifBean getmBubbleBeanGif() {
            return mBubbleBeanGif;
        }

        public void setmBubbleBeanGif(TxMallBubbleGifBean mBubbleBeanGif) {
            this.mBubbleBeanGif = mBubbleBeanGif;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        private String user_avatar_frame;//头像框，无则为空

        public String getUser_member_flg() {
            return user_member_flg;
        }

        public void setUser_member_flg(String user_member_flg) {
            this.user_member_flg = user_member_flg;
        }

        private String user_member_flg;//用户是否为会员，Y是，N不是

        public String getUser_realname_certification_flg() {
            return user_realname_certification_flg;
        }

        public void setUser_realname_certification_flg(String user_realname_certification_flg) {
            this.user_realname_certification_flg = user_realname_certification_flg;
        }

        /**
         * A flag separate from user_realname_certification_flg; the seven-argument constructor
         * sets only that other one, so this one stays null unless set directly.
         */
        public String getUser_real_certification_flg() {
            return user_real_certification_flg;
        }

        public void setUser_real_certification_flg(String user_real_certification_flg) {
            this.user_real_certification_flg = user_real_certification_flg;
        }

        private String user_real_certification_flg;
        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }
        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }

    /**
     * Media payload of a message: local path, remote URL, duration, video cover path and URL, plus
     * dice, mora and first-send values; the getters return stored values without filling any in.
     */
    public static class FileBean implements Serializable{

        public FileBean() {
        }

        /**
         * Sets only the local path; duration stays 0 and both URLs null.
         */
        public FileBean(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Both arguments are String, so the order path then URL must be kept; nothing checks which
         * is which.
         */
        public FileBean(String filePath,String fileUrl) {
            this.filePath = filePath;
            this.fileUrl=fileUrl;
        }

        /**
         * Duration comes before the path here; the three-argument form adds the video cover path.
         * Neither sets fileUrl or videoCoverUrl.
         */
        public FileBean(long duration, String filePath) {
            this.duration = duration;
            this.filePath = filePath;
        }
        public FileBean(long duration, String filePath,String videoCoverPath) {
            this.duration = duration;
            this.filePath = filePath;
            this.videoCoverPath=videoCoverPath;
        }



        private String firstSend;             //是否第一次发送
        private String dice;             //点数
        private String mora;             //猜拳
        /**
         * A long, 0 when unset; the unit is not fixed by this class.
         */
        private long duration;
        private String fileUrl;               //音频的URL
        private String videoCoverUrl;         //视频的封面
        private String filePath;              //音频的本地地址
        private String videoCoverPath;        //视频的封面

        public String getFirstSend() {
            return firstSend;
        }

        public void setFirstSend(String firstSend) {
            this.firstSend = firstSend;
        }

        public String getDice() {
            return dice;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }

        public String getMora() {
            return mora;
        }

        public void setMora(String mora) {
            this.mora = mora;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getVideoCoverPath() {
            return videoCoverPath;
        }

        public void setVideoCoverPath(String videoCoverPath) {
            this.videoCoverPath = videoCoverPath;
        }
    }


    /**
     * 礼物消息实体
     */
    public static class GiftBean implements Serializable{
        /**
         * Gift payload; getUserName is the only member that derives a value, all others store and
         * return fields as given.
         */
        public GiftBean() {
        }

        /**
         * Leaves gift_source, gift_category, gift_total_price, userName and to_user_list null.
         */
        public GiftBean(String gift_id, String gift_logo, String gift_name, String gift_number) {
            this.gift_id = gift_id;
            this.gift_logo = gift_logo;
            this.gift_name = gift_name;
            this.gift_number = gift_number;
        }

        /**
         * Same as the four-argument form plus gift_source.
         */
        public GiftBean(String gift_id, String gift_logo, String gift_name, String gift_number, String gift_source) {
            this.gift_id = gift_id;
            this.gift_logo = gift_logo;
            this.gift_name = gift_name;
            this.gift_number = gift_number;
            this.gift_source = gift_source;
        }
        //礼物ID
        private String gift_id;
        //礼物等级
        private String gift_category;
        //礼物图片
        private String gift_logo;
        //礼物数量
        private String gift_number;
        //礼物名字
        private String gift_name;

        private String gift_source;   //土豪，批量礼物

        //单个礼物的 总额
        private String gift_total_price;

        public String getGift_total_price() {
            return gift_total_price;
        }

        public void setGift_total_price(String gift_total_price) {
            this.gift_total_price = gift_total_price;
        }

        //批量送礼 接收方昵称，未设置时按行拼接 to_user_list 的昵称
        private String userName;
        /**
         * Returns userName, building it first when it is empty and to_user_list is set: nicknames
         * are joined with a newline in list order, so "A", "B" and "C" give "A\nB\nC". The built
         * value is stored in userName, so later changes to to_user_list are ignored until
         * setUserName sets it back to null or "". An empty list leaves userName as it was.
         */
        public String getUserName(){
            // TextUtils.isEmpty is true for null and for "", so either lets the list rebuild the
            // name; a non-empty userName set through setUserName wins over the list.
            if (TextUtils.isEmpty(userName)&&null!=to_user_list) {
                for (int i=0;i<to_user_list.size();i++){
                    // The first nickname starts the string with no leading separator; each later
                    // one is appended after a newline.
                    if (i==0){
                        userName=to_user_list.get(i).getUser_nickname();
                    }else {
                        userName=userName+"\n"+to_user_list.get(i).getUser_nickname();
                    }
                }
            }
            return userName;
        }

        public String getGift_category() {
            return gift_category;
        }

        public void setGift_category(String gift_category) {
            this.gift_category = gift_category;
        }

        public void setUserName(String userName){
            this.userName=userName;
        }
        /**
         * Elements are of a type declared elsewhere; getUserName uses only getUser_nickname from
         * them.
         */
        private List<TxChatMessageUserBean> to_user_list;
        public List<TxChatMessageUserBean> getTo_user_list() {
            return to_user_list;
        }

        public void setTo_user_list(List<TxChatMessageUserBean> to_user_list) {
            this.to_user_list = to_user_list;
        }




        public String getGift_logo() {
            return gift_logo;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }
        public String getGift_source() {
            return gift_source;
        }

        public void setGift_source(String gift_source) {
            this.gift_source = gift_source;
        }
    }

    public RedPacketBean getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(RedPacketBean redPacket) {
        this.redPacket = redPacket;
    }

    /**
     * Red packet payload; the status strings are kept as received and never checked in this class.
     */
    public static class RedPacketBean implements Serializable{
        //RED_ENDPOWDER_SINGLE    //红包单数（默认传此值）   RED_ENDPOWDER_GROUP    //红包群数
        private String red_envelope_status;
        //    RED_ENDPOWDER_MALE      //男生可领取
        //    RED_ENDPOWDER_FEMALE    //女生可领取
        private String red_envelope_receive_status;

        public String getRed_envelope_status() {
            return red_envelope_status;
        }

        public void setRed_envelope_status(String red_envelope_status) {
            this.red_envelope_status = red_envelope_status;
        }

        public String getRed_envelope_receive_status() {
            return red_envelope_receive_status;
        }

        public void setRed_envelope_receive_status(String red_envelope_receive_status) {
            this.red_envelope_receive_status = red_envelope_receive_status;
        }

        //红包ID
        private String red_envelopes_id;
        //红包祝福语
        private String red_envelopes_describe;
        //红包金额
        private long red_envelope_receive_coin;
        //手气王ID
        private String red_envelope_receive_luck_king;

        /**
         * False for a new instance; this class only stores the flag and gives it no meaning.
         */
        public boolean isSendAt() {
            return sendAt;
        }

        public void setSendAt(boolean sendAt) {
            this.sendAt = sendAt;
        }

        //发送中，
        private boolean sendAt=false;

        public String getRed_envelope_receive_luck_king() {
            return red_envelope_receive_luck_king;
        }

        public void setRed_envelope_receive_luck_king(String red_envelope_receive_luck_king) {
            this.red_envelope_receive_luck_king = red_envelope_receive_luck_king;
        }

        /**
         * A long amount, 0 when unset.
         */
        public long getRed_envelope_receive_coin() {
            return red_envelope_receive_coin;
        }

        public void setRed_envelope_receive_coin(long red_envelope_receive_coin) {
            this.red_envelope_receive_coin = red_envelope_receive_coin;
        }

        public String getRed_envelopes_id() {
            return red_envelopes_id;
        }

        public void setRed_envelopes_id(String red_envelopes_id) {
            this.red_envelopes_id = red_envelopes_id;
        }

        public String getRed_envelopes_describe() {
            return red_envelopes_describe;
        }

        public void setRed_envelopes_describe(String red_envelopes_describe) {
            this.red_envelopes_describe = red_envelopes_describe;
        }
    }

    /**
     * 最近语聊房异常退出的用户
     */
    private List<LastUserBean> last_user ;
    /**
     * 撤回消息相关用户展示
     */
    private List<LastUserBean> last_to_user ;

    /**
     * Chooses which user list to show for a revoked message: last_user when TxUserControl reports
     * the payer id from getUser_chat_pay_user_id as the current user, otherwise last_to_user. The
     * choice is made on every call, so it follows whoever is current at call time. Either list may
     * be null.
     */
    public List<LastUserBean> getRevokeMsg(){
        if (TxUserControl.getInstance().isMe(getUser_chat_pay_user_id())) {
            return last_user;
        } else {
            return last_to_user;
        }
    }

    public List<LastUserBean> getLast_user() {
        return last_user;
    }

    public void setLast_user(List<LastUserBean> last_user) {
        this.last_user = last_user;
    }

    public List<LastUserBean> getLast_to_user() {
        return last_to_user;
    }

    public void setLast_to_user(List<LastUserBean> last_to_user) {
        this.last_to_user = last_to_user;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * One line of recent-user display data; its two content getters do not return null.
     */
    public static class LastUserBean implements Serializable{
        private String content1 ;
        private String content2 ;

        /**
         * TextUtils.isEmpty covers both null and "", so the caller gets "" in both cases and can
         * append the result without a null check.
         */
        public String getContent1() {
            if (TextUtils.isEmpty(content1)){
                return "";
            }
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            if (TextUtils.isEmpty(content2)){
                return "";
            }
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        /**
         * Not normalized like the content getters; returns null when unset.
         */
        public String getClickType() {
            return clickType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        private String clickType;

    }
    /**
     * Plain flag, false for a new instance; nothing here ties it to alterUserId.
     */
    private boolean isAlterUser;

    public boolean isAlterUser() {
        return isAlterUser;
    }

    public void setAlterUser(boolean alterUser) {
        this.isAlterUser = alterUser;
    }

    private String alterUserId="";

    /**
     * Returns "" for both "" and null; the field starts as "" for instances made by the
     * constructor, and setAlterUserId(null) stores null, which this getter still turns into "".
     */
    public String getAlterUserId() {
        if (TextUtils.isEmpty(alterUserId)){
            return "";
        }
        return alterUserId;
    }

    public void setAlterUserId(String alterUserId) {
        this.alterUserId = alterUserId;
    }

    /**
     * Boolean flag separate from the string top_flg; setting one does not change the other.
     */
    private boolean isTopMessage;


    public boolean isTopMessage() {
        return isTopMessage;
    }

    public void setTopMessage(boolean topMessage) {
        isTopMessage = topMessage;
    }

    /**
     * An int, 0 when unset; the name suggests seconds but this class never uses the value.
     */
    public int getIntervalSecond() {
        return intervalSecond;
    }

    public void setIntervalSecond(int intervalSecond) {
        this.intervalSecond = intervalSecond;
    }

    private int intervalSecond;
    private String callType;

    //单聊时的 个人对房ID
    private String user_chat_id;

    /**
     * Set and read only through its accessors; it is separate from room_id and room_chat_id.
     */
    public String getUser_chat_id() {
        return user_chat_id;
    }

    public void setUser_chat_id(String user_chat_id) {
        this.user_chat_id = user_chat_id;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    /**
     *
     * 普通房
     * 家族群聊
     *
     */
    private String family_room_group;

    /**
     * 最近短帖
     */
    private CommunityBean recent_short_posts;

    /**
     * Returns null when no post was attached; there is no lazy creation here, unlike getFile.
     */
    public CommunityBean getRecent_short_posts() {
        return recent_short_posts;
    }

    public void setRecent_short_posts(CommunityBean recent_short_posts) {
        this.recent_short_posts = recent_short_posts;
    }

    public String getFamily_room_group() {
        return family_room_group;
    }

    public void setFamily_room_group(String family_room_group) {
        this.family_room_group = family_room_group;
    }

    /**
     * Short post data shown with a message; every getter returns its field as stored.
     */
    public static class CommunityBean implements Serializable{

        private String user_gender;

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        private String short_posts_id;

        public String getShort_posts_id() {
            return short_posts_id;
        }

        public void setShort_posts_id(String short_posts_id) {
            this.short_posts_id = short_posts_id;
        }

        public String getShort_posts_images() {
            return short_posts_images;
        }

        public void setShort_posts_images(String short_posts_images) {
            this.short_posts_images = short_posts_images;
        }

        public String getShort_posts_word() {
            return short_posts_word;
        }

        public void setShort_posts_word(String short_posts_word) {
            this.short_posts_word = short_posts_word;
        }

        public String getShort_posts_create_time() {
            return short_posts_create_time;
        }

        public void setShort_posts_create_time(String short_posts_create_time) {
            this.short_posts_create_time = short_posts_create_time;
        }

        /**
         * Declared after their getters; Java resolves fields anywhere in the class body, so the
         * order has no effect.
         */
        private String short_posts_images;
        private String short_posts_word;
        private String short_posts_create_time;

    }

}
