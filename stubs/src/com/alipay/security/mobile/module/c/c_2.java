// Stand-in for the Alipay security SDK: the background task that cleans old logs (runs b.b()).
package com.alipay.security.mobile.module.c;

final class c_2 implements Runnable {
    private final b owner;

    c_2(b owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.b();
    }
}
