/*
 * Binds coin ledger entries to rows of the shared bill layout, adding a date header above the
 * first entry of each day. Each bind sets the row's header, amount, time and description text in
 * full, because the list reuses rows for other entries. Styled text is built first. If building it
 * throws, the row falls back to plain text. The status label is always hidden here.
 */
package cn.nortetia.main.adapter.account;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.utils.time.TxDateUtils;
import com.seldarel.model.account.TxCoinBillModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxCoinBillAdapter extends BaseQuickAdapter<TxCoinBillModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Registers the description view for child clicks, so a listener set on this adapter receives
     * taps on that text.
     */
    public TxCoinBillAdapter(List<TxCoinBillModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_recharge_bill, data);
        addChildClickViewIds(R.id.mTvContent);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxCoinBillModel.DBean.ListBean item) {
        holder.setGone(R.id.mTvState, true);
        holder.setTextColor(R.id.mTvState, ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
        // The header shows on row 0 and wherever show_date differs from the previous row. For
        // example, dates A, A, B show headers on rows 0 and 2. This assumes the list is grouped by
        // date. A null show_date on the previous row throws here, outside any try block.
        if (getData().indexOf(item) == 0) {
            holder.setGone(R.id.mTvTitle, false);
        } else {
            if (getData().get(getData().indexOf(item) - 1).getShow_date().equals(item.getShow_date())) {
                holder.setGone(R.id.mTvTitle, true);
            } else {
                holder.setGone(R.id.mTvTitle, false);
            }
        }
        holder.setText(R.id.mTvTitle, item.getShow_date());
        holder.setText(R.id.mTvCoin, item.getUser_coin_log_coin() + "");
        holder.setText(R.id.mTvTime, TxDateUtils.dateFormat(item.getUser_coin_log_create_time(), "HH:mm:ss"));
        try {
            // Builds "amount name". With amount "120" and name "Coins" this gives "120 Coins":
            // characters 0–3 at 14dp and 4–9 at 12dp. A null amount throws when its length is
            // read, and the catch below then sets the plain string.
            Spannable WordtoSpan = new SpannableString(item.getUser_coin_log_coin() + " " + TxAppConfigUtil.getInstance().getCoinName());
            WordtoSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, item.getUser_coin_log_coin().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), WordtoSpan.length() - TxAppConfigUtil.getInstance().getCoinName().length(), WordtoSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.mTvCoin, WordtoSpan);
        } catch (Exception e) {
            holder.setText(R.id.mTvCoin, item.getUser_coin_log_coin() + " " + TxAppConfigUtil.getInstance().getCoinName());
        }
        try {
            // The remark is a format template. When a target word exists and the template has
            // "%1s", the word is inserted and coloured black. The span starts at the first "%" in
            // the template. For example, "Sent to %1s" with "abc" colours characters 8–11.
            if (!TextUtils.isEmpty(item.getUser_coin_log_target_word()) && item.getUser_coin_log_remark().contains("%1s")) {
                SpannableString spannableString = new SpannableString(String.format(item.getUser_coin_log_remark(), item.getUser_coin_log_target_word()));
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_black)), item.getUser_coin_log_remark().indexOf("%"), item.getUser_coin_log_remark().indexOf("%") + item.getUser_coin_log_target_word().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.mTvContent, spannableString);
            } else {
                // Formatting with an empty string removes any placeholder. A null remark or a bad
                // template ends in the catch, which shows the remark unformatted.
                holder.setText(R.id.mTvContent, String.format(item.getUser_coin_log_remark(), ""));
            }
        } catch (Exception e) {
            holder.setText(R.id.mTvContent, item.getUser_coin_log_remark());
        }
    }
}
