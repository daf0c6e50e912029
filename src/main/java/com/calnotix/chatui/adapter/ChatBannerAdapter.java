/*
 * Shows one activity banner image per page in an MZ banner, loading the item's activity_img URL
 * through Fresco.
 */
package com.calnotix.chatui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.seldarel.model.TxActivityOpenModel;

public class ChatBannerAdapter implements MZViewHolder<TxActivityOpenModel.DBean.ListBean> {
    /**
     * Set by createView and read by onBind, so createView must run before binding.
     */
    private FrescoImageView mIvImg;


    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_banner,null);
        // A layout without this id leaves the field null, and onBind then skips loading.
        mIvImg = view.findViewById(R.id.mIvImg);
        return view;
    }

    @Override
    public void onBind(Context context, int i, TxActivityOpenModel.DBean.ListBean data) {
        // 数据绑定
        try{
            if (mIvImg!=null){
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setUri(data.getActivity_img());
                // Passing the old controller lets Fresco reuse it when the view is rebound to
                // another item.
                builder.setOldController(mIvImg.getController());
                mIvImg.setController(builder.build());

            }
        }catch (Error e){}


    }
}
