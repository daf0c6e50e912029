/*
 * Binds a list of recharge packages to recycler rows, each showing a coin amount, a price and an
 * optional hint line, and highlights at most one row. The selected position is held in one field
 * that starts at -1, so no row is highlighted until setSelectItem is called, and that call redraws
 * every row. The row count is read from the list given to the constructor, so changes to that list
 * appear on the next redraw.
 */
package com.adapter;

import android.text.TextUtils;

import com.eldevan.library.R;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.seldarel.model.account.TxRechargeListModel;

import java.math.BigDecimal;
import java.util.List;

public class RechargeAdapter extends CommRecyclerAdapter {

    private List<TxRechargeListModel.DBean.RechargeComboBean> data;
    /**
     * -1 matches no position, so no row starts out selected.
     */
    private int selectItem = -1;

    public RechargeAdapter(List<TxRechargeListModel.DBean.RechargeComboBean> data) {
        this.data = data;
    }

    @Override
    protected void onBindView(BaseViewHolder baseViewHolder, int i) {
        // A position past the end of the list returns early and leaves that holder's views as they
        // were.
        if (i >= data.size()) {
            return;
        }
        if (selectItem == i) {
            baseViewHolder.getView(R.id.mTvCoin).setSelected(true);
            baseViewHolder.getView(R.id.mLlClick).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.mTvCoin).setSelected(false);
            baseViewHolder.getView(R.id.mLlClick).setSelected(false);
        }

        baseViewHolder.setGone(R.id.mIvFirstRecharge, "Y".equals(data.get(i).getUser_recharge_is_first()));
        baseViewHolder.setTextViewText(R.id.mTvCoin, data.get(i).getRecharge_combo_coin() + baseViewHolder.itemView.getContext().getString(R.string.gold_coin));
        baseViewHolder.setTextViewText(R.id.mTvMoney, String.format(baseViewHolder.itemView.getContext().getString(R.string.text_rmb)+"%1s", data.get(i).getRecharge_combo_fee()));

        // The hint is set to false first so that a recycled holder does not keep the previous
        // row's hint state.
        baseViewHolder.setGone(R.id.tvHint,false);
        if (!TextUtils.isEmpty(data.get(i).getDesc())){
            baseViewHolder.setGone(R.id.tvHint,true);
            baseViewHolder.setTextViewText(R.id.tvHint,data.get(i).getDesc());
        }else{
            // With no description, a positive bonus makes the coin text the base plus the bonus,
            // summed with BigDecimal: 100 base and 20 bonus shows 120 followed by the coin string,
            // and the hint shows the 20.
            if (data.get(i).getCombo_additional_coin()>0){
                baseViewHolder.setGone(R.id.tvHint,true);
                baseViewHolder.setTextViewText(R.id.mTvCoin, new BigDecimal(data.get(i).getRecharge_combo_coin()).add(new BigDecimal(data.get(i).getCombo_additional_coin())).toString() + baseViewHolder.itemView.getContext().getString(R.string.gold_coin));
                baseViewHolder.setTextViewText(R.id.tvHint,String.format("含加赠%1s金币",data.get(i).getCombo_additional_coin()));
            }
        }

    }

    @Override
    protected int getLayoutID(int i) {
        return R.layout.tx_adapter_recharge_dialog;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A value that is not a valid position, such as -1, clears the highlight.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }
}
