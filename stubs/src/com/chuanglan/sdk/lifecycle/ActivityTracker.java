// Stand-in for the Chuanglan SDK: receiver of activity lifecycle events (see LifecycleTracker).
package com.chuanglan.sdk.lifecycle;

import android.app.Activity;

public abstract class ActivityTracker {
    protected void onActivityResumed(Activity activity) {
    }

    protected void onActivityStopped(Activity activity) {
    }

    protected void onActivityDestroyed(Activity activity) {
    }
}
