/*
 * Binds one invited user per row: the avatar, which is replaced by the default head when the
 * user's login is forbidden, the user number, the nickname and the account creation time. Tapping
 * the avatar opens that user's home page.
 */
package cn.nortetia.main.adapter.user;

import android.view.View;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.TxDateUtils;
import com.seldarel.model.user.TxInviteAwardModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxInvitePeopleAdapter extends BaseQuickAdapter<TxInviteAwardModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public TxInvitePeopleAdapter(List<TxInviteAwardModel.DBean.ListBean> items) {
        super(R.layout.tx_adapter_invite_people,items);
    }

    @Override
    protected void convert(BaseViewHolder holder,  TxInviteAwardModel.DBean.ListBean item) {
        if ("Y".equals(item.getUser_login_forbid_flg())) {
            FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg), R.drawable.default_head_max);
        } else {
            FrescoConfig
                    .getHeadController((FrescoImageView) holder.getView(R.id.mIvImg), item.getUser_avatar());
        }
        holder.setText(R.id.mTvUserNumber, item.getUser_number());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        // The creation time is formatted as year-month-day hour:minute and placed in the mTvCoin
        // view.
        holder.setText(R.id.mTvCoin, TxDateUtils.dateFormat(item.getUser_create_time(), "yyyy-MM-dd HH:mm"));
        // The listener is set again on every bind, replacing the one from the view's previous
        // item, so a recycled avatar always opens the user currently bound to the row.
        holder.getView(R.id.mIvImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TxUserHomeActivity.luncher(getContext(),item.getUser_id());

            }
        });
    }
}
