/*
 * Decaying sine interpolator that overshoots and oscillates around 1; factor sets the period of
 * the oscillation.
 */
package cn.nortetia.main.gift.anim;

import android.view.animation.Interpolator;

/***
 * 方法功能：弹性的效果插值
 */
public class SpringScaleInterpolator implements Interpolator {

    private float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 this gives sin(-π/2)·1+1 = 0; by input 1 the 2^-10 factor has nearly damped
        // the sine, so the output is about 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
