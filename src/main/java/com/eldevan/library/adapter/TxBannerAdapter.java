/*
 * Supplies the page views for a banner carousel. createView inflates the page layout and keeps its
 * image view in a field, and onBind later loads the carousel item's image URL into that same view
 * through a Fresco controller. Because the image view lives in a field, onBind depends on
 * createView having run first on the same holder instance.
 */
package com.eldevan.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.eldevan.library.R;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.TxBannerModel;

public class TxBannerAdapter implements MZViewHolder<TxBannerModel.DBean.CarouselBean> {
    /**
     * Set by createView and read by onBind; stays null until createView runs, in which case onBind
     * does nothing.
     */
    private FrescoImageView mIvBannerImg;
    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.tx_layout_banner_server, null);
        mIvBannerImg = view.findViewById(R.id.mIvBannerImg);
        return view;
    }
    @Override
    public void onBind(final Context context, int position, TxBannerModel.DBean.CarouselBean data) {
        // Any Error thrown while building or setting the controller is caught and discarded, so
        // the bind ends quietly and the image is left as it was.
        try {
            if (null != mIvBannerImg){
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setUri(data.getCarousel_url());
                // Handing over the view's current controller lets Fresco reuse it instead of
                // allocating a fresh one on every bind.
                builder.setOldController(mIvBannerImg.getController());
                mIvBannerImg.setController(builder.build());
            }
        }catch (Error e){}
    }
}
