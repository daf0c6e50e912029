/*
 * Response whose payload d reuses the DataBean type nested in TxPopupModel instead of defining its
 * own, so changes there reshape this response.
 */
package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;

public class TxActivityModel extends BaseResponseModel {

    private TxPopupModel.DBean.DataBean d;

    public TxPopupModel.DBean.DataBean getD() {
        return d;
    }

    public void setD(TxPopupModel.DBean.DataBean d) {
        this.d = d;
    }
}
