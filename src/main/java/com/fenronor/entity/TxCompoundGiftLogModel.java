package com.fenronor.entity;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxCompoundGiftLogModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String knapsack_synthetic_log_gift_logo;
            private String knapsack_synthetic_log_gift_name;
            private String knapsack_synthetic_log_create_time;

            public String getKnapsack_synthetic_log_gift_logo() {
                return knapsack_synthetic_log_gift_logo;
            }

            public void setKnapsack_synthetic_log_gift_logo(String knapsack_synthetic_log_gift_logo) {
                this.knapsack_synthetic_log_gift_logo = knapsack_synthetic_log_gift_logo;
            }

            public String getKnapsack_synthetic_log_gift_name() {
                return knapsack_synthetic_log_gift_name;
            }

            public void setKnapsack_synthetic_log_gift_name(String knapsack_synthetic_log_gift_name) {
                this.knapsack_synthetic_log_gift_name = knapsack_synthetic_log_gift_name;
            }

            public String getKnapsack_synthetic_log_create_time() {
                return knapsack_synthetic_log_create_time;
            }

            public void setKnapsack_synthetic_log_create_time(String knapsack_synthetic_log_create_time) {
                this.knapsack_synthetic_log_create_time = knapsack_synthetic_log_create_time;
            }
        }
    }
}
