/*
 * Binds family search results to a paged list. Each row shows the family avatar, its remark (or a
 * default text when it is empty), and the name styled by family grade. It also shows a
 * recently-seen marker, the member count and the prestige value. The right-hand button is a child
 * click target for the host.
 */
package com.eldevan.library.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilySearchModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxLevelUtil;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;

import java.util.List;

/**
 * <pre>
 * @Description: 家族数据
 *
 * </pre>
 */
public class TxFamilyListAdapter extends BaseQuickAdapter<TxFamilySearchModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    public TxFamilyListAdapter(List<TxFamilySearchModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_family_list, data);
        // Only the right-hand button reports child clicks.
        addChildClickViewIds(R.id.mTvRight);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxFamilySearchModel.DBean.ListBean item) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getFamily_avatar());
        // An empty or null remark falls back to the default "no intro" string.
        helper.setText(R.id.mTvSign, TextUtils.isEmpty(item.getFamily_remark()) ? TxUiUtils.getString(R.string.user_no_intro_def) : item.getFamily_remark());
        TxSkinTextView mTvName = helper.getView(R.id.mTvName);
        mTvName.setText(item.getFamily_name());
        // Styles the name view according to the family grade; the text must already be set before
        // this call.
        TxLevelUtil.setFamilyLevel(mTvName, item.getFamily_grade());
        // The recently-seen marker shows only when the flag is exactly "Y".
        helper.setGone(R.id.mIvRecentGroup, !"Y".equals(item.getRecently_seen()));
        // The member count and prestige are both inserted into format strings from resources.
        helper.setText(R.id.mTvNum, String.format(TxUiUtils.getString(R.string.all_people), item.getFamily_people_number()));
        helper.setText(R.id.mTvPrestigeNum, String.format(TxUiUtils.getString(R.string.all_active), item.getFamily_prestige()));
    }
}
