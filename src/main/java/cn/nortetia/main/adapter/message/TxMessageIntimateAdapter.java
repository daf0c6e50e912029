/*
 * Binds intimacy-ranking entries to rows showing the online dot, optional avatar frame, avatar,
 * intimacy value, name, intro and last chat time. The avatar image view is registered for child
 * clicks, so the host's listener receives taps on it. Every conditional view is set on both
 * branches because rows are reused.
 */
package cn.nortetia.main.adapter.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.seldarel.model.message.HnIntimateListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 亲密度
 */
public class TxMessageIntimateAdapter extends BaseQuickAdapter<HnIntimateListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public TxMessageIntimateAdapter(List<HnIntimateListModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_message_intimate, data);
        // Registers the avatar view for child clicks; the host's listener receives these taps by
        // view id.
        addChildClickViewIds(R.id.mIvImg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HnIntimateListModel.DBean.ListBean item) {
        // The online dot is visible only when the online flag is exactly "Y".
        helper.setGone(R.id.mIvOnline, !"Y".equals(item.getOnline())); //是否在线
        if (TextUtils.isEmpty(item.getUser_avatar_frame())) {
            helper.setGone(R.id.mIvFrame, true);
        } else {
            helper.setGone(R.id.mIvFrame, false);
            // The frame is loaded without a placeholder and only when a frame URL exists;
            // otherwise the view is hidden.
            FrescoConfig.getControllerNoPlace((FrescoImageView) helper.getView(R.id.mIvFrame), item.getUser_avatar_frame());
        }
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvMineImg), item.getUser_avatar());
        // The intimacy value is the only argument of the intimacy_num_not_name format.
        helper.setText(R.id.mTvNum, String.format(TxUiUtils.getString(R.string.intimacy_num_not_name), item.getUser_intimacy()));
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // A null or empty intro falls back to the default "no intro" text.
        helper.setText(R.id.mTvContent, TextUtils.isEmpty(item.getUser_intro()) ? TxUiUtils.getString(R.string.user_no_intro_def) : item.getUser_intro());
        // The last update time is formatted with the same chat-time helper used by the chatted
        // list.
        helper.setText(R.id.mTvTime, DataTimeUtils.chatTime(item.getUpdate_time()));
    }
}
