/*
 * Keeps one process-wide holder for the FURenderer instance and a FaceUnityDataFactory. create
 * builds a fresh factory and copies saved beauty settings from PreferenceUtil into it: skin and
 * shape intensities, then the saved filter with its intensity. A saved value of "-1" counts as
 * unset, and the others are applied only when they differ from the factory's current value. The
 * getters fill in missing objects on demand, and bindCurrentRenderer runs create first if either
 * object is missing.
 */
package com.faceunity.nama.utils;

import android.content.Context;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;

/**
 * FileName: FuDataManager
 * Profile: 数据管理者
 */
public class FuDataManager{

    private static FuDataManager sInstance;
    private FURenderer mFURenderer;
    private FaceUnityDataFactory dataFactory;
    private Context mContext;

    /**
     * The first call creates the instance under a class lock, and later calls return the same
     * object.
     */
    public static FuDataManager getInstance() {
        if (sInstance == null) {
            synchronized (FuDataManager.class) {
                if (sInstance == null) {
                    sInstance = new FuDataManager();
                }
            }
        }
        return sInstance;
    }



    /**
     * Each call builds a new factory with argument 0 and replaces the one getBeautyData returned
     * before; it returns this so calls can be chained.
     */
    public FuDataManager create(Context context) {
        mContext = context;
        mFURenderer = FURenderer.getInstance();
        dataFactory = new FaceUnityDataFactory(0);
        try {
            for (FaceBeautyBean bean : dataFactory.mFaceBeautyDataFactory.getSkinBeauty()) {
                // For example, a stored "0.3" against a current intensity of 0.7 updates the key
                // to 0.3, while "-1" or an equal value leaves it unchanged.
                if (!"-1".equals(PreferenceUtil.getBeauty(context, bean.getKey())) && Double.parseDouble(PreferenceUtil.getBeauty(context, bean.getKey())) != dataFactory.mFaceBeautyDataFactory.getParamIntensity(bean.getKey())) {
                            dataFactory.mFaceBeautyDataFactory.updateParamIntensity(bean.getKey(), Double.parseDouble(PreferenceUtil.getBeauty(context, bean.getKey())));
                }
            }
            for (FaceBeautyBean bean : dataFactory.mFaceBeautyDataFactory.getShapeBeauty()) {
                if (!"-1".equals(PreferenceUtil.getBeauty(context, bean.getKey())) && Double.parseDouble(PreferenceUtil.getBeauty(context, bean.getKey())) != dataFactory.mFaceBeautyDataFactory.getParamIntensity(bean.getKey())) {
                            dataFactory.mFaceBeautyDataFactory.updateParamIntensity(bean.getKey(), Double.parseDouble(PreferenceUtil.getBeauty(context, bean.getKey())));
                }
            }

            // The saved filter is applied only when it is set, differs from the current index
            // (compared as strings) and fits the list; for example, a saved "2" with index 0 and 5
            // filters selects filter 2.
            if (!"-1".equals(PreferenceUtil.getBeauty(context, "filterPosition")) && !String.valueOf(dataFactory.mFaceBeautyDataFactory.getCurrentFilterIndex()).equals(PreferenceUtil.getBeauty(context, "filterPosition")) && dataFactory.mFaceBeautyDataFactory.getBeautyFilters().size() > Integer.parseInt(PreferenceUtil.getBeauty(context, "filterPosition"))) {
                FaceBeautyFilterBean bean = dataFactory.mFaceBeautyDataFactory.getBeautyFilters().get(Integer.parseInt(PreferenceUtil.getBeauty(context, "filterPosition")));
                double filterIntensity;
                // Without a saved intensity, the chosen filter's own default intensity is used.
                if (!"-1".equals(PreferenceUtil.getBeauty(context, "filterIntensity"))) {
                     filterIntensity = Double.parseDouble(PreferenceUtil.getBeauty(context, "filterIntensity"));
                } else {
                    filterIntensity = bean.getIntensity();
                }
                dataFactory.mFaceBeautyDataFactory.onFilterSelected(bean.getKey(), filterIntensity, bean.getDesRes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public FURenderer getFURenderer() {
        if (mFURenderer ==null){
            mFURenderer = FURenderer.getInstance();
        }
        return mFURenderer;
    }

    public FaceUnityDataFactory getBeautyData() {
        if (dataFactory ==null){
            dataFactory =new FaceUnityDataFactory(0);
        }
        return dataFactory;
    }

    public void bindCurrentRenderer(Context context){
        // create runs only when either object is null; otherwise the existing factory is bound as
        // it is.
        if (mFURenderer ==null||dataFactory ==null){
            create(context);
        }
        getBeautyData().bindCurrentRenderer();
    }
}
