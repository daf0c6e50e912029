package com.seldarel.model.account;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxDotBillModel extends BaseResponseModel {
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
            private String target_user_id;
            private String withdraw_check_status;
            private String withdraw_log_remark;
            private String show_date;
            private String dot;
            private String create_time;
            private String first_exchange;
            private String target_word;
            private String category_name;

            public String getTarget_user_id() {
                return target_user_id;
            }

            public void setTarget_user_id(String target_user_id) {
                this.target_user_id = target_user_id;
            }

            public String getWithdraw_check_status() {
                return withdraw_check_status;
            }

            public void setWithdraw_check_status(String withdraw_check_status) {
                this.withdraw_check_status = withdraw_check_status;
            }

            public String getWithdraw_log_remark() {
                return withdraw_log_remark;
            }

            public void setWithdraw_log_remark(String withdraw_log_remark) {
                this.withdraw_log_remark = withdraw_log_remark;
            }

            public String getShow_date() {
                return show_date;
            }

            public void setShow_date(String show_date) {
                this.show_date = show_date;
            }

            public String getDot() {
                return dot;
            }

            public void setDot(String dot) {
                this.dot = dot;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFirst_exchange() {
                return first_exchange;
            }

            public void setFirst_exchange(String first_exchange) {
                this.first_exchange = first_exchange;
            }

            public String getTarget_word() {
                return target_word;
            }

            public void setTarget_word(String target_word) {
                this.target_word = target_word;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
