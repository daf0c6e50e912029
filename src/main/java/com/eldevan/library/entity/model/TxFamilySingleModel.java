package com.eldevan.library.entity.model;

import android.text.TextUtils;
import com.seldarel.model.BaseResponseModel;

public class TxFamilySingleModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String dayNum;
        private String disturb_flg;
        private String sign_success_hint;
        private String join_user_home;
        private String user_role;
        private String family_user_role;
        private String family_user_forbidden_flg;
        private String forbidden_time;
        private String amount;
        private String family_id;
        private String number;
        private String message;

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

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getDayNum() {
            return dayNum;
        }

        public void setDayNum(String dayNum) {
            this.dayNum = dayNum;
        }

        public String getDisturb_flg() {
            return disturb_flg;
        }

        public void setDisturb_flg(String disturb_flg) {
            this.disturb_flg = disturb_flg;
        }

        public String getSign_success_hint() {
            return sign_success_hint;
        }

        public void setSign_success_hint(String sign_success_hint) {
            this.sign_success_hint = sign_success_hint;
        }

        public String getJoin_user_home() {
            return join_user_home;
        }

        public void setJoin_user_home(String join_user_home) {
            this.join_user_home = join_user_home;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public String getFamily_user_role() {
            return family_user_role;
        }

        public void setFamily_user_role(String family_user_role) {
            this.family_user_role = family_user_role;
        }

        public String getFamily_user_forbidden_flg() {
            return family_user_forbidden_flg;
        }

        public void setFamily_user_forbidden_flg(String family_user_forbidden_flg) {
            this.family_user_forbidden_flg = family_user_forbidden_flg;
        }

        public String getForbidden_time() {
            return forbidden_time;
        }

        public void setForbidden_time(String forbidden_time) {
            this.forbidden_time = forbidden_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean haveFamilyId() {
            return !(TextUtils.isEmpty(family_id) || "0".equals(family_id));
        }
    }
}
