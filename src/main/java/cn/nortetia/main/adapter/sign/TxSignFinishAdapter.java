/*
 * Shows each user recommended after sign-in as an avatar loaded without a placeholder, plus a
 * selection marker whose selected state mirrors the bean's check flag. A change to isCheck appears
 * only once the row is rebound.
 */
package cn.nortetia.main.adapter.sign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.seldarel.model.sign.TxSignRecommendUserModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * @des 签到完成入口
 */
public class TxSignFinishAdapter extends BaseQuickAdapter<TxSignRecommendUserModel.DBean.UserListBean, BaseViewHolder> {

    public TxSignFinishAdapter(@Nullable List<TxSignRecommendUserModel.DBean.UserListBean> data) {
        super(R.layout.tx_adapter_sign_finish, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxSignRecommendUserModel.DBean.UserListBean item) {
        FrescoConfig.getControllerNoPlace(helper.getView(R.id.mIvImg),item.getUser_avatar());
        helper.getView(R.id.mIvSelect).setSelected(item.isCheck());
    }
}
