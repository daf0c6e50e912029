/*
 * Binds one entry of an invite ranking list: the avatar, which shows the default head when login
 * is forbidden, the nickname and a rank number derived from the item's position in the adapter
 * data. The first three ranks each get their own colour, and all later ranks share a fourth.
 */
package cn.nortetia.main.adapter.user;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.account.TxInviteDataModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxInviteRankAdapter extends BaseQuickAdapter<TxInviteDataModel.DBean.InviteRankingBean, BaseViewHolder> implements LoadMoreModule {


    public TxInviteRankAdapter(List<TxInviteDataModel.DBean.InviteRankingBean> items) {
        super(R.layout.tx_adapter_invite_friend_rank, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxInviteDataModel.DBean.InviteRankingBean model) {
        if ("Y".equals(model.getUser_login_forbid_flg())) {
            FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvImg), R.drawable.default_head_max);
        } else {
            FrescoConfig
                    .getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), model.getUser_avatar());
        }
        helper.setText(R.id.mTvName, model.getUser_nickname());
        // Left-to-right evaluation makes indexOf(model)+1 an int addition before the string
        // concatenation. Index 0 therefore shows "1" rather than "01".
        helper.setText(R.id.mTvRank, getData().indexOf(model)+1 + "");
        // Indexes 0, 1 and 2 get the first, second and third rank colours. Every later index, for
        // example 3 for rank 4, falls to the default and gets the fourth colour.
        switch (getData().indexOf(model)){
            case 0:
                helper.setTextColor(R.id.mTvRank, ContextCompat.getColor(getContext(), R.color.invite_rank_1));
                break;
            case 1:
                helper.setTextColor(R.id.mTvRank, ContextCompat.getColor(getContext(), R.color.invite_rank_2));
                break;
            case 2:
                helper.setTextColor(R.id.mTvRank, ContextCompat.getColor(getContext(), R.color.invite_rank_3));
                break;
                default:
                    helper.setTextColor(R.id.mTvRank, ContextCompat.getColor(getContext(), R.color.invite_rank_4));
                    break;

        }
    }
}
