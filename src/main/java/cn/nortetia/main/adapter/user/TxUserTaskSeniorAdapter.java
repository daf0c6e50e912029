/*
 * Binds senior task rows, each with a reward label and a nested, non-scrolling list of extra
 * sub-tasks that show their progress. An info icon on a sub-task sends that sub-task's detail text
 * to the registered `TaskExplainListener`. The divider is hidden on the last row, as in the
 * regular task list.
 */
package cn.nortetia.main.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.seldarel.model.sign.TxTaskCenterModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserTaskSeniorAdapter extends BaseQuickAdapter<TxTaskCenterModel.DBean.TaskListBean, BaseViewHolder> {

    /**
     * Read only when an info icon is clicked, so it can be set before or after rows are bound;
     * while it is null, clicks do nothing.
     */
    private TaskExplainListener mListener;

    public TxUserTaskSeniorAdapter(List<TxTaskCenterModel.DBean.TaskListBean> data) {
        super(R.layout.tx_adapter_task_senior, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxTaskCenterModel.DBean.TaskListBean item) {
        TextView mTvCoin = helper.getView(R.id.mTvCoin);
        // Categories outside the four listed cases leave `mTvCoin`'s icon and text unchanged. As
        // with any String switch, a null category throws NullPointerException.
        switch (item.getTask_reword_category()) {
            case "dot":
                mTvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tx_icon_money_integral_min, 0, 0, 0);
                mTvCoin.setText("+" + item.getTask_reward_value());
                break;
            case "coin":
                mTvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tx_icon_money_coin_min, 0, 0, 0);
                mTvCoin.setText("+" + item.getTask_reward_value());
                break;
            case "chat_card":
                mTvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tx_icon_task_chat_card, 0, 0, 0);
                // Card counts are parsed as an int and followed by a localized unit string;
                // non-numeric values throw NumberFormatException.
                mTvCoin.setText("+" + Integer.parseInt(item.getTask_reward_value()) + getContext().getString(R.string.zhang));
                break;
            case "accost_card":
                mTvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tx_icon_task_accost_card, 0, 0, 0);
                mTvCoin.setText("+" + Integer.parseInt(item.getTask_reward_value()) + getContext().getString(R.string.zhang));
                break;
            default:
                break;
        }

        RecyclerView mRecycler = helper.getView(R.id.mRecycler);
        // `getExtra_task()` must not be null; an empty list hides the nested view.
        if (item.getExtra_task().isEmpty()) {
            mRecycler.setVisibility(View.GONE);
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            // A nested list that cannot scroll vertically lays out all sub-tasks inside the outer
            // row, so the outer list does the scrolling.
            mRecycler.setHasFixedSize(true);
            mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                //禁止滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecycler.setAdapter(new CommRecyclerAdapter() {

                @Override
                protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                    // Each nested row reads its sub-task by position from the captured item, so
                    // the inner list always reflects the item of the latest bind.
                    holder.setTextViewText(R.id.mTvBottom, item.getExtra_task().get(position).getTask_name());
                    // Shows progress as done over required, for example 2/5.
                    holder.setTextViewText(R.id.mTaskTimeBottom, item.getExtra_task().get(position).getTask_done_num() + "/" + item.getExtra_task().get(position).getTask_finish_times());
                    if (TextUtils.isEmpty(item.getExtra_task().get(position).getTask_detail())) {
                        holder.setGone(R.id.mIvTaskExplain, false);
                    } else {
                        holder.setGone(R.id.mIvTaskExplain, true);
                        // The click reads the detail again at click time and passes it to the
                        // listener.
                        holder.getView(R.id.mIvTaskExplain).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.explain(item.getExtra_task().get(position).getTask_detail());
                                }
                            }

                        });
                    }
                }

                @Override
                public int getItemCount() {
                    return item.getExtra_task().size();
                }

                @Override
                protected int getLayoutID(int position) {
                    return R.layout.tx_adapter_task_senior_extra;
                }

            });
        }
        // With 3 rows, position 2 hides its divider and positions 0 and 1 show it.
        if (helper.getAdapterPosition() == (getDefItemCount() - 1)) {
            helper.setGone(R.id.mViewLine, true);
        } else {
            helper.setGone(R.id.mViewLine, false);
        }
    }

    public void setTaskExplainListener(TaskExplainListener listener) {
        mListener = listener;
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Callback that receives a sub-task's detail text when its info icon is tapped.
     */
    public interface TaskExplainListener {
        void explain(String explain);
    }
}
