package com.seldarel.model.videocover;

import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.home.TxHomeVideoListModel;

public class TxVideoCoverSingelModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private TxHomeVideoListModel.DBean.ListBean list;

        public TxHomeVideoListModel.DBean.ListBean getList() {
            return list;
        }

        public void setList(TxHomeVideoListModel.DBean.ListBean list) {
            this.list = list;
        }
    }
}
