/*
 * Binds home-feed video cards, each with a cover image, an online-status label, a price line, a
 * nickname, an optional free badge, and an embedded JzvdStd player with its poster. The call
 * button and the space view are registered as child click views, so the owning screen's
 * item-child-click listener receives them. Paging support comes from LoadMoreModule. One mShowFree
 * flag controls the free badge on every row.
 */
package cn.nortetia.main.adapter.smallvideo;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.video.jzvd.JZMediaQiniu;
import com.hn.library.video.jzvd.JzvdStd;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.model.home.TxHomeVideoListModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxHomeVideoAdapter extends BaseQuickAdapter<TxHomeVideoListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Public, and also writable through setShowFree; it is read on each bind, so rows change only
     * when they are rebound.
     */
    public boolean mShowFree = false;

    public TxHomeVideoAdapter(List<TxHomeVideoListModel.DBean.ListBean> datas) {
        super(R.layout.tx_adapter_home_video, datas);
        addChildClickViewIds(R.id.mTvVideoCall,R.id.mSpace);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxHomeVideoListModel.DBean.ListBean bean) {
        // The GIF cover is used only when it is non-empty and starts with "http"; in every other
        // case the avatar URL fills the same image view.
        if(!TextUtils.isEmpty(bean.getCover_video_gif_content()) && bean.getCover_video_gif_content().startsWith("http")){
            FrescoImageView mIvImg = holder.getView(R.id.mIvImg);
            FrescoConfig.getControllerBig(mIvImg, bean.getCover_video_gif_content());
        }else{
            FrescoImageView mIvImg = holder.getView(R.id.mIvImg);
            FrescoConfig.getControllerBig(mIvImg, bean.getUser_avatar());
        }
        TxSkinTextView mTvOnline = holder.getView(R.id.mTvOnline);
        // Status codes: "Y" shows the waiting text, "R" shows busy, and any other value, null
        // included, shows offline.
        if("Y".equals(bean.getOnline())){
            mTvOnline.setLeftDrawable(R.drawable.tx_icon_home_video_online);
            mTvOnline.setText(getContext().getString(R.string.waiting_for_you));
        }else if("R".equals(bean.getOnline())){
            mTvOnline.setLeftDrawable(R.drawable.tx_icon_home_video_busy);
            mTvOnline.setText(R.string.busy);
        }else{
            mTvOnline.setLeftDrawable(R.drawable.tx_icon_home_video_offline);
            mTvOnline.setText(R.string.offline);
        }
        holder.setText(R.id.mTxCoin,String.format(TxUiUtils.getString(R.string.video_demand_price),bean.getUser_video_price()));
        holder.setText(R.id.mTvName,bean.getUser_nickname());
        // setGone(true) hides the view, so the free badge is visible only while mShowFree is true.
        holder.setGone(R.id.mTvFree,!mShowFree);

        JzvdStd videoplayer = holder.getView(R.id.mJzvdStd);
        // setUp runs on every bind, so a recycled player is pointed at the current row's video
        // URL.
        videoplayer.setUp(bean.getCover_video_content(), "", 0, JZMediaQiniu.class);
        // With no picture URL, Glide is given the video URL itself, with the placeholder image for
        // both loading and error. Any exception thrown while building that request falls back to
        // the same placeholder.
        if(TextUtils.isEmpty(bean.getCover_video_picture_url())){
            try {
                Glide.with(getContext())
                        .applyDefaultRequestOptions(RequestOptions
                                .errorOf(R.drawable.ic_new_placeholder_map)
                                .placeholder(R.drawable.ic_new_placeholder_map))
                        .load(bean.getCover_video_content())
                        .into(videoplayer.posterImageView);
            } catch (Exception e) {
                videoplayer.posterImageView.setImageResource(R.drawable.ic_new_placeholder_map);
            }
        }else{
            FrescoConfig.getController(videoplayer.posterImageView, bean.getCover_video_picture_url());
        }
    }

    public void setShowFree(boolean mShowFree) {
        this.mShowFree = mShowFree;
    }
}
