// Stand-in for the FaceUnity demo module: one filter (key, default intensity, name resource).
package com.faceunity.nama.entity;

public class FaceBeautyFilterBean {
    private final String key;
    private final double intensity;
    private final int desRes;

    public FaceBeautyFilterBean(String key, double intensity, int desRes) {
        this.key = key;
        this.intensity = intensity;
        this.desRes = desRes;
    }

    public String getKey() {
        return key;
    }

    public double getIntensity() {
        return intensity;
    }

    public int getDesRes() {
        return desRes;
    }
}
