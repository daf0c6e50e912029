/*
 * Draws the seven-day sign-in timeline. Each cell shows its day label, a pill with signed or
 * unsigned text and colours, and a reward icon that is chosen by the adapter-wide mIsGirl flag
 * rather than by the item.
 */
package cn.nortetia.main.adapter.sign;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.nortetia.main.model.sign.TxSignProcessDayBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xg.shuimi.R;

import java.util.List;

/**
 * @des 七天签到时间轴适配器
 */
public class TxSignProcessDayAdapter extends BaseQuickAdapter<TxSignProcessDayBean, BaseViewHolder> {
    private boolean mIsGirl;

    public TxSignProcessDayAdapter(@Nullable List<TxSignProcessDayBean> data) {
        super(R.layout.tx_item_sign_process_day, data);
    }

    /**
     * Rebinds every row only when the flag actually changes, so repeated calls with the same value
     * do no work.
     */
    public void setGirl(boolean girl) {
        if (mIsGirl == girl) return;
        mIsGirl = girl;
        notifyDataSetChanged();
    }

    public boolean isGirl() {
        return mIsGirl;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxSignProcessDayBean item) {
        LinearLayout mLlPill = helper.getView(R.id.mLlPill);
        TextView mTvSignStatus = helper.getView(R.id.mTvSignStatus);
        TextView mTvDayLabel = helper.getView(R.id.mTvDayLabel);
        ImageView mIvCoin = helper.getView(R.id.mIvCoin);

        mTvDayLabel.setText(item.getDayLabel());
        // 按用户性别切换底部奖励图标：男金币、女奖品礼物盒
        mIvCoin.setImageResource(mIsGirl ? R.drawable.tx_ic_sign_gift : R.drawable.tx_icon_money_coin);

        // Signed cells get the signed pill, red status text, a dark label and a fully opaque icon.
        // Unsigned cells get grey label text and an icon at 0.45 alpha. Both branches set every
        // styled view, so recycled cells keep no leftover state.
        if (item.isSigned()) {
            mLlPill.setBackgroundResource(R.drawable.tx_shape_sign_pill_signed);
            mTvSignStatus.setText("已签");
            mTvSignStatus.setTextColor(0xFFE53935);
            mTvDayLabel.setTextColor(0xFF333333);
            mIvCoin.setAlpha(1f);
        } else {
            mLlPill.setBackgroundResource(R.drawable.tx_shape_sign_pill_unsigned);
            mTvSignStatus.setText("未签");
            mTvSignStatus.setTextColor(0xFF333333);
            mTvDayLabel.setTextColor(0xFF999999);
            mIvCoin.setAlpha(0.45f);
        }
    }

}
