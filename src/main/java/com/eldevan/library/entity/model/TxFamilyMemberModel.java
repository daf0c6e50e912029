/*
 * Holds a member-list response: the outer model keeps one DBean with the viewer's authority
 * string, a chat_max_send_user string and two lists, list and tourists_list, that share the
 * ListBean element type. Each ListBean carries a member's role, profile strings, contribution
 * figures and flags. It also has two boolean fields, isRemoveCheck and check, that start false and
 * change only through their setters. getAuthority is the only accessor that alters a value,
 * turning null or empty into "other".
 */
package com.eldevan.library.entity.model;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxFamilyMemberModel extends BaseResponseModel {
    /**
     * An empty public constructor, so the model can be created first and filled with setD. d is
     * null until then.
     */
    public TxFamilyMemberModel() {
    }

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested, so it can exist without an outer model. Its no-argument constructor sets
     * nothing, so every reference field starts null.
     */
    public static class DBean {
        public DBean() {

        }

        private String authority;

        public String getChat_max_send_user() {
            return chat_max_send_user;
        }

        public void setChat_max_send_user(String chat_max_send_user) {
            this.chat_max_send_user = chat_max_send_user;
        }

        /**
         * Stored as a string; any numeric limit taken from it has to be parsed by the caller.
         */
        private String chat_max_send_user;
        private List<ListBean> list;

        /**
         * tourists_list shares ListBean with list, so the same handling works for both. The two
         * lists are independent: setting one leaves the other null or unchanged.
         */
        public List<ListBean> getTourists_list() {
            return tourists_list;
        }

        public void setTourists_list(List<ListBean> tourists_list) {
            this.tourists_list = tourists_list;
        }

        private List<ListBean> tourists_list;

        /**
         * The same fallback as in the detail model: null gives "other", "" gives "other", and any
         * non-empty value, even a single space, is returned as stored.
         */
        public String getAuthority() {
            if (TextUtils.isEmpty(authority)) {
                return "other";
            }
            return authority;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One member row. Its string fields come straight from the setters, and its two boolean
         * fields start false.
         */
        public static class ListBean {
            /**
             * isRemoveCheck and check are separate flags. Setting one never changes the other, and
             * neither affects any string field.
             */
            private boolean isRemoveCheck = false;

            public boolean isRemoveCheck() {
                return isRemoveCheck;
            }

            public void setRemoveCheck(boolean removeCheck) {
                isRemoveCheck = removeCheck;
            }

            private String user_rich_level;
            private String user_charm_level;
            /**
             * Has no initializer, but a boolean field defaults to false, the same starting value
             * that isRemoveCheck sets explicitly.
             */
            private boolean check;

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_login_forbid_flg() {
                return user_login_forbid_flg;
            }

            public void setUser_login_forbid_flg(String user_login_forbid_flg) {
                this.user_login_forbid_flg = user_login_forbid_flg;
            }

            /**
             * Declared after its accessors, which changes nothing; like every string field here it
             * starts null.
             */
            private String user_login_forbid_flg;

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

            private String user_member_flg;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            private String family_user_role;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String user_intro;
            private String user_birth;
            private String user_real_certification_flg;
            private String user_realname_certification_flg;
            /**
             * Both contribution figures are strings, so adding them directly concatenates: "5" +
             * "7" gives "57". Parse them before doing any arithmetic.
             */
            private String family_user_contribute;
            private String family_day_contribute;

            public String getFamily_day_contribute() {
                return family_day_contribute;
            }

            public void setFamily_day_contribute(String family_day_contribute) {
                this.family_day_contribute = family_day_contribute;
            }

            public String getFamily_user_role() {
                return family_user_role;
            }

            public void setFamily_user_role(String family_user_role) {
                this.family_user_role = family_user_role;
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

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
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

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            public String getFamily_user_contribute() {
                return family_user_contribute;
            }

            public void setFamily_user_contribute(String family_user_contribute) {
                this.family_user_contribute = family_user_contribute;
            }
        }
    }
}
