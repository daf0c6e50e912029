/*
 * Builds and fills one page of the exchange-gift banner. createView inflates the page and keeps
 * its image and name views in fields, and onBind later loads the gift logo and name into those
 * views. Because the views live in fields, each page needs its own instance, which is why the
 * dialog passes a constructor reference.
 */
package cn.nortetia.main.turnTable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.fenronor.entity.TxCompoundGiftListModel;
import com.xg.shuimi.R;

/**
 * @功能:  礼物兑换banner
 */
public class TxTurnExchangeGiftAdapter implements MZViewHolder<TxCompoundGiftListModel.DBean.ListBean> {


    private TextView mTvName;
    private FrescoImageView mIvImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tx_adapter_turn_exchange_gift, null);
        mIvImg = view.findViewById(R.id.mIvImg);
        mTvName = view.findViewById(R.id.mTvName);
        return view;
    }

    @Override
    public void onBind(Context context, int position, TxCompoundGiftListModel.DBean.ListBean data) {

        try {
            // Nothing is bound if createView has not run yet, and any Error thrown while loading
            // is caught and ignored.
            if(mIvImg != null){
                FrescoConfig.getSourceImageController(mIvImg, data.getKnapsack_synthetic_gift_logo());
                mTvName.setText(data.getKnapsack_synthetic_gift_name());
            }
        }catch (Error e){

        }

    }
}
