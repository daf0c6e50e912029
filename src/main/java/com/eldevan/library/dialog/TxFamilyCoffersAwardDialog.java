/*
 * Plays a reward sequence for family treasury coins. A spinning backdrop starts at once and an
 * SVGA opening animation plays. When that animation finishes, fails to parse or throws,
 * showCoinAnim hides it and pops in the panel showing the amount with the coin name. Until that
 * reveal the dialog ignores outside touches; afterwards they cancel it. isShow guards the reveal
 * against a dialog that is not showing, and onDismiss stops the SVGA view and drops the panel
 * reference.
 */
package com.eldevan.library.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.hn.library.control.TxAppConfigUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 族库奖励
 */
public class TxFamilyCoffersAwardDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    private SVGAImageView mSVGAImage;
    /**
     * Coin amount as passed to newInstance, shown as text without parsing.
     */
    private String mCoin;
    private RelativeLayout mRlNum;

    public static TxFamilyCoffersAwardDialog newInstance(String coin) {
        TxFamilyCoffersAwardDialog dialog = new TxFamilyCoffersAwardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("coin", coin);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mCoin = getArguments().getString("coin");

        View view = View.inflate(mActivity, R.layout.tx_dialog_family_coffers_award, null);
        TextView mTvNum = view.findViewById(R.id.mTvNum);
        mSVGAImage = view.findViewById(R.id.mSVGAImage);
        mRlNum = view.findViewById(R.id.mRlNum);
        // The digits in %1s and %2s are minimum widths, not argument positions. The amount comes
        // first and the coin name second, and a single-character coin name is padded to width 2 by
        // a leading space.
        mTvNum.setText(String.format("%1s%2s", mCoin, TxAppConfigUtil.getInstance().getCoinName()));


        view.findViewById(R.id.mTvGet).setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });


        // One full turn about the view's centre every 2000 ms, repeated forever at constant speed;
        // fillAfter keeps the last angle if the animation ends.
        RotateAnimation mRotateAnim = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnim.setFillAfter(true);
        mRotateAnim.setDuration(2000);
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        View ivAnim = view.findViewById(R.id.mIvAnim);
        ivAnim.startAnimation(mRotateAnim);


        // Only onFinished has work: the end of the opening animation triggers the coin reveal.
        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                showCoinAnim();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }


        });

        // Parsing and playback start before the Dialog below is built. showCoinAnim checks isShow,
        // so a callback that finds no showing dialog does nothing.
        startAnim();

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        // Outside touches are ignored until showCoinAnim switches this on after the reveal.
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(wl);
        return dialog;
    }


    /**
     * Returns at once unless the dialog is attached and showing. It then removes the SVGA view,
     * shows the number panel and runs an 800 ms decelerating pop in which alpha goes from 0.1 to 1
     * and both scales from 0.3 to 1 together.
     */
    private void showCoinAnim() {
        if (!isShow()) {
            return;
        }
        clearSvgaAnim();
        if(mRlNum != null) {
            mRlNum.setVisibility(View.VISIBLE);
        }
        getDialog().setCanceledOnTouchOutside(true);
        int animTime = 800;
        // 动画

        ObjectAnimator mAlpha = ObjectAnimator.ofFloat(mRlNum, View.ALPHA,
                0.1f, 1f);
        ObjectAnimator mPopX = ObjectAnimator.ofFloat(mRlNum, View.SCALE_X,
                0.3f, 1f);
        ObjectAnimator mPopY = ObjectAnimator.ofFloat(mRlNum, View.SCALE_Y,
                0.3f, 1f);
        AnimatorSet mPopSet = new AnimatorSet();
        mPopSet.setDuration(animTime);
        mPopSet.setInterpolator(new DecelerateInterpolator());
        mPopSet.playTogether(mAlpha, mPopX, mPopY);
        mPopSet.setTarget(mRlNum);
        mPopSet.start();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // 先移除已有实例再显示
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyCoffersAward");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes the bundled SVGA asset, then sets it on the view and starts playback from frame 0. A
     * decode error or a thrown exception skips straight to the coin reveal, so the amount is still
     * shown.
     */
    private void startAnim() {
        if (mSVGAImage == null) {
            return;
        }
        try {
            mSVGAImage.setVisibility(View.VISIBLE);

            SVGAParser.Companion.shareParser().decodeFromAssets("tx_svga_family_coffers_open.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The view is checked again because decoding completes in a callback after
                    // this method returns.
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(svgaVideoEntity);
                        mSVGAImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {

                    showCoinAnim();
                }
            });
        } catch (Exception e) {
            showCoinAnim();
        }
    }

    /**
     * Stops playback and clears the drawn frame, cancels any view animation and hides the view. It
     * is used both at reveal time and on dismiss.
     */
    private void clearSvgaAnim() {
        if (mSVGAImage != null) {
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
            mSVGAImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // After dismissal the dialog is no longer showing, so isShow fails and a late SVGA
        // callback reveals nothing.
        super.onDismiss(dialog);
        clearSvgaAnim();
        mRlNum = null;
    }

    /**
     * True only while an activity is attached, the fragment is not detached, and its dialog exists
     * and is showing.
     */
    private boolean isShow() {
        return getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing();
    }
}
