// Stand-in for Tencent IM (V2TIM): log listener set through V2TIMSDKConfig.
package com.tencent.imsdk.v2;

public abstract class V2TIMLogListener {
    public void onLog(int logLevel, String logContent) {
    }
}
