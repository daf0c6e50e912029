/*
 * Binds the turntable history ranking. Each row shows a rank badge, the user's avatar and
 * nickname, and a nested horizontal list of the gifts that user won. The rank comes from the
 * holder's adapter position, so rows must already be in ranking order. On every bind the nested
 * list gets a new layout manager and a new adapter, and that adapter reads the row item's gift
 * list directly.
 */
package cn.nortetia.main.turnTable.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.fenronor.entity.TxTurnLuckyListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * @功能: 转盘历史列表adapter
 */
public class TxTurnLuckyListAdapter extends BaseQuickAdapter<TxTurnLuckyListModel.DBean.ListBean, BaseViewHolder> {


    public TxTurnLuckyListAdapter(List<TxTurnLuckyListModel.DBean.ListBean> data) {
        super(R.layout.tx_dapter_lucky_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TxTurnLuckyListModel.DBean.ListBean item) {

        // Positions 0 to 2 show medal images and hide the number text, and every later row does
        // the reverse. Both views are set each time because holders are recycled.
        switch (helper.getAdapterPosition()) {

            case 0:
                helper.setVisible(R.id.mTvRewardList, false);
                helper.setVisible(R.id.mIvReward, true);
                helper.setImageResource(R.id.mIvReward, R.drawable.tx_icon_list_lucky_one);
                break;
            case 1:
                helper.setVisible(R.id.mTvRewardList, false);
                helper.setVisible(R.id.mIvReward, true);
                helper.setImageResource(R.id.mIvReward, R.drawable.tx_icon_list_lucky_two);
                break;
            case 2:
                helper.setVisible(R.id.mTvRewardList, false);
                helper.setVisible(R.id.mIvReward, true);
                helper.setImageResource(R.id.mIvReward, R.drawable.tx_icon_list_lucky_three);
                break;
            default:
                helper.setVisible(R.id.mTvRewardList, true);
                helper.setVisible(R.id.mIvReward, false);
                // The rank is one-based: position 3 shows "4" and position 9 shows "10".
                helper.setText(R.id.mTvRewardList, (helper.getAdapterPosition() + 1) + "");
                break;
        }

        FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());
        helper.setText(R.id.mTvUserName, item.getUser_nickname());
        RecyclerView recyclerView = helper.getView(R.id.mRecycler);
        recyclerView.hasFixedSize();
        //横向布局
        recyclerView.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });

        //设置适配器
        CommRecyclerAdapter adapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_dapter_lucky_list_gift_item;
            }

            @Override
            protected void onBindView(com.hn.library.base.adapter.BaseViewHolder baseViewHolder, int position) {
                // The quantity gets an "x" prefix, so a total_number of 3 shows "x3". The gift at
                // the same position supplies the icon.
                baseViewHolder.setTextViewText(R.id.mTvNum, "x" + item.getGift().get(position).getTotal_number());
                FrescoConfig.getController(((FrescoImageView) baseViewHolder.getView(R.id.mIvGift)), item.getGift().get(position).getTurntable_use_record_gift_icon());
            }

            @Override
            public int getItemCount() {
                // The count is read from the captured row item on each call, so the inner list
                // always matches that row's gift list size.
                return item.getGift().size();
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
