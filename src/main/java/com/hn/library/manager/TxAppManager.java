package com.hn.library.manager;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: screens add themselves when created and are taken off when
 * destroyed or finished from here. The last added is the current one.
 */
public class TxAppManager {

    private static TxAppManager mInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static TxAppManager getInstance() {
        if (mInstance == null) {
            synchronized (TxAppManager.class) {
                if (mInstance == null) {
                    mInstance = new TxAppManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized AppCompatActivity currentActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i) instanceof AppCompatActivity) {
                return (AppCompatActivity) mActivities.get(i);
            }
        }
        return null;
    }

    public synchronized AppCompatActivity getActivity(Class<?> cls) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity.getClass().equals(cls) && activity instanceof AppCompatActivity) {
                return (AppCompatActivity) activity;
            }
        }
        return null;
    }

    public synchronized int getActivitySize() {
        return mActivities.size();
    }

    /**
     * True while some screen of the app is open.
     */
    public synchronized boolean isExit() {
        return !mActivities.isEmpty();
    }

    /**
     * 结束当前Activity
     */
    public synchronized void finishActivity() {
        if (!mActivities.isEmpty()) {
            finishActivity(mActivities.get(mActivities.size() - 1));
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every screen but those of the given class.
     */
    public synchronized void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            finishActivity(activity);
        }
        mActivities.clear();
    }

    /**
     * 退出应用
     */
    public void exit() {
        finishAllActivity();
    }
}
