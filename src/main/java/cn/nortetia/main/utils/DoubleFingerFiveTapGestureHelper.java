/*
 * Counts two-finger taps on a view and notifies a listener on the fifth one, as long as each tap
 * starts within 2000 ms of the previous one. A touch listener set in the constructor updates a tap
 * count and a two-finger flag kept in the instance. A tap is counted when the last finger lifts
 * after a second finger has gone down.
 */
package cn.nortetia.main.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class DoubleFingerFiveTapGestureHelper {

    private final Context context;
    private final View targetView;
    private final OnFiveDoubleTapListener listener;
    private int tapCount = 0;
    private boolean isTwoFingerDown = false;
    private final long TAP_INTERVAL_THRESHOLD = 2000L;
    private long lastTapTime = 0L;

    public DoubleFingerFiveTapGestureHelper(Context context, View targetView, OnFiveDoubleTapListener listener) {
        this.context = context;
        this.targetView = targetView;
        this.listener = listener;
        // handleTouchEvent returns true for every event, so the view's own touch handling,
        // including its click handling, does not run while this listener is set.
        targetView.setOnTouchListener((v, event) -> handleTouchEvent(event));
    }

    private boolean handleTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                if (pointerCount == 2) {
                    isTwoFingerDown = true;
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTapTime > TAP_INTERVAL_THRESHOLD) {
                        tapCount = 0;
                    }
                    lastTapTime = currentTime;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting one of two fingers reports ACTION_POINTER_UP with a pointer count of 2,
                // so the tap is counted only at the final ACTION_UP, when the count is 1.
                if (pointerCount == 1 && isTwoFingerDown) {
                    tapCount++;
                    isTwoFingerDown = false;
                    if (tapCount == 5) {
                        if (listener != null) {
                            listener.onFiveDoubleTap();
                        }
                        tapCount = 0;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tapCount = 0;
                isTwoFingerDown = false;
                break;
        }
        return true;
    }

    public interface OnFiveDoubleTapListener {
        void onFiveDoubleTap();
    }
}
