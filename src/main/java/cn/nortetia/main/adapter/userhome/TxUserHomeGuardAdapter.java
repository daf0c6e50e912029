/*
 * Binds the guardians shown on the user home page with avatar, nickname and a formatted guard
 * value. The first three are marked by their index in the data list with place badges.
 */
package cn.nortetia.main.adapter.userhome;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.TxUserHomeModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserHomeGuardAdapter extends BaseQuickAdapter<TxUserHomeModel.DBean.UserGuardianBean, BaseViewHolder> {
    public TxUserHomeGuardAdapter(List<TxUserHomeModel.DBean.UserGuardianBean> guardData) {
        super(R.layout.tx_adapter_user_home_guard, guardData);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxUserHomeModel.DBean.UserGuardianBean item) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        helper.setText(R.id.mTvContent, String.format(TxUiUtils.getString(R.string.guard_num), item.getGuard_value()));
        // The badge is made visible first, so a row recycled from a position past the third gets
        // it back. The default case hides it again.
        helper.setGone(R.id.mIvNum, false);

        // The index comes from getData().indexOf. Indexes 0, 1 and 2 map to badges one, two and
        // three, and index 3 onward shows no badge.
        switch (getData().indexOf(item)) {
            case 0:
                helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no1);
                break;
            case 1:
                helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no2);
                break;
            case 2:
                helper.setImageResource(R.id.mIvNum, R.drawable.tx_icon_user_guard_no3);
                break;
            default:
                helper.setGone(R.id.mIvNum, true);
        }

    }

}
