/*
 * Fills one page of a user-center photo banner. initView finds the image and play-icon views.
 * updateUI loads the photo wall image through FrescoConfig's big-image controller. It shows the
 * play icon only for entries whose id is "-1" and hides it otherwise. Errors and exceptions raised
 * while binding are caught and ignored.
 */
package cn.nortetia.main.adapter.banner;

import android.view.View;
import android.widget.ImageView;

import com.hn.library.banner.convenientbanner.holder.Holder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.TxUserHomeModel;
import com.xg.shuimi.R;

/**
 * description: 用户中心banner图
 */

public class TxBannerUserHomeAdapter extends Holder<TxUserHomeModel.DBean.UserPhotoWallBean> {
    private FrescoImageView mIvImg;
    private ImageView mIvPlay;

    public TxBannerUserHomeAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mIvImg = itemView.findViewById(R.id.mIvImg);
        mIvPlay = itemView.findViewById(R.id.mIvPlay);
    }

    @Override
    public void updateUI(TxUserHomeModel.DBean.UserPhotoWallBean data) {
        try {
            if (mIvImg!=null){
                FrescoConfig.getControllerBig(mIvImg,data.getPhoto_wall_images());
            }
            if (mIvPlay!=null){
                // Calling equals on the literal means a null id counts as "not -1" and hides the
                // icon instead of throwing.
                if ("-1".equals(data.getPhoto_wall_id())){
                    mIvPlay.setVisibility(View.VISIBLE);
                }else{
                    if (mIvPlay!=null){
                        mIvPlay.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Error | Exception exception){

        }
    }
}
