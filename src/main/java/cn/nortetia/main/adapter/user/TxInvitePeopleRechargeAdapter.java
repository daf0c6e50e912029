/*
 * Binds one invited user per row with the avatar, the nickname and a labelled registration time,
 * plus two optional reward blocks, each made of a label and an amount. The recharge and withdraw
 * display values decide separately whether each block is shown. Tapping the avatar opens that
 * user's home page.
 */
package cn.nortetia.main.adapter.user;

import android.view.View;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.seldarel.model.account.TxInvitePeopleModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxInvitePeopleRechargeAdapter extends BaseQuickAdapter<TxInvitePeopleModel.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    public TxInvitePeopleRechargeAdapter(List<TxInvitePeopleModel.DBean.ItemsBean> items) {
        super(R.layout.tx_adapter_invite_people_recharge, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxInvitePeopleModel.DBean.ItemsBean model) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), model.getUser_avatar());
        helper.setText(R.id.mTvName, model.getUser_nickname());
        // The register-time label string is placed directly before the time, formatted as
        // year-month-day hour:minute, with no separator added here.
        helper.setText(R.id.mTvRegisterTime,  TxUiUtils.getString(R.string.register_time_dian)+ TxDateUtils.dateFormat(model.getUser_create_time(), "yyyy-MM-dd HH:mm"));
        // A display value of exactly 0.0 hides both the label and the amount of the first block.
        // Any other value, negative ones included, shows both and writes the recharge register
        // reward.
        if (0.0== model.getRecharge_display()) {
            helper.setGone(R.id.mTvContent1, true);
            helper.setGone(R.id.mTvNum1, true);
        } else {
            helper.setGone(R.id.mTvContent1, false);
            helper.setGone(R.id.mTvNum1, false);
            helper.setText(R.id.mTvNum1,model.getRecharge_register_reward());
        }
        // The second block follows the same rule, using the withdraw display value and the
        // withdraw register reward, independently of the first block.
        if (0.0== model.getWithdraw_display()) {
            helper.setGone(R.id.mTvContent2, true);
            helper.setGone(R.id.mTvNum2, true);
        } else {
            helper.setGone(R.id.mTvContent2, false);
            helper.setGone(R.id.mTvNum2, false);
            helper.setText(R.id.mTvNum2,model.getWithdraw_register_reward());
        }
        // Set again on each bind, so a recycled avatar opens the user currently bound to the row.
        helper.getView(R.id.mIvImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxUserHomeActivity.luncher(getContext(),model.getUser_id());

            }
        });

    }
}
