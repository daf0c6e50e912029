/*
 * Rotates pages around the Y axis by 90 degrees per unit of position (-1 gives -90), pivoting on
 * the edge that touches the centre page.
 */
package com.hn.library.banner.mzbanner.transformer;

import android.view.View;

/**
 * card 输出
 */

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
