/*
 * Shows the centre page at full size and shrinks its neighbours toward a minimum scale. It moves
 * the horizontal pivot so that a shrinking page pulls in toward the centre. As a
 * BasePageTransformer it runs after an optional inner transformer.
 */
package com.hn.library.banner.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 中心页面放大，两边页面缩小
 */
public class ScaleInTransformer extends BasePageTransformer {

    private float mMinScale = DEFAULT_MIN_SCALE;
    private static final float DEFAULT_MIN_SCALE = 0.82f;// 默认缩放值

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float minScale, ViewPager.PageTransformer inner) {
        mMinScale = minScale;// 缩放区间，只影响缩小至多少，放大永远是1
        mPageTransformer = inner;
    }

    public ScaleInTransformer(float minScaleF) {
        this(minScaleF, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(ViewPager.PageTransformer inner) {
        this(DEFAULT_MIN_SCALE, inner);
    }

    @Override
    public void pageTransform(View view, float position) {
        int pageWidth = view.getWidth();
        view.setPivotY(view.getHeight() / 2);// 轴心,中间
        view.setPivotX(pageWidth / 2);// 轴心,中间
        if (position < -1) { // [-Infinity,-1)
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageWidth);// 轴心移动到最右边
        } else if (position <= 1) { // [-1，1]
            if (position < 0) { // [-1,0)
                // Scale rises linearly from mMinScale at -1 to 1 at 0: with 0.82, position -0.5
                // gives 0.5*0.18+0.82 = 0.91.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);// 缩放
                view.setScaleY(scaleFactor);// 缩放
                // Pivot slides from the middle (0.5 of width) at 0 to the right edge at -1, so a
                // left-hand page shrinks toward its right side.
                view.setPivotX(pageWidth * (-position * 0.5f + 0.5f));

            }else{ // [0,1]
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // Mirror of the left case: the pivot moves from the middle at 0 to the left edge
                // at 1.
                view.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else { // (1,+Infinity]
            view.setPivotX(0);//轴心移动到最左边
            view.setScaleX(mMinScale);// 缩放，缩小
            view.setScaleY(mMinScale);// 缩放，缩小
        }
    }
}
