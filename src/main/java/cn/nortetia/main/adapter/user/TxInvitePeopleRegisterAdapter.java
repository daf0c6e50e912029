/*
 * Binds one invited user per row with the avatar, the nickname and a labelled registration time,
 * plus one reward block whose visibility follows the item's display value. Tapping the avatar
 * opens that user's home page.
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

public class TxInvitePeopleRegisterAdapter extends BaseQuickAdapter<TxInvitePeopleModel.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {


    public TxInvitePeopleRegisterAdapter(List<TxInvitePeopleModel.DBean.ItemsBean> items) {
        super(R.layout.tx_adapter_invite_people_register, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxInvitePeopleModel.DBean.ItemsBean model) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), model.getUser_avatar());
        helper.setText(R.id.mTvName, model.getUser_nickname());
        // The register-time label is followed directly by the time, formatted as year-month-day
        // hour:minute.
        helper.setText(R.id.mTvRegisterTime,  TxUiUtils.getString(R.string.register_time_dian)+ TxDateUtils.dateFormat(model.getUser_create_time(), "yyyy-MM-dd HH:mm"));
        // Only a display value of exactly 0.0 hides the label and the amount together. Any other
        // value shows both and writes the recharge register reward into the amount view.
        if (0.0== model.getDisplay()) {
            helper.setGone(R.id.mTvContent, true);
            helper.setGone(R.id.mTvNum, true);
        } else {
            helper.setGone(R.id.mTvContent, false);
            helper.setGone(R.id.mTvNum, false);
            helper.setText(R.id.mTvNum,model.getRecharge_register_reward());
        }
        // Set on every bind, so a recycled row's avatar opens the user now bound to it.
        helper.getView(R.id.mIvImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxUserHomeActivity.luncher(getContext(),model.getUser_id());

            }
        });
    }
}
