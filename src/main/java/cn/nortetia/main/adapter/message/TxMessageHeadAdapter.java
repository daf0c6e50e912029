/*
 * Binds the fixed header entries of the conversation screen (system notices, customer service and
 * the family plaza) to rows. Each row shows an unread badge, a relative time and the latest
 * message. A switch on the entry's position then supplies the icon and title, and for the family
 * plaza it also replaces the message and hides the badge and time. Positions other than 0, 1 and 2
 * set no icon or title.
 */
package cn.nortetia.main.adapter.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.seldarel.bean.TxMessageHeadBean;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 会话列表
 */
public class TxMessageHeadAdapter extends BaseQuickAdapter<TxMessageHeadBean, BaseViewHolder> {
    public TxMessageHeadAdapter(List<TxMessageHeadBean> data) {
        super(R.layout.tx_adapter_message_head, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxMessageHeadBean item) {
        // Counts below 1 make the badge invisible (it keeps its space, unlike setGone). Counts
        // above 99 show "•••" instead of the number: 100 displays "•••", and 99 displays "99".
        if (item.getNum() < 1) {
            helper.setVisible(R.id.mTvNum, false);
        } else if (item.getNum() > 99) {
            helper.setVisible(R.id.mTvNum, true);
            helper.setText(R.id.mTvNum, "•••");
        } else {
            helper.setText(R.id.mTvNum, item.getNum() + "");
            helper.setVisible(R.id.mTvNum, true);
        }

        helper.setGone(R.id.mTvTime, false);
        // An empty time, "-1" or "0" means there is no message time, so the time view is hidden
        // rather than formatting a meaningless value.
        if (TextUtils.isEmpty(item.getTime()) || "-1".equals(item.getTime()) || "0".equals(item.getTime())) {
            helper.setGone(R.id.mTvTime, true);
        } else {
            helper.setGone(R.id.mTvTime, false);
            helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getTime()));
        }

        helper.setText(R.id.mTvMsg, item.getContent());

        // Hidden by default so that only the family-plaza case below shows it. A reused row that
        // last held that entry would otherwise keep it visible.
        helper.setGone(R.id.mIvLeft, true);
        switch (item.getPosition()){
            case 0: //系统通知
                FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvHead), R.drawable.tx_icon_message_system);
                helper.setText(R.id.mTvName, TxUiUtils.getString(R.string.system_notify));
                break;
            case 1: //客服
                FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvHead), R.drawable.tx_icon_message_sever);
                helper.setText(R.id.mTvName, TxUiUtils.getString(R.string.server_user));
                break;
            // The family plaza overrides the earlier steps: it replaces the message with a fixed
            // string, hides the count and time, and shows the left icon.
            case 2: //家族广场
                FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvHead), R.drawable.tx_icon_message_family);
                helper.setText(R.id.mTvName, TxUiUtils.getString(R.string.family_plaza));
                helper.setText(R.id.mTvMsg, R.string.have_family_not_noly);
                helper.setGone(R.id.mTvNum, true);
                helper.setGone(R.id.mIvLeft, false);
                helper.setGone(R.id.mTvTime, true);
                break;
        }
    }
}
