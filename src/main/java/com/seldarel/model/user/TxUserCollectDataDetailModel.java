/*
 * Carries a list of data-collection prompts. The outer model holds DBean under d, DBean holds the
 * list, and each ListBean item holds a prompt's id, title, content, purpose, scenario, category,
 * skip text, a logged status int and the logged answer strings. ListBean also has an expand flag
 * that no sample key feeds, so it changes only through setExpand and starts false for every item.
 */
package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集数据
 */
public class TxUserCollectDataDetailModel extends BaseResponseModel {


    /**
     * d : {"list":[{"collect_info_skip":"","collect_info_content":"从中你能分享你的...","collect_info_category":"","collect_info_id":"1","collect_info_purpose":"为了给你推荐...","collect_info_title":"你的恋爱类型是？","collect_info_scenario":"在搭讪或聊天的时候...","collect_info_log_stat":1,"collect_info_log_content":["快速主动","慢吞吞地...","例如开玩笑..."]},{"collect_info_skip":"","collect_info_content":"从中你能分会...","collect_info_category":"","collect_info_id":"2","collect_info_purpose":"为了约会时...","collect_info_title":"期望对象样子？","collect_info_scenario":"在约会时呈现...","collect_info_log_stat":2,"collect_info_log_content":["清新","成熟","可爱你"]}]}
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
         * Null until set, so a missing list and an empty list are different states for any caller
         * that iterates it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * collect_info_skip :
             * collect_info_content : 从中你能分享你的...
             * collect_info_category :
             * collect_info_id : 1
             * collect_info_purpose : 为了给你推荐...
             * collect_info_title : 你的恋爱类型是？
             * collect_info_scenario : 在搭讪或聊天的时候...
             * collect_info_log_stat : 1
             * collect_info_log_content : ["快速主动","慢吞吞地...","例如开玩笑..."]
             */

            private String collect_info_skip;
            private String collect_info_content;
            /**
             * The id is a String even though the sample values look numeric, such as "1", so
             * comparisons against it are string comparisons.
             */
            private String collect_info_id;
            private String collect_info_purpose;
            private String collect_info_title;
            private String collect_info_scenario;
            private String collect_info_category;
            /**
             * The sample shows 1 and 2 here; as an int it is 0 when nothing sets it, so 0 cannot
             * be told apart from an absent value.
             */
            private int collect_info_log_stat;
            /**
             * Declared as ArrayList rather than List, so the setter takes only an ArrayList; each
             * sample item holds three strings.
             */
            private ArrayList<String> collect_info_log_content;

            /**
             * Not part of the sample data; it holds per-item display state that starts false, and
             * toggling it changes only this object.
             */
            private boolean expand = false;//显示更多内容

            /**
             * The accessor names contain log_category, but they read and write the
             * collect_info_category field, whose sample value is an empty string.
             */
            public String getCollect_info_log_category() {
                return collect_info_category;
            }

            public void setCollect_info_log_category(String collect_info_log_category) {
                this.collect_info_category = collect_info_log_category;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public String getCollect_info_id() {
                return collect_info_id;
            }

            public void setCollect_info_id(String collect_info_id) {
                this.collect_info_id = collect_info_id;
            }

            public String getCollect_info_title() {
                return collect_info_title;
            }

            public void setCollect_info_title(String collect_info_title) {
                this.collect_info_title = collect_info_title;
            }

            public String getCollect_info_content() {
                return collect_info_content;
            }

            public void setCollect_info_content(String collect_info_content) {
                this.collect_info_content = collect_info_content;
            }

            public String getCollect_info_purpose() {
                return collect_info_purpose;
            }

            public void setCollect_info_purpose(String collect_info_purpose) {
                this.collect_info_purpose = collect_info_purpose;
            }

            public String getCollect_info_scenario() {
                return collect_info_scenario;
            }

            public void setCollect_info_scenario(String collect_info_scenario) {
                this.collect_info_scenario = collect_info_scenario;
            }

            public String getCollect_info_skip() {
                return collect_info_skip;
            }

            public void setCollect_info_skip(String collect_info_skip) {
                this.collect_info_skip = collect_info_skip;
            }

            public int getCollect_info_log_stat() {
                return collect_info_log_stat;
            }

            public void setCollect_info_log_stat(int collect_info_log_stat) {
                this.collect_info_log_stat = collect_info_log_stat;
            }

            /**
             * Returns the stored list itself, so edits made through it change this item's data.
             */
            public ArrayList<String> getCollect_info_log_content() {
                return collect_info_log_content;
            }

            public void setCollect_info_log_content(ArrayList<String> collect_info_log_content) {
                this.collect_info_log_content = collect_info_log_content;
            }
        }
    }
}
