/*
 * Models a response whose payload d pairs another user's entry, which reuses the nested list-item
 * type of TxFriendListModel, with a follow value and three totals, all kept as the strings
 * received.
 */
package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;

public class TxAddFollowModel extends BaseResponseModel{

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Shares its type with the friend-list items, so any change to that nested class also
         * changes the shape read here.
         */
        private TxFriendListModel.DBean.ListBean to_user_info;
        private String follow;
        /**
         * The three totals are strings, not numbers; code that does arithmetic on them must parse
         * them and cope with null or non-numeric text.
         */
        private String user_follow_total;
        private String user_fans_total;
        private String user_friend_total;

        public TxFriendListModel.DBean.ListBean getTo_user_info() {
            return to_user_info;
        }

        public void setTo_user_info(TxFriendListModel.DBean.ListBean to_user_info) {
            this.to_user_info = to_user_info;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public void setUser_follow_total(String user_follow_total) {
            this.user_follow_total = user_follow_total;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public void setUser_fans_total(String user_fans_total) {
            this.user_fans_total = user_fans_total;
        }

        public String getUser_friend_total() {
            return user_friend_total;
        }

        public void setUser_friend_total(String user_friend_total) {
            this.user_friend_total = user_friend_total;
        }
    }
}
