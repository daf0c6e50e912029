package com.hn.library.userguide.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.hn.library.userguide.highlight.HighLight;

/**
 * Rectangular hole over the highlighted view.
 */
public class RectLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, Paint paint, RectF target) {
        canvas.drawRect(target, paint);
    }
}
