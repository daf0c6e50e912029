// Stand-in for the Chuanglan liveness SDK: the host's camera setup; answers the preview size used.
package com.chuanglan.alivedetected.interfaces;

import android.hardware.Camera;

public interface ICameraConfig {
    Camera.Size setCameraParameters(Camera camera);
}
