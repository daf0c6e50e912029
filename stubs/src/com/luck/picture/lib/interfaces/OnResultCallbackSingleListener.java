// Stand-in for the single-result listener of a PictureSelector fork (not in the served v3.11.1):
// the one picked item, or onCancel. Bounded by LocalMedia so that raw uses override
// onResult(LocalMedia).
package com.luck.picture.lib.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

public interface OnResultCallbackSingleListener<T extends LocalMedia> {
    void onResult(T result);

    void onCancel();
}
