/*
 * Binds family notices to a paged list that supports load-more. Each row shows the poster's avatar
 * and nickname, the notice text, and the create time formatted for community display.
 */
package com.eldevan.library.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyNoticeModel;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DataTimeUtils;

import java.util.List;

/**
 * <pre>
 * @Description: 家族通告数据
 *
 * </pre>
 */
public class TxFamilyNoticeAdapter extends BaseQuickAdapter<TxFamilyNoticeModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    public TxFamilyNoticeAdapter(List<TxFamilyNoticeModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_family_notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxFamilyNoticeModel.DBean.ListBean item) {
        FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvNoticeImg), item.getUser_avatar());
        helper.setText(R.id.mTvNoticeUser, item.getUser_nickname());
        helper.setText(R.id.mTvNoticeContent, item.getFamily_chat_content());
        // The raw create time is converted into display text by the time utility before it is
        // shown.
        helper.setText(R.id.mTvNoticeTime, DataTimeUtils.timeCommunity(item.getFamily_chat_create_time()));
    }
}
