package com.seldarel.model.account;

import com.seldarel.model.BaseResponseModel;

public class ExchangeModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String exchange_combo_category;

        public String getExchange_combo_category() {
            return exchange_combo_category;
        }

        public void setExchange_combo_category(String exchange_combo_category) {
            this.exchange_combo_category = exchange_combo_category;
        }
    }
}
