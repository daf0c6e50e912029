/*
 * Supplies one page of an MZ banner. createView inflates the banner layout and keeps its image
 * view in a field. onBind then loads the carousel item's URL into that view through a Fresco
 * controller. onBind relies on createView having run first, because the field stays null until
 * then and binding is skipped.
 */
package cn.nortetia.main.adapter.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.TxBannerModel;
import com.xg.shuimi.R;

public class TxBannerAdapter implements MZViewHolder<TxBannerModel.DBean.CarouselBean> {
    private FrescoImageView mIvBannerImg;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.tx_layout_banner_server, null);
        // Kept in a field so that onBind can reach the view later without looking it up again.
        mIvBannerImg = view.findViewById(R.id.mIvBannerImg);

        return view;
    }

    @Override
    public void onBind(Context context, int position, TxBannerModel.DBean.CarouselBean data) {
        // 数据绑定
        try {
            if (mIvBannerImg!=null){
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setUri(data.getCarousel_url());
                // Handing over the current controller lets Fresco reuse it when this holder is
                // bound to another item.
                builder.setOldController(mIvBannerImg.getController());
                mIvBannerImg.setController(builder.build());
            }
        }catch (Error e){

        }
    }
}
