/*
 * Draws a horizontal run of daily sign-in reward cells, using a plain layout for ordinary days and
 * a separate end layout for the final box cell. Each cell's look comes from comparing its position
 * with totalSignNum and from todaySign. Both values are pushed in through setTodaySign and read
 * only while a row is being bound. Cells before totalSignNum render as already claimed, and the
 * cell at totalSignNum is today's slot. Later cells render as upcoming. The reward icon and amount
 * for each cell are chosen from the item's category string.
 */
package cn.nortetia.main.adapter.sign;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.sign.TxSignDetailModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * description: 每日签到适配器
 */
public class TxSignTaskAdapter extends BaseMultiItemQuickAdapter<TxSignDetailModel.DBean.SigninConfigBean, BaseViewHolder> {
    /**
     * Compared against "Y" and "N" below; the default "N" makes today's slot count as not yet
     * claimed until setTodaySign supplies real state.
     */
    private String todaySign = "N";//今天签到状态
    /**
     * Days already signed, which doubles as the index of today's slot: positions 0 to totalSignNum
     * - 1 are finished, and position totalSignNum is the current day.
     */
    private int totalSignNum = 0;//签到天数
    /**
     * Each data bean's item type must equal one of the two constants registered here, so that
     * BaseMultiItemQuickAdapter can pick the matching layout for that row.
     */
    public TxSignTaskAdapter(List<TxSignDetailModel.DBean.SigninConfigBean> data) {
        super(data);
        addItemType(TxSignDetailModel.SIGN_DAYNOMAL,R.layout.tx_adapter_sign_day_task_nomal);
        addItemType(TxSignDetailModel.SIGN_DAYEND,R.layout.tx_adapter_sign_day_task_end);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxSignDetailModel.DBean.SigninConfigBean item) {
        TextView mTvDay = helper.getView(R.id.mTvDay);
        TextView mTvCoin = helper.getView(R.id.mTvCoin);
        String signday = "";
        // Positions 0 to 6 take the fixed day_1 to day_7 labels; any later position falls through
        // to the day_how format string.
        switch (helper.getAdapterPosition()){
            case 0:
                signday = this.getContext().getString(R.string.day_1);
                mTvDay.setText(signday);
                break;
            case 1:
                signday = this.getContext().getString(R.string.day_2);
                mTvDay.setText(signday);
                break;
            case 2:
                signday = this.getContext().getString(R.string.day_3);
                mTvDay.setText(signday);;
                break;
            case 3:
                signday = this.getContext().getString(R.string.day_4);
                mTvDay.setText(signday);
                break;
            case 4:
                signday = this.getContext().getString(R.string.day_5);
                mTvDay.setText(signday);
                break;
            case 5:
                signday = this.getContext().getString(R.string.day_6);
                mTvDay.setText(signday);
                break;
            case 6:
                signday = this.getContext().getString(R.string.day_7);
                mTvDay.setText(signday);
                break;
            default:
                signday = String.format(this.getContext().getString(R.string.day_how),helper.getAdapterPosition()-1);
                mTvDay.setText(signday);
                break;
        }
        // The hint is hidden first because views are recycled; the branches below show it again
        // only on today's slot.
        helper.setVisible(R.id.mTvHint,false);
        // Worked case with totalSignNum = 3 and todaySign "N": positions 0 to 2 get the ededed
        // background with text unselected, position 3 is highlighted with the available_today
        // hint, and positions 4 and up are highlighted with no hint.
        if(helper.getAdapterPosition() < totalSignNum){
            helper.setBackgroundResource(R.id.mLlItem,R.drawable.tx_shape_ededed_4);
            mTvDay.setSelected(false);
            mTvCoin.setSelected(false);
        }else if(helper.getAdapterPosition() == totalSignNum && "N".equals(todaySign)){
            helper.setBackgroundResource(R.id.mLlItem,R.drawable.tx_shape_main_t10_4);
            mTvDay.setSelected(true);
            mTvCoin.setSelected(true);
            helper.setVisible(R.id.mTvHint,true);
            helper.setText(R.id.mTvHint,this.getContext().getString(R.string.available_today));
        }else{
            helper.setBackgroundResource(R.id.mLlItem,R.drawable.tx_shape_main_t10_4);
            mTvDay.setSelected(true);
            mTvCoin.setSelected(true);
        }
        // This runs after the block above and overrides its hint. With todaySign "Y" and
        // totalSignNum = 3, position 3 goes through the plain highlighted branch and then shows
        // tomorrow_harvest, because today's reward is already taken.
        if("Y".equals(todaySign) && helper.getAdapterPosition() == totalSignNum){
            helper.setVisible(R.id.mTvHint,true);
            helper.setText(R.id.mTvHint,this.getContext().getString(R.string.tomorrow_harvest));
        }
        switch (helper.getItemViewType()){
            case TxSignDetailModel.SIGN_DAYNOMAL:
                // The index here comes from getData().indexOf(item), not from the adapter
                // position. List.indexOf returns the first element that is equal to the item. Any
                // category other than the four cases leaves the icon and text exactly as the
                // recycled view last had them.
                if(getData().indexOf(item) < totalSignNum){
                    switch (item.getUser_signin_config_category()){
                        case "dot":
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_money_integral);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_dot());
                            break;
                        case "coin":
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_money_coin);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_coin());
                            break;
                        case "accost_card"://搭讪卡
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_accost_card);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_accost_card_number());
                            break;
                        case "chat_card"://聊天卡
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_chat_card);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_chat_card_number());
                            break;
                    }
                }else if(getData().indexOf(item) == totalSignNum && "N".equals(todaySign)){
                    switch (item.getUser_signin_config_category()){
                        case "dot":
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_money_integral);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_dot());
                            break;
                        case "coin":
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_money_coin);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_coin());
                            break;
                        case "accost_card"://搭讪卡
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_accost_card);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_accost_card_number());
                            break;
                        case "chat_card"://聊天卡
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_chat_card);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_chat_card_number());
                            break;
                    }
                }else{
                    switch (item.getUser_signin_config_category()){
                        case "dot":
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_sign_integral_unclaimed);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_dot());
                            break;
                        case "coin":
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_sign_coin_unclaimed);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_coin());
                            break;
                        case "accost_card"://搭讪卡
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_accost_card_gray);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_accost_card_number());
                            break;
                        case "chat_card"://聊天卡
                            helper.setImageResource(R.id.mIvCoin,R.drawable.tx_icon_task_chat_card_gray);
                            helper.setText(R.id.mTvCoin,"+"+item.getUser_signin_chat_card_number());
                            break;
                    }
                }
                break;
            case TxSignDetailModel.SIGN_DAYEND:
                //最后一个item
                if("Y".equals(todaySign) && totalSignNum == 7){
                    helper.setImageResource(R.id.mIvBox,R.drawable.tx_icon_task_sign_open);
                }else{
                    helper.setImageResource(R.id.mIvBox,R.drawable.tx_icon_task_sign_end);
                }
                break;
        }
    }
    /**
     * Stores the state only and does not notify the adapter, so rows already on screen keep their
     * old look until they are bound again.
     */
    public void setTodaySign(String todaySign,int totalSignNum){
        this.todaySign = todaySign;
        this.totalSignNum = totalSignNum;
    }
}
