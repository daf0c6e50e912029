package com.hn.library.userguide.highlight.position;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.hn.library.userguide.highlight.HighLight;

/**
 * Puts the tip under the highlighted view, moved by the given offsets (dp).
 */
public class OnBottomPosCallback implements HighLight.OnPosCallback {
    private final float mOffsetX;
    private final float mOffsetY;

    public OnBottomPosCallback(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @Override
    public void getPos(RectF target, View tip, FrameLayout.LayoutParams lp, float density) {
        lp.leftMargin = (int) (target.left + mOffsetX * density);
        lp.topMargin = (int) (target.bottom + mOffsetY * density);
    }
}
