/*
 * Fills one row of the wealth or charm ranking list from a ranking entry. The flag given to the
 * constructor picks the accent colors and icon of the score button, and convert writes the rank
 * number, circular avatar, nickname, intro, score and VIP highlight for each item. Taps on the
 * avatar are reported through the base adapter's child-click mechanism.
 */
package cn.nortetia.main.userrank;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.text.TxRoundButton;
import com.seldarel.model.rank.TxRichAndGoddessRankModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 排行榜适配器
 */

public class TxRanKRichAndGoddessAdapter extends BaseQuickAdapter<TxRichAndGoddessRankModel.DBean.ListBean, BaseViewHolder> {

    /**
     * True gives the orange wealth look, false the pink charm look; it is fixed for the adapter's
     * life.
     */
    private boolean mIsRank;//是否是财富榜

    public TxRanKRichAndGoddessAdapter(List<TxRichAndGoddessRankModel.DBean.ListBean> data, boolean isFortune) {
        super(R.layout.tx_adapter_room_rank_rich_and_goddess, data);
        this.mIsRank=isFortune;
        // Only the avatar is registered, so child-click callbacks fire for it alone.
        addChildClickViewIds(R.id.mIvOther1);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxRichAndGoddessRankModel.DBean.ListBean item) {

        // The shown rank is the list index plus four: the first item shows "4", the tenth "13".
        // indexOf finds the first equal item, so two equal entries would show the same number.
        holder.setText(R.id.mTvNumber, (getData().indexOf(item) + 4) + "");
        FrescoConfig.getGlideCircleHeadController(getContext(), (ImageView) holder.getView(R.id.mIvOther1), item.getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        holder.setText(R.id.mTvOtherName, TextUtils.isEmpty(item.getUser_intro()) ? TxUiUtils.getString(R.string.user_no_intro_def) : item.getUser_intro());
        TxRoundButton rounButton = holder.getView(R.id.mTvNum);
        // Both colors are ARGB; the 0x19 alpha makes the button background a faint tint of the
        // opaque text color on the next line.
        rounButton.setBtnBackgroundColor(mIsRank?0x19FEAA61:0x19FE5FA0);
        rounButton.setTextColor(ColorStateList.valueOf(mIsRank?0xFFFEAA61:0xFFFE5FA0));
        // Despite the helper's name, the icon goes in the left compound slot, before the score
        // text.
        setTopDrawable(rounButton,mIsRank?R.drawable.tx_icon_rank_rich:R.drawable.tx_icon_rank_goddess);
        rounButton.setText(TxUtils.setNoPoint(item.getUser_score()));
        // The selected state lets the name view's selector styling mark VIP members.
        holder.getView(R.id.mTvName).setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
    }

    private void setTopDrawable(TextView tv, int resId) {
        tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }


}
