/*
 * Holds ranking rows that each pair two users. The outer model wraps one DBean in d, DBean holds a
 * list of ListBean rows, and each row carries a "big" user and a "small" user side by side with
 * one intimacy value for the pair. No method here validates, converts or copies anything: each
 * getter returns what its setter last stored, and unset references stay null. Readers therefore go
 * through getD(), then getList(), then each row, checking for null at every step.
 */
package com.seldarel.model.rank;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxRankModel extends BaseResponseModel{

    /**
     * Null until setD is called, so callers of getD() must handle a missing payload.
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
         * Stored and returned by reference, with no copy, so changes made through the returned
         * list change this bean's rows. It is null when never set, while an empty list means zero
         * rows.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every value is a String, including the ids and intimacy. Sorting or comparing by
         * intimacy needs parsing first, because as text "9" sorts after "10".
         */
        public static class ListBean {

            private String big_user_id;
            private String small_user_id;
            private String big_user_nickname;
            private String small_user_nickname;
            private String big_user_avatar;
            private String small_user_avatar;
            /**
             * One value for the pair, not one per user.
             */
            private String intimacy;
            /**
             * Each side of the pair has its own copy of these two settings. A view must read the
             * big_ or small_ variant that matches the user it is drawing.
             */
            private String big_user_open_hide_ranking;
            private String small_user_open_hide_ranking;
            private String big_user_member_flg;
            private String small_user_member_flg;

            public String getBig_user_open_hide_ranking() {
                return big_user_open_hide_ranking;
            }

            public void setBig_user_open_hide_ranking(String big_user_open_hide_ranking) {
                this.big_user_open_hide_ranking = big_user_open_hide_ranking;
            }

            public String getSmall_user_open_hide_ranking() {
                return small_user_open_hide_ranking;
            }

            public void setSmall_user_open_hide_ranking(String small_user_open_hide_ranking) {
                this.small_user_open_hide_ranking = small_user_open_hide_ranking;
            }

            public String getBig_user_member_flg() {
                return big_user_member_flg;
            }

            public void setBig_user_member_flg(String big_user_member_flg) {
                this.big_user_member_flg = big_user_member_flg;
            }

            public String getSmall_user_member_flg() {
                return small_user_member_flg;
            }

            public void setSmall_user_member_flg(String small_user_member_flg) {
                this.small_user_member_flg = small_user_member_flg;
            }

            public String getIntimacy() {
                return intimacy;
            }

            public void setIntimacy(String intimacy) {
                this.intimacy = intimacy;
            }

            public String getBig_user_id() {
                return big_user_id;
            }

            public void setBig_user_id(String big_user_id) {
                this.big_user_id = big_user_id;
            }

            public String getBig_user_nickname() {
                return big_user_nickname;
            }

            public void setBig_user_nickname(String big_user_nickname) {
                this.big_user_nickname = big_user_nickname;
            }

            public String getBig_user_avatar() {
                return big_user_avatar;
            }

            public void setBig_user_avatar(String big_user_avatar) {
                this.big_user_avatar = big_user_avatar;
            }

            public String getSmall_user_id() {
                return small_user_id;
            }

            public void setSmall_user_id(String small_user_id) {
                this.small_user_id = small_user_id;
            }

            public String getSmall_user_nickname() {
                return small_user_nickname;
            }

            public void setSmall_user_nickname(String small_user_nickname) {
                this.small_user_nickname = small_user_nickname;
            }

            public String getSmall_user_avatar() {
                return small_user_avatar;
            }

            public void setSmall_user_avatar(String small_user_avatar) {
                this.small_user_avatar = small_user_avatar;
            }
        }
    }
}
