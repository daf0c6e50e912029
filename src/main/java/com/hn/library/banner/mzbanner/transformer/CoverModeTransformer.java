package com.hn.library.banner.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cover effect: the side pages shrink and slide under the centre page by the pager's margin.
 */
public class CoverModeTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private final ViewPager mViewPager;

    public CoverModeTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        float scale = 1 - (1 - MIN_SCALE) * Math.abs(clamped);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-clamped * (page.getWidth() * (1 - scale) / 2 + mViewPager.getPageMargin()));
        page.setTranslationZ(-Math.abs(clamped));
    }
}
