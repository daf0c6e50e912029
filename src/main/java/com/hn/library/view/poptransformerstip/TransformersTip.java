package com.hn.library.view.poptransformerstip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Bubble tip anchored to a view, showing a layout inside a rounded box with an arrow.
 * Gravities are flags: 64 left-aligned with the anchor, 128 centred, 256 right-aligned;
 * 1 above the anchor (arrow at the bottom), 16 below it (arrow at the top).
 */
public abstract class TransformersTip {
    public static final int TO_TOP = 1;
    public static final int TO_BOTTOM = 16;
    public static final int ALIGN_LEFT = 64;
    public static final int CENTER = 128;
    public static final int ALIGN_RIGHT = 256;

    private final View mAnchor;
    private final View mContentView;
    private final float mDensity;
    private PopupWindow mPopupWindow;
    private boolean mViewInited;
    private int mBgColor = Color.WHITE;
    private int mShadowColor = Color.TRANSPARENT;
    private float mArrowHeight;
    private float mRadius;
    private float mShadowSize;
    private int mTipGravity = CENTER | TO_TOP;
    private int mArrowGravity = CENTER | TO_BOTTOM;
    private float mTipOffsetX;
    private float mTipOffsetY;
    private float mArrowOffsetX;
    private float mArrowOffsetY;
    private boolean mDimEnabled;
    private boolean mDismissOnTouchOutside = true;

    public TransformersTip(View anchorView, int layoutRes) {
        mAnchor = anchorView;
        mDensity = anchorView.getResources().getDisplayMetrics().density;
        mContentView = LayoutInflater.from(anchorView.getContext()).inflate(layoutRes, null);
    }

    protected abstract void initView(View contentView);

    public TransformersTip setBgColor(int color) {
        mBgColor = color;
        return this;
    }

    public TransformersTip setShadowColor(int color) {
        mShadowColor = color;
        return this;
    }

    public TransformersTip setArrowHeightDp(int dp) {
        mArrowHeight = dp * mDensity;
        return this;
    }

    public TransformersTip setRadiusDp(int dp) {
        mRadius = dp * mDensity;
        return this;
    }

    public TransformersTip setShadowSizeDp(int dp) {
        mShadowSize = dp * mDensity;
        return this;
    }

    public TransformersTip setTipGravity(int gravity) {
        mTipGravity = gravity;
        return this;
    }

    public TransformersTip setArrowGravity(int gravity) {
        mArrowGravity = gravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int dp) {
        mTipOffsetX = dp * mDensity;
        return this;
    }

    public TransformersTip setTipOffsetYDp(int dp) {
        mTipOffsetY = dp * mDensity;
        return this;
    }

    public TransformersTip setArrowOffsetXDp(int dp) {
        mArrowOffsetX = dp * mDensity;
        return this;
    }

    public TransformersTip setArrowOffsetYDp(int dp) {
        mArrowOffsetY = dp * mDensity;
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        mDimEnabled = enabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        mDismissOnTouchOutside = dismiss;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public TransformersTip show() {
        if (isShowing()) {
            return this;
        }
        if (!mViewInited) {
            mViewInited = true;
            initView(mContentView);
        }
        BubbleLayout bubble = new BubbleLayout(mAnchor.getContext());
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        bubble.addView(mContentView);
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubble.getMeasuredWidth();
        int h = bubble.getMeasuredHeight();
        int[] loc = new int[2];
        mAnchor.getLocationInWindow(loc);
        float x;
        if ((mTipGravity & ALIGN_LEFT) != 0) {
            x = loc[0];
        } else if ((mTipGravity & ALIGN_RIGHT) != 0) {
            x = loc[0] + mAnchor.getWidth() - w;
        } else {
            x = loc[0] + (mAnchor.getWidth() - w) / 2f;
        }
        float y = (mTipGravity & TO_BOTTOM) != 0 ? loc[1] + mAnchor.getHeight() : loc[1] - h;
        mPopupWindow = new PopupWindow(bubble, w, h, false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mDismissOnTouchOutside);
        mPopupWindow.setFocusable(mDismissOnTouchOutside);
        mPopupWindow.setOnDismissListener(this::handleOnDismiss);
        mPopupWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, (int) (x + mTipOffsetX), (int) (y + mTipOffsetY));
        if (mDimEnabled) {
            View root = bubble.getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.5f;
                WindowManager wm = (WindowManager) mAnchor.getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(root, lp);
            }
        }
        return this;
    }

    /**
     * Called when the tip has been dismissed (by dismissTip or a touch outside).
     */
    protected void handleOnDismiss() {
    }

    public void dismissTip() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Draws the rounded box, its arrow and shadow around the content.
     */
    private class BubbleLayout extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mBox = new RectF();

        BubbleLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            int pad = (int) mShadowSize;
            boolean arrowTop = (mArrowGravity & TO_TOP) != 0 && (mArrowGravity & TO_BOTTOM) == 0;
            setPadding(pad, pad + (arrowTop ? (int) mArrowHeight : 0), pad, pad + (arrowTop ? 0 : (int) mArrowHeight));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            boolean arrowTop = (mArrowGravity & TO_TOP) != 0 && (mArrowGravity & TO_BOTTOM) == 0;
            float top = mShadowSize + (arrowTop ? mArrowHeight : 0);
            float bottom = getHeight() - mShadowSize - (arrowTop ? 0 : mArrowHeight);
            mBox.set(mShadowSize, top, getWidth() - mShadowSize, bottom);
            mPaint.setColor(mBgColor);
            mPaint.setShadowLayer(mShadowSize, 0, 0, mShadowColor);
            mPath.reset();
            mPath.addRoundRect(mBox, mRadius, mRadius, Path.Direction.CW);
            if (mArrowHeight > 0) {
                float ax;
                if ((mArrowGravity & ALIGN_LEFT) != 0) {
                    ax = mBox.left + mRadius + mArrowHeight;
                } else if ((mArrowGravity & ALIGN_RIGHT) != 0) {
                    ax = mBox.right - mRadius - mArrowHeight;
                } else {
                    ax = mBox.centerX();
                }
                ax += mArrowOffsetX;
                float base = (arrowTop ? mBox.top : mBox.bottom) + mArrowOffsetY;
                float tip = arrowTop ? base - mArrowHeight : base + mArrowHeight;
                mPath.moveTo(ax - mArrowHeight, base);
                mPath.lineTo(ax, tip);
                mPath.lineTo(ax + mArrowHeight, base);
                mPath.close();
            }
            canvas.drawPath(mPath, mPaint);
            super.onDraw(canvas);
        }
    }
}
