package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;

public class TxMessageUserCardModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private TxMessageChatHistoryModel.DBean.ListBean list;

        public TxMessageChatHistoryModel.DBean.ListBean getList() {
            return list;
        }

        public void setList(TxMessageChatHistoryModel.DBean.ListBean list) {
            this.list = list;
        }
    }
}
