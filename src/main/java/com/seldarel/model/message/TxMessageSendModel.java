package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;

public class TxMessageSendModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private long user_message_unread;
        private long user_all_message_unread;
        private String say_hi_content;
        private long msgSeq;
        private String male_reply_message_coin;
        private String male_reply_message_count;
        private String male_reply_private_msg_num;
        private String to_user_message_info;
        private String user_chat_card_flg;
        private String user_chat_forbid_flg;
        private int acquire_additional_dot;
        private String word_content;
        private String mora;
        private String room_id;
        private String room_avatar;
        private String room_name;
        private String dice;
        private String message;
        private String content;

        public long getUser_message_unread() {
            return user_message_unread;
        }

        public void setUser_message_unread(long user_message_unread) {
            this.user_message_unread = user_message_unread;
        }

        public long getUser_all_message_unread() {
            return user_all_message_unread;
        }

        public void setUser_all_message_unread(long user_all_message_unread) {
            this.user_all_message_unread = user_all_message_unread;
        }

        public String getSay_hi_content() {
            return say_hi_content;
        }

        public void setSay_hi_content(String say_hi_content) {
            this.say_hi_content = say_hi_content;
        }

        public long getMsgSeq() {
            return msgSeq;
        }

        public void setMsgSeq(long msgSeq) {
            this.msgSeq = msgSeq;
        }

        public String getMale_reply_message_coin() {
            return male_reply_message_coin;
        }

        public void setMale_reply_message_coin(String male_reply_message_coin) {
            this.male_reply_message_coin = male_reply_message_coin;
        }

        public String getMale_reply_message_count() {
            return male_reply_message_count;
        }

        public void setMale_reply_message_count(String male_reply_message_count) {
            this.male_reply_message_count = male_reply_message_count;
        }

        public String getMale_reply_private_msg_num() {
            return male_reply_private_msg_num;
        }

        public void setMale_reply_private_msg_num(String male_reply_private_msg_num) {
            this.male_reply_private_msg_num = male_reply_private_msg_num;
        }

        public String getTo_user_message_info() {
            return to_user_message_info;
        }

        public void setTo_user_message_info(String to_user_message_info) {
            this.to_user_message_info = to_user_message_info;
        }

        public String getUser_chat_card_flg() {
            return user_chat_card_flg;
        }

        public void setUser_chat_card_flg(String user_chat_card_flg) {
            this.user_chat_card_flg = user_chat_card_flg;
        }

        public String getUser_chat_forbid_flg() {
            return user_chat_forbid_flg;
        }

        public void setUser_chat_forbid_flg(String user_chat_forbid_flg) {
            this.user_chat_forbid_flg = user_chat_forbid_flg;
        }

        public int getAcquire_additional_dot() {
            return acquire_additional_dot;
        }

        public void setAcquire_additional_dot(int acquire_additional_dot) {
            this.acquire_additional_dot = acquire_additional_dot;
        }

        public String getWord_content() {
            return word_content;
        }

        public void setWord_content(String word_content) {
            this.word_content = word_content;
        }

        public String getMora() {
            return mora;
        }

        public void setMora(String mora) {
            this.mora = mora;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_avatar() {
            return room_avatar;
        }

        public void setRoom_avatar(String room_avatar) {
            this.room_avatar = room_avatar;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getDice() {
            return dice;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
