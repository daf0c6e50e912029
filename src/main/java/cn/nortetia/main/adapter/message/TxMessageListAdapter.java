package cn.nortetia.main.adapter.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DataTimeUtils;
import com.seldarel.model.message.TxMessageListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * Description：会话列表（私聊与家族群聊）
 */
public class TxMessageListAdapter extends BaseQuickAdapter<TxMessageListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public TxMessageListAdapter(List<TxMessageListModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxMessageListModel.DBean.ListBean item) {
        ((FrescoImageView) helper.getView(R.id.mIvImg)).setImageURI(item.getUser_avatar());
        // 有备注名时显示备注名
        helper.setText(R.id.mTvName, TextUtils.isEmpty(item.getNickname_remark()) ? item.getUser_nickname() : item.getNickname_remark());
        helper.setText(R.id.mTvContent, item.getContent());
        if (TextUtils.isEmpty(item.getUpdate_time()) || "-1".equals(item.getUpdate_time()) || "0".equals(item.getUpdate_time())) {
            helper.setGone(R.id.mTvTime, true);
        } else {
            helper.setGone(R.id.mTvTime, false);
            helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getUpdate_time()));
        }
        // 未读数超过99显示99+
        if (item.getUnread() > 0) {
            helper.setGone(R.id.mTvNum, false);
            helper.setText(R.id.mTvNum, item.getUnread() > 99 ? "99+" : String.valueOf(item.getUnread()));
        } else {
            helper.setGone(R.id.mTvNum, true);
        }
        helper.setGone(R.id.mIvOnline, item.isGroup() || !"Y".equals(item.getUser_online()));
        helper.setGone(R.id.mIvTop, !"Y".equals(item.getTop_flg()));
    }
}
