// Stand-in for the Chuanglan liveness SDK: its configuration (the host's camera setup).
package com.chuanglan.alivedetected.entity;

import com.chuanglan.alivedetected.interfaces.ICameraConfig;

public class SdkConfiguration {
    private ICameraConfig cameraConfig;

    public ICameraConfig e() {
        return cameraConfig;
    }
}
