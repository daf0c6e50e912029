package com.hn.library.banner.mzbanner;

import android.content.Context;
import android.util.AttributeSet;

import com.hn.library.banner.mzbanner.transformer.ZoomOutPageTransformer;

/**
 * MZBannerView whose pages shrink as they move off centre.
 */
public class MZBannerMoveView extends MZBannerView {

    public MZBannerMoveView(Context context) {
        this(context, null);
    }

    public MZBannerMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewPager().setPageTransformer(false, new ZoomOutPageTransformer());
    }
}
