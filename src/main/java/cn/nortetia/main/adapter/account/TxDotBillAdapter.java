/*
 * Binds point ledger entries to the shared bill layout, grouping them under per-day headers as the
 * coin adapter does. It also shows an exchange status and a reason line. Every view is reset or
 * set on each bind, because rows are reused. Status and reason are decided first, and the header,
 * amount and description follow. Amount and description use styled text and fall back to plain
 * text if styling throws.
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
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.seldarel.model.account.TxDotBillModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxDotBillAdapter extends BaseQuickAdapter<TxDotBillModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public TxDotBillAdapter(List<TxDotBillModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_recharge_bill, data);
        addChildClickViewIds(R.id.mTvContent);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxDotBillModel.DBean.ListBean item) {
        // The reason line is hidden and given its default colour before the status checks, so a
        // reused row does not keep the last entry's reason.
        holder.setGone(R.id.mTvReason, true);
        holder.setTextColor(R.id.mTvReason, ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
        // The status codes are Y, C and N. Any other non-empty code makes the label visible
        // without setting its text or colour here. An empty status hides the label.
        if (!TextUtils.isEmpty(item.getWithdraw_check_status())) {
            holder.setGone(R.id.mTvState, false);
            switch (item.getWithdraw_check_status()) {
                case "Y":
                    holder.setText(R.id.mTvState, TxUiUtils.getString(R.string.successful_exchange));
                    holder.setTextColor(R.id.mTvState, ContextCompat.getColor(getContext(), R.color.main_color_hint_two));
                    break;
                case "C":
                    holder.setText(R.id.mTvState, TxUiUtils.getString(R.string.in_the_process));
                    holder.setTextColor(R.id.mTvState, ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
                    break;
                // A failed exchange shows both the status and the remark as a reason, in the hint
                // colour.
                case "N":
                    holder.setText(R.id.mTvState, TxUiUtils.getString(R.string.exchange_failure));
                    holder.setGone(R.id.mTvReason, false);
                    holder.setText(R.id.mTvReason, item.getWithdraw_log_remark());
                    holder.setTextColor(R.id.mTvReason, ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
                    holder.setTextColor(R.id.mTvState, ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
                    break;
            }
        } else {
            holder.setGone(R.id.mTvState, true);
        }
        // Any non-empty remark shows the reason line whatever the status. For Y or C it keeps the
        // default colour set above. For N it keeps the hint colour.
        if (!TextUtils.isEmpty(item.getWithdraw_log_remark())) {
            holder.setGone(R.id.mTvReason, false);
            holder.setText(R.id.mTvReason, item.getWithdraw_log_remark());
        }
        // The header shows on the first row and wherever show_date changes from the previous row.
        // This assumes entries are grouped by date, and the previous row's show_date must not be
        // null.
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
        holder.setText(R.id.mTvCoin, item.getDot() + "");
        holder.setText(R.id.mTvTime, TxDateUtils.dateFormat(item.getCreate_time(), "HH:mm:ss"));
        try {
            // Builds "points name", with the points at 14dp and the name at 12dp. For example, "50
            // Pts" gives 0–2 at 14dp and 3–6 at 12dp. A null point value throws on the length call
            // and falls back to plain text.
            Spannable WordtoSpan = new SpannableString(item.getDot() + " " + TxAppConfigUtil.getInstance().getDotName());
            WordtoSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, item.getDot().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), WordtoSpan.length() - TxAppConfigUtil.getInstance().getDotName().length(), WordtoSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.mTvCoin, WordtoSpan);
        } catch (Exception e) {
            holder.setText(R.id.mTvCoin, item.getDot() + " " + TxAppConfigUtil.getInstance().getDotName());
        }
        try {
            // A first exchange gets the hint colour for the description and others get the light
            // black. A target word inserted below is still coloured black by its span.
            if ("Y".equals(item.getFirst_exchange())) {
                holder.setTextColor(R.id.mTvContent, ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
            } else {
                holder.setTextColor(R.id.mTvContent, ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
            }
            // category_name works as a template. The target word replaces "%1s", and the span
            // starts at the template's first "%" and is as long as the word. Without a word,
            // formatting with "" removes the placeholder. Exceptions show the raw category name.
            if (!TextUtils.isEmpty(item.getTarget_word()) && item.getCategory_name().contains("%1s")) {
                SpannableString spannableString = new SpannableString(String.format(item.getCategory_name(), item.getTarget_word()));
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_black)), item.getCategory_name().indexOf("%"), item.getCategory_name().indexOf("%") + item.getTarget_word().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.mTvContent, spannableString);
            } else {
                holder.setText(R.id.mTvContent, String.format(item.getCategory_name(), ""));
            }
        } catch (Exception e) {
            holder.setText(R.id.mTvContent, item.getCategory_name());
        }
    }
}
