// Stand-in for Tencent IM (V2TIM): send callback (value callback plus upload progress).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
