// Stand-in for the Chuanglan liveness SDK's manager: holds the current configuration (none is set
// in this build) and clears it when detection ends.
package com.chuanglan.alivedetected.manager;

import com.chuanglan.alivedetected.entity.SdkConfiguration;

public class b {
    private static final b INSTANCE = new b();
    private SdkConfiguration configuration;

    public static b e() {
        return INSTANCE;
    }

    public SdkConfiguration a() {
        return configuration;
    }

    public void f() {
        configuration = null;
    }
}
