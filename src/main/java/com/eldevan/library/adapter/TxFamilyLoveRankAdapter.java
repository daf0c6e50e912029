/*
 * Binds the family pairing ranking to a list. Each row holds two users, shown with circular Glide
 * avatars and nicknames, and their shared score. Each nickname is highlighted separately according
 * to that user's VIP flag.
 */
package com.eldevan.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyLoveRankModel;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;

import java.util.List;

/**
 * <pre>
 * @Description: 家族相亲数据
 *
 * </pre>
 */
public class TxFamilyLoveRankAdapter extends BaseQuickAdapter<TxFamilyLoveRankModel.DBean.ListBean, BaseViewHolder> {
    public TxFamilyLoveRankAdapter(List<TxFamilyLoveRankModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_love_rank_item, data);
        // Taps on either avatar are reported as child clicks, so the host can tell which user was
        // chosen.
        addChildClickViewIds(R.id.mIvOther1, R.id.mIvOther2);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxFamilyLoveRankModel.DBean.ListBean item) {
        // The rank shown is the index plus 4; the first item here displays "4".
        helper.setText(R.id.mTvNumber, getData().indexOf(item) + 4 + "");
        FrescoConfig.getGlideCircleHeadController(getContext(), (ImageView) helper.getView(R.id.mIvOther1), item.getBig_user_avatar());
        FrescoConfig.getGlideCircleHeadController(getContext(), (ImageView) helper.getView(R.id.mIvOther2), item.getSmall_user_avatar());
        helper.setText(R.id.mTvName, item.getBig_user_nickname());
        helper.setText(R.id.mTvOtherName, item.getSmall_user_nickname());
        helper.setText(R.id.mTvNum, item.getScore());
        // Each name view is selected only when the matching user's member flag counts as VIP.
        helper.getView(R.id.mTvName).setSelected(TxUserControl.getInstance().userIsVip(item.getBig_user_member_flg()));
        helper.getView(R.id.mTvOtherName).setSelected(TxUserControl.getInstance().userIsVip(item.getSmall_user_member_flg()));
    }
}
