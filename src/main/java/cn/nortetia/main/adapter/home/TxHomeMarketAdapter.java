/*
 * Binds each home-screen item to a row of title, content and creation time, where the time is
 * formatted with the pattern yyyy-MM-dd HH:mm by TxDateUtils. Unlike the community adapters, it
 * registers no child views for click forwarding. Load-more paging comes from LoadMoreModule.
 */
package cn.nortetia.main.adapter.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.utils.time.TxDateUtils;
import com.seldarel.model.home.TxHomeSHModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxHomeMarketAdapter extends BaseQuickAdapter<TxHomeSHModel.DBean, BaseViewHolder> implements LoadMoreModule {
    public TxHomeMarketAdapter(@Nullable List<TxHomeSHModel.DBean> data) {
        super(R.layout.tx_adapter_home_market, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxHomeSHModel.DBean item) {
        helper.setText(R.id.mTvTitle, item.getApp_examine_title());
        helper.setText(R.id.mTvContent, item.getApp_examine_content());
        helper.setText(R.id.mTvTime, TxDateUtils.dateFormat(item.getApp_examine_create_time(), "yyyy-MM-dd HH:mm"));
    }
}
