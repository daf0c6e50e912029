/*
 * Banner page holder that inflates one layout and shows an image given as an Integer through a
 * rounded-corner controller with radius 4. createView stores the image view that onBind later
 * fills, so binding depends on createView having run first.
 */
package cn.nortetia.main.callUser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.xg.shuimi.R;

public class TxMatchAnimAdapter implements MZViewHolder<Integer> {
    private ImageView mIvBannerImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tx_adapter_banner_match, null);
        mIvBannerImg = view.findViewById(R.id.mIvHead);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Integer url) {
        try {
            if (null != mIvBannerImg) {
                FrescoConfig.getGlideGifRoundController(context, mIvBannerImg,url,4);
            }
        } catch (Error error) {

        }
    }
}
