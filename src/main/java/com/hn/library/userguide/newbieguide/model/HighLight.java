package com.hn.library.userguide.newbieguide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A view a guide page leaves clear, with the shape of the hole.
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View mHole;
    private final Shape mShape;

    public HighLight(View hole, Shape shape) {
        mHole = hole;
        mShape = shape;
    }

    public Shape getShape() {
        return mShape;
    }

    /**
     * The view's rectangle relative to the given parent view.
     */
    public RectF getRectF(View target) {
        RectF rect = new RectF();
        if (mHole == null) {
            return rect;
        }
        int[] loc = new int[2];
        mHole.getLocationInWindow(loc);
        int[] base = new int[2];
        target.getLocationInWindow(base);
        rect.set(loc[0] - base[0], loc[1] - base[1], loc[0] - base[0] + mHole.getWidth(), loc[1] - base[1] + mHole.getHeight());
        return rect;
    }
}
