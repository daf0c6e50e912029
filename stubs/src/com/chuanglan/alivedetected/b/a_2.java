// Stand-in for the Chuanglan liveness SDK: flag "pass every camera frame" (else every 8th).
package com.chuanglan.alivedetected.b;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);
}
