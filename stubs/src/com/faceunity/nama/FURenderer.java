// Stand-in for the FaceUnity demo module's renderer: no beauty engine runs on the JVM, so a
// frame's texture passes through unchanged; it keeps the renderer state.
package com.faceunity.nama;

import android.content.Context;

import com.faceunity.core.enumeration.CameraFacingEnum;

public class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();
    private boolean setUp;
    private boolean prepared;
    private CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
        setUp = true;
    }

    /** listener: told when the renderer is ready; the stand-in is ready at once and takes none. */
    public void prepareRenderer(Object listener) {
        prepared = true;
    }

    public void setCameraFacing(CameraFacingEnum facing) {
        cameraFacing = facing;
    }

    /** Answers the texture to show: the input texture, unprocessed. */
    public int onDrawFrameSingleInput(int texId, int width, int height) {
        return texId;
    }

    public void release() {
        prepared = false;
    }
}
