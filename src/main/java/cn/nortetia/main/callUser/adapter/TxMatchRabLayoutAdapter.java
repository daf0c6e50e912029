/*
 * Text-only row for the same rob-match entries: it sets the voice or video title and the price
 * line from how_minutes with the configured coin name, loading no images. mIvRab is still
 * registered for child clicks, so the host handles the rob tap as it does in the image version of
 * the row.
 */
package cn.nortetia.main.callUser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxAppConfigUtil;
import com.seldarel.model.call.TxMatchRobListModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxMatchRabLayoutAdapter extends BaseQuickAdapter<TxMatchRobListModel.DBean.ListBean, BaseViewHolder> {

    public TxMatchRabLayoutAdapter(List<TxMatchRobListModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_match_rab_layout, data);
        addChildClickViewIds(R.id.mIvRab);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxMatchRobListModel.DBean.ListBean item) {
        // Any category other than "voice", including null, shows the video title.
        holder.setText(R.id.mTvTitle, "voice".equals(item.getCategory()) ? R.string.match_user_send_voice_match : R.string.match_user_send_video_match);
        holder.setText(R.id.mTvContent, String.format(getContext().getString(R.string.how_minutes), item.getUser_rob_chat_coin(), TxAppConfigUtil.getInstance().getCoinName()));
    }
}
