package com.eldevan.library.entity.model;

import com.seldarel.model.BaseResponseModel;

public class TxFamilyRecommendModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String family_id;
        private String show_recommended_family_in_flg;
        private String family_avatar;
        private String family_name;
        private String family_remark;

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getShow_recommended_family_in_flg() {
            return show_recommended_family_in_flg;
        }

        public void setShow_recommended_family_in_flg(String show_recommended_family_in_flg) {
            this.show_recommended_family_in_flg = show_recommended_family_in_flg;
        }

        public String getFamily_avatar() {
            return family_avatar;
        }

        public void setFamily_avatar(String family_avatar) {
            this.family_avatar = family_avatar;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getFamily_remark() {
            return family_remark;
        }

        public void setFamily_remark(String family_remark) {
            this.family_remark = family_remark;
        }
    }
}
