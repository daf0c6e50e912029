/*
 * Models the invite-reward response: one DBean with today's and total coin and dot amounts, plus a
 * list of invited users. Each invited user carries its own list of per-record entries. Unlike the
 * profile model, none of these classes implements Parcelable, so they are plain holders with
 * getters and setters. Every amount, id and date is a String, so any sum or comparison needs
 * parsing first.
 */
package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/*
 * @function 用户邀请
 */
public class TxInviteAwardNewModel extends BaseResponseModel {

    /**
     * Payload of the response; it stays null until setD is called.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The four amounts are Strings, so adding them directly joins text. For example, "12" + "3"
     * gives "123" rather than 15, so parse before doing arithmetic.
     */
    public static class DBean {

        private String today_coin;
        private String today_dot;
        private String total_coin;
        private String total_dot;
        /**
         * May be null; the getter returns this same list, so changes made through it affect the
         * bean.
         */
        private List<ListBean> list;

        public String getToday_coin() {
            return today_coin;
        }

        public void setToday_coin(String today_coin) {
            this.today_coin = today_coin;
        }

        public String getToday_dot() {
            return today_dot;
        }

        public void setToday_dot(String today_dot) {
            this.today_dot = today_dot;
        }

        public String getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        public String getTotal_dot() {
            return total_dot;
        }

        public void setTotal_dot(String total_dot) {
            this.total_dot = total_dot;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One invited user. Its stat_date and creation time are kept as raw Strings with no format
         * enforced here.
         */
        public static class ListBean {

            private String user_number;
            private String user_login_forbid_flg;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String stat_date;
            private String user_invite_relate_details_create_time;
            /**
             * The only field not supplied as a String value; it starts false and changes only
             * through setExpand. Its accessors are named isExpand and setExpand rather than
             * following the snake_case getter pattern.
             */
            private boolean isExpand = false;
            /**
             * Per-record entries for this user; may be null.
             */
            private List<ResultBean> result;

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public String getUser_login_forbid_flg() {
                return user_login_forbid_flg;
            }

            public void setUser_login_forbid_flg(String user_login_forbid_flg) {
                this.user_login_forbid_flg = user_login_forbid_flg;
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

            public String getStat_date() {
                return stat_date;
            }

            public void setStat_date(String stat_date) {
                this.stat_date = stat_date;
            }

            public String getUser_invite_relate_details_create_time() {
                return user_invite_relate_details_create_time;
            }

            public void setUser_invite_relate_details_create_time(String user_invite_relate_details_create_time) {
                this.user_invite_relate_details_create_time = user_invite_relate_details_create_time;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * One record for an invited user. Its stat_date is separate from the ListBean field of
             * the same name, and its coin and dot are Strings that need parsing before use.
             */
            public static class ResultBean {
                private String user_invite_relate_details_invite_user_id;
                private String stat_date;
                private String user_invite_relate_details_type;
                private String user_invite_relate_details_coin;
                private String user_invite_relate_details_dot;

                public String getUser_invite_relate_details_invite_user_id() {
                    return user_invite_relate_details_invite_user_id;
                }

                public void setUser_invite_relate_details_invite_user_id(String user_invite_relate_details_invite_user_id) {
                    this.user_invite_relate_details_invite_user_id = user_invite_relate_details_invite_user_id;
                }

                public String getUser_invite_relate_details_type() {
                    return user_invite_relate_details_type;
                }

                public void setUser_invite_relate_details_type(String user_invite_relate_details_type) {
                    this.user_invite_relate_details_type = user_invite_relate_details_type;
                }

                public String getUser_invite_relate_details_coin() {
                    return user_invite_relate_details_coin;
                }

                public void setUser_invite_relate_details_coin(String user_invite_relate_details_coin) {
                    this.user_invite_relate_details_coin = user_invite_relate_details_coin;
                }

                public String getUser_invite_relate_details_dot() {
                    return user_invite_relate_details_dot;
                }

                public void setUser_invite_relate_details_dot(String user_invite_relate_details_dot) {
                    this.user_invite_relate_details_dot = user_invite_relate_details_dot;
                }

                public String getStat_date() {
                    return stat_date;
                }

                public void setStat_date(String stat_date) {
                    this.stat_date = stat_date;
                }
            }
        }
    }
}
