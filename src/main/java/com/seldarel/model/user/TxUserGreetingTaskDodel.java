/*
 * Holds the greeting-task response. The outer model carries DBean under d, and DBean holds a
 * finished count, a total count and a list of OnceTaskListBean items. Each item is a flat set of
 * String fields for a task's id, name, flag, icon, target gender, reward scores and categories,
 * and display and jump flags. Each field has a getter and setter and there is no logic, so any
 * parsing of numeric or flag values falls to the caller.
 */
package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 招呼任务
 */
public class TxUserGreetingTaskDodel extends BaseResponseModel {

    /**
     * d : {"once_task_finished_count":"7","once_task_list":[{"task_flg":"zbyrdtjwlj","task_name":"编辑封面照","task_id":"bjfmz"},{"task_flg":"zbyrdtjwlj","task_name":"编辑个性签名","task_id":"bjgxqm"}],"once_task_total_count":"8"}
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
         * once_task_finished_count : 7
         * once_task_list : [{"task_flg":"zbyrdtjwlj","task_name":"编辑封面照","task_id":"bjfmz"},{"task_flg":"zbyrdtjwlj","task_name":"编辑个性签名","task_id":"bjgxqm"}]
         * once_task_total_count : 8
         */

        private int once_task_finished_count;
        /**
         * Together with the finished count this gives progress; the sample has 7 of 8, which is
         * 87.5%. A caller computing a ratio must guard against a total of 0 before dividing.
         */
        private int once_task_total_count;
        /**
         * Null until set; the sample holds two items.
         */
        private List<OnceTaskListBean> once_task_list;

        /**
         * Returns 0 when nothing set the count, which looks the same as zero finished tasks.
         */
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

        public List<OnceTaskListBean> getOnce_task_list() {
            return once_task_list;
        }

        public void setOnce_task_list(List<OnceTaskListBean> once_task_list) {
            this.once_task_list = once_task_list;
        }

        /**
         * The sample items carry only task_flg, task_name and task_id, so every other field here
         * stays null when a response omits it.
         */
        public static class OnceTaskListBean {
            /**
             * task_flg : zbyrdtjwlj
             * task_name : 编辑封面照
             * task_id : bjfmz
             */

            private String task_flg;
            private String task_name;
            private String task_id;
            private String task_icon;
            private String task_user_gender;

            /**
             * Counts and scores are kept as Strings, so arithmetic needs an explicit parse; a null
             * or non-numeric value would fail at that parse, not here.
             */
            private String task_finish_times;
            private String task_reward_score;
            /**
             * Separate male and female scores sit beside a single task_reward_score; this class
             * does not choose between them, since it has no logic that reads task_user_gender.
             */
            private String task_male_reward_score;
            private String task_female_reward_score;
            private String task_type; //任务类型
            /**
             * The category fields use the spelling reword while the score fields use reward; each
             * accessor name follows its field exactly.
             */
            private String task_male_reword_category;
            private String task_female_reword_category;

            /**
             * A String rather than a boolean, so visibility checks compare text.
             */
            private String display;

            //奖励
            private String reward_flg;//是否有奖励
            /**
             * The flag and count fields are Strings, so a check such as whether a reward exists
             * compares text rather than a boolean, and the done count must be parsed before any
             * numeric use.
             */
            private String task_done_num;//完成任务次数
            private String jump_flg;//是否跳转
            private String reword_category;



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

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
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

            public String getJump_flg() {
                return jump_flg;
            }

            public void setJump_flg(String jump_flg) {
                this.jump_flg = jump_flg;
            }

            public String getReword_category() {
                return reword_category;
            }

            public void setReword_category(String reword_category) {
                this.reword_category = reword_category;
            }

            /**
             * This accessor pair comes last although its field is declared among the scores; it
             * reads and writes task_reward_score directly.
             */
            public String getTask_reward_score() {
                return task_reward_score;
            }

            public void setTask_reward_score(String task_reward_score) {
                this.task_reward_score = task_reward_score;
            }
        }
    }
}
