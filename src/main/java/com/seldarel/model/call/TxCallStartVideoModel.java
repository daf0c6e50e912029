package com.seldarel.model.call;

import com.seldarel.model.BaseResponseModel;

public class TxCallStartVideoModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String in_call;
        private InfoBean info;
        private String call;
        private String duration;

        public String getIn_call() {
            return in_call;
        }

        public void setIn_call(String in_call) {
            this.in_call = in_call;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getCall() {
            return call;
        }

        public void setCall(String call) {
            this.call = call;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public static class InfoBean {
            private String deduction;
            private String adequate;
            private String pay_user_id;

            public String getDeduction() {
                return deduction;
            }

            public void setDeduction(String deduction) {
                this.deduction = deduction;
            }

            public String getAdequate() {
                return adequate;
            }

            public void setAdequate(String adequate) {
                this.adequate = adequate;
            }

            public String getPay_user_id() {
                return pay_user_id;
            }

            public void setPay_user_id(String pay_user_id) {
                this.pay_user_id = pay_user_id;
            }
        }
    }
}
