/*
 * Shows greeting photos, where an item whose addFlag is "Y" draws the add-photo drawable in place
 * of an image URL. Every item, the add tile included, then gets a check-status label from its
 * status field. No click views are registered here.
 */
package cn.nortetia.main.adapter.user;

import android.view.View;

import cn.nortetia.main.model.TxGreetingPhotoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

import java.util.List;

public class TxGreetingPictureAdapter extends BaseQuickAdapter<TxGreetingPhotoModel.DBean.ListBean, BaseViewHolder> {

    public TxGreetingPictureAdapter(List<TxGreetingPhotoModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_greeting_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxGreetingPhotoModel.DBean.ListBean bean) {
        // The add tile still passes through the status check below, so its status field controls
        // the label just as it does for real photos.
        if ("Y".equals(bean.getAddFlag())) {
            FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg),
                    R.drawable.tx_icon_add_flag_greeting_photo);
        } else {
            FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg),
                    bean.getUser_custom_say_content());
        }
        // 审核状态
        if ("Y".equals(bean.getUser_custom_say_check_status())) {
            holder.getView(R.id.mTvStatus).setVisibility(View.GONE);
        } else if ("N".equals(bean.getUser_custom_say_check_status())) {
            holder.getView(R.id.mTvStatus).setVisibility(View.VISIBLE);
            holder.setText(R.id.mTvStatus, R.string.greeting_photo_fail);
        } else if ("C".equals(bean.getUser_custom_say_check_status())) {
            holder.getView(R.id.mTvStatus).setVisibility(View.VISIBLE);
            holder.setText(R.id.mTvStatus, R.string.greeting_photo_check);
        } else {
            holder.getView(R.id.mTvStatus).setVisibility(View.GONE);
        }
    }
}
