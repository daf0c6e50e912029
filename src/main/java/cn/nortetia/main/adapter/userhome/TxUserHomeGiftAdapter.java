/*
 * Binds received-gift entries with logo, count and name, and draws a separator on some positions.
 * Gifts marked as not lit are greyed out. Both the grey-out and its reversal are applied on every
 * bind, so recycled rows switch cleanly between the two looks.
 */
package cn.nortetia.main.adapter.userhome;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.TxUserHomeModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserHomeGiftAdapter extends BaseQuickAdapter<TxUserHomeModel.DBean.UserGiftGetDataBean.DataBean, BaseViewHolder> {
    public TxUserHomeGiftAdapter(List<TxUserHomeModel.DBean.UserGiftGetDataBean.DataBean> mList) {
        super(R.layout.tx_adapter_user_home_gift, mList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxUserHomeModel.DBean.UserGiftGetDataBean.DataBean item) {
        FrescoConfig.getSourceImageController((FrescoImageView) helper.getView(R.id.mIvImg), item.getGift_logo());
        // The count gets an x prefix, so 5 becomes "x5".
        helper.setText(R.id.mTvNum, "x" + item.getGift_number());
        helper.setText(R.id.mTvName, item.getGift_name());
        // Position 0 always shows the separator. Later positions hide it when divisible by three,
        // so positions 3 and 6 hide it while 1, 2, 4 and 5 show it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.mViewLine, false);
        } else {
            helper.setGone(R.id.mViewLine, helper.getAdapterPosition() % 3 == 0);
        }
        // Only the exact value "N" greys the gift. Any other value, null included, takes the lit
        // branch.
        if ("N".equals(item.getGift_light())) {
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 turns the matrix into a full greyscale conversion of the logo.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ((FrescoImageView) helper.getView(R.id.mIvImg)).setColorFilter(filter);
            // The texts' selected state follows the lit flag, so any state-dependent styling in
            // the row layout can track it.
            helper.getView(R.id.mTvNum).setSelected(false);
            helper.getView(R.id.mTvName).setSelected(false);
        } else {
            ((FrescoImageView) helper.getView(R.id.mIvImg)).clearColorFilter();
            helper.getView(R.id.mTvNum).setSelected(true);
            helper.getView(R.id.mTvName).setSelected(true);
        }

    }

}
