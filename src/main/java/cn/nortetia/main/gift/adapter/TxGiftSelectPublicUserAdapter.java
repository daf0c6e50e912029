/*
 * Shows room users as selectable rows with avatar, nickname and a select icon whose selected state
 * mirrors each bean's check flag. The icon is registered as a child click view, so the owner of
 * the adapter handles taps on it to toggle selection.
 */
package cn.nortetia.main.gift.adapter;

import cn.nortetia.main.gift.bean.TxRoomUserSelectModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

import java.util.List;

public class TxGiftSelectPublicUserAdapter extends BaseQuickAdapter<TxRoomUserSelectModel.DBean.ListBean, BaseViewHolder> {
    public TxGiftSelectPublicUserAdapter(List<TxRoomUserSelectModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_gift_select_user, data);
        addChildClickViewIds(R.id.mIvSelect);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxRoomUserSelectModel.DBean.ListBean item) {
        FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg), item.getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        // Only the icon's selected state changes with the check flag; the row layout stays the
        // same.
        holder.getView(R.id.mIvSelect).setSelected(item.isCheck());
    }
}
