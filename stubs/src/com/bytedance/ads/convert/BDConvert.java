// Stand-in for the ByteDance (Ocean Engine) conversion SDK: remembers that it was started; no
// conversion service is contacted.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private boolean initialized;

    private BDConvert() {
    }

    public void init(Context context, Activity activity) {
        initialized = true;
    }
}
