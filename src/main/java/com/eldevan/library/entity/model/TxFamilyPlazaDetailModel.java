/*
 * Holds a family summary response: the outer model keeps one DBean with the family's id, name,
 * prestige, remark, avatar, patriarch strings, a member list and a FamiluInfo holding two config
 * strings. Only getFamily_patriarch_name does any work: for a name of seven or more characters it
 * keeps the first six, adds "...", and writes that shorter form back into the field. After that,
 * every later read sees the cut value. All other accessors store and return values unchanged.
 */
package com.eldevan.library.entity.model;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Adds a single field, d, to BaseResponseModel. It is null until setD is called, so check getD()
 * before reading through it.
 */
public class TxFamilyPlazaDetailModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String family_id;
        private String family_name;
        private String family_user_id;
        private String family_prestige;
        private String family_remark;
        private String family_avatar;
        /**
         * The patriarch is held in three unlinked fields: family_patriarch, its user id and
         * family_patriarch_name. Setting one does not update the others.
         */
        private String family_patriarch;
        private String family_patriarch_user_id;

        /**
         * Worked example: "ABCDEFGH" (8 chars) becomes "ABCDEF..." (9 chars) and is stored that
         * way. A 7-char name also grows to 9 chars, and a 6-char name is left alone. Calling again
         * is stable, since substring(0, 6) of "ABCDEF..." plus "..." gives the same string. Null
         * or "" is returned as is. Length is counted in Java chars.
         */
        public String getFamily_patriarch_name() {
            //超过6个字符时截断并加省略号
            if (TextUtils.isEmpty(family_patriarch_name)) {
                return family_patriarch_name;
            }
            if (family_patriarch_name.length() >= 7) {
                family_patriarch_name = family_patriarch_name.substring(0, 6) + "...";
            }
            return family_patriarch_name;
        }

        /**
         * Stores the full name, which stays intact only until the next getFamily_patriarch_name
         * call shortens it in place.
         */
        public void setFamily_patriarch_name(String family_patriarch_name) {
            this.family_patriarch_name = family_patriarch_name;
        }

        private String family_patriarch_name;

        /**
         * Both fields stay null until set. The getters return the stored references without
         * copying them.
         */
        private List<FamilyUserBean> family_user;

        private FamiluInfo family_info;

        public FamiluInfo getFamily_info() {
            return family_info;
        }

        public void setFamily_info(FamiluInfo family_info) {
            this.family_info = family_info;
        }

        /**
         * A plain holder for two config strings with no constructor or checks. Each value is
         * returned exactly as set, including null.
         */
        public static class FamiluInfo {


            public String getQq_config() {
                return qq_config;
            }

            public void setQq_config(String qq_config) {
                this.qq_config = qq_config;
            }

            public String getWx_config() {
                return wx_config;
            }

            public void setWx_config(String wx_config) {
                this.wx_config = wx_config;
            }

            private String qq_config;
            private String wx_config;
        }

        public String getFamily_patriarch_user_id() {
            return family_patriarch_user_id;
        }

        public void setFamily_patriarch_user_id(String family_patriarch_user_id) {
            this.family_patriarch_user_id = family_patriarch_user_id;
        }

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getFamily_user_id() {
            return family_user_id;
        }

        public void setFamily_user_id(String family_user_id) {
            this.family_user_id = family_user_id;
        }

        public String getFamily_prestige() {
            return family_prestige;
        }

        public void setFamily_prestige(String family_prestige) {
            this.family_prestige = family_prestige;
        }

        public String getFamily_remark() {
            return family_remark;
        }

        public void setFamily_remark(String family_remark) {
            this.family_remark = family_remark;
        }

        public String getFamily_avatar() {
            return family_avatar;
        }

        public void setFamily_avatar(String family_avatar) {
            this.family_avatar = family_avatar;
        }

        public String getFamily_patriarch() {
            return family_patriarch;
        }

        public void setFamily_patriarch(String family_patriarch) {
            this.family_patriarch = family_patriarch;
        }

        public List<FamilyUserBean> getFamily_user() {
            return family_user;
        }

        public void setFamily_user(List<FamilyUserBean> family_user) {
            this.family_user = family_user;
        }

        /**
         * A class of its own, separate from TxFamilyDetailModel's FamilyUserBean. Although four
         * fields match, the two types cannot stand in for each other. This one lacks the login
         * flag and the id-only constructor.
         */
        public static class FamilyUserBean {
            private String family_user_id;
            private String family_user_role;
            private String family_user_user_nickname;
            private String family_user_user_avatar;

            public String getFamily_user_id() {
                return family_user_id;
            }

            public void setFamily_user_id(String family_user_id) {
                this.family_user_id = family_user_id;
            }

            public String getFamily_user_role() {
                return family_user_role;
            }

            public void setFamily_user_role(String family_user_role) {
                this.family_user_role = family_user_role;
            }

            public String getFamily_user_user_nickname() {
                return family_user_user_nickname;
            }

            public void setFamily_user_user_nickname(String family_user_user_nickname) {
                this.family_user_user_nickname = family_user_user_nickname;
            }

            public String getFamily_user_user_avatar() {
                return family_user_user_avatar;
            }

            public void setFamily_user_user_avatar(String family_user_user_avatar) {
                this.family_user_user_avatar = family_user_user_avatar;
            }
        }
    }
}
