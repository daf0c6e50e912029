package cn.nortetia.main.widget.startgroup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 匹配页：子视图（头像）均匀分布在椭圆轨道上绕中心转动。start 开始/继续，pause 暂停
 */
public class StarGroupViewKotlin extends FrameLayout {

    private static final long ROUND_MS = 12000;

    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
    private float mAngle;

    public StarGroupViewKotlin(Context context) {
        this(context, null);
    }

    public StarGroupViewKotlin(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator.setDuration(ROUND_MS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            placeChildren();
        });
    }

    public void start() {
        if (mAnimator.isPaused()) {
            mAnimator.resume();
        } else if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void pause() {
        if (mAnimator.isRunning()) {
            mAnimator.pause();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeChildren();
    }

    private void placeChildren() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double a = mAngle + 2 * Math.PI * i / count;
            float rx = cx - child.getWidth() / 2f;
            float ry = (cy - child.getHeight() / 2f) * 0.6f;
            child.setX((float) (cx + rx * Math.cos(a)) - child.getWidth() / 2f);
            child.setY((float) (cy + ry * Math.sin(a)) - child.getHeight() / 2f);
            // 轨道下半圈在前，大一些
            float scale = 0.75f + 0.25f * (float) Math.sin(a);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
