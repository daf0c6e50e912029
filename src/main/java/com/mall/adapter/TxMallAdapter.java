/*
 * Binds each decoration shop entry into the tx_adapter_mall row layout, for a paged list that
 * supports load-more. BaseQuickAdapter calls convert once for each row it shows. convert picks the
 * image view by ornament category and fills in the name and remaining time. It then chooses price
 * or purchase-status text by whether the list shows the user's own items, and finally styles the
 * row by the entry's check flag. The mIsMine flag is fixed at construction, so a given adapter
 * only ever runs one of the two pricing branches.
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
 * 商城装扮布局：适配器
 */
public class TxMallAdapter extends BaseQuickAdapter<TxMallListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set from the constructor; when true, convert shows purchase status (bought, in use, expired)
     * instead of the plain price and duration.
     */
    private boolean mIsMine=false;

    /**
     * 构造函数
     *
     * @param mData 数据列表
     */
    public TxMallAdapter(List<TxMallListModel.DBean.ListBean> mData,boolean isMine) {
        super(R.layout.tx_adapter_mall, mData);
        mIsMine=isMine;
        // Registers the preview icon so its taps go to the adapter's child click listener rather
        // than the row click.
        addChildClickViewIds(R.id.mIvPreview);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TxMallListModel.DBean.ListBean listBean) {
        // The literal is compared against the category, so a null category falls into the else
        // branch and uses the normal image view.
        if("honor".equals(listBean.getOrnament_category())){
            //勋章
            baseViewHolder.setGone(R.id.mIvImg,true);
            baseViewHolder.setGone(R.id.mIvHonor,false);
            FrescoConfig.getControllerMax(baseViewHolder.<FrescoImageView>getView(R.id.mIvHonor), listBean.getOrnament_static_img());

        }else {
            baseViewHolder.setGone(R.id.mIvImg,false);
            baseViewHolder.setGone(R.id.mIvHonor,true);
            FrescoConfig.getControllerMax(baseViewHolder.<FrescoImageView>getView(R.id.mIvImg), listBean.getOrnament_static_img());

        }
        //ornament_name	String	装饰品名称
        //ornament_sale_coin	String	出售金额
       //ornament_effective_day	String	有效期
        baseViewHolder.setText(R.id.mTvName,listBean.getOrnament_name());
        baseViewHolder.setText(R.id.mTvSurplusTime,listBean.getShow_time());


        SuperTextView mTvDay = baseViewHolder.getView(R.id.mTvDay);
        // For the user's own items, only the exact value "Y" in buy counts as bought. Those rows
        // show the remaining time, hide the price, and show the have_user label only while
        // isHave_use is true. Any other value, including null, shows the have_expired label with
        // the price.
        if (mIsMine) {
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

                // Joins sale coin and effective day with a slash, so "100" and "30" give "100/30".
                // %1s and %2s are minimum widths, so a one-character day such as "7" comes out as
                // "100/ 7".
                baseViewHolder.setText(R.id.mTvCoin,String.format("%1s/%2s", listBean.getOrnament_sale_coin(),listBean.getOrnament_effective_day()));
            }
        }else {
            // Shop mode: the remaining time is hidden, the day label carries the effective-day
            // text and the coin view shows the bare sale price.
            baseViewHolder.setGone(R.id.mTvSurplusTime, true);
            baseViewHolder.setGone(R.id.mTvCoin, false);
            mTvDay.setText(listBean.getOrnament_effective_day());
            baseViewHolder.setText(R.id.mTvCoin,listBean.getOrnament_sale_coin());
        }

        // Unchecked rows get a white fill, the selected state on the day label and a hidden tick.
        // Checked rows get the main colour, the unselected state and a visible tick, so the
        // label's selected state is the inverse of isCheck.
        if (!listBean.isCheck()){

            mTvDay.setSolid(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            mTvDay.setSelected(true);
            baseViewHolder.setGone(R.id.mIvSelect,true);
        }else {
            mTvDay.setSolid(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
            mTvDay.setSelected(false);
            baseViewHolder.setGone(R.id.mIvSelect,false);
        }
    }
}
