// Stand-in for ByteDance Hume (channel from the installed package): no such channel is written
// into a JVM build, so there is none.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return null;
    }
}
