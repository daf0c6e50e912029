// Stand-in for the FaceUnity demo module: holds the beauty data and binds it to the renderer.
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    public final FaceBeautyDataFactory mFaceBeautyDataFactory = new FaceBeautyDataFactory();
    private int currentFunctionIndex;
    private boolean bound;

    public FaceUnityDataFactory(int index) {
        currentFunctionIndex = index;
    }

    /** Applies the current data to the renderer (the stand-in renderer keeps no beauty state). */
    public void bindCurrentRenderer() {
        bound = true;
    }
}
