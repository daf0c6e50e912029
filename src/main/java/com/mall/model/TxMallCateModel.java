package com.mall.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxMallCateModel extends BaseResponseModel {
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
            private String ornament_category_keyword;
            private String ornament_category_id;
            private String ornament_category_name;

            public String getOrnament_category_keyword() {
                return ornament_category_keyword;
            }

            public void setOrnament_category_keyword(String ornament_category_keyword) {
                this.ornament_category_keyword = ornament_category_keyword;
            }

            public String getOrnament_category_id() {
                return ornament_category_id;
            }

            public void setOrnament_category_id(String ornament_category_id) {
                this.ornament_category_id = ornament_category_id;
            }

            public String getOrnament_category_name() {
                return ornament_category_name;
            }

            public void setOrnament_category_name(String ornament_category_name) {
                this.ornament_category_name = ornament_category_name;
            }
        }
    }
}
