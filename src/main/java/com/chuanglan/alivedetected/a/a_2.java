/*
 * Runs one shared legacy-camera preview for a single activity and passes filtered preview frames
 * to a listener. Call a(Activity) first, which stores the activity, sets the camera id and
 * registers for lifecycle events. a(SurfaceHolder) then opens that camera, applies settings and
 * starts the preview with a frame callback. Stopping the tracked activity releases the camera.
 * Destroying it also drops the listener, resets other shared managers and unregisters.
 */
package com.chuanglan.alivedetected.a;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.chuanglan.alivedetected.c.d;
import com.chuanglan.alivedetected.c.f;
import com.chuanglan.alivedetected.entity.SdkConfiguration;
import com.chuanglan.alivedetected.interfaces.ICameraConfig;
import com.chuanglan.sdk.lifecycle.ActivityTracker;
import com.chuanglan.sdk.lifecycle.LifecycleTracker;
import com.chuanglan.sdk.tools.LogTool;

import java.io.IOException;

@SuppressWarnings("deprecation")

public class a_2 extends ActivityTracker {

    /**
     * volatile so that the double-checked creation in c() publishes a fully built instance.
     */
    private static volatile a_2 h;
    private Camera a;
    /**
     * Preview size returned by the camera config hook; while it is null, every frame is dropped.
     */
    private Camera.Size c;
    private Activity d_3;
    private int b_3;
    /**
     * Frame counter for the rate filter; it is reset to 0 when the camera is released.
     */
    private int e;
    private a_3 f_3;

    public interface a_3 {
        void a(byte[] data);
    }

private Camera.PreviewCallback g = (data, camera1) -> a(data, camera1);

    private a_2() {
    }

    public static a_2 c() {
        if (h == null) {
            synchronized (a_2.class) {
                if (h == null) {
                    h = new a_2();
                }
            }
        }
        return h;
    }

    private void a(Camera camera) {
        SdkConfiguration configuration = com.chuanglan.alivedetected.manager.b.e().a();
        if (configuration != null) {
            ICameraConfig iCameraConfig = configuration.e();
            if (iCameraConfig != null) {
                c = iCameraConfig.setCameraParameters(camera);
            } else {
                LogTool.e("Camera1Api", "iCameraConfig is null, please call setICameraConfig() method!");
            }
        }
    }

    private void a(byte[] data, Camera camera) {
        a(data);
    }

    private void a(byte[] data) {
        if (data == null || c == null) {
            return;
        }
        // only every 8th frame is passed on unless the flag is set
        if (!com.chuanglan.alivedetected.b.a_2.a.get() && e++ % 8 != 0) {
            return;
        }
        // NV21 frames are width * height * 1.5 bytes
        if (data.length != c.width * c.height * 1.5) {
            return;
        }
        // The listener is read once, so clearing it on destroy cannot null it between the check
        // and the call.
        a_3 listener = f_3;
        if (listener != null) {
            listener.a(data);
        }
    }

    public void a(SurfaceHolder surfaceHolder) {
        try {
            // Uses the id set by a(Activity); before that call the id is 0.
            a = Camera.open(b_3);
            b.a(d_3, b_3, a);
            a(a);
            a.setPreviewDisplay(surfaceHolder);
            a.setPreviewCallback(g);
            a.startPreview();
            LogTool.d("Camera1Api","相机预览打开了");
        } catch (Throwable e) {
            LogTool.e("Camera1Api","Throwable1: "+e.toString());
            e.printStackTrace();
        }
    }

    public void a(a_3 listener) {
        this.f_3 = listener;
    }

    public Camera b() {
        return a;
    }

    public Camera.Size d() {
        return c;
    }

    public void a() {
        // Resetting the counter lets the first frame after reopening pass the rate filter.
        e = 0;
        if (a != null) {
            try {
                a.setPreviewCallback(null);
                a.stopPreview();
                a.release();
                a = null;
            } catch (Throwable e) {
                LogTool.e("Camera1Api","Throwable2: "+e.toString());
                e.printStackTrace();
            }
        }
        LogTool.d("Camera1Api","相机预览关闭了");
    }

    public void a(Activity activity) {
        if (a != null) {
            // Releases any camera still open from an earlier activity before switching.
            a();
        }
        this.d_3 = activity;
        b_3 = 1;
        LifecycleTracker.addActivityTracker(this);
    }

    @Override
    protected void onActivityResumed(Activity activity) {
    }



    @Override
    protected void onActivityStopped(Activity target) {
        // Only the activity passed to a(Activity) triggers a release; other activities are
        // ignored.
        if (d_3 != null && d_3 == target) {
            a();
        }
    }

    @Override
    protected void onActivityDestroyed(Activity target) {
        if (d_3 != null && d_3 == target) {
            f_3 = null;
            d_3 = null;
            f.a().c();
            d.b().e();
            com.chuanglan.alivedetected.manager.b.e().f();
            LifecycleTracker.removeActivityTracker(this);
        }
    }

    public void e() {
        try {
            if (a != null) {
                a.setPreviewCallback(g);
                // Reattaches the callback and regains the camera after another process used it; an
                // IOException is logged, not thrown.
                a.reconnect();
            }
        } catch (IOException e) {
            LogTool.e("Camera1Api","IOException: "+e.toString());
            e.printStackTrace();
        }
    }

    public void f() {
        try {
            if (a != null) {
                a.startPreview();
            }
        } catch (Throwable e) {
            LogTool.e("Camera1Api","Throwable3: "+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Pauses the preview but keeps the camera open, unlike a(), which releases it.
     */
    public void g() {
        try {
            if (a != null) {
                a.stopPreview();
            }
        } catch (Throwable e) {
            LogTool.e("Camera1Api","Throwable4: "+e.toString());
            e.printStackTrace();
        }
    }


}
