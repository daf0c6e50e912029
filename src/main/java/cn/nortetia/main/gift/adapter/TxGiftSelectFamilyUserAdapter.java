/*
 * Shows family members as selectable rows with avatar, nickname, check state and role label. The
 * select icon is registered as a child click view, so taps on it reach BaseQuickAdapter's
 * child-click listener rather than the row's.
 */
package cn.nortetia.main.gift.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.entity.model.TxFamilyMemberModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

import java.util.List;

public class TxGiftSelectFamilyUserAdapter extends BaseQuickAdapter<TxFamilyMemberModel.DBean.ListBean, BaseViewHolder> {
    public TxGiftSelectFamilyUserAdapter(List<TxFamilyMemberModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_gift_select_user, data);
        addChildClickViewIds(R.id.mIvSelect);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxFamilyMemberModel.DBean.ListBean item) {
        FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg), item.getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        // The icon's selected state mirrors the bean's check flag, so toggling the flag and
        // redrawing the row updates the icon.
        holder.getView(R.id.mIvSelect).setSelected(item.isCheck());


        // "patriarch" and "deputy" each get their own visible label; any other role, including
        // null, hides the label, and the member text is set only on the hidden view.
        if ("patriarch".equals(item.getFamily_user_role())) {
            holder.setText(R.id.mTvType, R.string.shaikh);
            holder.setGone(R.id.mTvType, false);
        } else if ("deputy".equals(item.getFamily_user_role())) {
            holder.setText(R.id.mTvType, R.string.shaikh_lost);
            holder.setGone(R.id.mTvType, false);
        } else {
            holder.setGone(R.id.mTvType, true);
            holder.setText(R.id.mTvType, R.string.member);
        }
    }
}
