/*
 * Binds task-center rows, each with an icon, a title, an optional bold subtitle, a reward label, a
 * state button and a divider. The reward category picks the icon and the number format. The reward
 * flag picks the button's text, selection and background. Taps on the state button are reported
 * through the adapter's child-click mechanism.
 */
package cn.nortetia.main.adapter.user;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.model.sign.TxTaskCenterModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserTaskAdapter extends BaseQuickAdapter<TxTaskCenterModel.DBean.TaskListBean, BaseViewHolder> {

    public TxUserTaskAdapter(List<TxTaskCenterModel.DBean.TaskListBean> data) {
        super(R.layout.tx_adapter_user_task, data);
        // Registering `mTvState` makes taps on the state button reach the host's child-click
        // listener instead of the row click.
        addChildClickViewIds(R.id.mTvState);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxTaskCenterModel.DBean.TaskListBean item) {
        FrescoConfig.getSourceImageController((FrescoImageView) helper.getView(R.id.mIvImg), item.getTask_icon());
        helper.setText(R.id.mTvTitle, item.getTask_name());
        // An empty bold name hides the subtitle line, so recycled rows do not show stale text.
        if (TextUtils.isEmpty(item.getTask_name_Bold())) {
            helper.setGone(R.id.mTvContent, true);
        } else {
            helper.setGone(R.id.mTvContent, false);
            helper.setText(R.id.mTvContent, item.getTask_name_Bold());
        }
        TxSkinTextView mTvCoin = helper.getView(R.id.mTvCoin);
        // The category is switched on as a String, so it must not be null, or Java throws
        // NullPointerException. Unknown categories fall to the coin icon.
        switch (item.getTask_reward_category()) {
            case "dot":
                mTvCoin.setLeftDrawable(R.drawable.tx_icon_money_integral_min);
                mTvCoin.setText("+" + item.getTask_reward_value());
                break;
            case "coin":
                mTvCoin.setLeftDrawable(R.drawable.tx_icon_money_coin_min);
                mTvCoin.setText("+" + item.getTask_reward_value());
                break;
            case "chat_card":
                mTvCoin.setLeftDrawable(R.drawable.tx_icon_task_chat_card);
                // Card rewards are parsed as an int, so "03" shows as "+3" plus the unit suffix,
                // and a non-numeric value throws NumberFormatException.
                mTvCoin.setText("+" + Integer.parseInt(item.getTask_reward_value()) + "张");
                break;
            case "accost_card":
                mTvCoin.setLeftDrawable(R.drawable.tx_icon_task_accost_card);
                mTvCoin.setText("+" + Integer.parseInt(item.getTask_reward_value()) + "张");
                break;
            default:
                mTvCoin.setLeftDrawable(R.drawable.tx_icon_money_coin_min);
                mTvCoin.setText("+" + item.getTask_reward_value());
                break;
        }

        TextView mTvState = helper.getView(R.id.mTvState);
        // Only "Y" and "N" are matched; null or any other value falls to the claimable state.
        if ("Y".equals(item.getReward_flg())) {//领取了
            mTvState.setText(R.string.task_finish);
            mTvState.setSelected(false);
            mTvState.setBackgroundResource(R.drawable.tx_shape_ccc_max);
        } else if ("N".equals(item.getReward_flg())) {//去完成
            mTvState.setText(R.string.task_to_finish);
            mTvState.setSelected(true);
            mTvState.setBackgroundResource(R.drawable.tx_shape_stork_main_tra_max);
        } else {//领取
            mTvState.setText(R.string.task_can_get);
            mTvState.setSelected(false);
            mTvState.setBackgroundResource(R.drawable.tx_shape_main_max);
        }

        // Hides the divider on the last data row; with 5 tasks, the row at adapter position 4 has
        // no line.
        if (helper.getAdapterPosition() == (getDefItemCount() - 1)) {
            helper.setGone(R.id.mViewLine, true);
        } else {
            helper.setGone(R.id.mViewLine, false);
        }
    }

    /**
     * Delegates to the base count, which the last-row check in `convert` compares against.
     */
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
}
