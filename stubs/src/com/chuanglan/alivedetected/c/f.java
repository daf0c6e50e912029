// Stand-in for the Chuanglan liveness SDK's result uploader: nothing is uploaded on the JVM; c()
// ends an upload session (nothing is held).
package com.chuanglan.alivedetected.c;

public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public void c() {
    }
}
