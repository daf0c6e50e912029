/*
 * Binds exchange packages to cards. Each card shows the cost in points, the reward with its unit,
 * a badge and an icon. The category string picks the unit, the colour and the icon's size and top
 * margin. Every branch writes all three layout values, because a reused card would otherwise keep
 * another category's size. The changed layout params are applied before the icon is loaded.
 */
package cn.nortetia.main.adapter.account;

import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.account.TxIntegralExchangeListModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxIntegralAdapter extends BaseQuickAdapter<TxIntegralExchangeListModel.DBean.ListBean, BaseViewHolder> {

    public TxIntegralAdapter(List<TxIntegralExchangeListModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_integral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxIntegralExchangeListModel.DBean.ListBean item) {
        // Joins the cost, the point name and the exchange word with no separators. For example,
        // "100", "Pts" and "Exchange" give "100PtsExchange". The width of 1 in "%1s" never pads a
        // non-empty string.
        helper.setText(R.id.mTvIntegral, String.format("%1s%2s%3s", item.getExchange_combo_dot(), TxAppConfigUtil.getInstance().getDotName(), TxUiUtils.getString(R.string.exchange)));
        SuperTextView superTextView = helper.getView(R.id.mTvType);
        FrescoImageView frecoImageView = helper.getView(R.id.mIvImg);
        // The cast requires the image view's parent in this layout to be a RelativeLayout.
        // Otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) frecoImageView.getLayoutParams();
        // "coin" uses the coin name, the intersperse colour and a 48dp icon with a 30dp top
        // margin. "rmb" uses the rmb unit, the hint colour and a 58dp icon with a 24dp margin. Any
        // other category uses the item's own unit with the hint colour and the coin sizes.
        if ("coin".equals(item.getExchange_combo_category())) {
            helper.setText(R.id.mTvMoney, String.format("%1s%2s", item.getExchange_combo_get_value(), TxAppConfigUtil.getInstance().getCoinName()));
            // The badge repeats the reward value after an "x". For example, a value of 50 gives
            // "x50".
            superTextView.setText(String.format("x%1s", item.getExchange_combo_get_value()));
            helper.setTextColor(R.id.mTvMoney, ContextCompat.getColor(getContext(), R.color.main_color_intersperse));
            superTextView.setSolid(ContextCompat.getColor(getContext(), R.color.main_color_intersperse));
            relativeParams.topMargin = TxDimenUtil.dp2px(getContext(), 30);
            relativeParams.width = TxDimenUtil.dp2px(getContext(), 48);
            relativeParams.height = TxDimenUtil.dp2px(getContext(), 48);
        } else if ("rmb".equals(item.getExchange_combo_category())) {
            helper.setText(R.id.mTvMoney, String.format("%1s%2s", item.getExchange_combo_get_value(), TxUiUtils.getString(R.string.rmb_unit)));
            superTextView.setText(String.format("x%1s", item.getExchange_combo_get_value()));
            helper.setTextColor(R.id.mTvMoney, ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
            superTextView.setSolid(ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
            relativeParams.topMargin = TxDimenUtil.dp2px(getContext(), 24);
            relativeParams.width = TxDimenUtil.dp2px(getContext(), 58);
            relativeParams.height = TxDimenUtil.dp2px(getContext(), 58);
        } else {
            helper.setText(R.id.mTvMoney, String.format("%1s%2s", item.getExchange_combo_get_value(), item.getUnit()));
            superTextView.setText(String.format("x%1s", item.getExchange_combo_get_value()));
            helper.setTextColor(R.id.mTvMoney, ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
            superTextView.setSolid(ContextCompat.getColor(getContext(), R.color.main_color_hint_one));
            relativeParams.topMargin = TxDimenUtil.dp2px(getContext(), 30);
            relativeParams.width = TxDimenUtil.dp2px(getContext(), 48);
            relativeParams.height = TxDimenUtil.dp2px(getContext(), 48);
        }
        // Setting the params again makes the view re-layout, so the new size and margin take
        // effect.
        frecoImageView.setLayoutParams(relativeParams);
        FrescoConfig.getSourceImageController(frecoImageView, item.getExchange_combo_icon());
    }
}
