/*
 * Drains the owner's queue from its head at default priority. An exception stops the draining, and
 * the thread field is then cleared so the next enqueue starts a fresh thread.
 */
package com.alipay.apmobilesecuritysdk.f;

final class c_2 implements Runnable {
    final b a;

    c_2(b owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            Runnable task;
            while (!a.c.isEmpty()) {
                task = a.c.get(0);
                a.c.remove(0);
                if (task != null) {
                    task.run();
                }
            }
        } catch (Exception e) {
        } finally {
            a.b = null;
        }

    }
}
