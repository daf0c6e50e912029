/*
 * Binds photo-wall entries to a single image view. An entry whose image field equals "add" marks
 * an add tile and shows a local drawable instead of a remote picture.
 */
package cn.nortetia.main.adapter.userhome;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.TxUserHomeModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserHomeAlbumAdapter extends BaseQuickAdapter<TxUserHomeModel.DBean.UserPhotoWallBean, BaseViewHolder> {
    /**
     * The caller supplies the row layout, which must contain an image view with id mIvImg for
     * convert to bind.
     */
    public TxUserHomeAlbumAdapter(int layoutResId, @Nullable List<TxUserHomeModel.DBean.UserPhotoWallBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxUserHomeModel.DBean.UserPhotoWallBean item) {
        // Only the exact string "add" selects the local icon. Anything else, including null, goes
        // to the remote loader.
        if ("add".equals(item.getPhoto_wall_images())) {
            FrescoConfig.getController((FrescoImageView) helper.getView(R.id.mIvImg), R.drawable.tx_icon_userhome_add);
        } else {
            FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getPhoto_wall_images());
        }

    }
}
