/*
 * Binds the turntable grid, where each item's type picks one of the two layouts registered in the
 * constructor. Gift cells show a name and an icon and change background according to the press
 * flag. The special cell only changes its background and the colour of its ticket text. A press
 * highlight appears only if isPress is true when the item is bound.
 */
package cn.nortetia.main.turnTable.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.fenronor.entity.TxTurnDateModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * @功能: 转盘礼物
 */
public class TxTurnLuckyAdapter extends BaseMultiItemQuickAdapter<TxTurnDateModel.DBean.TurntableBean, BaseViewHolder> {

    public TxTurnLuckyAdapter(List<TxTurnDateModel.DBean.TurntableBean> data) {
        super(data);
        //1: 礼物，2: 中间特殊项
        addItemType(1, R.layout.tx_dapter_item_turn_gift);
        addItemType(2, R.layout.tx_dapter_item_turn_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxTurnDateModel.DBean.TurntableBean item) {
        // Any type other than 2, not only 1, is bound as a gift cell, so that layout must contain
        // mTvGiftName, mIvImg and mRlLucky.
        if (item.getItemType() != 2) {
                helper.setText(R.id.mTvGiftName, item.getTurntable_detail_extra_name());
                FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvImg), item.getTurntable_detail_extra_icon());
                // Both branches set the background explicitly because recycled holders keep the
                // previous item's background.
                if (item.isPress()) {
                    helper.setBackgroundResource(R.id.mRlLucky, R.drawable.tx_icon_lucky_item_press);
                } else {
                    helper.setBackgroundResource(R.id.mRlLucky, R.drawable.tx_icon_lucky_item_gift);
                }
        } else {

                // The middle cell follows isFenroNor: lucky uses white ticket text, otherwise the
                // luxury background and comm_color_unread.
                if(item.isFenroNor()){
                        //幸运
                    helper.setBackgroundResource(R.id.mRlLucky, R.drawable.tx_icon_lucky_middle);
                    helper.setTextColor(R.id.mTvOneTicket, ContextCompat.getColor(getContext(), R.color.white));

                }else {
                    helper.setBackgroundResource(R.id.mRlLucky, R.drawable.tx_icon_luxury_middle);
                    helper.setTextColor(R.id.mTvOneTicket, ContextCompat.getColor(getContext(), R.color.comm_color_unread));

                }

        }
    }
}
