package com.hn.library.userguide.highlight.position;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.hn.library.userguide.highlight.HighLight;

/**
 * Puts the tip above the highlighted view, moved by the given offsets (dp).
 */
public class OnTopPosCallback implements HighLight.OnPosCallback {
    private final float mOffsetX;
    private final float mOffsetY;

    public OnTopPosCallback(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @Override
    public void getPos(RectF target, View tip, FrameLayout.LayoutParams lp, float density) {
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.leftMargin = (int) (target.left + mOffsetX * density);
        lp.topMargin = (int) Math.max(0, target.top - tip.getMeasuredHeight() - mOffsetY * density);
    }
}
