/*
 * Holds a list of coin log entries from a response that extends BaseResponseModel: the outer
 * object wraps one DBean, and that DBean wraps a list of ListBean rows. Each row is a flat set of
 * string values with plain getters and setters. Nothing here validates or converts the values, so
 * dates, amounts and ids come in and go out as text.
 */
package com.seldarel.model.account;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxCoinBillModel extends BaseResponseModel {
    /**
     * May be null until setD is called, so callers should check it before reading the list.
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
         * Null until setList is called, and the getter returns this same list reference, so
         * changes made through it are seen by this object.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One log row in which every field is a String, so an amount such as user_coin_log_coin
         * must be parsed by the caller before any arithmetic.
         */
        public static class ListBean {

            private String user_coin_log_target_type;

            private String user_coin_log_create_time;
            private String user_coin_log_coin;
            private String user_coin_log_remark;
            private String user_coin_log_target_word;
            /**
             * Held apart from user_coin_log_create_time, and nothing here derives one from the
             * other, so each must be filled on its own.
             */
            private String show_date;
            private String user_coin_log_target_user_id;

            public String getUser_coin_log_create_time() {
                return user_coin_log_create_time;
            }

            public void setUser_coin_log_create_time(String user_coin_log_create_time) {
                this.user_coin_log_create_time = user_coin_log_create_time;
            }

            public String getUser_coin_log_coin() {
                return user_coin_log_coin;
            }

            public void setUser_coin_log_coin(String user_coin_log_coin) {
                this.user_coin_log_coin = user_coin_log_coin;
            }

            public String getUser_coin_log_remark() {
                return user_coin_log_remark;
            }

            public void setUser_coin_log_remark(String user_coin_log_remark) {
                this.user_coin_log_remark = user_coin_log_remark;
            }

            public String getUser_coin_log_target_word() {
                return user_coin_log_target_word;
            }

            public void setUser_coin_log_target_word(String user_coin_log_target_word) {
                this.user_coin_log_target_word = user_coin_log_target_word;
            }

            public String getUser_coin_log_target_user_id() {
                return user_coin_log_target_user_id;
            }

            public void setUser_coin_log_target_user_id(String user_coin_log_target_user_id) {
                this.user_coin_log_target_user_id = user_coin_log_target_user_id;
            }

            public String getUser_coin_log_target_type() {
                return user_coin_log_target_type;
            }

            public void setUser_coin_log_target_type(String user_coin_log_target_type) {
                this.user_coin_log_target_type = user_coin_log_target_type;
            }

            public String getShow_date() {
                return show_date;
            }

            public void setShow_date(String show_date) {
                this.show_date = show_date;
            }
        }
    }
}
