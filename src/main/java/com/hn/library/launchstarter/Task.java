package com.hn.library.launchstarter;

/**
 * One start-up job for TaskDispatcher. It runs on a worker thread unless runOnMainThread says
 * otherwise; needWait makes TaskDispatcher.await() wait for it.
 */
public abstract class Task implements Runnable {

    public boolean runOnMainThread() {
        return false;
    }

    public boolean needWait() {
        return false;
    }
}
