/*
 * Binds stranger-message rows. The icon follows the logged-in user's gender, and the text combines
 * the stranger's nickname with the latest message or falls back to a placeholder. Two display
 * flags choose which one of three views appears, a dot marks unread state, and a relative time is
 * shown when the timestamp is meaningful.
 */
package cn.nortetia.main.adapter.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.seldarel.model.message.TxMessageStrangerModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * Description：陌生人列表
 */
public class TxMessageStrangerAdapter extends BaseQuickAdapter<TxMessageStrangerModel.DBean.StrangerMessageBean, BaseViewHolder> implements LoadMoreModule {

    public TxMessageStrangerAdapter(List<TxMessageStrangerModel.DBean.StrangerMessageBean> data) {
        super(R.layout.tx_adpater_stranger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxMessageStrangerModel.DBean.StrangerMessageBean item) {
        // The icon depends on the viewer's own gender, not the item. A "female" viewer gets the
        // boy icon, and every other value, including null, gets the girl icon.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            helper.setImageResource(R.id.mIvIcon, R.drawable.tx_icon_stranger_boy);
        } else {
            helper.setImageResource(R.id.mIvIcon, R.drawable.tx_icon_stranger_girl);
        }

        //设置打招呼消息内容以及昵称
        if (!TextUtils.isEmpty(item.getUser_chat_dialog_content()) && !TextUtils.isEmpty(item.getUser_nickname())) {
            // The format string takes the nickname first and the message content second. If either
            // is empty, the no-new-friends text is used instead.
            helper.setText(R.id.mTvContent, String.format(TxUiUtils.getString(R.string.stranger_content), item.getUser_nickname(), item.getUser_chat_dialog_content()));
        } else {
            helper.setText(R.id.mTvContent, getContext().getString(R.string.no_new_friends));
        }

        // Each branch leaves exactly one of the three views visible. The cardiac flag is checked
        // first, so when both flags are "Y" only mTvActiveAccost shows.
        if ("Y".equals(item.getUser_chat_dialog_cardiac_special_display())) {
            //隐藏抢红包
            helper.setGone(R.id.mTvActiveAccost, false);
            helper.setGone(R.id.mTvContent, true);
            helper.setGone(R.id.mTvRedpacket, true);
        } else if ("Y".equals(item.getUser_chat_dialog_special_display())) {
            //隐藏主动打招呼
            helper.setGone(R.id.mTvRedpacket, false);
            helper.setGone(R.id.mTvActiveAccost, true);
            helper.setGone(R.id.mTvContent, true);
        } else {
            //只显示内容
            helper.setGone(R.id.mTvContent, false);
            helper.setGone(R.id.mTvRedpacket, true);
            helper.setGone(R.id.mTvActiveAccost, true);
        }

        //设置是否展示小圆点
        if (item.isShow_unread()) {
            helper.setGone(R.id.mIvGroupHintNum, false);
        } else {
            helper.setGone(R.id.mIvGroupHintNum, true);
        }

        // An empty, "-1" or "0" update time hides the time view. Any other value, for example a
        // real timestamp, is passed to timecha for relative display.
        if (TextUtils.isEmpty(item.getUpdate_time()) || "-1".equals(item.getUpdate_time()) || "0".equals(item.getUpdate_time())) {
            helper.setGone(R.id.mTvTime, true);
        } else {
            helper.setGone(R.id.mTvTime, false);
            helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getUpdate_time()));
        }
    }
}
