/*
 * Footer view for a pull-to-refresh frame that drives a frame animation and a status label from
 * its PtrUIHandler callbacks. Position changes scale the animated image by how far the pull has
 * reached toward the refresh offset, and react when the pull crosses that offset. Completion stops
 * the animation and shows a finished message, while every other step empties the label. The cached
 * child views and the AnimationDrawable are set once in the constructor and are shared by every
 * step, so each callback relies on init having run.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.refresh.indicator.PtrIndicator;

/**
 * This layout view for "Pull to Refresh" support out of box
 */
public class PtrClassicAnimFooter extends LinearLayout implements PtrUIHandler {
    private static final String TAG = PtrClassicAnimFooter.class.getSimpleName();
    private Matrix mMatrix = new Matrix();
    private AnimationDrawable mThirdAnimation;
    ImageView ivThird;
    TextView tvMsg;
    LinearLayout mLlPer;

    public PtrClassicAnimFooter(Context context) {
        this(context, null);
    }

    public PtrClassicAnimFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; inflating with this as the root attaches the layout's children
     * directly to this LinearLayout before init looks them up.
     */
    public PtrClassicAnimFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(LayoutInflater.from(context).inflate(R.layout.refresh_footer_cus, this));
    }

    private void init(View view) {
        ivThird = view.findViewById(R.id.ivThird);
        tvMsg = view.findViewById(R.id.tvMsg);
        mLlPer = view.findViewById(R.id.mLlPer);
        // The cast requires the layout's image drawable to be an AnimationDrawable, or
        // construction fails with a ClassCastException; a missing drawable casts to null.
        mThirdAnimation = (AnimationDrawable) ivThird.getDrawable();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pullStep0(0);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pullStep2();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        pullStep3();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Below the offset, while touched and in prepare status, the scale is lastPosY divided by
        // the offset as a float, so 60 over 120 gives 0.5; integer division would give 0 for every
        // position below the offset.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPosY = ptrIndicator.getCurrentPosY();
        final int lastPosY = ptrIndicator.getLastPosY();

        //1:转折点小于不刷新高度，拉动正在进行中...
        if (lastPosY < mOffsetToRefresh && isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            //To 计算拉动状态
            pullStep0(lastPosY / Float.valueOf(mOffsetToRefresh));
        }

        Log.i(TAG, "mOffsetToRefresh =" + mOffsetToRefresh + ",currentPos =" + currentPosY + ",lastPos =" + lastPosY);
        // Only a crossing between the last and current positions triggers a step; a current
        // position exactly equal to the offset matches neither branch.
        if (currentPosY < mOffsetToRefresh && lastPosY >= mOffsetToRefresh) {
            // from over to under
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                pullStep4();
            }
        } else if (currentPosY > mOffsetToRefresh && lastPosY <= mOffsetToRefresh) {
            // from under to over
            //3.来超越点了...超过向上转
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                pullStep1(frame);
            }
        }
    }

    /*百分比多少*/
    private void pullStep0(float per) {
        // Prepare calls this with 0, which shrinks the image to nothing while the animation
        // starts.
        mThirdAnimation.start();
        scaleImage(per);
        tvMsg.setText("");
    }

    /**
     * 针对第三行的缩放动画
     *
     * @param progress 0-1
     */
    private void scaleImage(float progress) {
        // The pivot is the view's centre; before layout, width and height are 0, so the pivot
        // falls at the top-left corner.
        mMatrix.setScale(progress, progress, ivThird.getWidth() / 2, ivThird.getHeight() / 2);
        ivThird.setImageMatrix(mMatrix);
    }

    private void pullStep1(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            tvMsg.setText("");
        }
    }

    private void pullStep2() {
        tvMsg.setText("");
    }

    private void pullStep3() {
        cancelAnimationThird();
        tvMsg.setText(R.string.cube_ptr_load_complete_no_video);
    }

    private void pullStep4() {
        // Makes the image visible when the pull falls back below the offset.
        ivThird.setVisibility(View.VISIBLE);
        tvMsg.setText("");
    }


    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the animation from running after the footer leaves the window.
        super.onDetachedFromWindow();
        resetView();
    }

    /*重置*/
    private void resetView() {
        cancelAnimationThird();
    }


    private void cancelAnimationThird() {
        // The null check covers a layout image with no drawable, and the running check makes
        // repeated resets harmless.
        if (mThirdAnimation != null && mThirdAnimation.isRunning()) {
            mThirdAnimation.stop();
        }
    }
}
