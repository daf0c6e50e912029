package com.hn.library.userguide.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide overlay over an activity: dims the screen except the highlighted views and shows each
 * view's tip layout beside it (where its position callback puts it). With intercept the overlay
 * takes all touches; with autoRemove a tap removes it.
 */
public class HighLight {
    private static final int MASK_COLOR = 0xCC000000;

    /**
     * Places a tip next to the highlighted rectangle by setting its margins in the overlay.
     */
    public interface OnPosCallback {
        void getPos(RectF target, View tip, FrameLayout.LayoutParams lp, float density);
    }

    /**
     * Draws the clear hole of a highlighted rectangle.
     */
    public interface LightShape {
        void shape(Canvas canvas, Paint paint, RectF target);
    }

    private static class ViewPosInfo {
        int viewId;
        int decorLayoutId;
        OnPosCallback posCallback;
        LightShape shape;
    }

    private final Activity mActivity;
    private final List<ViewPosInfo> mInfos = new ArrayList<>();
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private FrameLayout mOverlay;

    public HighLight(Context context) {
        mActivity = (Activity) context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback posCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.decorLayoutId = decorLayoutId;
        info.posCallback = posCallback;
        info.shape = lightShape;
        mInfos.add(info);
        return this;
    }

    public boolean isShowing() {
        return mOverlay != null && mOverlay.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // A highlighted view not on screen yet (its page of a pager not shown) is waited for.
        final View first = mInfos.isEmpty() ? null : mActivity.findViewById(mInfos.get(0).viewId);
        if (first != null && !first.getGlobalVisibleRect(new Rect())) {
            first.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (first.getGlobalVisibleRect(new Rect())) {
                        first.getViewTreeObserver().removeOnPreDrawListener(this);
                        show();
                    }
                    return true;
                }
            });
            return;
        }
        final ViewGroup content = mActivity.findViewById(android.R.id.content);
        final List<RectF> rects = new ArrayList<>();
        final float density = mActivity.getResources().getDisplayMetrics().density;
        mOverlay = new FrameLayout(mActivity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                if (getWidth() > 0 && getHeight() > 0) {
                    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(mask);
                    maskCanvas.drawColor(MASK_COLOR);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.TRANSPARENT);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    for (int i = 0; i < rects.size(); i++) {
                        mInfos.get(i).shape.shape(maskCanvas, paint, rects.get(i));
                    }
                    canvas.drawBitmap(mask, 0, 0, null);
                    mask.recycle();
                }
                super.dispatchDraw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (mAutoRemove && (event.getAction() == MotionEvent.ACTION_UP || !mIntercept)) {
                    remove();
                }
                return mIntercept;
            }
        };
        mOverlay.setWillNotDraw(false);
        int[] base = new int[2];
        content.getLocationInWindow(base);
        for (ViewPosInfo info : mInfos) {
            View target = mActivity.findViewById(info.viewId);
            RectF rect = new RectF();
            if (target != null) {
                int[] loc = new int[2];
                target.getLocationInWindow(loc);
                rect.set(loc[0] - base[0], loc[1] - base[1], loc[0] - base[0] + target.getWidth(),
                        loc[1] - base[1] + target.getHeight());
            }
            rects.add(rect);
            View tip = LayoutInflater.from(mActivity).inflate(info.decorLayoutId, mOverlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            info.posCallback.getPos(rect, tip, lp, density);
            mOverlay.addView(tip, lp);
        }
        content.addView(mOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        mOverlay = null;
    }
}
