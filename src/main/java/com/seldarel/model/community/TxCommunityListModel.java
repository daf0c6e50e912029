package com.seldarel.model.community;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxCommunityListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<TxCommunityItemBean> list;

        public List<TxCommunityItemBean> getList() {
            return list;
        }

        public void setList(List<TxCommunityItemBean> list) {
            this.list = list;
        }
    }
}
