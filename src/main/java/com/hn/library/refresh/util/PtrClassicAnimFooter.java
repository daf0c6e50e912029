/*
 * Footer view for the pull-to-refresh container: it inflates a layout holding an animated image
 * and status texts, then reacts to PtrFrameLayout callbacks. While the user drags, the image is
 * scaled by how far the pull has gone toward the refresh offset. The prompt text changes when the
 * offset is crossed in either direction. The frame animation starts on prepare and stops on
 * complete, reset or detach.
 */
package com.hn.library.refresh.util;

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

import androidx.core.content.ContextCompat;

import com.hn.library.R;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.refresh.PtrUIHandler;
import com.hn.library.refresh.indicator.PtrIndicator;

/**
 * 底部加载
 */

public class PtrClassicAnimFooter extends LinearLayout implements PtrUIHandler {

    private static final String TAG = PtrClassicAnimFooter.class.getSimpleName();
    ImageView ivThird;
    TextView tvMsg;
    /**
     * Taken from ivThird's drawable in init; the cast assumes the inflated layout gives that image
     * an AnimationDrawable.
     */
    private AnimationDrawable mThirdAnimation;

    /**
     * A single matrix is reused; setScale overwrites its previous value rather than adding to it.
     */
    private Matrix mMatrix = new Matrix();
    LinearLayout mLlPer;
    TextView mTvText;


    public PtrClassicAnimFooter(Context context) {
        this(context, null);
    }

    public PtrClassicAnimFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicAnimFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated views directly to this LinearLayout.
        final View view = LayoutInflater.from(context).inflate(R.layout.refresh_header_cus, this);
        init(view);
    }

    private void init(View view) {
        ivThird = (ImageView) view.findViewById(R.id.ivThird);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        mTvText = (TextView) view.findViewById(R.id.mTvText);
        mLlPer = (LinearLayout) view.findViewById(R.id.mLlPer);
        mThirdAnimation = (AnimationDrawable) ivThird.getDrawable();
    }

    /**
     * 设置下拉刷新控件样式颜色
     * @param bgColor：背景资源
     * @param isWhite：文字颜色
     */
    public void setRefreshHeadColor(int bgColor, boolean isWhite) {
        // bgColor is a resource id, not a color value. When isWhite is false, the text colors are
        // left untouched.
        if (getContext() == null) {
            return;
        }
        if (isWhite) {
            if (mTvText != null) {
                mTvText.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            }
            if (tvMsg != null) {
                tvMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white));
            }
        }
        if (mLlPer != null) {
            mLlPer.setBackgroundResource(bgColor);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Starting at scale 0 hides the image until the first drag updates it.
        pullStep0((float) 0);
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
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        //下拉
        if (lastPos < mOffsetToRefresh && isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Float.valueOf forces float division. With an offset of 200 and lastPos of 50, the
            // image scales to 0.25. The check above keeps the factor below 1. It uses the previous
            // position, so the scale trails the finger by one move.
            float percnt = lastPos / Float.valueOf(mOffsetToRefresh);
            pullStep0(percnt);
        }

        Log.i(TAG, "mOffsetToRefresh =" + mOffsetToRefresh + ",currentPos =" + currentPos + ",lastPos =" + lastPos);

        // Threshold crossing with an offset of 200: going from lastPos 210 to currentPos 190 moves
        // back below it and calls pullStep4; going from 190 to 210 moves above it and calls
        // pullStep1. Both only happen while touched in the prepare state.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                pullStep4();
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                pullStep1(frame);
            }
        }
    }

    /**
     * 下拉第一步
     */
    private void pullStep0(float percent) {
        mThirdAnimation.start();
        scaleImage(percent);
        tvMsg.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
    }

    private void scaleImage(float percent) {
        // Scales about the image's center. setImageMatrix only has a visible effect when the
        // ImageView uses the matrix scale type.
        mMatrix.setScale(percent, percent, ivThird.getWidth() / 2, ivThird.getHeight() / 2);
        ivThird.setImageMatrix(mMatrix);
    }

    /**
     * 下拉第二步
     */
    private void pullStep1(PtrFrameLayout frame) {
        // In pull-to-refresh mode the refresh starts without a release, so the release prompt is
        // skipped.
        if (!frame.isPullToRefresh()) {
            tvMsg.setText(getResources().getString(R.string.cube_ptr_release_to_refresh));
        }
    }

    /**
     * 下拉第三步
     */
    private void pullStep2() {
        tvMsg.setText(R.string.cube_ptr_refreshing);
    }

    /**
     * 下拉第四步
     */
    private void pullStep3() {
        cancelAnimationThird();
        tvMsg.setText(getResources().getString(R.string.cube_ptr_refresh_complete));
    }

    /**
     * 下拉释放
     */
    private void pullStep4() {
        ivThird.setVisibility(View.VISIBLE);
        tvMsg.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation once the view leaves the window.
        resetView();
    }

    private void resetView() {
        cancelAnimationThird();
    }

    private void cancelAnimationThird() {
        // The null and isRunning checks make repeated stops, from complete, reset and detach,
        // harmless.
        if (mThirdAnimation != null && mThirdAnimation.isRunning()) {
            mThirdAnimation.stop();
        }
    }

}
