package com.hn.library.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Collections;

/**
 * Layer over the camera preview: a tap focuses the camera on that point (metering area) and
 * draws the focus frame there until the focus ends.
 */
public class OverCameraView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTouchFocusRect = new Rect();
    private final int mFocusHalf;
    private boolean mIsFoucuing;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFocusHalf = (int) (40 * context.getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public boolean isFoucuing() {
        return mIsFoucuing;
    }

    public void setFoucuing(boolean foucuing) {
        mIsFoucuing = foucuing;
    }

    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        mTouchFocusRect.set((int) x - mFocusHalf, (int) y - mFocusHalf, (int) x + mFocusHalf, (int) y + mFocusHalf);
        mIsFoucuing = true;
        invalidate();
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Camera areas run from -1000 to 1000 across the sensor, which the front camera's preview
        // shows mirrored and turned 90 degrees (CameraPreview): sensor x runs up the view and
        // sensor y runs from the view's right to its left.
        Rect area = new Rect(clamp(1000 - mTouchFocusRect.bottom * 2000 / getHeight()),
                clamp(1000 - mTouchFocusRect.right * 2000 / getWidth()),
                clamp(1000 - mTouchFocusRect.top * 2000 / getHeight()),
                clamp(1000 - mTouchFocusRect.left * 2000 / getWidth()));
        try {
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.e("OverCameraView", "focus", e);
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public void disDrawTouchFocusRect() {
        mTouchFocusRect.setEmpty();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mTouchFocusRect.isEmpty()) {
            canvas.drawRect(mTouchFocusRect, mPaint);
        }
    }
}
