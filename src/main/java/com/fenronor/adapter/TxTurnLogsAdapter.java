/*
 * Renders turntable usage records in a paged list, since the adapter opts into the library's
 * LoadMoreModule. Each row shows the record time, a ticket-count line whose format string depends
 * on the record category, and a nested four-column grid of the gifts won. The nested grid uses an
 * anonymous CommRecyclerAdapter that is created on every bind and reads the bound record's gift
 * list on each call.
 */
package com.fenronor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.fenronor.entity.TxTurnLogsModel;

import java.util.List;

public class TxTurnLogsAdapter extends BaseQuickAdapter<TxTurnLogsModel.DBean.ListBean.UsageRecordBean, BaseViewHolder> implements
        LoadMoreModule {

    public TxTurnLogsAdapter(List<TxTurnLogsModel.DBean.ListBean.UsageRecordBean> data) {
        super(R.layout.tx_adapter_turn_logs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxTurnLogsModel.DBean.ListBean.UsageRecordBean item) {
        helper.setText(R.id.mTvTime, item.getTurntable_use_record_create_time());

        // "luxury" and "dynamic" each pick their own format string, and any other value falls back
        // to turn_ticket_num. Because equals is called on the literal, a null category also falls
        // back instead of throwing.
        if ("luxury".equals(item.getTurntable_use_record_category())) {
            helper.setText(R.id.mTvNum, String.format(TxUiUtils.getString(R.string.turn_ticket_num_luxury), item.getTurntable_use_record_number()));
        } else if ("dynamic".equals(item.getTurntable_use_record_category())) {
            helper.setText(R.id.mTvNum, String.format(TxUiUtils.getString(R.string.turn_ticket_num_lucky), item.getTurntable_use_record_number()));
        } else {
            helper.setText(R.id.mTvNum, String.format(TxUiUtils.getString(R.string.turn_ticket_num), item.getTurntable_use_record_number()));
        }

        final RecyclerView mRecycler = helper.getView(R.id.mRecycler);
        // A null or empty gift list hides the grid. Otherwise a fresh layout manager and adapter
        // replace whatever this recycled row held for an earlier record.
        if (item.getGift_list() != null && item.getGift_list().size() > 0) {
            mRecycler.setVisibility(View.VISIBLE);
            mRecycler.setHasFixedSize(true);
            // Each record gets its own four-column grid, so 6 gifts lay out as a row of 4 and a
            // row of 2.
            mRecycler.setLayoutManager(new TxWrapGridLayoutManager(getContext(), 4));
            final CommRecyclerAdapter mAdapter = new CommRecyclerAdapter() {
                @Override
                protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                    // Skips any position past the end of the gift list, which getItemCount also
                    // reads from the same record.
                    if (position >= item.getGift_list().size()) {
                        return;
                    }
                    FrescoImageView mIvGift = (FrescoImageView) holder.getView(R.id.mIvGift);
                    FrescoConfig.getController(mIvGift, item.getGift_list().get(position).getGift_icon());
                    holder.setTextViewText(R.id.mTvNum, "x" + item.getGift_list().get(position).getGift_number());
                    holder.setGone(R.id.mTvNum, item.getGift_list().get(position).getGiftNumber() > 1);
                }

                @Override
                protected int getLayoutID(int position) {
                    return R.layout.tx_adapter_turn_logs_child;
                }

                @Override
                public int getItemCount() {
                    return item.getGift_list().size();
                }
            };
            mRecycler.setAdapter(mAdapter);
        } else {
            mRecycler.setVisibility(View.GONE);
        }
    }
}
