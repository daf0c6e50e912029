// Stand-in for the FaceUnity demo module: one beauty parameter (key and default intensity).
package com.faceunity.nama.entity;

public class FaceBeautyBean {
    private final String key;
    private final double intensity;

    public FaceBeautyBean(String key, double intensity) {
        this.key = key;
        this.intensity = intensity;
    }

    public String getKey() {
        return key;
    }

    public double getIntensity() {
        return intensity;
    }
}
