// Stand-in for FaceUnity core's AI kit: no face tracking runs on the JVM, so no face is tracked.
package com.faceunity.core.faceunity;

public class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    /** Number of faces tracked in the last frame. */
    public int isTracking() {
        return 0;
    }
}
