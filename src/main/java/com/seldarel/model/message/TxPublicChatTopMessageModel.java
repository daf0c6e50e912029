package com.seldarel.model.message;

import android.text.TextUtils;
import com.seldarel.model.BaseResponseModel;

public class TxPublicChatTopMessageModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private TopMsgBean top_msg;
        private String top_msg_coin;

        public TopMsgBean getTop_msg() {
            return top_msg;
        }

        public void setTop_msg(TopMsgBean top_msg) {
            this.top_msg = top_msg;
        }

        public String getTop_msg_coin() {
            return top_msg_coin;
        }

        public void setTop_msg_coin(String top_msg_coin) {
            this.top_msg_coin = top_msg_coin;
        }

        public static class TopMsgBean {
            private String user_id;
            private int duration;
            private String user_avatar;
            private String user_nickname;
            private String user_realname_certification_flg;
            private String user_birth;
            private String user_gender;
            private String msg_content;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getMsg_content() {
                return msg_content;
            }

            public void setMsg_content(String msg_content) {
                this.msg_content = msg_content;
            }

            public boolean haveUser() {
                return !(TextUtils.isEmpty(user_id) || "0".equals(user_id));
            }
        }
    }
}
