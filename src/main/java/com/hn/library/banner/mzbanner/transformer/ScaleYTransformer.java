/*
 * Shrinks only the height of pages away from the centre, down to a floor of 0.86; width is never
 * touched.
 */
package com.hn.library.banner.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Y轴中心放大
 */
public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.86f;

    public ScaleYTransformer() {
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // 1 - |position| drops below the floor once |position| exceeds 0.14, so position 0.5
            // already gives 0.86.
            float single = Math.max(MIN_SCALE, 1 - Math.abs(position));
            view.setScaleY(single);
        } else {
            view.setScaleY(MIN_SCALE);
        }
    }
}
