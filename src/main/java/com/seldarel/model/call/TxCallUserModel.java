/*
 * Response model whose d holds one TxCallUserEnterBean, read and replaced only through getD and
 * setD.
 */
package com.seldarel.model.call;

import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.model.BaseResponseModel;

//进入直播间获取聊天相关信息
public class TxCallUserModel extends BaseResponseModel {

    private TxCallUserEnterBean d;

    public TxCallUserEnterBean getD() {
        return d;
    }

    public void setD(TxCallUserEnterBean d) {
        this.d = d;
    }

}
