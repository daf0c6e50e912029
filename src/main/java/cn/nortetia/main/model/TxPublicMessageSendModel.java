/*
 * Models the server's reply to sending a public chat message: BaseResponseModel plus a d payload
 * with content, read and message types, time, the coin balance, room and pin flags, a mute flag,
 * the server sequence, sender and file details, a push JSON string and an interval. Every member
 * only stores a value except getMsgSeq, which derives a long from the string sequence.
 */
package cn.nortetia.main.model;

import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.model.BaseResponseModel;

public class TxPublicMessageSendModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Reference fields start as null and numeric fields as 0 until they are set, and nothing here
     * checks or defaults them apart from the fallback in getMsgSeq.
     */
    public static class DBean {

        private String content;
        private String readType;
        private String msgType;
        private int time;
        /**
         * Held as an int, so it reads as 0 when never set, the same as time, user_coin and
         * intervalSecond.
         */
        private int original_content;
        private String show_flg;
        private int user_coin;
        private String room_id;
        private String top_flg;//1用来判断是否显示置顶标签
        /**
         * Only setMsgSeq writes this field, and getMsgSeq does not read it.
         */
        private long msgSeq;
        private MessageInfo info;
        private String user_chat_forbid_flg;//用来判断是否被禁言
        private String message;
        private String message_seq;//服务器返回真实的msgsequ
        private IMMessageImpl.UserBean fromUser;// 服务器返回的用户自己信息
        private IMMessageImpl.FileBean file;//web put大文件后返回的信息
        /**
         * Kept as a raw string, and nothing in this class parses it.
         */
        private String pushJson;
        private String family_room_group;
        private int intervalSecond;

        public int getIntervalSecond() {
            return intervalSecond;
        }

        public void setIntervalSecond(int intervalSecond) {
            this.intervalSecond = intervalSecond;
        }

        public String getFamily_room_group() {
            return family_room_group;
        }

        public void setFamily_room_group(String family_room_group) {
            this.family_room_group = family_room_group;
        }

        public String getPushJson() {
            return pushJson;
        }

        public void setPushJson(String pushJson) {
            this.pushJson = pushJson;
        }

        public IMMessageImpl.UserBean getFromUser() {
            return fromUser;
        }

        public void setFromUser(IMMessageImpl.UserBean fromUser) {
            this.fromUser = fromUser;
        }

        public IMMessageImpl.FileBean getFile() {
            return file;
        }

        public void setFile(IMMessageImpl.FileBean file) {
            this.file = file;
        }

        public String getMessage_seq() {
            return message_seq;
        }

        /**
         * Parses message_seq on each call, so "1024" gives 1024L. Long.parseLong throws for null,
         * empty text, non-numeric text such as "12a" or a value beyond Long.MAX_VALUE, and the
         * catch turns each of these into 0, so a caller cannot tell a missing sequence from a real
         * 0.
         */
        public long getMsgSeq() {
            try{
                return Long.parseLong(message_seq);
            }catch (Exception e){
                // 无法解析时返回0
            }
            return 0;
        }

        public void setMessage_seq(String message_seq) {
            this.message_seq = message_seq;
        }

        public String getUser_chat_forbid_flg() {
            return user_chat_forbid_flg;
        }

        public void setUser_chat_forbid_flg(String user_chat_forbid_flg) {
            this.user_chat_forbid_flg = user_chat_forbid_flg;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Stores into msgSeq only, and a later getMsgSeq still returns the parsed message_seq. To
         * change what getMsgSeq reports, call setMessage_seq with the number as text.
         */
        public void setMsgSeq(long msgSeq) {
            this.msgSeq = msgSeq;
        }

        public MessageInfo getInfo() {
            return info;
        }

        public void setInfo(MessageInfo info) {
            this.info = info;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getTop_flg() {
            return top_flg;
        }

        public void setTop_flg(String top_flg) {
            this.top_flg = top_flg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReadType() {
            return readType;
        }

        public void setReadType(String readType) {
            this.readType = readType;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getOriginal_content() {
            return original_content;
        }

        public void setOriginal_content(int original_content) {
            this.original_content = original_content;
        }

        public String getShow_flg() {
            return show_flg;
        }

        public void setShow_flg(String show_flg) {
            this.show_flg = show_flg;
        }

        public int getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }

    }
}
