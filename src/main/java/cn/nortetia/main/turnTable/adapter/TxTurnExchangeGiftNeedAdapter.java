/*
 * Fills each cell of the exchange dialog's grid of required gifts from one synthesis-detail entry.
 * Each cell shows the logo, the gift name, and the needed and owned counts, with each count placed
 * into its own localized format string.
 */
package cn.nortetia.main.turnTable.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.fenronor.entity.TxCompoundGiftListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * @功能: 兑换界面，需要的礼物adapter
 */
public class TxTurnExchangeGiftNeedAdapter extends BaseQuickAdapter<TxCompoundGiftListModel.DBean.ListBean.KnapsackSyntheticDetailsBean, BaseViewHolder> {


    public TxTurnExchangeGiftNeedAdapter(@Nullable List<TxCompoundGiftListModel.DBean.ListBean.KnapsackSyntheticDetailsBean> data) {
        super(R.layout.tx_adapter_turn_exchange_gift_need, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxCompoundGiftListModel.DBean.ListBean.KnapsackSyntheticDetailsBean item) {

        FrescoConfig.getSourceImageController((FrescoImageView) helper.getView(R.id.mIvImg), item.getKnapsack_synthetic_details_gift_logo());
        helper.setText(R.id.mTvName, item.getKnapsack_synthetic_details_gift_name());
        // Both counts go through String.format with a string resource, so each resource must hold
        // a placeholder that fits the getter's value. The dialog lowers the owned count after an
        // exchange, so a rebind shows the reduced number.
        helper.setText(R.id.mTvNeedNum, String.format(TxUiUtils.getString(R.string.turn_change_gift_need_gift_num), item.getKnapsack_synthetic_details_needed_number()));
        helper.setText(R.id.mTvHaveNum, String.format(TxUiUtils.getString(R.string.turn_change_gift_have_gift_num), item.getKnapsack_item_number()));
    }
}
