/*
 * Shows one gift as a row with the sender's avatar and name, a line naming the recipient and the
 * gift, the gift image and an "x N" counter. setModel stores the gift's identity and its target
 * count, and startAnimation2 first builds the exit fade, then flies in the background and the gift
 * image one after the other. The counter then pulses, rising by the base number each time until it
 * reaches repeatCount. After an 1800 ms pause the exit fade runs, which resets the identity and
 * isShowing. setNumRepeatCount can raise repeatCount while the row is showing, and the counting
 * resumes.
 */
package cn.nortetia.main.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nortetia.main.gift.bean.GiftModel;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class GiftFrameLayout extends FrameLayout {
    LinearLayout anim_rl;
    FrescoImageView mIvHead;
    TextView anim_nickname;
    TextView anim_sign;
    FrescoImageView anim_gift;
    TextView anim_num;
    private LayoutInflater mInflater;
    /**
     * animatorSet is the exit fade from endAnim, and animatorSetStart is the sequential fly-in;
     * clear cancels either one while it runs.
     */
    private AnimatorSet animatorSet, animatorSetStart;

    private SpannableString spannableString;
    private GiftModel model;
    private ObjectAnimator mScaleGiftNum;
    private boolean isShowing = false;

    private String mSendUserId;
    private String mOtherId;
    private String mGiftId;
    /**
     * startNum is the count on screen, repeatCount the target and mBaseNum the step; all three
     * return to 1 when the exit fade ends.
     */
    private int startNum = 1, repeatCount = 1, mBaseNum = 1;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    /***
     * 初始化礼物播放布局控件
     */
    private void initView() {
        // The layout is inflated without attaching and then added with addView, so it sits as this
        // frame's only child.
        View layout = mInflater.inflate(R.layout.live_layout_gift_frame, this, false);
        anim_rl = (LinearLayout) layout.findViewById(R.id.animation_person_rl);
        anim_gift = (FrescoImageView) layout.findViewById(R.id.animation_gift);
        anim_num = (TextView) layout.findViewById(R.id.animation_num);
        mIvHead = (FrescoImageView) layout.findViewById(R.id.mIvHead);

        anim_nickname = (TextView) layout.findViewById(R.id.gift_usernickname_tv);
        anim_sign = (TextView) layout.findViewById(R.id.gift_usersign_tv);
        anim_num.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf"));
        addView(layout);
    }

    /***
     * 隐藏图像
     */
    public void hideView() {
        anim_gift.setVisibility(View.INVISIBLE);
        anim_num.setVisibility(View.INVISIBLE);
    }

    /***
     * 设置礼物模型，用于播放礼物动画
     *
     * @param model 礼物模型
     */
    public void setModel(GiftModel model) {

        // Returns before any state is stored, so identity and counts keep their previous values.
        if (getContext() == null) return;
        this.model = model;
        repeatCount = model.getGiftCount();//获取礼物数量
        mBaseNum = model.getGiftBaseNum();//获取每次累计礼物的个数基数

        mSendUserId = model.getSendUserId();
        mOtherId = model.getOtherId();
        mGiftId = model.getGiftId();

        setBg();


        FrescoConfig.getGlideCircleHeadController(TxUiUtils.getContext(), mIvHead, model.getSendUserPic());
        FrescoConfig.getControllerNoPlace(anim_gift, model.getGiftPic());
        anim_nickname.setText(model.getSendUserName());

        // The span runs from index 2, just past the two leading characters, to the end of the
        // recipient name; with a name of length 3 it covers indices 2 to 5.
        spannableString = new SpannableString("送给" + model.getOtherNameLength() + model.getGiftName());
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFFFFF00")),
                2,
                2 + model.getOtherNameLength().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        anim_sign.setText(spannableString);


    }

    public GiftModel getModel() {
        return model;
    }

    private void setBg() {//设置布局背景图
        if (null == anim_rl) return;
        anim_rl.setBackgroundResource(R.drawable.icon_gift_frame_bg1);
    }

    /***
     * 窗口可见状态变化回调
     *
     * @param visibility view显示状态
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing() {
        isShowing = true;
    }

    /**
     * 开启动画
     *
     * @return 礼物动画
     */
    public AnimatorSet startAnimation2() {
        // The first count shown is one base step, e.g. "x 10" when the base number is 10.
        startNum = mBaseNum;
        hideView();
        // The exit set is built before the entry starts, so it exists both for the return value
        // and for isThisAddGift while the entry and count phases run.
        endAnim();
        //背景布局从左向右飞入
        ObjectAnimator buyIn2 = GiftAnimationUtil.createFlyFromLtoR(anim_rl, -getWidth(), 0, 400, new OvershootInterpolator());
        buyIn2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility, alpha and isShowing are restored when the fly-in starts, which
                // undoes the INVISIBLE state and faded alpha a previous exit may have left.
                setVisibility(VISIBLE);
                setAlpha(1);
                isShowing = true;
                anim_num.setText("x " + startNum);
            }
        });

        //礼物图片从左向右飞入
        ObjectAnimator buyIn4 = GiftAnimationUtil.createFlyFromLtoR(anim_gift, -getWidth(), 0, 400, new DecelerateInterpolator());
        buyIn4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                anim_gift.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                anim_num.setVisibility(VISIBLE);
            }
        });
        // The pulse animator is rebuilt for each gift; it is created with the current repeatCount.
        initNumAnim();
        animatorSetStart = new AnimatorSet();
        animatorSetStart.playSequentially(buyIn2, buyIn4);
        animatorSetStart.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mScaleGiftNum == null)
                    initNumAnim();
                mScaleGiftNum.start();
            }
        });

        animatorSetStart.start();

        // The caller gets the exit set, which is not started here; only the count loop starts it,
        // once the target is reached.
        return animatorSet;
    }

    private void initNumAnim() {
        mScaleGiftNum = GiftAnimationUtil.scaleGiftNum(anim_num, repeatCount);
        mScaleGiftNum.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the target is reached the loop waits 1800 ms; below the target it advances
                // at once.
                if (startNum >= repeatCount) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() == null) return;
                            // The check is repeated after the delay because setNumRepeatCount may
                            // have raised repeatCount in the meantime, and if it has, counting
                            // resumes instead of exiting.
                            if (startNum >= repeatCount) {
                                if (animatorSet == null)
                                    endAnim();
                                animatorSet.start();
                            } else {
                                // The step is capped at the target: base 10 and target 25 give 10,
                                // 20 and then 25.
                                startNum = startNum + mBaseNum > repeatCount ? repeatCount : startNum + mBaseNum;

                                anim_num.setText("x " + startNum);
                                mScaleGiftNum.start();

                            }
                        }
                    }, 1800);
                } else {

                    startNum = startNum + mBaseNum > repeatCount ? repeatCount : startNum + mBaseNum;
                    anim_num.setText("x " + startNum);

                    // Posted so the restart runs after the current end callback has returned.
                    post(() -> mScaleGiftNum.start());
                }
            }
        });
    }

    public void setNumRepeatCount(int giftCount) {
        // Merged counts are added on, so a target of 5 plus 3 becomes 8; the model is updated too,
        // so the end callback reports the total.
        repeatCount = repeatCount + giftCount;
        model.setGiftCount(repeatCount);
        setBg();
    }

    public boolean isThisAddGift(GiftModel giftModel) {
        if (giftModel.getGiftId().equals(mGiftId) &&
                giftModel.getSendUserId().equals(mSendUserId) &&//用户id相等
                giftModel.getOtherId().equals(mOtherId) &&//被赠送人id相等
                giftModel.getGiftBaseNum() == mBaseNum &&
                giftModel.isHaveAnim() &&
                model.isHaveAnim()
        ) {
            // A match counts only while the exit set has not started, so a gift that arrives
            // during the fade-out is played again rather than merged.
            if (animatorSet != null && !animatorSet.isStarted()) {
                return true;
            }

        }
        return false;
    }

    private void endAnim() {
        ObjectAnimator fade1 = GiftAnimationUtil.createFadeAnimator(this, 0, -100, 500, 0);
        fade1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the frame once the first fade ends.
                setVisibility(INVISIBLE);
            }
        });

        ObjectAnimator fade2 = GiftAnimationUtil.createFadeAnimator(this, 100, 0, 20, 0);
        animatorSet = GiftAnimationUtil.startAnimation(fade1, fade2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the sender and gift ids stops isThisAddGift from matching this frame
                // again, and clearing isShowing lets the control give it a new gift.
                mSendUserId = "";
                mGiftId = "";
                startNum = 1;
                mBaseNum = 1;
                repeatCount = 1;
                isShowing = false;
            }
        });
    }

    public void clear() {
        // Only running animators are cancelled, and a cancelled set still fires its end listeners.
        if (null != animatorSetStart && animatorSetStart.isRunning()) {
            animatorSetStart.cancel();
        }

        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        if (null != mScaleGiftNum && mScaleGiftNum.isRunning()) {
            mScaleGiftNum.cancel();
        }

    }

}
