/*
 * Chains transformers: the inner ViewPager transformer runs first, then the subclass's
 * pageTransform, so any property both of them set ends with the subclass's value.
 */
package com.hn.library.banner.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 *  过渡动画基类
 */

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;
    public static final float DEFAULT_CENTER = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // A null inner transformer is allowed and is skipped.
        if ( mPageTransformer != null ) {
            mPageTransformer.transformPage(page, position);
        }
        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);
}
