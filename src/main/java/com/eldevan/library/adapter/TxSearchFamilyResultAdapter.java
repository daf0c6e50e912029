/*
 * Binds family search results into list rows with load-more support. Each row shows the family
 * avatar, remark or a default intro, name, level, member count and family number. The first
 * occurrence of the search keyword inside the name is coloured. The keyword must be set before
 * rows are bound, because convert reads it at bind time.
 */
package com.eldevan.library.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilySearchModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxLevelUtil;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;

import java.util.List;

public class TxSearchFamilyResultAdapter extends BaseQuickAdapter<TxFamilySearchModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Defaults to empty, and indexOf of an empty string is 0. The span then runs from 0 to 0 and
     * colours nothing.
     */
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public TxSearchFamilyResultAdapter(List<TxFamilySearchModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_search_family_result, data);
        // Registers the right-hand view so taps on it reach the child-click listener.
        addChildClickViewIds(R.id.mTvRight);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxFamilySearchModel.DBean.ListBean item) {
        FrescoConfig.getHeadController(helper.getView(R.id.mIvImg), item.getFamily_avatar());
        helper.setText(R.id.mTvSign, TextUtils.isEmpty(item.getFamily_remark()) ?
                TxUiUtils.getString(R.string.user_no_intro_def) : item.getFamily_remark());
        TxSkinTextView mTvName = helper.getView(R.id.mTvName);
        if (!TextUtils.isEmpty(item.getFamily_name())) {
            // Matching is case-sensitive and only the first hit is coloured. For example, name
            // "Star Family" with keyword "Fam" gives start 6 and a span over 6 to 9.
            int start = item.getFamily_name().indexOf(keyword);
            if (start > -1) {
                SpannableString spanTitle = new SpannableString(item.getFamily_name());
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
                spanTitle.setSpan(span, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvName.setText(spanTitle);
            } else mTvName.setText(item.getFamily_name());
        }
        // The level is applied to the name view itself, after its text is set.
        TxLevelUtil.setFamilyLevel(mTvName, item.getFamily_grade());
        // The member count is followed by the suffix "人".
        helper.setText(R.id.mTvNum, item.getFamily_people_number() + "人");
        helper.setText(R.id.mTvPrestigeNum, item.getFamily_number());
    }
}
