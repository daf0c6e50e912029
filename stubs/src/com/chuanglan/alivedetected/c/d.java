// Stand-in for the Chuanglan liveness SDK's frame detector: no detection runs on the JVM; e()
// ends a detection (nothing is held).
package com.chuanglan.alivedetected.c;

public class d {
    private static final d INSTANCE = new d();

    public static d b() {
        return INSTANCE;
    }

    public void e() {
    }
}
