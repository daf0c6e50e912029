/*
 * Lists greeting texts one per row, binding each item's say-hi content into a single text view.
 */
package cn.nortetia.main.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.message.TxMessageSayHiListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * Description：动态问候
 */
public class TxMessageSayHiListAdapter extends BaseQuickAdapter<TxMessageSayHiListModel.DBean.SayHiBean, BaseViewHolder> implements LoadMoreModule {

    public TxMessageSayHiListAdapter(List<TxMessageSayHiListModel.DBean.SayHiBean> data) {
        super(R.layout.tx_adapter_message_say_hi_list, data);
        // The content view is registered for both click and long-click, so the host receives both
        // through the adapter's child listeners with the item position.
        addChildClickViewIds(R.id.mTvContent);
        addChildLongClickViewIds(R.id.mTvContent);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TxMessageSayHiListModel.DBean.SayHiBean item) {
        helper.setText(R.id.mTvContent, item.getSay_hi_content());
    }
}
