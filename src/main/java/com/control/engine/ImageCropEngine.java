package com.control.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * 相册选择器的裁剪：uCrop
 */
public class ImageCropEngine implements CropFileEngine {

    private final UCrop.Options mOptions;

    public ImageCropEngine(UCrop.Options options) {
        mOptions = options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri);
        uCrop.withOptions(mOptions);
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
