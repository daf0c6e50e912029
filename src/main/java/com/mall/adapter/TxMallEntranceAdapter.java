/*
 * Binds decoration entries into the tx_adapter_entrance_mall row layout, using the same rules as
 * the shop adapter except that every entry uses the single mIvImg view whatever its category.
 * convert loads the static image and fills in the name and remaining time. It then picks purchase
 * status or price by the constructor's isMine flag, and styles the day label and tick from the
 * check flag. Taps on mIvPreview reach the adapter's child click listener.
 */
package com.mall.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.eldevan.library.R;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.mall.model.TxMallListModel;

import java.util.List;

/**
 * 装扮入口：适配器
 */
public class TxMallEntranceAdapter extends BaseQuickAdapter<TxMallListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Fixed at construction; it decides, for the adapter's whole life, whether rows show ownership
     * status or shop pricing.
     */
    private boolean mIsMine=false;

    /**
     * 构造函数
     *
     * @param mData 数据列表
     */
    public TxMallEntranceAdapter(List<TxMallListModel.DBean.ListBean> mData, boolean isMine) {
        super(R.layout.tx_adapter_entrance_mall, mData);
        mIsMine = isMine;
        addChildClickViewIds(R.id.mIvPreview);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TxMallListModel.DBean.ListBean listBean) {
        FrescoConfig.getControllerMax(baseViewHolder.<FrescoImageView>getView(R.id.mIvImg), listBean.getOrnament_static_img());
        baseViewHolder.setText(R.id.mTvName, listBean.getOrnament_name());
        baseViewHolder.setText(R.id.mTvSurplusTime, listBean.getShow_time());
        SuperTextView mTvDay = baseViewHolder.getView(R.id.mTvDay);
        if (mIsMine) {
            // Null-safe comparison: only the exact value "Y" counts as bought. Such rows show the
            // remaining time and show the have_user label only while isHave_use is true.
            if ("Y".equals(listBean.getBuy())) {
                baseViewHolder.setGone(R.id.mTvSurplusTime, false);
                baseViewHolder.setGone(R.id.mTvCoin, true);
                if (listBean.isHave_use()) {
                    mTvDay.setVisibility(View.VISIBLE);
                    mTvDay.setText(R.string.have_user);
                } else {
                    mTvDay.setVisibility(View.GONE);
                }
            } else {
                mTvDay.setVisibility(View.VISIBLE);
                baseViewHolder.setGone(R.id.mTvSurplusTime, true);
                baseViewHolder.setGone(R.id.mTvCoin, false);
                mTvDay.setText(R.string.have_expired);

                // Price and duration are joined by a slash, so "50" and "15" give "50/15". The
                // digits in %1s and %2s are minimum field widths, not argument positions.
                baseViewHolder.setText(R.id.mTvCoin, String.format("%1s/%2s", listBean.getOrnament_sale_coin(), listBean.getOrnament_effective_day()));
            }
        } else {
            // Shop mode: the remaining time is hidden, the day label shows the effective-day text
            // and the coin view shows the bare sale price.
            baseViewHolder.setGone(R.id.mTvSurplusTime, true);
            baseViewHolder.setGone(R.id.mTvCoin, false);
            mTvDay.setText(listBean.getOrnament_effective_day());
            baseViewHolder.setText(R.id.mTvCoin, listBean.getOrnament_sale_coin());
        }

        // The day label's selected state is the inverse of isCheck, and the tick image is visible
        // only for checked entries.
        if (!listBean.isCheck()) {

            mTvDay.setSolid(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            mTvDay.setSelected(true);
            baseViewHolder.setGone(R.id.mIvSelect, true);
        } else {
            mTvDay.setSolid(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
            mTvDay.setSelected(false);
            baseViewHolder.setGone(R.id.mIvSelect, false);
        }
    }
}
