// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that plays an SVGADrawable. As a plain
// stand-in renderer it draws nothing, but it runs the animation's frames in time and reports them
// to its SVGACallback: onStep per frame, onRepeat per loop, onFinished at the natural end (not on
// stopAnimation). Layout attributes (res-auto, read by name): source (an asset), autoPlay
// (default true), loopCount (0, the default, repeats until stopped).
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private SVGACallback callback;
    private boolean clearsAfterStop = true;
    private int loops;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        loops = attrs.getAttributeIntValue(RES_AUTO, "loopCount", 0);
        String source = attrs.getAttributeValue(RES_AUTO, "source");
        final boolean autoPlay = attrs.getAttributeBooleanValue(RES_AUTO, "autoPlay", true);
        if (source != null) {
            SVGAParser.Companion.shareParser().decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    setVideoItem(videoItem);
                    if (autoPlay) startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        stepToFrame(drawable == null ? 0 : drawable.currentFrame, true);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        final int frames = drawable.videoItem.frames;
        drawable.currentFrame = Math.max(0, Math.min(frame, frames - 1));
        if (!andPlay) return;
        animator = ValueAnimator.ofInt(drawable.currentFrame, frames - 1);
        animator.setDuration((frames - drawable.currentFrame) * 1000L / drawable.videoItem.fps);
        animator.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            drawable.currentFrame = (int) a.getAnimatedValue();
            if (callback != null) callback.onStep(drawable.currentFrame, (drawable.currentFrame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                animator = null;
                if (clearsAfterStop) clear();
                if (callback != null) callback.onFinished();
            }
        });
        animator.start();
    }

    /** Stops where it is; with clear it also goes back to frame 0 (the entity stays for a new start). */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        if (clear) clear();
    }

    /** Drops the shown frame: back to frame 0 (this renderer draws no frame). */
    public void clear() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) drawable.currentFrame = 0;
        invalidate();
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }
}
