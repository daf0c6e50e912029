/*
 * Callback that receives the result bean when one gift is sent successfully.
 */
package cn.nortetia.main.gift;

import com.seldarel.bean.TxGiftSendSucceccBean;

public interface TxOnSendGiftListener {
    //单个礼物发送成功
    void onSuccess(TxGiftSendSucceccBean keepSendBean);
}
