package com.hn.library.banner.mzbanner;

import android.content.Context;
import android.util.AttributeSet;

import com.hn.library.banner.mzbanner.transformer.ScaleInTransformer;

/**
 * MZBannerView whose centre page is full size and whose side pages show shrunk beside it.
 */
public class MZBannerScaleInView extends MZBannerView {

    public MZBannerScaleInView(Context context) {
        this(context, null);
    }

    public MZBannerScaleInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = (int) (40 * context.getResources().getDisplayMetrics().density);
        setClipChildren(false);
        getViewPager().setClipChildren(false);
        getViewPager().setClipToPadding(false);
        getViewPager().setPadding(side, 0, side, 0);
        getViewPager().setOffscreenPageLimit(2);
        getViewPager().setPageTransformer(false, new ScaleInTransformer());
    }
}
