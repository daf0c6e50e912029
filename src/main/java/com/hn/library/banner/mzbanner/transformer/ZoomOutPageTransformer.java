/*
 * Scales pages in both axes from 1 at the centre to 0.7 at one page away, and shifts pages on
 * either side a little toward the centre.
 */
package com.hn.library.banner.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 中间页面放大，两边页面缩小
 */
public class ZoomOutPageTransformer  implements ViewPager.PageTransformer {
    /**
     * 默认放大
     */
    private static final float MAX_SCALE = 1.0f;

    /**
     * 默认缩小
     */
    private static final float MIN_SCALE = 0.7f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1){
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }else if (position <= 1){
            //缩放值在MIN_SCALE和1之间
            float s = (1 - Math.abs(position)) * 0.3f + MIN_SCALE;
            // 0.3 is the gap between MIN_SCALE and 1, so position ±0.5 gives s = 0.5*0.3+0.7 =
            // 0.85.
            view.setScaleX(s);

            //右边View往左偏移，左边View往右偏移
            if (position > 0){
                // The shift is 2*s pixels, so it stays between 1.4 and 2.
                view.setTranslationX(-s * 2);
            }else if (position < 0){
                view.setTranslationX(s * 2);
            }

            view.setScaleY(s);
        }else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
