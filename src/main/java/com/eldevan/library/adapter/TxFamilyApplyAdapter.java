/*
 * Binds family join applications to a paged list that supports load-more. Each row shows the
 * applicant's avatar, intro, nickname, age, gender and certification badges. Depending on the
 * review status, it also shows either pass/refuse buttons or an invalid label. A selection mode,
 * switched by setMode, hides all three status views and shows a per-row checkbox instead. Pass,
 * refuse and the checkbox are registered as child click targets so the host screen handles those
 * actions.
 */
package com.eldevan.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyApplyModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DateUtils;

import java.util.List;

/**
 * <pre>
 * @Description: 添加家族数据
 *
 * </pre>
 */
public class TxFamilyApplyAdapter extends BaseQuickAdapter<TxFamilyApplyModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * When true, rows show the selection checkbox instead of the review controls; false by
     * default.
     */
    private boolean mAllMode = false;
    public TxFamilyApplyAdapter(List<TxFamilyApplyModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_family_apply, data);
        // Taps on these ids go to the adapter's child-click listener rather than the row-click
        // listener.
        addChildClickViewIds(R.id.mTvPass, R.id.mTvRefuse, R.id.mIvItemCheck);
    }
    @Override
    protected void convert(BaseViewHolder helper, TxFamilyApplyModel.DBean.ListBean item) {
        FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvShaikh), item.getUser_avatar());
        helper.setText(R.id.mTvSign, item.getUser_intro());
        helper.setText(R.id.mTvFamilyShaikhName, item.getUser_nickname());
        // The age number is appended to an empty string so setText receives text rather than an
        // int, which it could treat as a resource id.
        helper.setText(R.id.mTvSex, DateUtils.getAge(item.getUser_birth()) + "");
        // The selected state marks the user as male; any other gender value, including null,
        // leaves it unselected.
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getUser_gender()));
        helper.setGone(R.id.mIvRealName, !"Y".equals(item.getUser_realname_certification_flg()));
        helper.setGone(R.id.mIvRealPeople, !"Y".equals(item.getUser_real_certification_flg()));
        // Status "R" shows only the invalid label; any other status shows the pass and refuse
        // buttons.
        if ("R".equals(item.getFamily_examine_status())) {
            helper.setGone(R.id.mTvInvalid, false);
            helper.setGone(R.id.mTvPass, true);
            helper.setGone(R.id.mTvRefuse, true);
        } else {
            helper.setGone(R.id.mTvInvalid, true);
            helper.setGone(R.id.mTvPass, false);
            helper.setGone(R.id.mTvRefuse, false);
        }
        // Runs after the status branch, so selection mode overrides it; for example, an "R" row in
        // this mode also hides its invalid label.
        if (mAllMode) {
            helper.setGone(R.id.mTvInvalid, true);
            helper.setGone(R.id.mTvPass, true);
            helper.setGone(R.id.mTvRefuse, true);
            helper.setGone(R.id.mIvItemCheck, false);
            ImageView imageView = helper.getView(R.id.mIvItemCheck);
            if (item.isCheck()) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        } else {
            helper.setGone(R.id.mIvItemCheck, true);
        }
    }

    /**
     * Only stores the flag; rows pick up the change on their next bind, so the caller has to
     * refresh the list afterwards.
     */
    public void setMode(boolean mAllMode){
        this.mAllMode=mAllMode;
    }
}
