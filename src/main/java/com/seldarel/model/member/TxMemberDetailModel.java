/*
 * Wraps a member-details body made of one UserMemberBean and three lists of explanation entries.
 * The lists reuse TxMemberBuyListModel.DBean.ExplainBean instead of declaring their own type, so
 * both models share that entry layout and its Parcelable code, while nothing declared here is
 * Parcelable itself. All types only store and return what their setters were given.
 */
package com.seldarel.model.member;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxMemberDetailModel extends BaseResponseModel {
    /**
     * Null until setD is called; each nested getter likewise returns null for anything never set.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Not created by default; stays null unless setUser_member is called.
         */
        private UserMemberBean user_member;
        private List<TxMemberBuyListModel.DBean.ExplainBean> privilege_vip;
        private List<TxMemberBuyListModel.DBean.ExplainBean> privilege_svip;
        /**
         * Three separate lists of the same entry type; they are not merged or checked against each
         * other here, so an entry may appear in more than one.
         */
        private List<TxMemberBuyListModel.DBean.ExplainBean> privilege_list;

        public List<TxMemberBuyListModel.DBean.ExplainBean> getPrivilege_vip() {
            return privilege_vip;
        }

        public void setPrivilege_vip(List<TxMemberBuyListModel.DBean.ExplainBean> privilege_vip) {
            this.privilege_vip = privilege_vip;
        }

        public List<TxMemberBuyListModel.DBean.ExplainBean> getPrivilege_svip() {
            return privilege_svip;
        }

        public void setPrivilege_svip(List<TxMemberBuyListModel.DBean.ExplainBean> privilege_svip) {
            this.privilege_svip = privilege_svip;
        }

        public UserMemberBean getUser_member() {
            return user_member;
        }

        public void setUser_member(UserMemberBean user_member) {
            this.user_member = user_member;
        }



        public List<TxMemberBuyListModel.DBean.ExplainBean> getPrivilege_list() {
            return privilege_list;
        }

        public void setPrivilege_list(List<TxMemberBuyListModel.DBean.ExplainBean> privilege_list) {
            this.privilege_list = privilege_list;
        }

        /**
         * Every field is a String, including the expiry time, which is returned as given with no
         * parsing or date handling.
         */
        public static class UserMemberBean {
            private String user_nickname;
            private String user_avatar;
            private String user_member_expire_time;
            private String user_member_flg;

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

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

            public String getUser_member_expire_time() {
                return user_member_expire_time;
            }

            public void setUser_member_expire_time(String user_member_expire_time) {
                this.user_member_expire_time = user_member_expire_time;
            }
        }


    }
}
