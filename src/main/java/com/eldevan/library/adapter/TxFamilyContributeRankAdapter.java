/*
 * Binds the family contribution ranking to a list of entries. Each row shows a rank number, a
 * circular avatar loaded through Glide, the nickname, age and gender, and the formatted score. The
 * nickname is highlighted for VIP members. Avatar taps are reported as child clicks.
 */
package com.eldevan.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyContributeModel;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxRoundButton;

import java.util.List;

/**
 * <pre>
 * @Description: 家族贡献度
 *
 * </pre>
 */
public class TxFamilyContributeRankAdapter extends BaseQuickAdapter<TxFamilyContributeModel.DBean.ListBean, BaseViewHolder> {
    public TxFamilyContributeRankAdapter(List<TxFamilyContributeModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_family_contribute_rank, data);
        // Avatar taps go to the child-click listener, so the host can open that user.
        addChildClickViewIds(R.id.mIvOther1);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxFamilyContributeModel.DBean.ListBean item) {
        // The displayed rank is the list index plus 4, so the first item in this adapter shows "4"
        // and the third shows "6".
        helper.setText(R.id.mTvNumber, getData().indexOf(item) + 4 + "");
        FrescoConfig.getGlideCircleHeadController(getContext(), (ImageView) helper.getView(R.id.mIvOther1), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        helper.setText(R.id.mTvSex, DateUtils.getAge(item.getUser_birth()) + "");
        // Selected marks a male user; any other value leaves it unselected.
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getUser_gender()));
        TxRoundButton txRoundButton = helper.getView(R.id.mTvNum);
        txRoundButton.setText(TxUtils.setNoPoint(item.getUser_score()));
        // The name view's selected state marks VIP membership, as decided by the user control for
        // this member flag.
        helper.getView(R.id.mTvName).setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
    }
}
