/*
 * Supplies banner pages for the MZ banner. createView inflates one page and keeps its image view
 * in a field, and onBind later points that same image view at the carousel entry's URL. Each
 * holder instance therefore only serves the view it created itself.
 */
package com.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.eldevan.library.R;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.TxBannerModel;

/**
 * 商城轮播图
 */
public class TxMallBannerAdapter implements MZViewHolder<TxBannerModel.DBean.CarouselBean> {
    //图片
    private FrescoImageView mIvBannerImg;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.tx_layout_mall_banner_server, null);
        //图片
        mIvBannerImg = (FrescoImageView) view.findViewById(R.id.mIvBannerImg);
        return view;
    }

    @Override
    public void onBind(Context context, int position, TxBannerModel.DBean.CarouselBean banner) {
        // Any Error thrown while building or attaching the controller is caught and ignored rather
        // than passed on to the banner.
        try {
            if (mIvBannerImg != null) {
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(banner.getCarousel_url());
                // Passing the old controller lets Fresco reuse it instead of starting from a fresh
                // one on every bind.
                controller.setOldController(mIvBannerImg.getController());
                mIvBannerImg.setController(controller.build());
            }
        } catch (Error ignored) {
        }
    }
}
