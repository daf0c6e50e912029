package com.hn.library.launchstarter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the application's start-up tasks: main-thread tasks in the order added on the main
 * thread, the others on a thread pool. await() blocks until every task whose needWait() is true
 * has finished (at most WAIT_TIME ms).
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";
    private static final long WAIT_TIME = 10000;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), runnable -> {
                Thread thread = new Thread(runnable, "TaskDispatcher");
                thread.setDaemon(true);
                return thread;
            });
    private static Context sContext;

    private final List<Task> mTasks = new ArrayList<>();
    private CountDownLatch mWaitLatch;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) {
            mTasks.add(task);
        }
        return this;
    }

    public void start() {
        int waitCount = 0;
        for (Task task : mTasks) {
            if (task.needWait()) waitCount++;
        }
        mWaitLatch = new CountDownLatch(waitCount);
        List<Task> mainTasks = new ArrayList<>();
        for (Task task : mTasks) {
            if (task.runOnMainThread()) {
                mainTasks.add(task);
            } else {
                EXECUTOR.execute(wrap(task));
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Task task : mainTasks) {
            if (onMain) {
                wrap(task).run();
            } else {
                new Handler(Looper.getMainLooper()).post(wrap(task));
            }
        }
    }

    private Runnable wrap(final Task task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
                } finally {
                    if (task.needWait()) {
                        mWaitLatch.countDown();
                    }
                }
            }
        };
    }

    /**
     * Waits for the tasks that need waiting; call after start().
     */
    public void await() {
        if (mWaitLatch == null) {
            return;
        }
        try {
            if (!mWaitLatch.await(WAIT_TIME, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "start-up tasks still running after " + WAIT_TIME + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
