package cn.nortetia.main.gift.bean;

import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.model.BaseResponseModel;

public class TxSendGiftModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private boolean knapsackSendSuccess;
        private TxGiftSendSucceccBean list;

        public boolean isKnapsackSendSuccess() {
            return knapsackSendSuccess;
        }

        public void setKnapsackSendSuccess(boolean knapsackSendSuccess) {
            this.knapsackSendSuccess = knapsackSendSuccess;
        }

        public TxGiftSendSucceccBean getList() {
            return list;
        }

        public void setList(TxGiftSendSucceccBean list) {
            this.list = list;
        }
    }
}
