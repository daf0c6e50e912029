/*
 * Shows each requested image as a 100dp child view that pops in, glides from a start point to an
 * end point, fades and shrinks out, and is then removed. addHeart creates the view and builds one
 * sequential animator set of enter, path and exit stages; an update listener moves the view along
 * the path and an end listener removes it. The layout reports start for every image but end only
 * once it has no children left, which the manager uses to start its next queued image.
 */
package cn.nortetia.main.widget.accostanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxDimenUtil;

public class TxAccostAnimLayout extends RelativeLayout {

    /**
     * Cached from onMeasure; zero until the first measure pass, which shifts the default start
     * point.
     */
    private int mWidth;//控件的宽度，不能对外开放

    private int mHeight;//当前控件的高度，不能对外开发

    private int dWidth;//图标的默认宽度

    private int dHeight;//图标的默认高度

    /**
     * One params object shared by every image view, so each view gets the same size and every rule
     * ever added to it.
     */
    private RelativeLayout.LayoutParams lp;

    private OnAnimationListener mListener;

    private Interpolator mAccInter = new AccelerateInterpolator(); //加速插值器

    private Interpolator mAcclerInter = new AccelerateDecelerateInterpolator(); //先加速再减速插值器

    public TxAccostAnimLayout(Context context) {
        super(context);
        init();
    }

