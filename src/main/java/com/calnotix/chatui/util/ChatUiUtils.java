/*
 * Static helpers for a chat screen: converting dp to pixels, formatting timestamps and durations,
 * recording the soft keyboard height, showing or hiding decorative GIF views around a message
 * bubble, and running a pulsing scale animation. The methods are independent and keep no state of
 * their own. The only shared state is the keyboard height, which saveKeyboardHeight passes to
 * EmotionInputDetector through a static setter.
 */
package com.calnotix.chatui.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxKeyboardUtil;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.seldarel.bean.TxMallBubbleGifBean;

import java.text.SimpleDateFormat;

public class ChatUiUtils {
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getCurrentTime(){
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // pattern gives a 14-digit string in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(System.currentTimeMillis());
    }


    public static String long2String(long timeLong){
        // The input is in milliseconds, e.g. 125000 becomes 125 s, which is 2 min 5 s, giving
        // "02:05". Minutes are not capped at 59, so 3600000 yields "60:00".
        int time = (int) timeLong / 1000;
        int minute = time / 60;
        int second = time % 60;
        if (minute <10){
            if (second < 10){
                return  "0"+minute +":"+"0" + second;
            }else {
                return  "0"+minute +":"+ second;
            }
        }else {
            if (second < 10){
                return  minute +":"+"0" + second;
            }else {
                return  minute +":"+ second;
            }
        }
    }
    //时间格式化:秒数转换为天、时、分、秒
        public static String formatTime(Long ms){
            // The input is in seconds and is scaled to milliseconds before being split. For
            // example, 90061 s gives 1 day, 1 h, 1 min and 1 s, so the result is "1d1h1′1″".
            Long millis=ms*1000;
            int ss = 1000;
            int mi = ss * 60;
            int hh = mi * 60;
            int dd = hh * 24;

            Long day = millis / dd;
            Long hour = (millis - day * dd) / hh;
            Long minute = (millis - day * dd - hour * hh) / mi;
            Long second = (millis - day * dd - hour * hh - minute * mi) / ss;
            StringBuffer sb = new StringBuffer();
            // Each unit is appended only when it is positive, so zero parts are skipped and an
            // input of 0 returns an empty string.
            if(day>0) {
                sb.append(day+"d");
            }
            if(hour>0) {
                sb.append(hour+"h");
            }
            if(minute>0) {
                sb.append(minute+"′");
            }
            if(second>0) {
                sb.append(second+"″");
            }
            return sb.toString();
        }


    public static void saveKeyboardHeight(Activity act) {
        // A new TxKeyboardUtil is created for the activity on each call, and the listener is
        // attached to it.
        TxKeyboardUtil activityUtil = new TxKeyboardUtil(act);
        activityUtil.setOnKeyboardChangeListener(new TxKeyboardUtil.KeyboardChangeListener() {

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // Only reported heights above 500 are stored as the emotion panel's soft input
                // height. Smaller values are ignored, and the previously stored height stays.
                if(keyboardHeight > 500){
                    EmotionInputDetector.setSoftInputHeight(keyboardHeight);
                }
            }

            @Override
            public void onKeyboardHide() {
                //隐藏键盘
            }
        });
    }
    /**
     * 秒数转时分秒
     */
    public static String getChatTime(String mSec){
        // A string that cannot be parsed, including null, falls through to the catch block and
        // returns "00:00".
        try {
            long second = Long.parseLong(mSec);
            if (second == 0){
                return "00:00";
            }
            // For example, 3725 s gives hh = 1, mm = 2, ss = 5, so the result is "01:02:05". With
            // 125 s, hh is 0 and the hour part is dropped, giving "02:05".
            long hh = second / 60 / 60;
            long mm = (second - hh * 60 * 60) / 60;
            long ss = (second - hh * 60 * 60) - mm * 60;
            if (hh == 0){
                String minuteText = mm>=10 ? mm+"":"0"+mm;
                String secondText = ss>=10 ? ss+"":"0"+ss;
                return minuteText +":"+secondText;
            }else {
                String hourText = hh>=10 ? hh+"":"0"+hh;
                String minuteText = mm>=10 ? mm+"":"0"+mm;
                String secondText = ss>=10 ? ss+"":"0"+ss;
                return hourText +":"+minuteText+":"+secondText;
            }
        }catch (Exception e){
        }
        return "00:00";
    }


    public static void setBubbleGif(TxMallBubbleGifBean bubbleGifBean, FrescoImageView imgLeftTop , FrescoImageView imgLeftBottom, FrescoImageView imgRightTop, FrescoImageView imgRightBottom,FrescoImageView leftBottom2,FrescoImageView rightBottom2){
        // Only two of the views are checked here. The other four must be non-null, because every
        // later branch dereferences them.
        if (imgLeftTop == null || imgRightBottom == null) {
            return;
        }
        // With no bean, all six decoration views are hidden.
        if (bubbleGifBean == null) {
            imgLeftTop.setVisibility(View.GONE);
            imgLeftBottom.setVisibility(View.GONE);
            imgRightTop.setVisibility(View.GONE);
            imgRightBottom.setVisibility(View.GONE);
            leftBottom2.setVisibility(View.GONE);
            rightBottom2.setVisibility(View.GONE);
            return;
        }
        // Each slot follows the same rule: a non-empty value makes the view visible and loads it
        // through FrescoConfig. An empty value hides the view, so one left visible by an earlier
        // call does not stay shown.
        if (!TextUtils.isEmpty(bubbleGifBean.getLeft_top())) {
            imgLeftTop.setVisibility(View.VISIBLE);
            FrescoConfig.getMinGifController(imgLeftTop, bubbleGifBean.getLeft_top());
        } else {
            imgLeftTop.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bubbleGifBean.getLeft_bottom())) {
            imgLeftBottom.setVisibility(View.VISIBLE);
            FrescoConfig.getMinGifController(imgLeftBottom, bubbleGifBean.getLeft_bottom());
        } else {
            imgLeftBottom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bubbleGifBean.getRight_top())) {
            imgRightTop.setVisibility(View.VISIBLE);
            FrescoConfig.getMinGifController(imgRightTop, bubbleGifBean.getRight_top());
        } else {
            imgRightTop.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bubbleGifBean.getRight_bottom())) {
            imgRightBottom.setVisibility(View.VISIBLE);
            FrescoConfig.getMinGifController(imgRightBottom, bubbleGifBean.getRight_bottom());
        } else {
            imgRightBottom.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bubbleGifBean.getLeft_bottom_2())) {
            leftBottom2.setVisibility(View.VISIBLE);
            FrescoConfig.getMinGifController(leftBottom2, bubbleGifBean.getLeft_bottom_2());
        } else {
            leftBottom2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bubbleGifBean.getRight_bottom_2())) {
            rightBottom2.setVisibility(View.VISIBLE);
            FrescoConfig.getMinGifController(rightBottom2, bubbleGifBean.getRight_bottom_2());
        } else {
            rightBottom2.setVisibility(View.GONE);
        }
    }

    public static void startShakeByPropertyAnim(View view) {
        if (view == null){
            return;
        }
        // Both axes shrink from full size to 85% and return, which produces a pulse around the
        // view's pivot.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.85f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.85f, 1.0f));
        // Each shrink-and-return cycle lasts 1800 ms.
        animator.setDuration(1800);
        // The pulse runs until the animator is cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }


}
