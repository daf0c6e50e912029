package com.control.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 预览页编辑图片：用 uCrop 裁剪，输出到沙盒目录
 */
public class MeOnMediaEditInterceptListener implements com.luck.picture.lib.interfaces.OnMediaEditInterceptListener {

    private final String mOutputCropPath;
    private final UCrop.Options mOptions;

    public MeOnMediaEditInterceptListener(String outputCropPath, UCrop.Options options) {
        mOutputCropPath = outputCropPath;
        mOptions = options;
    }

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        String currentEditPath = currentLocalMedia.getAvailablePath();
        Uri inputUri = PictureMimeType.isContent(currentEditPath) ? Uri.parse(currentEditPath) : Uri.fromFile(new File(currentEditPath));
        Uri destinationUri = Uri.fromFile(new File(mOutputCropPath, DateUtils.getCreateFileName("CROP_") + ".jpeg"));
        UCrop uCrop = UCrop.of(inputUri, destinationUri);
        uCrop.withOptions(mOptions);
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
