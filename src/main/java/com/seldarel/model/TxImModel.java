package com.seldarel.model;

public class TxImModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String user_gender;
        private String tim_sign;

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getTim_sign() {
            return tim_sign;
        }

        public void setTim_sign(String tim_sign) {
            this.tim_sign = tim_sign;
        }
    }
}
