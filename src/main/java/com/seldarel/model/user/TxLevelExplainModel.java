package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxLevelExplainModel extends BaseResponseModel {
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
            private Integer res;
            private String level_exp;
            private String level_value;

            public Integer getRes() {
                return res;
            }

            public void setRes(Integer res) {
                this.res = res;
            }

            public String getLevel_exp() {
                return level_exp;
            }

            public void setLevel_exp(String level_exp) {
                this.level_exp = level_exp;
            }

            public String getLevel_value() {
                return level_value;
            }

            public void setLevel_value(String level_value) {
                this.level_value = level_value;
            }
        }
    }
}
