/*
 * Loads the member purchase list and shows the VIP purchase dialog with it. On failure it shows a
 * centered toast with the returned message instead.
 */
package cn.nortetia.main.utils;

import androidx.fragment.app.FragmentManager;

import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.TxToastUtils;
import com.seldarel.model.member.TxMemberBuyListModel;

public class TxVipDialogUtil {

    public static void openVipDialog(FragmentManager fragmentManager) {
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String url, String resultMsg, Object object) {
                // The result object is cast to TxMemberBuyListModel.DBean and passed with false.
                // The dialog gets an empty recharge listener and is shown under an empty tag.
                TxVipBuyDialog.newInstance((TxMemberBuyListModel.DBean) object, false).setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                    @Override
                    public void onClick(boolean isCurrency) {

                    }
                }).show(fragmentManager, "");
            }

            @Override
            public void requestFail(String url, int resultCode, String resultMsg) {
                TxToastUtils.showCenterToast(resultMsg);
            }
        });
    }
}
