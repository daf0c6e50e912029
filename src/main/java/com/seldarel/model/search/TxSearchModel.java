package com.seldarel.model.search;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxSearchModel extends BaseResponseModel {
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {
        private String user_id;
        private String user_avatar;
        private String user_intro;
        private String online;
        private String user_real_certification_flg;
        private StringBuilder userMessage = new StringBuilder();
        private String user_birth;
        private String user_profession;
        private String user_gender;
        private String user_income;
        private String user_height;
        private String user_nickname;
        private String user_realname_certification_flg;
        private String user_chat_up;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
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

        public StringBuilder getUserMessage() {
            return userMessage;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_income() {
            return user_income;
        }

        public void setUser_income(String user_income) {
            this.user_income = user_income;
        }

        public String getUser_height() {
            return user_height;
        }

        public void setUser_height(String user_height) {
            this.user_height = user_height;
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

        public String getUser_chat_up() {
            return user_chat_up;
        }

        public void setUser_chat_up(String user_chat_up) {
            this.user_chat_up = user_chat_up;
        }
    }
}
