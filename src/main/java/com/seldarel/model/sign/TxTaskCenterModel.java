/*
 * Holds the task-center response: one DBean carries sign-in state, greeting counters, daily and
 * one-time task counts, and the task lists themselves. The outer class adds only the d slot on top
 * of BaseResponseModel. DBean holds the flat values, two lists of TaskListBean and a list of
 * sign-in config entries typed from TxSignDetailModel, and each TaskListBean may carry its own
 * list of ExtraTaskBean. No method computes anything: every value enters through a setter and
 * leaves unchanged through its getter, so parsing and checking fall to callers.
 */
package com.seldarel.model.sign;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * The only state added to BaseResponseModel is d, and getD returns null until setD has been
 * called, so callers must check it before reaching into the payload.
 */
public class TxTaskCenterModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The flat fields mix types: the accost counters, is_infinite_accost and today_is_signin are
     * Strings, while task counts, today_dot, today_coin and the streak are ints. An unset int
     * reads as 0 and an unset String reads as null, so a missing counter looks different depending
     * on its type.
     */
    public static class DBean {
        /**
         * Kept as a String flag with no conversion to boolean here, so deciding which value means
         * true is up to the caller.
         */
        private String is_infinite_accost;
        private String real_certification_female_free_number;
        /**
         * Both accost counters are Strings, so comparing them with each other or with a limit
         * needs a parse first; null means the value was never set.
         */
        private String today_accost_number;//今天打招呼次数
        private String hours_accost_number;//1小时之内打招呼次数
        /**
         * Finished and total counts are separate ints with nothing tying them together. A screen
         * showing 3 of 5 reads 3 from getDaily_task_finished_count and 5 from
         * getDaily_task_total_count, and nothing here stops finished from exceeding total or from
         * being set alone.
         */
        private int daily_task_finished_count;//日常任务完成数量
        private int daily_task_total_count;//日常任务总数量
        private int once_task_finished_count;//一次性任务完成数量
        private int once_task_total_count;//一次性任务总数量
        /**
         * An int with no null state, so a today_dot that was never set and one set to zero both
         * read as 0.
         */
        private int today_dot;//今日点
        private String today_is_signin;//今日是否签到
        private int today_coin;//今日金币
        private String display;
        /**
         * An int, so an unset streak reads as 0 days rather than as missing.
         */
        private int user_signin_serial_total;//签到的连续天数
        /**
         * Both task lists use the same TaskListBean type, so one renderer can handle either. They
         * stay null until set, so an absent list and an empty list are different cases for
         * callers.
         */
        private List<TaskListBean> daily_task_list;//日常任务的集合
        private List<TaskListBean> once_task_list;//一次性任务的集合
        /**
         * Reuses the entry type nested in TxSignDetailModel rather than declaring one here, so any
         * change to that class changes what this list holds.
         */
        private List<TxSignDetailModel.DBean.SigninConfigBean> signin_config;//签到配置

        public String getIs_infinite_accost() {
            return is_infinite_accost;
        }

        public void setIs_infinite_accost(String is_infinite_accost) {
            this.is_infinite_accost = is_infinite_accost;
        }

        public String getReal_certification_female_free_number() {
            return real_certification_female_free_number;
        }

        public void setReal_certification_female_free_number(String real_certification_female_free_number) {
            this.real_certification_female_free_number = real_certification_female_free_number;
        }

        public String getToday_accost_number() {
            return today_accost_number;
        }

        public void setToday_accost_number(String today_accost_number) {
            this.today_accost_number = today_accost_number;
        }

        public String getHours_accost_number() {
            return hours_accost_number;
        }

        public void setHours_accost_number(String hours_accost_number) {
            this.hours_accost_number = hours_accost_number;
        }

        public int getDaily_task_finished_count() {
            return daily_task_finished_count;
        }

        public void setDaily_task_finished_count(int daily_task_finished_count) {
            this.daily_task_finished_count = daily_task_finished_count;
        }

        public int getDaily_task_total_count() {
            return daily_task_total_count;
        }

        public void setDaily_task_total_count(int daily_task_total_count) {
            this.daily_task_total_count = daily_task_total_count;
        }

        public int getOnce_task_finished_count() {
            return once_task_finished_count;
        }

        public void setOnce_task_finished_count(int once_task_finished_count) {
            this.once_task_finished_count = once_task_finished_count;
        }

        public int getOnce_task_total_count() {
            return once_task_total_count;
        }

        public void setOnce_task_total_count(int once_task_total_count) {
            this.once_task_total_count = once_task_total_count;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public int getUser_signin_serial_total() {
            return user_signin_serial_total;
        }

        public void setUser_signin_serial_total(int user_signin_serial_total) {
            this.user_signin_serial_total = user_signin_serial_total;
        }

        public String getToday_is_signin() {
            return today_is_signin;
        }

        public void setToday_is_signin(String today_is_signin) {
            this.today_is_signin = today_is_signin;
        }

        public int getToday_dot() {
            return today_dot;
        }

        public void setToday_dot(int today_dot) {
            this.today_dot = today_dot;
        }

        public int getToday_coin() {
            return today_coin;
        }

        public void setToday_coin(int today_coin) {
            this.today_coin = today_coin;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through the returned list show
         * up in this bean; the other list getters behave the same way.
         */
        public List<TaskListBean> getDaily_task_list() {
            return daily_task_list;
        }

        /**
         * Keeps the reference it is given without copying, so the caller and this bean then share
         * one list.
         */
        public void setDaily_task_list(List<TaskListBean> daily_task_list) {
            this.daily_task_list = daily_task_list;
        }

        public List<TaskListBean> getOnce_task_list() {
            return once_task_list;
        }

        public void setOnce_task_list(List<TaskListBean> once_task_list) {
            this.once_task_list = once_task_list;
        }

        public List<TxSignDetailModel.DBean.SigninConfigBean> getSignin_config() {
            return signin_config;
        }

        public void setSignin_config(List<TxSignDetailModel.DBean.SigninConfigBean> signin_config) {
            this.signin_config = signin_config;
        }

        /**
         * One task row, with every field a String; reward scores, done counts and finish times
         * arrive as text and need parsing before any arithmetic or comparison.
         */
        public static class TaskListBean {
            private String task_icon;//任务的图标
            private String task_id;//任务的id
            private String task_name;//任务的名字
            private String task_name_Bold;//任务的名字加粗
            private String task_type;//任务的类型
            private String task_detail;//任务的详情
            private String task_flg;//任务的标记
            /**
             * Stored apart from task_reward_category on the next line; each has its own getter and
             * setter, and setting one leaves the other untouched.
             */
            private String task_reword_category;//奖金类型
            private String task_reward_category;//奖励类型
            /**
             * task_finish_times and task_done_num are both Strings with no link enforced between
             * them. Showing something like 2 of 3 means parsing each one separately, and either
             * may be null on its own.
             */
            private String task_finish_times;
            private String task_card_number;
            /**
             * A String with no fixed set of values here, so matching it against a user's gender is
             * left to callers.
             */
            private String task_user_gender;//任务的性别
            /**
             * Male and female reward scores and their categories are held side by side. Picking
             * the pair that fits task_user_gender or the current user is not done in this class.
             */
            private String task_male_reward_score;//任务的男士奖金
            private String task_female_reward_score;//任务的女士奖金
            private String task_male_reword_category;//任务的男士奖金类型
            private String task_female_reword_category;//任务的女士奖金类型
            private String task_done_num;
            /**
             * jump_flg and reward_flg are opaque Strings here; no code in this class reads or
             * branches on them.
             */
            private String jump_flg;//任务的跳转标志
            private String reward_flg;//任务的奖励标志
            private String senior_task;//任务的高级任务
            private String task_reward_value;//任务的奖金
            /**
             * Nested sub-tasks; null when never set. Each ExtraTaskBean carries only a name, a
             * detail and two progress Strings.
             */
            private List<ExtraTaskBean> extra_task;//追加的任务

            public String getSenior_task() {
                return senior_task;
            }

            public void setSenior_task(String senior_task) {
                this.senior_task = senior_task;
            }

            /**
             * Hands back the stored list reference, so changes made by a caller reach this row.
             */
            public List<ExtraTaskBean> getExtra_task() {
                return extra_task;
            }

            public void setExtra_task(List<ExtraTaskBean> extra_task) {
                this.extra_task = extra_task;
            }

            public String getTask_detail() {
                return task_detail;
            }

            public void setTask_detail(String task_detail) {
                this.task_detail = task_detail;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTask_name() {
                return task_name;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }

            public String getTask_icon() {
                return task_icon;
            }

            public void setTask_icon(String task_icon) {
                this.task_icon = task_icon;
            }

            public String getTask_flg() {
                return task_flg;
            }

            public void setTask_flg(String task_flg) {
                this.task_flg = task_flg;
            }

            public String getTask_user_gender() {
                return task_user_gender;
            }

            public void setTask_user_gender(String task_user_gender) {
                this.task_user_gender = task_user_gender;
            }

            public String getTask_finish_times() {
                return task_finish_times;
            }

            public void setTask_finish_times(String task_finish_times) {
                this.task_finish_times = task_finish_times;
            }

            public String getTask_male_reward_score() {
                return task_male_reward_score;
            }

            public void setTask_male_reward_score(String task_male_reward_score) {
                this.task_male_reward_score = task_male_reward_score;
            }

            public String getTask_female_reward_score() {
                return task_female_reward_score;
            }

            public void setTask_female_reward_score(String task_female_reward_score) {
                this.task_female_reward_score = task_female_reward_score;
            }

            public String getTask_type() {
                return task_type;
            }

            public void setTask_type(String task_type) {
                this.task_type = task_type;
            }

            public String getTask_male_reword_category() {
                return task_male_reword_category;
            }

            public void setTask_male_reword_category(String task_male_reword_category) {
                this.task_male_reword_category = task_male_reword_category;
            }

            public String getTask_female_reword_category() {
                return task_female_reword_category;
            }

            public void setTask_female_reword_category(String task_female_reword_category) {
                this.task_female_reword_category = task_female_reword_category;
            }

            public String getTask_reward_category() {
                return task_reward_category;
            }

            public void setTask_reward_category(String task_reward_category) {
                this.task_reward_category = task_reward_category;
            }

            public String getTask_card_number() {
                return task_card_number;
            }

            public void setTask_card_number(String task_card_number) {
                this.task_card_number = task_card_number;
            }

            public String getJump_flg() {
                return jump_flg;
            }

            public void setJump_flg(String jump_flg) {
                this.jump_flg = jump_flg;
            }

            public String getReward_flg() {
                return reward_flg;
            }

            public void setReward_flg(String reward_flg) {
                this.reward_flg = reward_flg;
            }

            public String getTask_done_num() {
                return task_done_num;
            }

            public void setTask_done_num(String task_done_num) {
                this.task_done_num = task_done_num;
            }

            public String getTask_reword_category() {
                return task_reword_category;
            }

            public void setTask_reword_category(String task_reword_category) {
                this.task_reword_category = task_reword_category;
            }

            public String getTask_reward_value() {
                return task_reward_value;
            }

            public void setTask_reward_value(String task_reward_value) {
                this.task_reward_value = task_reward_value;
            }

            public String getTask_name_Bold() {
                return task_name_Bold;
            }

            public void setTask_name_Bold(String task_name_Bold) {
                this.task_name_Bold = task_name_Bold;
            }

            /**
             * A smaller task row nested in a TaskListBean. It repeats four of the parent's field
             * names but shares no data with the parent, so each value must be set on it directly.
             */
            public static class ExtraTaskBean {
                private String task_name;//任务名字
                private String task_detail;//任务详情
                private String task_done_num;
                private String task_finish_times;

                public String getTask_detail() {
                    return task_detail;
                }

                public void setTask_detail(String task_detail) {
                    this.task_detail = task_detail;
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                /**
                 * Both progress values here are Strings, just as in the parent row, and need
                 * parsing before use as numbers.
                 */
                public String getTask_done_num() {
                    return task_done_num;
                }

                public void setTask_done_num(String task_done_num) {
                    this.task_done_num = task_done_num;
                }

                public String getTask_finish_times() {
                    return task_finish_times;
                }

                public void setTask_finish_times(String task_finish_times) {
                    this.task_finish_times = task_finish_times;
                }
            }

        }
    }
}
