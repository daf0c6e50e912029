package com.seldarel.model;

public class TxFamilyJoinModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String family_status;
        private String family_name;
        private String family_id;
        private String family_tourists_flg;

        public String getFamily_status() {
            return family_status;
        }

        public void setFamily_status(String family_status) {
            this.family_status = family_status;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getFamily_tourists_flg() {
            return family_tourists_flg;
        }

        public void setFamily_tourists_flg(String family_tourists_flg) {
            this.family_tourists_flg = family_tourists_flg;
        }
    }
}
