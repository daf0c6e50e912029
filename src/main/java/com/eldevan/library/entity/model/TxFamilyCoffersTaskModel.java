/*
 * Holds a family vault task listing. The outer model keeps one DBean with an overall divided value
 * and a list of task entries, each with a flag, name, divided value, icon, id and reward flag. All
 * values are Strings. The two divided getters return "0" in place of null or empty values, while
 * every other getter returns its field as stored.
 */
package com.eldevan.library.entity.model;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 说明：家族金库任务模块
 */
public class TxFamilyCoffersTaskModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String divided;
        private List<ListBean> list;

        /**
         * Returns "0" when divided is null or "". Any other string, such as "35" or "abc", is
         * passed back unchanged, so callers that parse a number still need to handle bad text.
         */
        public String getDivided() {

            if (TextUtils.isEmpty(divided))
                return "0";

            return divided;
        }

        public void setDivided(String divided) {
            this.divided = divided;
        }

        /**
         * Returns the stored list itself, or null if it was never set; nothing here substitutes an
         * empty list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String family_vault_task_flg;
            private String family_vault_task_name;
            private String family_vault_task_divided;
            private String family_vault_task_icon;

            private String family_vault_task_id;

            public String getFamily_vault_task_id() {
                return family_vault_task_id;
            }

            public void setFamily_vault_task_id(String family_vault_task_id) {
                this.family_vault_task_id = family_vault_task_id;
            }

            public String getFamily_vault_task_flg() {
                return family_vault_task_flg;
            }

            public void setFamily_vault_task_flg(String family_vault_task_flg) {
                this.family_vault_task_flg = family_vault_task_flg;
            }

            public String getFamily_vault_task_name() {
                return family_vault_task_name;
            }

            public void setFamily_vault_task_name(String family_vault_task_name) {
                this.family_vault_task_name = family_vault_task_name;
            }

            /**
             * Applies the same fallback as DBean.getDivided: null or "" becomes "0", so a task
             * without a divided value shows zero instead of null.
             */
            public String getFamily_vault_task_divided() {

                if (TextUtils.isEmpty(family_vault_task_divided))
                    return "0";

                return family_vault_task_divided;
            }

            public void setFamily_vault_task_divided(String family_vault_task_divided) {
                this.family_vault_task_divided = family_vault_task_divided;
            }

            public String getFamily_vault_task_icon() {
                return family_vault_task_icon;
            }

            public void setFamily_vault_task_icon(String family_vault_task_icon) {
                this.family_vault_task_icon = family_vault_task_icon;
            }

            /**
             * Declared after the other accessors, but it behaves like every other field here and
             * starts as null.
             */
            private String reward_flg;

            public String getReward_flg() {
                return reward_flg;
            }

            public void setReward_flg(String reward_flg) {
                this.reward_flg = reward_flg;
            }
        }
    }
}
