/*
 * Carries exchange data from a response that extends BaseResponseModel: a DBean holds the user's
 * balances as strings, a list of exchange combos, an optional share block and a weekly task with
 * its own step list. Each nested type is a plain holder whose getters return the stored references
 * directly, so a list read through a getter is the same list the holder keeps. Only the combo cost
 * and granted value are ints, and all other numbers are strings that callers must parse. No method
 * computes or checks anything, so each field stays null, or zero for the ints, until a setter
 * fills it.
 */
package com.seldarel.model.account;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxIntegralExchangeListModel extends BaseResponseModel {
    /**
     * Shared kind strings for callers to compare against; no method in this class reads them, so
     * changing a value changes only outside behaviour.
     */
    public static final String EXCHANGE_MEMBER = "member";
    public static final String EXCHANGE_Coin = "coin";
    public static final String EXCHANGE_Rmb = "rmb";
    /**
     * Null until setD runs, and every read of balances, combos or tasks goes through it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Holds flat balance fields plus three nested parts; the field declarations are split around
     * the accessors, but their order has no effect on behaviour.
     */
    public static class DBean {

        private String user_rmb;
        private String user_dot;
        private String dot_question_url;
        /**
         * The today and total counts are held apart from user_dot, and nothing here checks that
         * they agree.
         */
        private String today_user_dot;
        private String total_user_dot;

        public String getTotal_user_dot() {
            return total_user_dot;
        }

        public void setTotal_user_dot(String total_user_dot) {
            this.total_user_dot = total_user_dot;
        }

        public String getToday_user_dot() {
            return today_user_dot;
        }

        public void setToday_user_dot(String today_user_dot) {
            this.today_user_dot = today_user_dot;
        }

        public String getUser_rmb() {
            return user_rmb;
        }

        public void setUser_rmb(String user_rmb) {
            this.user_rmb = user_rmb;
        }

        /**
         * Each of these three stays null when absent, so a caller must null-check share and
         * week_task before reading their fields.
         */
        private List<ListBean> list;
        private ShareBean share;
        private WeekBean week_task;

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public String getUser_dot() {
            return user_dot;
        }

        public void setUser_dot(String user_dot) {
            this.user_dot = user_dot;
        }

        public String getDot_question_url() {
            return dot_question_url;
        }

        public void setDot_question_url(String dot_question_url) {
            this.dot_question_url = dot_question_url;
        }

        /**
         * Returns the held combo list directly, and it is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public WeekBean getWeek_task() {
            return week_task;
        }

        public void setWeek_task(WeekBean week_task) {
            this.week_task = week_task;
        }

        /**
         * Four strings for a share action; none of them is checked for emptiness here.
         */
        public static class ShareBean {

            private String share_link;
            private String share_title;
            private String share_content;
            private String share_icon;

            public String getShare_link() {
                return share_link;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public void setShare_icon(String share_icon) {
                this.share_icon = share_icon;
            }
        }

        public static class ListBean {

            private String exchange_combo_icon;
            private String exchange_combo_id;
            /**
             * Unlike the other fields these two are ints, so an unset cost or value reads as 0
             * rather than null, and a caller cannot tell a missing value from a real zero.
             */
            private int exchange_combo_dot;
            private int exchange_combo_get_value;
            private String exchange_combo_category;
            private String exchange_combo_create_time;
            /**
             * The unit and exchange_text fields are free strings kept as given, with no link to
             * the int values above.
             */
            private String unit;
            private String exchange_text;

            public String getExchange_combo_icon() {
                return exchange_combo_icon;
            }

            public void setExchange_combo_icon(String exchange_combo_icon) {
                this.exchange_combo_icon = exchange_combo_icon;
            }

            public String getExchange_combo_id() {
                return exchange_combo_id;
            }

            public void setExchange_combo_id(String exchange_combo_id) {
                this.exchange_combo_id = exchange_combo_id;
            }

            public int getExchange_combo_dot() {
                return exchange_combo_dot;
            }

            public void setExchange_combo_dot(int exchange_combo_dot) {
                this.exchange_combo_dot = exchange_combo_dot;
            }

            public int getExchange_combo_get_value() {
                return exchange_combo_get_value;
            }

            public void setExchange_combo_get_value(int exchange_combo_get_value) {
                this.exchange_combo_get_value = exchange_combo_get_value;
            }

            public String getExchange_combo_category() {
                return exchange_combo_category;
            }

            public void setExchange_combo_category(String exchange_combo_category) {
                this.exchange_combo_category = exchange_combo_category;
            }

            public String getExchange_combo_create_time() {
                return exchange_combo_create_time;
            }

            public void setExchange_combo_create_time(String exchange_combo_create_time) {
                this.exchange_combo_create_time = exchange_combo_create_time;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getExchange_text() {
                return exchange_text;
            }

            public void setExchange_text(String exchange_text) {
                this.exchange_text = exchange_text;
            }
        }

        /**
         * Level and point fields are strings, so comparing dot with next_level_dot needs parsing
         * first; for example "9" sorts after "10" as text but is the smaller number.
         */
        public static class WeekBean {

            private String level_desc;
            private String last_level;
            private String level;
            private String dot;
            private String next_level_dot;
            /**
             * Has no private modifier, so classes in com.seldarel.model.account can reach it
             * directly as well as through getList and setList.
             */
            List<WeekBean.StepBean> list;

            public String getLevel_desc() {
                return level_desc;
            }

            public void setLevel_desc(String level_desc) {
                this.level_desc = level_desc;
            }

            public String getLast_level() {
                return last_level;
            }

            public void setLast_level(String last_level) {
                this.last_level = last_level;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getDot() {
                return dot;
            }

            public void setDot(String dot) {
                this.dot = dot;
            }

            public String getNext_level_dot() {
                return next_level_dot;
            }

            public void setNext_level_dot(String next_level_dot) {
                this.next_level_dot = next_level_dot;
            }

            /**
             * Returns the stored list itself, so adding or removing steps through it changes this
             * WeekBean.
             */
            public List<StepBean> getList() {
                return list;
            }

            public void setList(List<StepBean> list) {
                this.list = list;
            }

            /**
             * One step of the weekly task, made of three strings held as given; the step order is
             * the order of the list in WeekBean.
             */
            public static class StepBean {

                private String step;
                private String dot;
                private String award;

                public String getStep() {
                    return step;
                }

                public void setStep(String step) {
                    this.step = step;
                }

                public String getDot() {
                    return dot;
                }

                public void setDot(String dot) {
                    this.dot = dot;
                }

                public String getAward() {
                    return award;
                }

                public void setAward(String award) {
                    this.award = award;
                }
            }
        }
    }
}
