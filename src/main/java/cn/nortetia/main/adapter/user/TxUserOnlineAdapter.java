/*
 * Binds rows that each group online users under a relative time label, with the users' names in a
 * nested flow-layout list. Tapping a name opens that user's home page. Every bind builds a new
 * nested adapter, and the `adapter` field keeps only the most recent one.
 */
package cn.nortetia.main.adapter.user;

import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.model.TxOnlineUserModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxFlowLayoutManager;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserOnlineAdapter extends BaseQuickAdapter<TxOnlineUserModel, BaseViewHolder> {

    private CommRecyclerAdapter adapter;

    public TxUserOnlineAdapter(List<TxOnlineUserModel> data) {
        super(R.layout.tx_adapter_online_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxOnlineUserModel item) {
        // A new layout manager and adapter are set on each bind, so a recycled row shows only the
        // current item's names.
        RecyclerView recyclerView = helper.getView(R.id.mRecycler);
        recyclerView.setLayoutManager(new TxFlowLayoutManager());
        adapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                holder.setTextViewText(R.id.mTvName, item.getList().get(position).getName());
            }

            @Override
            public int getItemCount() {
                return item.getList().size();
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_online_user_item;
            }
        };
        adapter.setOnItemClickListener(position -> {
            // Positions at or beyond the list size are ignored before the list lookup.
            if (position >= item.getList().size()) {
                return;
            }
            TxUserHomeActivity.luncher(getContext(), item.getList().get(position).getUserID());
        });
        recyclerView.setAdapter(adapter);
        helper.setText(R.id.mTvTime, getTimeFormat(item.getTime()));
    }

    /**
     * Turns the time elapsed since `time`, in milliseconds, into a relative label. A difference of
     * 150,000 ms gives `minutes` = 150 (whole seconds) and `min` = 2, so the label is "2 minutes
     * ago". A difference of 10,800,000 ms gives `min` = 180 and `hours` = 3. A difference of 25
     * hours gives `days` = 1, while exactly 24 hours still shows as 24 hours.
     */
    private String getTimeFormat(long time) {
        long system = System.currentTimeMillis();
        time = system - time;
        // divide while still a long so that differences of many days don't overflow an int
        long minutes = time / 1000;
        int min = (int) minutes / 60;
        // Differences of up to one minute, and future times whose difference is negative, all
        // return the fixed literal.
        if (min <= 1) {
            return "1分钟前";
        }
        if (min < 60) {
            return String.format(getContext().getString(R.string.how_minute_ago), min + "");
        }

        int hours = min / 60;
        if (hours > 24) {
            int days = hours / 24;
            return String.format(getContext().getString(R.string.how_days_ago), days + "");
        }

        return String.format(getContext().getString(R.string.how_hour_ago), hours + "");
    }
}
