package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxWeChatModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String current_status;
        private List<String> risk_description;
        private String last_status;
        private String last_number;
        private String current_number;

        public String getCurrent_status() {
            return current_status;
        }

        public void setCurrent_status(String current_status) {
            this.current_status = current_status;
        }

        public List<String> getRisk_description() {
            return risk_description;
        }

        public void setRisk_description(List<String> risk_description) {
            this.risk_description = risk_description;
        }

        public String getLast_status() {
            return last_status;
        }

        public void setLast_status(String last_status) {
            this.last_status = last_status;
        }

        public String getLast_number() {
            return last_number;
        }

        public void setLast_number(String last_number) {
            this.last_number = last_number;
        }

        public String getCurrent_number() {
            return current_number;
        }

        public void setCurrent_number(String current_number) {
            this.current_number = current_number;
        }
    }
}
