/*
 * Binds a family recruitment broadcast feed, with a time, the family avatar and the content text
 * on each row. Each row also has a join control with two forms, and the single redFlag shared by
 * all rows picks which form shows. The avatar and the content are registered as child click views.
 * Paging comes from LoadMoreModule.
 */
package cn.nortetia.main.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DataTimeUtils;
import com.seldarel.model.message.TxFamilyHomingBroadcastModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxHomingBroadcastAdapter extends BaseQuickAdapter<TxFamilyHomingBroadcastModel.DBean.HomingBroadcast, BaseViewHolder> implements LoadMoreModule {
    /**
     * Only "Y" selects the red-dot form; the default "N", and any other value, select the plain
     * join text.
     */
    private String redFlag = "N";//加入按钮检测

    public TxHomingBroadcastAdapter(List<TxFamilyHomingBroadcastModel.DBean.HomingBroadcast> data) {
        super(R.layout.tx_adapter_homing_broadcast, data);
        addChildClickViewIds(R.id.mBroadcastAvatar, R.id.mTvBroadcastContent);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxFamilyHomingBroadcastModel.DBean.HomingBroadcast homingBroadcast) {
        //时间
        holder.setText(R.id.mTvData, DataTimeUtils.timeBroadCast(homingBroadcast.getFamily_hiring_station_create_time()));
        //图像
        FrescoImageView mBroadcastAvatar = holder.getView(R.id.mBroadcastAvatar);
        FrescoConfig.getController(mBroadcastAvatar, homingBroadcast.getFamily_hiring_station_family_avatar());
        //内容
        holder.setText(R.id.mTvBroadcastContent, homingBroadcast.getFamily_hiring_station_content());
        //显示加入红点
        if ("Y".equals(redFlag)) {
            holder.setGone(R.id.mRlEnterGroupRed, false);
            holder.setGone(R.id.mTvEnterGroup, true);
        } else {
            holder.setGone(R.id.mRlEnterGroupRed, true);
            holder.setGone(R.id.mTvEnterGroup, false);
        }
    }

    /**
     * Stores the flag without notifying the adapter, so visible rows switch forms only when they
     * are rebound.
     */
    public void setRedFlag(String redFlag) {
        this.redFlag = redFlag;
    }
}
