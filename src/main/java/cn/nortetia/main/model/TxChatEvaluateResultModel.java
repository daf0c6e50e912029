package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;

public class TxChatEvaluateResultModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String receive_coin;

        public String getReceive_coin() {
            return receive_coin;
        }

        public void setReceive_coin(String receive_coin) {
            this.receive_coin = receive_coin;
        }
    }
}
