package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxFriendListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String user_id;
            private String day_invite;
            private String user_nickname;
            private String user_avatar;
            private String follow_flg;
            private String user_intro;
            private String user_birth;
            private String user_gender;
            private String user_member_flg;
            private String user_avatar_frame;
            private String user_realname_certification_flg;
            private String online;
            private String user_real_certification_flg;
            private String user_number;
            private String user_chat_dialog_update_time;
            private String intimacy;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getDay_invite() {
                return day_invite;
            }

            public void setDay_invite(String day_invite) {
                this.day_invite = day_invite;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getFollow_flg() {
                return follow_flg;
            }

            public void setFollow_flg(String follow_flg) {
                this.follow_flg = follow_flg;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public void setUser_intro(String user_intro) {
                this.user_intro = user_intro;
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

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_chat_dialog_update_time() {
                return user_chat_dialog_update_time;
            }

            public void setUser_chat_dialog_update_time(String user_chat_dialog_update_time) {
                this.user_chat_dialog_update_time = user_chat_dialog_update_time;
            }

            public String getIntimacy() {
                return intimacy;
            }

            public void setIntimacy(String intimacy) {
                this.intimacy = intimacy;
            }
        }
    }
}
