/*
 * Binds the family vault tasks to a list. Each row shows the task's icon, name and divided share,
 * together with a status button. The button's text, selected state and background reflect whether
 * the reward has been collected. The status button is a child click target, so the host decides
 * what a tap does.
 */
package com.eldevan.library.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyCoffersTaskModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;

import java.util.List;

/**
 * <pre>
 * @Description: 金库任务数据
 *
 * </pre>
 */
public class TxFamilyCoffersTaskAdapter extends BaseQuickAdapter<TxFamilyCoffersTaskModel.DBean.ListBean, BaseViewHolder> {
    public TxFamilyCoffersTaskAdapter(List<TxFamilyCoffersTaskModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_family_coffers_task, data);
        // Only the status button reports child clicks.
        addChildClickViewIds(R.id.mTvState);
    }
    @Override
    protected void convert(BaseViewHolder helper, TxFamilyCoffersTaskModel.DBean.ListBean item) {
        FrescoConfig.getSourceImageController((FrescoImageView) helper.getView(R.id.mIvImg), item.getFamily_vault_task_icon());
        helper.setText(R.id.mTvTitle, item.getFamily_vault_task_name());
        // The share value is the first format argument and a literal percent sign the second, so
        // the resource string supplies both placeholders.
        helper.setText(R.id.mTvContent, String.format(TxUiUtils.getString(R.string.family_coffers_add_task_proportion), item.getFamily_vault_task_divided(), "%"));
        TextView textView = helper.getView(R.id.mTvState);
        // Only "N" counts as unfinished; any other value, including null, is shown as finished
        // with the grey background.
        if ("N".equals(item.getReward_flg())) {
            textView.setText(R.string.task_to_finish);
            textView.setSelected(false);
            textView.setBackgroundResource(R.drawable.tx_shape_hintone_max);
        } else {
            textView.setText(R.string.task_have_finish);
            textView.setSelected(true);
            textView.setBackgroundResource(R.drawable.tx_shape_ccc_max);
        }
    }
}
