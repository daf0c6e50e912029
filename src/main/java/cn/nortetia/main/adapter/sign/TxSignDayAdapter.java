/*
 * Renders a row of daily sign-in cells plus a final reward cell, with one layout for normal days
 * and another for the end cell. A cell's position in the data list gives its day label. Comparing
 * that position with totalSignNum and todaySign decides whether the cell looks signed, is today's
 * pending cell, or lies ahead. Normal cells show a reward icon and amount chosen by the config
 * category. setTodaySign only stores state, so bound cells reflect a new state only after the
 * owner refreshes the adapter.
 */
package cn.nortetia.main.adapter.sign;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.seldarel.model.sign.TxSignDetailModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * @des 签到上面7天列表适配器
 */
public class TxSignDayAdapter extends BaseMultiItemQuickAdapter<TxSignDetailModel.DBean.SigninConfigBean, BaseViewHolder> {

    /**
     * "N" means today's sign-in is still pending; it makes the cell at index totalSignNum the
     * highlighted, spinning cell.
     */
    private String todaySign = "N";//是否签到
    /**
     * Number of days already signed. Cells whose index is below it are drawn as signed.
     */
    private int totalSignNum = 0;

    public TxSignDayAdapter(List<TxSignDetailModel.DBean.SigninConfigBean> data) {
        super(data);
        // Each bean's item type selects the layout: the normal-day layout or the end-cell layout.
        addItemType(TxSignDetailModel.SIGN_DAYNOMAL, R.layout.tx_adapter_sign_day_nomal);
        addItemType(TxSignDetailModel.SIGN_DAYEND, R.layout.tx_adapter_sign_day_end);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxSignDetailModel.DBean.SigninConfigBean item) {
        SuperTextView mTvDay = helper.getView(R.id.mTvDay);
        //一二三四五六七
        int index = getData().indexOf(item);
        // The position comes from searching the list, which returns the first equal bean. Indexes
        // 0 to 6 get fixed labels, and later ones get the formatted day_how text with index + 1,
        // so index 7 passes "8".
        switch (index) {
            case 0:
                mTvDay.setText(getContext().getString(R.string.day_1));
                break;
            case 1:
                mTvDay.setText(getContext().getString(R.string.day_2));
                break;
            case 2:
                mTvDay.setText(getContext().getString(R.string.day_3));
                break;
            case 3:
                mTvDay.setText(getContext().getString(R.string.day_4));
                break;
            case 4:
                mTvDay.setText(getContext().getString(R.string.day_5));
                break;
            case 5:
                mTvDay.setText(getContext().getString(R.string.day_6));
                break;
            case 6:
                mTvDay.setText(getContext().getString(R.string.day_7));
                break;
            default:
                mTvDay.setText(String.format(getContext().getString(R.string.day_how), (index + 1) + ""));
                break;
        }
        switch (helper.getItemViewType()) {
            case TxSignDetailModel.SIGN_DAYNOMAL:
                RotateAnimation rotateAnimation;
                String category = item.getUser_signin_config_category();
                // The four known category strings map to 0 to 3. Any other category leaves type at
                // -1, so neither the icon nor the amount is set during this bind.
                int type = -1;
                switch (category) {
                    case "coin":
                        type = 0;
                        break;
                    case "dot":
                        type = 1;
                        break;
                    case "chat_card":
                        type = 2;
                        break;
                    case "accost_card":
                        type = 3;
                        break;
                }
                switch (type){
                    case 0:
                        helper.setImageResource(R.id.mIvCoin, R.drawable.tx_icon_money_coin);
                        helper.setText(R.id.mTvCoin, "+"+item.getUser_signin_coin());
                        break;
                    case 1:
                        helper.setImageResource(R.id.mIvCoin, R.drawable.tx_icon_money_integral);
                        helper.setText(R.id.mTvCoin, "+"+item.getUser_signin_dot());
                        break;
                    case 2:
                        helper.setImageResource(R.id.mIvCoin, R.drawable.tx_icon_task_chat_card);
                        helper.setText(R.id.mTvCoin, "+"+item.getUser_signin_chat_card_number());
                        break;
                    case 3:
                        helper.setImageResource(R.id.mIvCoin, R.drawable.tx_icon_task_accost_card);
                        helper.setText(R.id.mTvCoin, "+"+item.getUser_signin_accost_card_number());
                        break;
                }
                // Example with totalSignNum 3 and todaySign "N": indexes 0 to 2 show the signed
                // mark, index 3 shows the spinning indicator, and index 4 onward show neither.
                // With todaySign "Y", no cell spins.
                if (index < totalSignNum) {
                    helper.setGone(R.id.mIvSignAfter, false);
                    helper.setGone(R.id.mIvAnim,true);
                } else if (index == totalSignNum && "N".equals(todaySign)) {//表示当天
                    helper.setGone(R.id.mIvAnim, false);
                    // One full turn around the view's centre every 2000 ms, at a linear rate and
                    // repeating without end.
                    rotateAnimation = new RotateAnimation(0f,360f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setDuration(2000);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    helper.getView(R.id.mIvAnim).startAnimation(rotateAnimation);
                    helper.setGone(R.id.mIvSignAfter, true);
                } else {
                    helper.setGone(R.id.mIvAnim,true);
                    helper.setGone(R.id.mIvSignAfter, true);
                }
                break;
            case TxSignDetailModel.SIGN_DAYEND:
                // The end cell shows the chest image only when today is signed and exactly 7 days
                // have been counted.
                if("Y".equals(todaySign) && totalSignNum == 7){
                    helper.setImageResource(R.id.mIvBox, R.drawable.ic_new_chest);
                }else{
                    helper.setImageResource(R.id.mIvBox, R.drawable.icon_sign_day_end);
                }
                break;
            default:
                break;
        }
        // The same three-way test sets the frame, the day-label fill and the selected state for
        // both cell types. Only today's pending cell gets the main frame, the ff5858 fill and
        // selected set to true; signed and future cells look alike here.
        if (index < totalSignNum) {
            helper.setBackgroundResource(R.id.mRlParent,R.drawable.tx_shape_stork_ed_tra_6); //已签到
            mTvDay.setSolid(0xFFEDEDED);
            mTvDay.setSelected(false);
        } else if (index == totalSignNum && "N".equals(todaySign)) {
            helper.setBackgroundResource(R.id.mRlParent,R.drawable.tx_shape_stork_main_tra_6); //未签到
            mTvDay.setSolid(ContextCompat.getColor(getContext(), R.color.color_ff5858));
            mTvDay.setSelected(true);
        } else {
            helper.setBackgroundResource(R.id.mRlParent,R.drawable.tx_shape_stork_ed_tra_6);
            mTvDay.setSolid(0xFFEDEDED);
            mTvDay.setSelected(false);
        }
    }

    /**
     * @param status         是否签到
     * @param totalSignDays 签到总天数
     */
    public void setTodaySign(String status, int totalSignDays) {
        //签到状态
        this.todaySign = status;
        //签到天数
        this.totalSignNum = totalSignDays;

    }
}
