// Stand-in for the Chuanglan SDK: the list of activity trackers (nothing in this build feeds it
// activity events).
package com.chuanglan.sdk.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleTracker {
    private static final List<ActivityTracker> TRACKERS = new CopyOnWriteArrayList<>();

    public static void addActivityTracker(ActivityTracker tracker) {
        if (!TRACKERS.contains(tracker)) {
            TRACKERS.add(tracker);
        }
    }

    public static void removeActivityTracker(ActivityTracker tracker) {
        TRACKERS.remove(tracker);
    }
}
