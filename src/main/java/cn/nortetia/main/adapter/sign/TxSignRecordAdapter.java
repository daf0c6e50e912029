/*
 * Binds each sign-in record row by copying the bean's date, reward and status strings straight
 * into three text views. No formatting happens here, so the bean must already hold display-ready
 * text.
 */
package cn.nortetia.main.adapter.sign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.nortetia.main.model.sign.TxSignRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xg.shuimi.R;

import java.util.List;

/**
 * @des 签到页签到记录列表适配器
 */
public class TxSignRecordAdapter extends BaseQuickAdapter<TxSignRecordBean, BaseViewHolder> {

    public TxSignRecordAdapter(@Nullable List<TxSignRecordBean> data) {
        super(R.layout.tx_item_sign_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxSignRecordBean item) {
        helper.setText(R.id.mTvRecordDate, item.getDate());
        helper.setText(R.id.mTvRecordReward, item.getReward());
        helper.setText(R.id.mTvRecordStatus, item.getStatus());
    }

}
