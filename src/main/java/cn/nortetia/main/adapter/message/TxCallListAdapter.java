/*
 * Binds call-history entries to rows of the call list. For each row the base adapter calls
 * convert, which fills in the avatar, the call-type icon, the name, the online badge, the relative
 * time and a note line, and the chat and call icons are registered so a child-click listener set
 * by the host receives their taps.
 */
package cn.nortetia.main.adapter.message;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.seldarel.model.call.TxCallListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 通话列表
 */
public class TxCallListAdapter extends BaseQuickAdapter<TxCallListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public TxCallListAdapter(List<TxCallListModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_call_list, data);
        // Registers the chat and call icons for child clicks, so the host's listener can tell the
        // two apart by view id.
        addChildClickViewIds(R.id.mIvChat, R.id.mIvCall);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxCallListModel.DBean.ListBean item) {
        FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());

        // Only the exact string "video" picks the video icon; any other value, null included,
        // shows the voice icon.
        if ("video".equals(item.getUser_call_dialog_type())) { //通话类型
            helper.setImageResource(R.id.mIvCall, R.drawable.tx_icon_video_call);
        } else {
            helper.setImageResource(R.id.mIvCall, R.drawable.tx_icon_voice_call);
        }

        helper.setText(R.id.mIdName, item.getUser_nickname());

        // setGone(id, true) hides the view, so the online dot shows only for "Y". Both branches
        // set it because a recycled row would otherwise keep the previous row's state.
        if ("Y".equals(item.getOnline())) {//是否在线
            helper.setGone(R.id.mIvOnline, false);
        } else {
            helper.setGone(R.id.mIvOnline, true);
        }
        helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getUser_call_dialog_update_time()));
        // The call_content format receives the call note first and the remark second.
        helper.setText(R.id.mTvContent, String.format(TxUiUtils.getString(R.string.call_content), item.getUser_call_dialog_call_note(), item.getUser_call_dialog_remark()));
    }
}
