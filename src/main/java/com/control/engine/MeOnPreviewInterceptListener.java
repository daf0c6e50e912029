package com.control.engine;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.basic.FragmentInjectManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPreviewInterceptListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.util.ArrayList;

/**
 * 选择器里点开大图预览：使用选择器自带的预览页
 */
public class MeOnPreviewInterceptListener implements OnPreviewInterceptListener {

    @Override
    public void onPreview(Context context, int position, int totalNum, int page, long currentBucketId,
                          String currentAlbumName, boolean isShowCamera, ArrayList<LocalMedia> data, boolean isBottomPreview) {
        if (!(context instanceof FragmentActivity)
                || !ActivityCompatHelper.checkFragmentNonExits((FragmentActivity) context, PictureSelectorPreviewFragment.TAG)) {
            return;
        }
        PictureSelectorPreviewFragment fragment = PictureSelectorPreviewFragment.newInstance();
        fragment.setInternalPreviewData(isBottomPreview, currentAlbumName, isShowCamera, position, totalNum, page, currentBucketId, data);
        FragmentInjectManager.injectFragment((FragmentActivity) context, PictureSelectorPreviewFragment.TAG, fragment);
    }
}
