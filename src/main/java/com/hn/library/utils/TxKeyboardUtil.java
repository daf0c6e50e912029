package com.hn.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's visible window height and tells when the soft keyboard shows (with its
 * height in pixels) or hides. Setting a null listener stops watching.
 */
public class TxKeyboardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    //低于屏幕高度的这一比例的遮挡不算键盘
    private static final float MIN_KEYBOARD_RATIO = 0.15f;

    private final View mRootView;
    private KeyboardChangeListener mListener;
    private boolean mShowing;

    public TxKeyboardUtil(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        mListener = listener;
        if (listener == null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mListener == null) {
            return;
        }
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mRootView.getRootView().getHeight();
        int covered = screenHeight - visible.bottom;
        boolean showing = covered > screenHeight * MIN_KEYBOARD_RATIO;
        if (showing && !mShowing) {
            mShowing = true;
            mListener.onKeyboardShow(covered);
        } else if (!showing && mShowing) {
            mShowing = false;
            mListener.onKeyboardHide();
        }
    }

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }
}
