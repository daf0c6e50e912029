/*
 * Binds the full gift list, which supports load-more: logo, count with an x prefix, and name.
 * Unlit gifts are drawn in greyscale with dimmed text. Both looks are set in full on every bind,
 * so a recycled row never keeps the other state.
 */
package cn.nortetia.main.adapter.userhome;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.user.TxUserHomeGiftAllModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserHomeGiftAllAdapter extends BaseQuickAdapter<TxUserHomeGiftAllModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public TxUserHomeGiftAllAdapter(List<TxUserHomeGiftAllModel.DBean.ListBean> mList) {
        super(R.layout.tx_adapter_user_home_gift_all, mList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxUserHomeGiftAllModel.DBean.ListBean item) {
        FrescoConfig.getSourceImageController((FrescoImageView) helper.getView(R.id.mIvImg), item.getGift_logo());
        helper.setText(R.id.mTvNum, "x" + item.getGift_number());
        helper.setText(R.id.mTvName, item.getGift_name());
        // Only the exact value "N" counts as unlit. Null or any other value shows the lit colours.
        if ("N".equals(item.getGift_light())) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ((FrescoImageView) helper.getView(R.id.mIvImg)).setColorFilter(filter);
            // Same colour as the lit branch but with alpha 0x55 instead of 0xFF, which is 85 of
            // 255, about one third opacity.
            helper.setTextColor(R.id.mTvNum, 0x55FFDCA4);
            helper.setTextColor(R.id.mTvName, 0x55FFDCA4);
        } else {
            ((FrescoImageView) helper.getView(R.id.mIvImg)).clearColorFilter();
            // Lit rows clear any greyscale filter left by a recycled unlit row and use the fully
            // opaque colour.
            helper.setTextColor(R.id.mTvNum, 0xFFFFDCA4);
            helper.setTextColor(R.id.mTvName, 0xFFFFDCA4);
        }

    }

}
