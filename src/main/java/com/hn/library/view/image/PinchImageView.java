package com.hn.library.view.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture and lets two fingers zoom it (1x to 4x) and one finger move
 * the zoomed picture; a tap is still a click.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mOuterMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;
    private boolean mMoved;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                mOuterMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (mScale == 1f) {
                    mOuterMatrix.reset();
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mOuterMatrix == null) {
            return;
        }
        mOuterMatrix.reset();
        mScale = 1f;
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        mBaseMatrix.setScale(fit, fit);
        mBaseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mOuterMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mMoved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScale > 1f && event.getPointerCount() == 1) {
                    mOuterMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                    mMoved = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
