/*
 * Lists the receipts of a family air-drop gift, one row per receipt, showing the receiver's avatar
 * and name, a formatted receive time, the gift's coin value, the gift icon and the gift name.
 * Paging comes from LoadMoreModule, and no child click views are registered.
 */
package cn.nortetia.main.adapter.user;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.entity.model.TxFamilyAirDropDetailModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DataTimeUtils;
import com.xg.shuimi.R;

import java.util.List;

public class TxAirDropAdapter extends BaseQuickAdapter<TxFamilyAirDropDetailModel.DBean.UserGiftAirDropReceiveBean, BaseViewHolder> implements LoadMoreModule {
    public TxAirDropAdapter(List<TxFamilyAirDropDetailModel.DBean.UserGiftAirDropReceiveBean> datas) {
        super(R.layout.tx_adapter_air_drop, datas);
    }

    /**
     * The coin line joins the number and the gold_coin string with no separator, so a value of 100
     * becomes "100" followed directly by the suffix. The avatar loads through Fresco, while the
     * gift icon goes through FrescoConfig's Glide helper into a plain ImageView.
     */
    @Override
    protected void convert(BaseViewHolder holder, TxFamilyAirDropDetailModel.DBean.UserGiftAirDropReceiveBean bean) {
        //头像
        FrescoConfig.getController((FrescoImageView)holder.getView(R.id.mIvImg), bean.getUser_gift_air_drop_receive_user_avatar());
        //姓名
        holder.setText(R.id.mTvName, bean.getUser_gift_air_drop_receive_user_name());
        //领取时间
        holder.setText(R.id.mTvTime,DataTimeUtils.timeBroadCast(bean.getUser_gift_air_drop_receive_create_time()));
        //礼物价值
        holder.setText(R.id.mTvCoin,bean.getUser_gift_air_drop_receive_gift_coin()+getContext().getString(R.string.gold_coin));
        //礼物图标
        FrescoConfig.getGlideController(getContext(), (ImageView) holder.getView(R.id.mIvGift), bean.getUser_gift_air_drop_receive_gift_icon());
        //礼物名称
        holder.setText(R.id.mTvGiftName, bean.getUser_gift_air_drop_receive_gift_name());
    }
}
