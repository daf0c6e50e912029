package com.eldevan.library.entity.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxFamilySearchModel extends BaseResponseModel {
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
            private String family_id;
            private String family_avatar;
            private String family_name;
            private String family_remark;
            private String family_grade;
            private String family_people_number;
            private String family_number;
            private String family_status;
            private String recently_seen;
            private String family_prestige;

            public String getFamily_id() {
                return family_id;
            }

            public void setFamily_id(String family_id) {
                this.family_id = family_id;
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

            public String getFamily_grade() {
                return family_grade;
            }

            public void setFamily_grade(String family_grade) {
                this.family_grade = family_grade;
            }

            public String getFamily_people_number() {
                return family_people_number;
            }

            public void setFamily_people_number(String family_people_number) {
                this.family_people_number = family_people_number;
            }

            public String getFamily_number() {
                return family_number;
            }

            public void setFamily_number(String family_number) {
                this.family_number = family_number;
            }

            public String getFamily_status() {
                return family_status;
            }

            public void setFamily_status(String family_status) {
                this.family_status = family_status;
            }

            public String getRecently_seen() {
                return recently_seen;
            }

            public void setRecently_seen(String recently_seen) {
                this.recently_seen = recently_seen;
            }

            public String getFamily_prestige() {
                return family_prestige;
            }

            public void setFamily_prestige(String family_prestige) {
                this.family_prestige = family_prestige;
            }
        }
    }
}