    public TxAccostAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TxAccostAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TxAccostAnimLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // 100dp converted to pixels for the current density, e.g. 300px at a density of 3.
        dHeight = TxDimenUtil.dp2px(getContext(), 100);
        dWidth = TxDimenUtil.dp2px(getContext(), 100);
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
    }

    public int getImageWidth() {
        if (dWidth == 0) {
            dWidth = TxDimenUtil.dp2px(getContext(), 100);
        }
        return dWidth;
    }

    /**
     * Returns the cached width, falling back to the live width while nothing has been measured
     * yet.
     */
    public int getHWidth() {
        if (mWidth == 0) {
            mWidth = getWidth();
        }
        return mWidth;
    }

    public int getHHeight() {
        if (mHeight == 0) {
            mHeight = getHeight();
        }
        return mHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }


    public synchronized void addHeart(String urls, int toX, int toY){
        // Passing -1 for both start coordinates makes getBezierValueAnimator take its default
        // branch, which starts from the centre of the layout.
        addHeart(urls, toX, toY, -1, -1,  RelativeLayout.CENTER_VERTICAL);
    }

    public synchronized void addHeart(String urls, int toX, int toY, int sendX, int sendY, int rule) {
        // The rule is added to the shared params, so it stays set for all later images as well.
        lp.addRule(rule, RelativeLayout.TRUE);

        FrescoImageView iv = new FrescoImageView(getContext());
        iv.setLayoutParams(lp);

        FrescoConfig.getSourceImageController(iv, urls);

        // The view is attached before the animator starts so that property changes and the removal
        // in the end listener act on a child of this layout.
        addView(iv);

        Animator animator = getAnimator(iv, toX, toY, sendX, sendY);
        // The listener is on the outer set, so start fires once before the enter stage and end
        // once after the exit stage.
        animator.addListener(new AnimEndListener(iv));
        animator.start();
    }

    private Animator getAnimator(View target, int toX, int toY, int sendX, int sendY) {
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target, toX, toY, sendX, sendY);
        bezierValueAnimator.setInterpolator(mAccInter);
        AnimatorSet finalSet = new AnimatorSet();
        // Stages run one after another: 800ms enter, 800ms path, 500ms exit, about 2.1 seconds per
        // image.
        finalSet.playSequentially(getEnterAnimator(target), bezierValueAnimator, getExitAnimator(target));
        finalSet.setInterpolator(mAcclerInter);
        finalSet.setTarget(target);
        return finalSet;
    }

    private AnimatorSet getEnterAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.5f, 1f);
        // Scale passes 0.5, 1, 1.3 and back to 1, giving an overshooting pop while alpha rises
        // from half to full.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.5f, 1f, 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.5f, 1f, 1.3f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(800);
        enter.setInterpolator(new DecelerateInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(target);
        return enter;
    }

    private AnimatorSet getExitAnimator(View target) {
        // Leaves the view at 20% alpha and half size just before the end listener removes it.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.5f);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playTogether(alpha, scaleX, scaleY);
        finalSet.setDuration(500);
        finalSet.setInterpolator(new DecelerateInterpolator());
        finalSet.setTarget(target);
        return finalSet;
    }

    private class BezierListenr implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            // setX and setY place the view absolutely in the layout, overriding the position from
            // its layout rules for the rest of its life.
            PointF pointF = (PointF) animation.getAnimatedValue();

            target.setX(pointF.x);
            target.setY(pointF.y);

        }
    }

    private ValueAnimator getBezierValueAnimator(View target, int toX, int toY, int sendX, int sendY) {

        ValueAnimator bezierVa = null;

        BezEvaluator evaluator = new BezEvaluator();

        // Both start coordinates must be positive to be used; a zero in either falls back to a
        // start at the layout centre, e.g. x = (1080 - 300) / 2 = 390 in a 1080px-wide layout,
        // ending at toX, or at the horizontal centre when toX is not positive, with toY used as
        // given.
        if (sendX > 0 && sendY > 0) {
            bezierVa = ValueAnimator.ofObject(evaluator, new PointF(sendX, sendY),
                    new PointF(toX, toY));
            bezierVa.addUpdateListener(new BezierListenr(target));
            bezierVa.setTarget(target);
            bezierVa.setDuration(800);
        } else {
            //默认位置
            bezierVa = ValueAnimator.ofObject(evaluator, new PointF((mWidth - dWidth) / 2, (mHeight - dHeight) / 2),
                    new PointF((toX > 0 ? toX : (mWidth - dWidth) / 2), toY));
            bezierVa.addUpdateListener(new BezierListenr(target));
            bezierVa.setTarget(target);
            bezierVa.setDuration(800);

        }

        return bezierVa;
    }

    /**
     * Cubic Bezier whose two control points both equal the end point, so the terms sum to
     * start*(1-t)^3 + end*(1-(1-t)^3): a straight line from start to end that slows near the end.
     * At t = 0.5, (1-t)^3 is 0.125, so the point is already 87.5% of the way.
     */
    class BezEvaluator implements TypeEvaluator<PointF> {

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            PointF point = new PointF();
            point.x = startValue.x * (1 - fraction) * (1 - fraction) * (1 - fraction) +
                    endValue.x * 3 * fraction * (1 - fraction) * (1 - fraction) +
                    endValue.x * 3 * fraction * fraction * (1 - fraction) +
                    endValue.x * fraction * fraction * fraction;
            point.y = startValue.y * (1 - fraction) * (1 - fraction) * (1 - fraction) +
                    endValue.y * 3 * fraction * (1 - fraction) * (1 - fraction) +
                    endValue.y * 3 * fraction * fraction * (1 - fraction) +
                    endValue.y * fraction * fraction * fraction;
            return point;
        }
    }

    private class AnimEndListener extends AnimatorListenerAdapter {

        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removal comes before the child count check, so the count reflects only the children
            // still left.
            removeView(target);

            // With several images overlapping, only the last one to finish triggers the end
            // callback.
            if (mListener != null && getChildCount() == 0) {
                mListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (mListener != null) {
                // Fires for each image started, not only the first.
                mListener.onAnimationStart();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // The view is not removed here, so end is reported only if the layout already has no
            // children at all.
            if (mListener != null && getChildCount() == 0) {
                mListener.onAnimationEnd();
            }
        }
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.mListener = listener;
    }

    public void removeOnAnimationListener() {
        mListener = null;
    }

    public interface OnAnimationListener {
        void onAnimationEnd();
        void onAnimationStart();
    }
}
