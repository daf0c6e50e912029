/*
 * Shows a toast centred on the screen and keeps at most one toast alive at a time, through a
 * lazily created singleton. Each show call first cancels and discards the previous Toast, then
 * creates a new one and hooks it. Hooking uses reflection to replace the toast's inner handler
 * with a wrapper that catches exceptions while the toast is shown. The reflected fields are looked
 * up once, in the static initializer.
 */
package com.hn.library.utils;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.hn.library.TxBaseApplication;

import java.lang.reflect.Field;

public class TxToastUtils {

    private static TxToastUtils mToastUtils;
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // If the lookup fails, the exception is swallowed and the fields stay null; hook then
        // fails inside its own try, and toasts are shown unwrapped.
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    private Toast mToast;

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    private static TxToastUtils getInstance() {
        if (mToastUtils == null) {
            synchronized (TxToastUtils.class) {
                if (mToastUtils == null) {
                    mToastUtils = new TxToastUtils();
                }
            }
        }
        return mToastUtils;
    }


    // 包装Toast内部Handler，吞掉显示时抛出的异常
    static class SafelyHandlerWarpper extends Handler {
        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public static void hook(Toast target) {
        try {
            // Reads the toast's TN object, then wraps TN's current handler in place, keeping the
            // original so it still does the work.
            Object tn = sField_TN.get(target);
            Handler originHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new SafelyHandlerWarpper(originHandler));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 显示一个短时间的弹出
     *
     * @param text
     */
    public static synchronized void showToastShort(String text) {
        // Routes to the centred variant, so the toast is always centred and always uses
        // LENGTH_SHORT from initToast.
        showCenterToast(text);
    }


    /**
     * 显示一个中央位置的Toast
     *
     * @param text
     */
    public static synchronized void showCenterToast(String text) {
        // cancelToast always sets mToast to null, so the null check below passes on every call.
        // Each show therefore builds and hooks a fresh Toast.
        cancelToast();
        if (getInstance().mToast == null) {
            getInstance().initToast();
            hook(getInstance().mToast);
        }
        getInstance().mToast.setGravity(Gravity.CENTER, 0, 0);
        getInstance().mToast.setText(text);
        getInstance().mToast.show();
    }

    /**
     * 显示一个中央位置的Toast
     *
     * @param resId
     */
    public static synchronized void showCenterToast(int resId) {
        cancelToast();
        if (getInstance().mToast == null) {
            getInstance().initToast();
            hook(getInstance().mToast);
        }
        getInstance().mToast.setGravity(Gravity.CENTER, 0, 0);
        getInstance().mToast.setText(resId);
        getInstance().mToast.show();
    }


    /**
     * 显示一个中央位置的Toast
     *
     * @param text
     */
    public static synchronized void showBottomToast(String text) {
        // Despite its name, this method also shows the toast centred.
        showCenterToast(text);
    }


    private static void cancelToast() {
        if (getInstance().mToast != null) {
            getInstance().mToast.cancel();
            getInstance().mToast = null;
        }
    }

    /**
     * 初始化Toast
     */
    private void initToast() {
        // Created with the application context and empty text; the text and gravity are set
        // afterwards by the show methods.
        mToast = Toast.makeText(TxBaseApplication.getContext(), "", Toast.LENGTH_SHORT);
    }


}
