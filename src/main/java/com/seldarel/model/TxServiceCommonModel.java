package com.seldarel.model;

import java.util.List;

public class TxServiceCommonModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<TxServiceCenterModel.DBean.ListBean.AutoQuestionLowerLevelBean> list;

        public List<TxServiceCenterModel.DBean.ListBean.AutoQuestionLowerLevelBean> getList() {
            return list;
        }

        public void setList(List<TxServiceCenterModel.DBean.ListBean.AutoQuestionLowerLevelBean> list) {
            this.list = list;
        }
    }
}
