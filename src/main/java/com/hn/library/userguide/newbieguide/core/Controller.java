package com.hn.library.userguide.newbieguide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.library.userguide.newbieguide.listener.OnGuideChangedListener;
import com.hn.library.userguide.newbieguide.listener.OnLayoutInflatedListener;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.userguide.newbieguide.model.HighLight;

import java.util.List;

/**
 * Shows a guide's pages one after the other over the activity's content and removes the guide
 * after the last; remembers shown labels so that a guide without alwaysShow appears once.
 */
public class Controller {
    private static final String SP_NAME = "NewbieGuide";
    private static final int MASK_COLOR = 0xB2000000;

    private final Activity mActivity;
    private final String mLabel;
    private final boolean mAlwaysShow;
    private final List<GuidePage> mPages;
    private final OnGuideChangedListener mListener;
    private final SharedPreferences mSp;
    private FrameLayout mGuideLayout;
    private int mCurrent;

    public Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages,
                      OnGuideChangedListener listener) {
        mActivity = activity;
        mLabel = label;
        mAlwaysShow = alwaysShow;
        mPages = pages;
        mListener = listener;
        mSp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        if (isShowing() || mPages.isEmpty()) {
            return;
        }
        if (!mAlwaysShow && mSp.getBoolean(String.valueOf(mLabel), false)) {
            return;
        }
        mSp.edit().putBoolean(String.valueOf(mLabel), true).apply();
        mCurrent = 0;
        showPage(mPages.get(0));
        if (mListener != null) {
            mListener.onShowed(this);
        }
    }

    public boolean isShowing() {
        return mGuideLayout != null && mGuideLayout.getParent() != null;
    }

    public void remove() {
        if (mGuideLayout == null) {
            return;
        }
        if (mGuideLayout.getParent() != null) {
            ((ViewGroup) mGuideLayout.getParent()).removeView(mGuideLayout);
        }
        mGuideLayout = null;
        if (mListener != null) {
            mListener.onRemoved(this);
        }
    }

    private void nextPage() {
        mCurrent++;
        if (mCurrent < mPages.size()) {
            ViewGroup content = (ViewGroup) mGuideLayout.getParent();
            content.removeView(mGuideLayout);
            showPage(mPages.get(mCurrent));
        } else {
            remove();
        }
    }

    private void showPage(final GuidePage page) {
        final ViewGroup content = mActivity.findViewById(android.R.id.content);
        mGuideLayout = new FrameLayout(mActivity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                if (getWidth() > 0 && getHeight() > 0) {
                    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(mask);
                    maskCanvas.drawColor(MASK_COLOR);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.TRANSPARENT);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    for (HighLight highLight : page.getHighLights()) {
                        drawHole(maskCanvas, paint, highLight.getShape(), highLight.getRectF(this));
                    }
                    canvas.drawBitmap(mask, 0, 0, null);
                    mask.recycle();
                }
                super.dispatchDraw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && page.isEverywhereCancelable()) {
                    nextPage();
                }
                return true;
            }
        };
        mGuideLayout.setWillNotDraw(false);
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(mActivity).inflate(page.getLayoutResId(), mGuideLayout, false);
            mGuideLayout.addView(view);
            if (page.getClickToDismissIds() != null) {
                for (int id : page.getClickToDismissIds()) {
                    View click = view.findViewById(id);
                    if (click != null) {
                        click.setOnClickListener(v -> nextPage());
                    }
                }
            }
            OnLayoutInflatedListener inflatedListener = page.getOnLayoutInflatedListener();
            if (inflatedListener != null) {
                inflatedListener.onLayoutInflated(view, this);
            }
        }
        content.addView(mGuideLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void drawHole(Canvas canvas, Paint paint, HighLight.Shape shape, RectF rect) {
        switch (shape) {
            case CIRCLE:
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, paint);
                break;
            case OVAL:
                canvas.drawOval(rect, paint);
                break;
            case ROUND_RECTANGLE:
                canvas.drawRoundRect(rect, 16, 16, paint);
                break;
            default:
                canvas.drawRect(rect, paint);
                break;
        }
    }
}
