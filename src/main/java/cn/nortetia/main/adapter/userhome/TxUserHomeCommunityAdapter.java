/*
 * Binds short-post thumbnails. An entry whose image field is "add" shows a local add icon. Other
 * entries load their image and show a video mark unless the post type is "image".
 */
package cn.nortetia.main.adapter.userhome;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.TxUserHomeModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserHomeCommunityAdapter extends BaseQuickAdapter<TxUserHomeModel.DBean.ShortPostsBean, BaseViewHolder> {
    public TxUserHomeCommunityAdapter(List<TxUserHomeModel.DBean.ShortPostsBean> data) {
        super(R.layout.tx_adapter_user_home_community, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxUserHomeModel.DBean.ShortPostsBean item) {
        if ("add".equals(item.getShort_posts_images())) {
            FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvImg), R.drawable.tx_icon_userhome_add);
            // The add tile always hides the video mark, because a recycled row may have shown it.
            helper.setGone(R.id.mIvVideo, true);
        } else {
            FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getShort_posts_images());
            // Visibility depends only on "image": any other type, null included, leaves the video
            // mark shown.
            helper.setGone(R.id.mIvVideo, "image".equals(item.getShort_posts_type()));
        }

    }
}
