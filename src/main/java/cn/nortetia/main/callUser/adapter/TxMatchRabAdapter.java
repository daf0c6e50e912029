/*
 * Lists rob-match entries. Each row shows a fixed rob icon, the user's avatar, a voice or video
 * title chosen by category, and a price line built from the how_minutes string, the coin amount
 * and the configured coin name. mIvRab is registered as a child click view, so taps on it reach
 * the host's child click listener.
 */
package cn.nortetia.main.callUser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.call.TxMatchRobListModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxMatchRabAdapter extends BaseQuickAdapter<TxMatchRobListModel.DBean.ListBean, BaseViewHolder> {

    public TxMatchRabAdapter(List<TxMatchRobListModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_match_rab, data);
        addChildClickViewIds(R.id.mIvRab);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxMatchRobListModel.DBean.ListBean item) {
        FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvRab), R.drawable.icon_tx_icon_rab);
        FrescoConfig.getHeadController((FrescoImageView) holder.getView(R.id.mIvImg), item.getUser_avatar());
        // Any category other than "voice", including null, gets the video title.
        holder.setText(R.id.mTvTitle, "voice".equals(item.getCategory()) ? R.string.match_user_send_voice_match : R.string.match_user_send_video_match);
        holder.setText(R.id.mTvContent, String.format(getContext().getString(R.string.how_minutes), item.getUser_rob_chat_coin(), TxAppConfigUtil.getInstance().getCoinName()));
    }
}
