// Stand-in for the FaceUnity demo module: the beauty parameters and filters with their current
// intensities (kept here; no beauty engine runs on the JVM).
package com.faceunity.nama.data;

import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceBeautyDataFactory {
    private final List<FaceBeautyBean> skin = Arrays.asList(
            new FaceBeautyBean("blur_intensity", 4.2), new FaceBeautyBean("color_intensity", 0.3),
            new FaceBeautyBean("red_intensity", 0.3));
    private final List<FaceBeautyBean> shape = Arrays.asList(
            new FaceBeautyBean("cheek_thinning_intensity", 0.0), new FaceBeautyBean("eye_enlarging_intensity", 0.4));
    private final List<FaceBeautyFilterBean> filters = Arrays.asList(
            new FaceBeautyFilterBean("origin", 0.0, 0), new FaceBeautyFilterBean("ziran1", 0.4, 0),
            new FaceBeautyFilterBean("bailiang1", 0.4, 0));
    private final Map<String, Double> intensities = new HashMap<>();
    private int currentFilterIndex;
    private String filterKey = "origin";
    private double filterIntensity;

    FaceBeautyDataFactory() {
        for (FaceBeautyBean b : skin) {
            intensities.put(b.getKey(), b.getIntensity());
        }
        for (FaceBeautyBean b : shape) {
            intensities.put(b.getKey(), b.getIntensity());
        }
    }

    public List<FaceBeautyBean> getSkinBeauty() {
        return skin;
    }

    public List<FaceBeautyBean> getShapeBeauty() {
        return shape;
    }

    public List<FaceBeautyFilterBean> getBeautyFilters() {
        return filters;
    }

    public double getParamIntensity(String key) {
        Double v = intensities.get(key);
        return v == null ? 0.0 : v;
    }

    public void updateParamIntensity(String key, double value) {
        intensities.put(key, value);
    }

    public int getCurrentFilterIndex() {
        return currentFilterIndex;
    }

    public void onFilterSelected(String key, double intensity, int desRes) {
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getKey().equals(key)) {
                currentFilterIndex = i;
            }
        }
        filterKey = key;
        filterIntensity = intensity;
    }
}
