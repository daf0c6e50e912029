package cn.nortetia.main.gift.bean;

import com.seldarel.model.BaseResponseModel;

public class TxSendBlindBoxModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private CoinBean coin;

        public CoinBean getCoin() {
            return coin;
        }

        public void setCoin(CoinBean coin) {
            this.coin = coin;
        }

        public static class CoinBean {
            private String total_coin;

            public String getTotal_coin() {
                return total_coin;
            }

            public void setTotal_coin(String total_coin) {
                this.total_coin = total_coin;
            }
        }
    }
}
