/*
 * Process-wide task queue: tasks join a shared list, and one worker thread drains it in order. A
 * new thread starts only when none is running.
 */
package com.alipay.apmobilesecuritysdk.f;

import java.util.LinkedList;

public final class b {

    private static b a = new b();

    Thread b = null;
    LinkedList<Runnable> c = new LinkedList<Runnable>();


    /**
     * 获取实例
     *
     * @return b
     */
    public static b a() {
        return a;
    }


    /**
     * 入队
     *
     * @param task {@link Runnable}
     */
    public final synchronized void a(Runnable task) {
        c.add(task);
        // A null thread field means that no drainer is running.
        if (b == null) {
            b = new Thread(new c_2(this));
            b.start();
        }
    }


}
