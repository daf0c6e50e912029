/*
 * Binds each turntable reward into a tx_adapter_turn_award row, showing the icon loaded through
 * FrescoConfig, the name and an "x"-prefixed count. Whether the count view is shown depends on
 * getGiftNumber, not on the number it displays.
 */
package com.fenronor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.fenronor.entity.TxTurnStartModel;

import java.util.List;

public class TxTurnAwardAdapter extends BaseQuickAdapter<TxTurnStartModel.DBean.RewardBean, BaseViewHolder> {

    public TxTurnAwardAdapter(List<TxTurnStartModel.DBean.RewardBean> data) {
        super(R.layout.tx_adapter_turn_award, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxTurnStartModel.DBean.RewardBean data) {
        FrescoImageView mIvGift = helper.getView(R.id.mIvGift);
        FrescoConfig.getController(mIvGift, data.getUser_turntable_extra_icon());

        helper.setText(R.id.mTvName, data.getUser_turntable_extra_name());

        helper.setText(R.id.mTvNum, "x" + data.getUser_turntable_extra_number());

        // The count is hidden when getGiftNumber is 1 or less, so a single reward shows no count
        // and 2 shows it.
        helper.setGone(R.id.mTvNum, data.getGiftNumber() <= 1);
    }
}
