package com.hn.library.banner.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: puts each page back in place (or, when paging is off, keeps it
 * over the current one) and lets onTransform apply the effect.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setRotationY(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setAlpha(1);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }

    /**
     * Whether pages slide with the pager; when false they stay put and only the effect shows.
     */
    public boolean isPagingEnabled() {
        return false;
    }
}
