package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;

public class TxMessageStrangerModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String stranger_message_flg;

        public String getStranger_message_flg() {
            return stranger_message_flg;
        }

        public void setStranger_message_flg(String stranger_message_flg) {
            this.stranger_message_flg = stranger_message_flg;
        }

        public static class StrangerMessageBean {
            private String user_chat_dialog_content;
            private String user_nickname;
            private String user_chat_dialog_cardiac_special_display;
            private String user_chat_dialog_special_display;
            private boolean show_unread;
            private String update_time;

            public String getUser_chat_dialog_content() {
                return user_chat_dialog_content;
            }

            public void setUser_chat_dialog_content(String user_chat_dialog_content) {
                this.user_chat_dialog_content = user_chat_dialog_content;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_chat_dialog_cardiac_special_display() {
                return user_chat_dialog_cardiac_special_display;
            }

            public void setUser_chat_dialog_cardiac_special_display(String user_chat_dialog_cardiac_special_display) {
                this.user_chat_dialog_cardiac_special_display = user_chat_dialog_cardiac_special_display;
            }

            public String getUser_chat_dialog_special_display() {
                return user_chat_dialog_special_display;
            }

            public void setUser_chat_dialog_special_display(String user_chat_dialog_special_display) {
                this.user_chat_dialog_special_display = user_chat_dialog_special_display;
            }

            public boolean isShow_unread() {
                return show_unread;
            }

            public void setShow_unread(boolean show_unread) {
                this.show_unread = show_unread;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }
}
