/*
 * Fills one row of the love ranking, where each entry pairs two users. convert writes the rank
 * number, both circular avatars and nicknames, the intimacy label with its value and a VIP
 * highlight for each user. Taps on either avatar are reported through the base adapter's
 * child-click mechanism.
 */
package cn.nortetia.main.userrank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.rank.TxRankModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 排行榜适配器
 */

public class TxRankLoveAdapter extends BaseQuickAdapter<TxRankModel.DBean.ListBean, BaseViewHolder> {

    /**
     * Stored from the constructor; convert does not read it.
     */
    private String mRankType;

    public TxRankLoveAdapter(List<TxRankModel.DBean.ListBean> data, String rankType) {
        super(R.layout.tx_adapter_room_rank, data);
        this.mRankType = rankType;
        // Both avatars are registered, so a child-click listener must check the view id to know
        // which user was tapped.
        addChildClickViewIds(R.id.mIvOther1, R.id.mIvOther2);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxRankModel.DBean.ListBean item) {

        // Same numbering as the wealth and charm list: index 0 shows "4"; equal entries get the
        // number of the first match.
        holder.setText(R.id.mTvNumber, (getData().indexOf(item) + 4) + "");
        FrescoConfig.getGlideCircleHeadController(getContext(), (ImageView) holder.getView(R.id.mIvOther1), item.getBig_user_avatar());
        FrescoConfig.getGlideCircleHeadController(getContext(), (ImageView) holder.getView(R.id.mIvOther2), item.getSmall_user_avatar());
        holder.setText(R.id.mTvName, item.getBig_user_nickname());
        holder.setText(R.id.mTvOtherName, item.getSmall_user_nickname());
        // The value is appended directly after the localized intimacy label, with no separator
        // added here.
        holder.setText(R.id.mTvNum, TxUiUtils.getString(R.string.intimacy)+item.getIntimacy());
        // Each name's selected state follows that user's own member flag, so the two users in a
        // row are highlighted independently.
        holder.getView(R.id.mTvName).setSelected(TxUserControl.getInstance().userIsVip(item.getBig_user_member_flg()));
        holder.getView(R.id.mTvOtherName).setSelected(TxUserControl.getInstance().userIsVip(item.getSmall_user_member_flg()));
    }


}
