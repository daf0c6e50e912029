package com.hn.library.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Ripple around a portrait: the two layers grow and fade out in turn, over and over.
 */
public class TxPortraitAnimator {
    private static final long DURATION = 1500;
    private final ImageView mLayer1;
    private final ImageView mLayer2;
    private AnimatorSet mAnimatorSet;

    public TxPortraitAnimator(Context context, ImageView layer1, ImageView layer2) {
        mLayer1 = layer1;
        mLayer2 = layer2;
    }

    public void startAnimation() {
        forceStop();
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(ripple(mLayer1, 0), ripple(mLayer2, DURATION / 2));
        mLayer1.setVisibility(View.VISIBLE);
        mLayer2.setVisibility(View.VISIBLE);
        mAnimatorSet.start();
    }

    private Animator ripple(View view, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        animator.setDuration(DURATION);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public void forceStop() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        for (View v : new View[]{mLayer1, mLayer2}) {
            v.setScaleX(1f);
            v.setScaleY(1f);
            v.setAlpha(1f);
            v.setVisibility(View.INVISIBLE);
        }
    }
}
